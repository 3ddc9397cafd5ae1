package app.collect;

import com.google.common.collect.UnmodifiableIterator;

/**
 * A read-only iterator: remove() throws UnsupportedOperationException.
 */
public abstract class IndexedIterator extends UnmodifiableIterator {
    /** The subclass keeps its own position; the argument is not used. */
    protected IndexedIterator(int i) {
    }
}
