/*
 * A mutable holder of one flag that starts enabled, so automatic collection is on until someone
 * turns it off.
 */
package config;

/**
 * Whether the app collects data automatically; read under this object's lock.
 */
public final class DataCollectionConfig {
    public boolean enabled = true;
}
