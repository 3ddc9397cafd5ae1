// Stand-in for a Play Billing internal log message builder (obfuscated, not rebuilt here): builds a d1_2 (result event).
package com.google.android.gms.internal.play_billing;

public final class c1 extends r0_2 {
    c1(d1_2 message) {
        super(message);
    }
}
