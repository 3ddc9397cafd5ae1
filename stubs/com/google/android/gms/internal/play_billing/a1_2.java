// Stand-in for a Play Billing internal log message builder (obfuscated, not rebuilt here): builds a b1_2 (call event).
package com.google.android.gms.internal.play_billing;

public final class a1_2 extends r0_2 {
    a1_2(b1_2 message) {
        super(message);
    }
}
