// Stand-in for a Play Billing internal log message (obfuscated, not rebuilt here): the log's base context, with a response code and a time.
package com.google.android.gms.internal.play_billing;

import java.io.Serializable;

public final class k1_2 implements Serializable {
    public int code;
    public long time;

    public j1_2 g() {
        return new j1_2(this);
    }

    public static void p(k1_2 message, int code) {
        message.code = code;
    }

    public static void r(k1_2 message, long time) {
        message.time = time;
    }
}
