// Stand-in for the Firebase Analytics SDK (not rebuilt here): only the measurement client it holds.
package com.google.firebase.analytics;

import com.google.android.gms.internal.measurement.A3_2;

public final class FirebaseAnalytics {
    public final A3_2 a = new A3_2();
}
