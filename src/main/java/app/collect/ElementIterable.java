/*
 * Marker interface that adds nothing to the raw Iterable it extends.
 */
package app.collect;

public interface ElementIterable extends Iterable {}
