// Stand-in for the font-request callback (obfuscated name; not rebuilt here): it keeps what it was handed.
package io.flutter.plugin.editing;

import android.graphics.Typeface;

public final class j_2 {
    public Typeface typeface;
    /** The failure status of the request; 0 while none came. */
    public int failure;

    public void onTypefaceRetrieved(Typeface typeface) {
        this.typeface = typeface;
    }

    public void onTypefaceRequestFailed(int status) {
        failure = status;
    }
}
