// Stand-in for a Play Billing internal log message builder (obfuscated, not rebuilt here): builds a k1_2 (base context).
package com.google.android.gms.internal.play_billing;

public final class j1_2 extends r0_2 {
    j1_2(k1_2 message) {
        super(message);
    }
}
