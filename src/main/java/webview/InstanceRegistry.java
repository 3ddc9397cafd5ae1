/*
 * Keeps the collection by reference, so later changes to it show; membership follows the elements'
 * equals.
 */
package webview;

import java.util.Collection;

/**
 * The native instances the Dart side knows, held in the collection the caller gives.
 */
public final class InstanceRegistry {
    private final Collection<?> instances;

    public InstanceRegistry(Collection<?> instances) {
        this.instances = instances;
    }

    public boolean containsInstance(Object instance) {
        return instances.contains(instance);
    }
}
