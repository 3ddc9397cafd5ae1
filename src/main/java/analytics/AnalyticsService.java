/*
 * Bundles the measurement service's logger, its worker Handler and the app identity, all fixed in
 * the constructor. The identity is built there from the app id and is never replaced.
 * checkInitialized is a static guard that fails fast when there is no logger yet.
 */
package analytics;

import android.os.Handler;

/**
 * The measurement service of one app: its logger, the worker its jobs run on, and the app's
 * identity.
 */
public final class AnalyticsService {
    public final Logger logger;
    public final Handler worker;
    private final Identity identity;

    public AnalyticsService(Logger logger, Handler worker, String appId) {
        this.logger = logger;
        this.worker = worker;
        identity = new Identity(appId);
    }

    /**
     * Throws IllegalStateException for a null logger, so callers stop before using a service that
     * was never created.
     */
    public static void checkInitialized(Logger logger) {
        if (logger == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public Identity identity() {
        return identity;
    }

    public static final class Identity {
        private final String appId;

        Identity(String appId) {
            this.appId = appId;
        }

        public String appId() {
            return appId;
        }
    }
}
