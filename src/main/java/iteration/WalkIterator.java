/*
 * A depth-first iterator over a file tree kept on an explicit stack, so deep trees need no
 * recursion.
 */
package iteration;

import files.FileWalk;

import java.io.File;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Iterator;

/**
 * Goes through a walk top-down: each directory comes before its files and subdirectories. A start
 * that does not exist gives nothing.
 */
public final class WalkIterator implements Iterator<File> {
    private final Deque<File> pending = new ArrayDeque<>();

    public WalkIterator(FileWalk walk) {
        if (walk.start.exists()) {
            // A missing start leaves the stack empty, so hasNext is false at once.
            pending.push(walk.start);
        }
    }

    @Override
    public final boolean hasNext() {
        return !pending.isEmpty();
    }

    @Override
    public final File next() {
        // pop throws NoSuchElementException when next is called after hasNext returned false.
        File file = pending.pop();
        // listFiles is null for a plain file or an unreadable directory, which then yields no
        // children instead of failing.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                // Pushed in listing order and popped last-first, so children a then b come out as
                // b then a.
                pending.push(child);
            }
        }
        return file;
    }
}
