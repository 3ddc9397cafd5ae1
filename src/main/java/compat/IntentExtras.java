/*
 * Reads the shared stream URI from a SEND intent through the class-typed extra lookup.
 */
package compat;

import android.content.Intent;
import android.net.Uri;

public final class IntentExtras {
    private IntentExtras() {
    }

    /**
     * The SEND intent's stream URI, read the SDK 33 way.
     */
    public static Object streamUri(Intent intent) {
        // The typed lookup returns null when no such extra was put, rather than throwing.
        return intent.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class);
    }
}
