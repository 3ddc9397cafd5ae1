// Stand-in for a Play Billing internal log message builder (obfuscated, not rebuilt here): builds a r1_2 (flag).
package com.google.android.gms.internal.play_billing;

public final class p1_2 extends r0_2 {
    p1_2(r1_2 message) {
        super(message);
    }
}
