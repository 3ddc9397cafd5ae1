/*
 * Immutable: typeface and status are set together, once, in the constructor.
 */
package typeface;

import android.graphics.Typeface;

/**
 * The result of a font request: the typeface when status is 0, else the failure status.
 */
public final class TypefaceOutcome {
    public final Typeface typeface;
    public final int status;

    public TypefaceOutcome(Typeface typeface, int status) {
        this.typeface = typeface;
        this.status = status;
    }
}
