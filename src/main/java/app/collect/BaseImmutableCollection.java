/*
 * The base of the read-only collections, built on AbstractCollection. It declares the list view,
 * array copy, partial-view flag and iterator that subclasses supply. Every bulk and single mutator
 * is final and throws. add keeps AbstractCollection's default, which also throws
 * UnsupportedOperationException.
 */
package app.collect;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.function.Predicate;

/**
 * The base of the read-only collections: every mutator throws UnsupportedOperationException.
 */
public abstract class BaseImmutableCollection extends AbstractCollection {
    /**
     * One shared zero-length array that empty instances reuse instead of allocating their own.
     */
    public static final Object[] EMPTY_ARRAY = new Object[0];

    public abstract ImmutableList asList();

    public abstract int copyIntoArray(Object[] objArr);

    /** True when this shares a larger backing store, so a copy should not keep it. */
    public abstract boolean isPartialView();

    public abstract IndexedIterator indexedIterator();

    /** The backing array views may share, or null when there is none. */
    public Object[] internalArray() {
        // The default null means there is no shareable array, and then the start and end accessors
        // below must not be called.
        return null;
    }

    public int internalArrayStart() {
        // The bounds only mean something when internalArray is non-null, so the base throws.
        throw new UnsupportedOperationException();
    }

    public int internalArrayEnd() {
        throw new UnsupportedOperationException();
    }

    /**
     * Making these final stops subclasses from turning mutation back on; each one throws before
     * touching any state.
     */
    @Override
    public final boolean remove(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean removeAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean retainAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean removeIf(Predicate filter) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clear() {
        throw new UnsupportedOperationException();
    }
}
