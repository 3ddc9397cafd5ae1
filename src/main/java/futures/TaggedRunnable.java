/*
 * Defers handing a retrieved typeface to its callback, so that step runs on whichever executor or
 * handler the runnable is posted to.
 */
package futures;

import android.graphics.Typeface;

import io.flutter.plugin.editing.j_2;

/**
 * Hands a typeface to a font-request callback (kind 1, the only one used).
 */
public final class TaggedRunnable implements Runnable {
    private final j_2 callback;
    private final Typeface typeface;

    /**
     * kind is not kept; run behaves the same for every value.
     */
    public TaggedRunnable(j_2 callback, int kind, Typeface typeface) {
        this.callback = callback;
        this.typeface = typeface;
    }

    @Override
    public void run() {
        callback.onTypefaceRetrieved(typeface);
    }
}
