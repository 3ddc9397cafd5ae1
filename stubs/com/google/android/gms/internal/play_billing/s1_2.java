// Stand-in for a Play Billing internal log message builder (obfuscated, not rebuilt here): builds a t1_2 envelope.
package com.google.android.gms.internal.play_billing;

public final class s1_2 extends r0_2 {
    s1_2() {
        super(new t1_2());
    }

    /** Sets the envelope's base context. */
    public void d(k1_2 base) {
        c();
        ((t1_2) b).base = base;
    }
}
