/*
 * Growable object array that appends non-null elements and remembers whether its array has been
 * handed out, copying before the next write in that case so a handed-out array never changes.
 */
package app.collect;

import java.util.Arrays;

import validation.ArgumentChecks;

public abstract class ArrayBuilder {
    public Object[] elements;
    public int size = 0;
    public boolean arrayShared;

    public ArrayBuilder(int capacity) {
        ArgumentChecks.checkNonnegative(capacity, "initialCapacity");
        this.elements = new Object[capacity];
    }

    /**
     * Grows by about half plus one, or to double the highest power of two in target minus one when
     * that is still too small; for current 4 and target 5 this gives 7, and an overflowed result
     * is clamped to MAX_VALUE.
     */
    public static int newCapacity(int current, int target) {
        if (target < 0) {
            throw new AssertionError("cannot store more than MAX_VALUE elements");
        }
        int newCapacity = current + (current >> 1) + 1;
        if (newCapacity < target) {
            newCapacity = Integer.highestOneBit(target - 1) << 1;
        }
        if (newCapacity < 0) {
            newCapacity = Integer.MAX_VALUE;
        }
        return newCapacity;
    }

    public final void add(Object obj) {
        // Throws NullPointerException for null, so null never enters the array.
        obj.getClass();
        int newCapacity = this.size + 1;
        Object[] objArr = this.elements;
        if (objArr.length < newCapacity) {
            this.elements = Arrays.copyOf(objArr, newCapacity(objArr.length, newCapacity));
            this.arrayShared = false;
        } else if (this.arrayShared) {
            // Array was handed out by a built list; copy before writing
            this.elements = objArr.clone();
            this.arrayShared = false;
        }
        Object[] objArr2 = this.elements;
        int i = this.size;
        this.size = i + 1;
        objArr2[i] = obj;
    }
}
