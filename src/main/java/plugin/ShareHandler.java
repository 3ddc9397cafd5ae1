package plugin;

import android.app.Activity;

import scopes.Scope;

/**
 * Shares from activity; its coroutines run on scope.
 */
public final class ShareHandler {
    public final Activity activity;
    public final Scope scope;

    public ShareHandler(Activity activity, Scope scope) {
        this.activity = activity;
        this.scope = scope;
    }
}
