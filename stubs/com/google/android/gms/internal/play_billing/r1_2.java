// Stand-in for a Play Billing internal log message (obfuscated, not rebuilt here): an event's flags.
package com.google.android.gms.internal.play_billing;

import java.io.Serializable;

public final class r1_2 implements Serializable {
    public boolean flag;

    public p1_2 g() {
        return new p1_2(this);
    }

    public static void n(r1_2 message, boolean flag) {
        message.flag = flag;
    }
}
