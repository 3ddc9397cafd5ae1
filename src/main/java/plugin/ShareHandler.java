/*
 * Immutable: ShareTask starts the share chooser from activity, and both fields are fixed at
 * construction.
 */
package plugin;

import android.app.Activity;

import kotlinx.coroutines.CoroutineScope;

/**
 * Shares from activity; its coroutines run on scope.
 */
public final class ShareHandler {
    public final Activity activity;
    public final CoroutineScope scope;

    public ShareHandler(Activity activity, CoroutineScope scope) {
        this.activity = activity;
        this.scope = scope;
    }
}
