// Stand-in for a Play Billing internal log message (obfuscated, not rebuilt here): a result event with its flags.
package com.google.android.gms.internal.play_billing;

import java.io.Serializable;

public final class d1_2 implements Serializable {
    public r1_2 flags;

    public c1 g() {
        return new c1(this);
    }

    public r1_2 n() {
        return flags != null ? flags : new r1_2();
    }

    public static void q(d1_2 message, r1_2 flags) {
        message.flags = flags;
    }
}
