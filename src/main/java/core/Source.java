package core;

/**
 * Where a cache gets its values from.
 */
public interface Source {
}
