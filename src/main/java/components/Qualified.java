/*
 * Lookup key for components, equal exactly when the wrapped Class objects are the same.
 */
package components;

/**
 * The key a component is found by: its type, with no qualifier.
 */
public final class Qualified {
    public final Class<?> type;

    private Qualified(Class<?> type) {
        this.type = type;
    }

    public static Qualified unqualified(Class<?> type) {
        return new Qualified(type);
    }

    @Override
    public boolean equals(Object o) {
        // Class objects compare by identity, so one class name loaded by two class loaders yields
        // two different keys.
        return o instanceof Qualified && ((Qualified) o).type == type;
    }

    @Override
    public int hashCode() {
        // Agrees with equals: equal keys share the same type and so the same hash.
        return type.hashCode();
    }
}
