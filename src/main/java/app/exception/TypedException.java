/*
 * Abstract checked exception whose message is the text of a char sequence, with null allowed. It
 * fails on a null type, which it does not store.
 */
package app.exception;

import kotlin.jvm.internal.Intrinsics;

public abstract class TypedException extends Exception {
    public TypedException(CharSequence charSequence, String type) {
        super(charSequence != null ? charSequence.toString() : null);
        Intrinsics.checkNotNullParameter(type, "type");
    }
}
