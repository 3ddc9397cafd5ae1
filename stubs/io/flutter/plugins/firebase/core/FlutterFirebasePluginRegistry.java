// Stand-in for the firebase_core Flutter plugin's registry (not rebuilt here): it hands out the
// constants its registered plugins give, which only a test puts in.
package io.flutter.plugins.firebase.core;

import com.google.common.util.concurrent.Futures;

import firebase.AppInstance;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Future;

public final class FlutterFirebasePluginRegistry {
    private FlutterFirebasePluginRegistry() {
    }

    /**
     * The constants of each registered plugin, by the plugin's channel name.
     */
    public static final Map<String, Object> plugins = new HashMap<>();

    /**
     * The constants every registered plugin gives for app.
     */
    public static Future<Map<String, Object>> getPluginConstantsForFirebaseApp(AppInstance app) {
        // app is ignored here, while firebase_core asks each registered plugin for that app's
        // constants.
        return Futures.immediateFuture(new HashMap<>(plugins));
    }
}
