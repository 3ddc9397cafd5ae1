/*
 * Read-only random-access list base whose subclasses supply get and size, while this class builds
 * lookup, equality, hashing, iteration and slicing on top of them. The factory methods turn any
 * iterable into an instance, reusing an existing immutable list when it is not a partial view and
 * copying otherwise. Sublists and reversals wrap the original list instead of copying it. Every
 * mutator throws UnsupportedOperationException.
 */
package app.collect;

import com.google.android.gms.internal.play_billing.p0_2;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

import com.google.common.base.Preconditions;

import com.google.common.base.Objects;

public abstract class ImmutableList extends BaseImmutableCollection implements List, RandomAccess {
    /**
     * Shared by all empty lists; with index and end both 0, next and previous always throw, so its
     * state never changes.
     */
    public static final ImmutableListIterator emptyIterator = new ImmutableListIterator(ArrayImmutableList.EMPTY, 0);
    public final void add(int i, Object obj) {
        throw new UnsupportedOperationException();
    }
    public final boolean addAll(int i, Collection collection) {
        throw new UnsupportedOperationException();
    }
    /**
     * A zero count yields the shared EMPTY list, so callers never hold separate empty instances;
     * any other count wraps the array as given.
     */
    public static ArrayImmutableList construct(int i, Object[] objArr) {
        if (i == 0) {
            return ArrayImmutableList.EMPTY;
        }
        return new ArrayImmutableList(i, objArr);
    }
    /**
     * Collections go through copyFromCollection; other iterables are walked once, with zero and
     * one element handled without a builder and longer ones appended to a builder that starts at
     * capacity 4.
     */
    public static ImmutableList copyOf(Iterable iterable) {
        if (iterable instanceof Collection) {
            return copyFromCollection((Collection) iterable);
        }
        Iterator<Object> it2 = iterable.iterator();
        if (!it2.hasNext()) {
            return ArrayImmutableList.EMPTY;
        }
        Object obj = it2.next();
        if (!it2.hasNext()) {
            Object[] objArr = {obj};
            p0_2.p(1, objArr);
            return construct(1, objArr);
        }
        ImmutableListBuilder immutableListBuilder = new ImmutableListBuilder(4);
        immutableListBuilder.add(obj);
        while (it2.hasNext()) {
            immutableListBuilder.add(it2.next());
        }
        return immutableListBuilder.build();
    }
    /**
     * Non-immutable collections are snapshotted with toArray, so later changes to the source do
     * not reach the result.
     */
    public static ImmutableList copyFromCollection(Collection collection) {
        if (collection instanceof BaseImmutableCollection) {
            ImmutableList immutableListB = ((BaseImmutableCollection) collection).asList();
            // A partial view shares a larger backing array; copy it out
            if (immutableListB.isPartialView()) {
                Object[] objArrToArray = immutableListB.toArray(BaseImmutableCollection.EMPTY_ARRAY);
                return construct(objArrToArray.length, objArrToArray);
            }
            return immutableListB;
        }
        Object[] array = collection.toArray();
        p0_2.p(array.length, array);
        return construct(array.length, array);
    }
    @Override
    public final ImmutableList asList() {
        return this;
    }
    @Override
    public int copyIntoArray(Object[] objArr) {
        int size = size();
        for (int i = 0; i < size; i++) {
            objArr[i] = get(i);
        }
        return size;
    }
    @Override
    public boolean contains(Object obj) {
        return indexOf(obj) >= 0;
    }
    /**
     * Sizes are compared first so the walks below only check elements; a random-access list is
     * compared by index, any other list with two iterators, using null-tolerant equality.
     */
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof List)) {
            return false;
        }
        List list = (List) obj;
        int size = size();
        if (size != list.size()) {
            return false;
        }
        if (!(list instanceof RandomAccess)) {
            Iterator it2 = iterator();
            Iterator it3 = list.iterator();
            while (it2.hasNext()) {
                if (!it3.hasNext() || !Objects.equal(it2.next(), it3.next())) {
                    return false;
                }
            }
            return !it3.hasNext();
        }
        for (int i = 0; i < size; i++) {
            if (!Objects.equal(get(i), list.get(i))) {
                return false;
            }
        }
        return true;
    }
    /**
     * Follows the List hash rule h = 31*h + element hash starting from 1, so a one-element list
     * [x] hashes to 31 + x.hashCode() and equal lists hash alike.
     */
    public final int hashCode() {
        int size = size();
        int iHashCode = 1;
        for (int i = 0; i < size; i++) {
            iHashCode = ~(~((iHashCode * 31) + get(i).hashCode()));
        }
        return iHashCode;
    }
    @Override
    public final IndexedIterator indexedIterator() {
        return listIterator(0);
    }
    /**
     * Null is never found, so contains(null) is false; otherwise this returns the first index
     * whose element equals obj, or -1.
     */
    @Override
    public int indexOf(Object obj) {
        if (obj == null) {
            return -1;
        }
        int size = size();
        for (int i = 0; i < size; i++) {
            if (obj.equals(get(i))) {
                return i;
            }
        }
        return -1;
    }
    @Override
    public Iterator iterator() {
        return listIterator(0);
    }
    @Override
    public int lastIndexOf(Object obj) {
        if (obj == null) {
            return -1;
        }
        for (int size = size() - 1; size >= 0; size--) {
            if (obj.equals(get(size))) {
                return size;
            }
        }
        return -1;
    }
    /**
     * Checks i against 0..size first, so listIterator(1) on an empty list throws before the shared
     * empty iterator is returned.
     */
    @Override
    public final ImmutableListIterator listIterator(int i) {
        Preconditions.checkPositionIndex(i, size());
        if (isEmpty()) {
            return emptyIterator;
        }
        return new ImmutableListIterator(this, i);
    }
    public ImmutableList reverse() {
        return size() <= 1 ? this : new ReversedImmutableList(this);
    }
    @Override
    public ImmutableList subList(int i, int i2) {
        Preconditions.checkPositionIndexes(i, i2, size());
        // A full range returns this, an empty one EMPTY, and anything else a window; on a size 10
        // list, subList(2, 5) gives offset 2 and length 3.
        int i3 = i2 - i;
        return i3 == size() ? this : i3 == 0 ? ArrayImmutableList.EMPTY : new SubImmutableList(this, i, i3);
    }
    public final Object remove(int i) {
        throw new UnsupportedOperationException();
    }
    public final Object set(int i, Object obj) {
        throw new UnsupportedOperationException();
    }
    @Override // java.util.List
    public ListIterator listIterator() {
        return listIterator(0);
    }
}
