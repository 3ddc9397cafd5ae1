/*
 * Runs the analytics SDK setup to completion at most once per process, and only after privacy
 * consent, using double-checked locking on a volatile flag.
 */
package app.market;

import android.content.Context;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import kotlin.jvm.internal.Intrinsics;

public abstract class UmengSdkManager {
    public static final Object lock = new Object();

    public static volatile boolean initialized = false;

    /**
     * Consent is checked before the flag, so a call without consent returns false even after
     * setup. The unlocked read is the fast path, and the second read under the lock stops two
     * racing callers from both running setup. The flag is set last, so a failure midway leaves it
     * false and a later call retries.
     */
    public static final boolean initUmeng(Context context, boolean privacyGranted) {
        Intrinsics.checkNotNullParameter(context, "context");
        if (!privacyGranted) {
            Log.w("UmengSdkManager", "Skip Umeng initialization before privacy consent");
            return false;
        }
        if (initialized) {
            return true;
        }
        synchronized (lock) {
            if (!initialized) {
                Context applicationContext = context.getApplicationContext();
                UMConfigure.enableAplCollection(false);
                UMConfigure.preInit(
                        applicationContext, "YOUR_UMENG_APP_KEY", "official");
                UMConfigure.submitPolicyGrantResult(applicationContext, true);
                UMConfigure.enableAplCollection(false);
                UMConfigure.setLogEnabled(false);
                MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.MANUAL);
                UMConfigure.init(
                        applicationContext, "YOUR_UMENG_APP_KEY", "official", 1, null);
                UMConfigure.enableAplCollection(false);
                initialized = true;
            }
        }
        return true;
    }
}
