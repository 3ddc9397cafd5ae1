/*
 * The message describing one app sent over the pigeon channel: its name, options, data-collection
 * flag and per-plugin constants.
 */
package firebasecore;

import java.util.HashMap;

public final class PigeonAppInfo {
    public final String name;
    public final PigeonOptions options;
    /**
     * Boxed, so it may hold null as well as true or false.
     */
    public final Boolean isAutomaticDataCollectionEnabled;
    /**
     * The passed map is kept, not copied, so later changes to it show here.
     */
    public final HashMap<String, Object> pluginConstants;

    public PigeonAppInfo(String name, PigeonOptions options, Boolean isAutomaticDataCollectionEnabled,
            HashMap<String, Object> pluginConstants) {
        this.name = name;
        this.options = options;
        this.isAutomaticDataCollectionEnabled = isAutomaticDataCollectionEnabled;
        this.pluginConstants = pluginConstants;
    }
}
