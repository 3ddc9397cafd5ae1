/*
 * Holds the root of a walk; start may also be a plain file, which the walk then yields alone.
 */
package files;

import java.io.File;

/**
 * A top-down walk over a directory tree; WalkIterator goes through it.
 */
public final class FileWalk {
    public final File start;

    public FileWalk(File start) {
        this.start = start;
    }
}
