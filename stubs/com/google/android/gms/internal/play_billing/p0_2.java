// Stand-in for an obfuscated Play Billing helper (not rebuilt here): p refuses null elements.
package com.google.android.gms.internal.play_billing;

public final class p0_2 {
    /** Throws NullPointerException naming the index of the first null among array[0..count). */
    public static void p(int count, Object[] array) {
        for (int i = 0; i < count; i++) {
            if (array[i] == null) {
                throw new NullPointerException("at index " + i);
            }
        }
    }
}
