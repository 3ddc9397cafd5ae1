/*
 * Wraps platform WindowInsets; every reading goes through the InsetsImpl made in the constructor.
 */
package insets;

import android.view.WindowInsets;

/**
 * A view's window insets, read through impl.
 */
public final class WindowInsetsWrapper {
    public final InsetsImpl impl;

    public WindowInsetsWrapper(WindowInsets insets) {
        this.impl = new InsetsImpl(insets);
    }
}
