// Stand-in for a Play Billing internal log message (obfuscated, not rebuilt here): the log envelope, a base context and one event.
package com.google.android.gms.internal.play_billing;

import java.io.Serializable;

public final class t1_2 implements Serializable {
    public k1_2 base;
    public b1_2 call;
    public d1_2 result;
    public g1_2 entry;
    public w1_2 update;
    public x1 extra;

    public static s1_2 t() {
        return new s1_2();
    }

    public static void n(t1_2 message, b1_2 call) {
        message.call = call;
    }

    public static void o(t1_2 message, d1_2 result) {
        message.result = result;
    }

    public static void p(t1_2 message, g1_2 entry) {
        message.entry = entry;
    }

    public static void r(t1_2 message, w1_2 update) {
        message.update = update;
    }

    public static void s(t1_2 message, x1 extra) {
        message.extra = extra;
    }
}
