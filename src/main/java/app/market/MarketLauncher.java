/*
 * Opens the app's store page in a vendor app store picked by device brand. The brand is trimmed
 * and lower-cased, then mapped to a fixed list of store targets built from the package id. Each
 * target is handed in order to the receiver's activity until one launch succeeds. The result is
 * TRUE on the first success and FALSE when the list runs out or the brand is not known.
 */
package app.market;

import text.StringUtils;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import collections.ListUtils;
import kotlin.collections.EmptyList;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class MarketLauncher extends FunctionReferenceImpl implements Function2 {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        List targets;
        String brand = (String) obj;
        String packageId = (String) obj2;
        Intrinsics.checkNotNullParameter(brand, "p0");
        Intrinsics.checkNotNullParameter(packageId, "p1");
        // The receiver set through the function-reference constructor must be an ActivityHolder,
        // and getClass rejects a null one.
        ActivityHolder holder = (ActivityHolder) this.receiver;
        holder.getClass();
        // Most targets share this generic store URI; the others build their own from the package
        // id.
        String marketUri = "market://details?id=".concat(packageId);
        // Locale.ROOT keeps lower-casing independent of the device language, so a brand of " OPPO
        // " matches the oppo case.
        String lowerCase = StringUtils.trim(brand).toString().toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
        switch (lowerCase) {
            case "oppo":
                AppMarketTarget[] appMarketTargetArr = new AppMarketTarget[2];
                appMarketTargetArr[0] = new AppMarketTarget("com.oppo.market", marketUri, false, true, 4);
                appMarketTargetArr[1] = new AppMarketTarget("com.heytap.market", marketUri, false, true, 4);
                targets = ListUtils.listOf(appMarketTargetArr);
                break;
            case "vivo":
                targets = ListUtils.listOf(new AppMarketTarget("com.bbk.appstore", io.flutter.view.g_2.i("vivomarket://details?id=", packageId, "&th_name=self_update&th_update_delay=1"), true, false, 8));
                break;
            case "huawei":
                targets = ListUtils.listOf(new AppMarketTarget("com.huawei.appmarket", marketUri, false, false, 12));
                break;
            case "samsung":
                targets = ListUtils.listOf(new AppMarketTarget("com.sec.android.app.samsungapps", "samsungapps://ProductDetail/".concat(packageId), false, false, 12));
                break;
            case "honor":
                targets = ListUtils.listOf(new AppMarketTarget("com.hihonor.appmarket", marketUri, false, false, 12));
                break;
            case "xiaomi":
                targets = ListUtils.listOf(new AppMarketTarget("com.xiaomi.market", marketUri, true, false, 8));
                break;
            default:
                targets = EmptyList.INSTANCE;
                break;
        }
        // Try each store in turn until one launches
        Iterator it = targets.iterator();
        while (true) {
            if (it.hasNext()) {
                AppMarketTarget appMarketTarget = (AppMarketTarget) it.next();
                // Any Exception from a launch is dropped and the next target is tried; for the
                // oppo brand, a failure on the first package falls through to the second.
                try {
                    holder.activity.launch(appMarketTarget);
                    return Boolean.TRUE;
                } catch (Exception unused) {
                }
            } else {
                return Boolean.FALSE;
            }
        }
    }

    public MarketLauncher(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }
}
