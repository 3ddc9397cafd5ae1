/*
 * Window of length elements starting at offset in another immutable list, read through that list's
 * get and always reported as a partial view, so copies take only the window.
 */
package app.collect;

import java.util.Iterator;
import java.util.ListIterator;

import com.google.common.base.Preconditions;

public final class SubImmutableList extends ImmutableList {
    public final ImmutableList source;
    public final transient int offset;
    public final transient int length;

    public SubImmutableList(ImmutableList immutableList, int i, int i2) {
        super();
        source = immutableList;
        offset = i;
        length = i2;
    }

    @Override
    public final Object[] internalArray() {
        return source.internalArray();
    }

    /**
     * Offsets are added to the source's own start, so windows over windows still point into the
     * one shared array.
     */
    @Override
    public final int internalArrayEnd() {
        return source.internalArrayStart() + offset + length;
    }

    @Override
    public final int internalArrayStart() {
        return source.internalArrayStart() + offset;
    }

    @Override
    public final Object get(int i) {
        Preconditions.checkElementIndex(i, length);
        int i2 = this.offset;
        return source.get(i2 + i);
    }

    @Override
    public final boolean isPartialView() {
        return true;
    }

    @Override
    public final Iterator iterator() {
        return listIterator(0);
    }

    @Override
    public final ListIterator listIterator() {
        return listIterator(0);
    }

    /**
     * Shifts the range by offset and asks the source, so slicing a window does not stack views;
     * with offset 2, subList(1, 3) becomes source subList(3, 5).
     */
    @Override
    public final ImmutableList subList(int i, int i2) {
        Preconditions.checkPositionIndexes(i, i2, this.length);
        ImmutableList immutableList = this.source;
        int i3 = this.offset;
        return immutableList.subList(i + i3, i2 + i3);
    }

    @Override
    public final int size() {
        return length;
    }
}
