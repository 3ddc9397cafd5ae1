/*
 * Read side of a component registry, which ComponentProvider implementations use while building
 * instances.
 */
package container;

import components.Qualified;

import inject.ValueProvider;

import java.util.Set;

/**
 * Where a component finds the others it needs: one instance by type or key, all instances under
 * a key, or a provider that gives the instance when asked.
 */
public interface ComponentContainer {
    Object get(Class<?> type);

    /**
     * Returns a set, so one key can stand for many instances, unlike getQualified.
     */
    Set<Object> setOf(Qualified key);

    /**
     * The provider defers the lookup until its getValue is called.
     */
    ValueProvider getProvider(Class<?> type);

    Object getQualified(Qualified key);
}
