// Stand-in for the measurement SDK's AppMeasurementDynamiteService (not rebuilt here).
package com.google.android.gms.measurement.internal;

public final class AppMeasurementDynamiteService {
}
