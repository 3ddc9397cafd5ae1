package futures;

import android.graphics.Typeface;

import io.flutter.plugin.editing.j_2;

/**
 * A job handing value to target; kind 1, the only one used, hands a typeface to a font-request
 * callback.
 */
public final class TaggedRunnable implements Runnable {
    private final Object target;
    private final Object value;

    public TaggedRunnable(Object target, int kind, Object value) {
        this.target = target;
        this.value = value;
    }

    @Override
    public void run() {
        ((j_2) target).onTypefaceRetrieved((Typeface) value);
    }
}
