/*
 * Bidirectional cursor over an immutable list whose index stays between 0 and the size captured at
 * creation; reads go through get, and both write methods throw.
 */
package app.collect;

import java.util.ListIterator;
import java.util.NoSuchElementException;

import com.google.common.base.Preconditions;

public final class ImmutableListIterator extends IndexedIterator implements ListIterator {
    public final int end;
    public final ImmutableList list;
    /**
     * Position of the next element; next reads here and then increments, previous decrements and
     * then reads.
     */
    public int index;

    /**
     * Rejects a start outside 0..size.
     */
    public ImmutableListIterator(ImmutableList immutableList, int i) {
        super(0);
        int size = immutableList.size();
        Preconditions.checkPositionIndex(i, size);
        this.end = size;
        this.index = i;
        this.list = immutableList;
    }

    public final Object elementAt(int i) {
        return list.get(i);
    }

    @Override // java.util.ListIterator
    public final void add(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.ListIterator, java.util.Iterator
    public final boolean hasNext() {
        return this.index < this.end;
    }

    @Override // java.util.ListIterator
    public final boolean hasPrevious() {
        return this.index > 0;
    }

    /**
     * Over [a, b] starting from 0, next returns a and moves to 1, and a following previous returns
     * a again and moves back to 0.
     */
    @Override // java.util.ListIterator, java.util.Iterator
    public final Object next() {
        if (this.index >= this.end) {
            throw new NoSuchElementException();
        }
        int i = this.index;
        this.index = i + 1;
        return elementAt(i);
    }

    @Override // java.util.ListIterator
    public final int nextIndex() {
        return this.index;
    }

    @Override // java.util.ListIterator
    public final Object previous() {
        if (this.index <= 0) {
            throw new NoSuchElementException();
        }
        int i = this.index - 1;
        this.index = i;
        return elementAt(i);
    }

    /**
     * At index 0 this is -1, which ListIterator defines as no previous element.
     */
    @Override // java.util.ListIterator
    public final int previousIndex() {
        return this.index - 1;
    }

    @Override // java.util.ListIterator
    public final void set(Object obj) {
        throw new UnsupportedOperationException();
    }
}
