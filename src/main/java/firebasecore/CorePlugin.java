/*
 * Converts app options into the pigeon message type, copying applicationId into appId.
 */
package firebasecore;

import firebase.AppOptions;

public final class CorePlugin {
    private CorePlugin() {
    }

    public static PigeonOptions toPigeonOptions(AppOptions options) {
        return new PigeonOptions(options.apiKey, options.applicationId);
    }
}
