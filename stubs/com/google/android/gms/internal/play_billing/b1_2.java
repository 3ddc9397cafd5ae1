// Stand-in for a Play Billing internal log message (obfuscated, not rebuilt here): a call event with its flags.
package com.google.android.gms.internal.play_billing;

import java.io.Serializable;

public final class b1_2 implements Serializable {
    public r1_2 flags;

    public a1_2 g() {
        return new a1_2(this);
    }

    public r1_2 o() {
        return flags != null ? flags : new r1_2();
    }

    public static void s(b1_2 message, r1_2 flags) {
        message.flags = flags;
    }
}
