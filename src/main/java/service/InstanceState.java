/*
 * Immutable: identifier is set once in the constructor.
 */
package service;

/**
 * A native instance as the Dart side knows it, by identifier.
 */
public final class InstanceState {
    public final long identifier;

    public InstanceState(long identifier) {
        this.identifier = identifier;
    }
}
