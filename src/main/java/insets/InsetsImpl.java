/*
 * Reads inset sizes from the platform WindowInsets it holds on the wrapper's behalf.
 */
package insets;

import android.graphics.Insets;
import android.view.WindowInsets;

public final class InsetsImpl {
    private final WindowInsets insets;

    public InsetsImpl(WindowInsets insets) {
        this.insets = insets;
    }

    /**
     * The space the system bars (status and navigation bars) take on each side.
     */
    public Insets getSystemInsets() {
        // Uses the typed Insets API, so the system-bar union comes back as pixel sizes for left,
        // top, right and bottom.
        return insets.getInsets(WindowInsets.Type.systemBars());
    }
}
