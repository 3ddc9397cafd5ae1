/*
 * Reversed view of another immutable list that copies nothing. Each index is mapped to size minus
 * one minus that index, searches swap first and last occurrence, and reversing again returns the
 * source.
 */
package app.collect;

import java.util.Iterator;
import java.util.ListIterator;

import com.google.common.base.Preconditions;

public final class ReversedImmutableList extends ImmutableList {
    public final transient ImmutableList source;

    public ReversedImmutableList(ImmutableList immutableList) {
        source = immutableList;
    }

    @Override
    public final boolean contains(Object obj) {
        return source.contains(obj);
    }

    /**
     * For size 5, get(0) reads source index 4; the bounds check uses the source size.
     */
    @Override
    public final Object get(int i) {
        ImmutableList immutableList = source;
        Preconditions.checkElementIndex(i, immutableList.size());
        return immutableList.get((immutableList.size() - 1) - i);
    }

    @Override
    public final boolean isPartialView() {
        return source.isPartialView();
    }

    /**
     * The first match from the front of the reversal is the last match in the source, hence
     * lastIndexOf.
     */
    @Override
    public final int indexOf(Object obj) {
        ImmutableList immutableList = source;
        int iLastIndexOf = immutableList.lastIndexOf(obj);
        if (iLastIndexOf >= 0) {
            return (immutableList.size() - 1) - iLastIndexOf;
        }
        return -1;
    }

    @Override
    public final Iterator iterator() {
        return listIterator(0);
    }

    @Override
    public final int lastIndexOf(Object obj) {
        ImmutableList immutableList = source;
        int iIndexOf = immutableList.indexOf(obj);
        if (iIndexOf >= 0) {
            return (immutableList.size() - 1) - iIndexOf;
        }
        return -1;
    }

    @Override
    public final ListIterator listIterator() {
        return listIterator(0);
    }

    @Override
    public final ImmutableList reverse() {
        return source;
    }

    /**
     * Range i..i2 maps to source range size-i2..size-i, reversed again; for size 5, subList(1, 3)
     * becomes source subList(2, 4), yielding source element 3 and then 2.
     */
    @Override
    public final ImmutableList subList(int i, int i2) {
        ImmutableList immutableList = source;
        Preconditions.checkPositionIndexes(i, i2, immutableList.size());
        return immutableList.subList(immutableList.size() - i2, immutableList.size() - i).reverse();
    }

    @Override
    public final int size() {
        return source.size();
    }
}
