// Stand-in for Play Billing's internal log helper (obfuscated, not rebuilt here).
package com.google.android.gms.internal.play_billing;

import android.util.Log;

public final class u_2 {
    private u_2() {
    }

    public static void i(String tag, String message, Throwable error) {
        Log.w(tag, message, error);
    }
}
