/*
 * Captures status at creation, so the failure can be reported later on whichever thread runs this
 * Runnable.
 */
package typeface;

import io.flutter.plugin.editing.j_2;

/**
 * Tells a font-request callback that the request failed with status.
 */
public final class FailureNotice implements Runnable {
    private final j_2 callback;
    private final int status;

    public FailureNotice(j_2 callback, int status) {
        this.callback = callback;
        this.status = status;
    }

    @Override
    public void run() {
        callback.onTypefaceRequestFailed(status);
    }
}
