// Stand-in for the firebase_core Flutter plugin's registry (not rebuilt here): no plugin is registered.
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
     * The constants every registered plugin gives for app: none, so an empty map.
     */
    public static Future<Map<String, Object>> getPluginConstantsForFirebaseApp(AppInstance app) {
        return Futures.immediateFuture(new HashMap<>());
    }
}
