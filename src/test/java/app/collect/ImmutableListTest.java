/*
 * Checks ImmutableList copying, reverse and sub-list views, and equality and hashing against other
 * List types. It also covers iterating from the end, rejecting nulls and refusing mutation.
 * Finally it checks that an ImmutableListBuilder snapshot is unaffected by later adds, and the
 * duplicate-key error text.
 */
package app.collect;

import static org.junit.Assert.*;

import java.util.*;
import org.junit.Test;

public class ImmutableListTest {
    @Test
    public void copiesViewsAndBuilds() {
        ImmutableList l = ImmutableList.copyOf(Arrays.asList(1, 2, 3, 4, 5));
        // copyOf returns an existing ImmutableList as the same instance, and reversing a reversed
        // view gives back the original list, so neither step copies.
        assertSame(l, ImmutableList.copyOf(l));
        ImmutableList r = l.reverse();
        assertEquals(List.of(5, 4, 3, 2, 1), r);
        assertSame(l, r.reverse());
        assertEquals(List.of(4, 3), r.subList(1, 3));
        assertEquals(1, r.indexOf(4));
        ImmutableList s = l.subList(2, 5);
        assertEquals(List.of(4, 5), s.subList(1, 3));
        // A full-range sub-list is the list itself, and an empty range is the same shared instance
        // as an empty copy.
        assertSame(l, l.subList(0, 5));
        assertSame(ImmutableList.copyOf(Set.of()), l.subList(1, 1));
        // s is a partial view over l. Copying it yields a list that is not a view, yet equals and
        // hashes like any List holding 3, 4, 5.
        ImmutableList c = ImmutableList.copyOf(s);
        assertFalse(c.isPartialView());
        assertEquals(new LinkedList<>(List.of(3, 4, 5)), c);
        assertEquals(List.of(3, 4, 5).hashCode(), c.hashCode());
        assertEquals(5, l.listIterator(5).previous());
        // Plain iterables with no size are copied too, with one element and with six elements.
        assertEquals(List.of(7), ImmutableList.copyOf(() -> List.of(7).iterator()));
        assertEquals(List.of(1, 2, 3, 4, 5, 6), ImmutableList.copyOf(() -> List.of(1, 2, 3, 4, 5, 6).iterator()));
        assertThrows(NullPointerException.class, () -> ImmutableList.copyOf(Arrays.asList(1, null)));
        assertThrows(UnsupportedOperationException.class, () -> l.remove((Object) 9));
        ImmutableListBuilder b = new ImmutableListBuilder(4);
        b.add("x");
        ImmutableList built = b.build();
        // An add after build leaves the already built list unchanged, while the next build sees
        // both elements.
        b.add("y");
        assertEquals(List.of("x"), built);
        assertEquals(List.of("x", "y"), b.build());
    }

    @Test
    public void duplicateKeyText() {
        assertEquals("Multiple entries with same key: a=1 and a=2",
                new DuplicateKeyChecker("a", 1, 2).duplicateKeyError().getMessage());
    }
}
