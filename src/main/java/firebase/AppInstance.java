/*
 * One app's state: its name, options, a lazily made data-collection config and a deleted flag.
 * Callers use checkNotDeleted before acting on the app, and getPersistenceKey derives a storage
 * key from the name and the application id.
 */
package firebase;

import com.google.common.base.Supplier;
import com.google.common.base.Suppliers;

import config.DataCollectionConfig;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * A named Firebase app with its options. Its data-collection setting is made on first use.
 */
public final class AppInstance {
    public final String name;
    public final AppOptions options;
    /**
     * Suppliers.memoize builds the config on the first get and returns that same instance
     * afterwards, also across threads.
     */
    public final Supplier<DataCollectionConfig> dataCollection = Suppliers.memoize(DataCollectionConfig::new);
    /**
     * volatile, so a deletion on one thread is seen by checkNotDeleted on another.
     */
    public volatile boolean deleted;

    public AppInstance(String name, AppOptions options) {
        this.name = name;
        this.options = options;
    }

    public void checkNotDeleted() {
        if (deleted) {
            throw new IllegalStateException("FirebaseApp was deleted");
        }
    }

    /**
     * The app's name and application id, each URL-safe Base64 without padding, joined by "+".
     */
    public String getPersistenceKey() {
        // The URL-safe alphabet without padding never emits '+', so the "+" joining the two parts
        // stays unambiguous.
        Base64.Encoder encoder = Base64.getUrlEncoder().withoutPadding();
        // Example: name "app" and application id "x" give "YXBw+eA".
        return encoder.encodeToString(name.getBytes(StandardCharsets.UTF_8)) + "+"
                + encoder.encodeToString(options.applicationId.getBytes(StandardCharsets.UTF_8));
    }
}
