/*
 * Holds the Firebase Analytics instance in one mutable public field.
 */
package analytics;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class AnalyticsPlugin {
    public FirebaseAnalytics analytics;
}
