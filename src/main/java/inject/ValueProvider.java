/*
 * Returned by ComponentContainer.getProvider; getValue gives the component when it is called.
 */
package inject;

/**
 * Supplies a value when asked; Kotlin reads it as value.
 */
public interface ValueProvider {
    Object getValue();
}
