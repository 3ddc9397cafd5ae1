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

/**
 * Opens the app's page in the device vendor's own store, chosen by brand name (p0). p1 is the
 * package id.
 */
public final class MarketLauncher extends FunctionReferenceImpl implements Function2 {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        List listW;
        String str = (String) obj;
        String str2 = (String) obj2;
        Intrinsics.checkNotNullParameter(str, "p0");
        Intrinsics.checkNotNullParameter(str2, "p1");
        ResultHolder resultHolder = (ResultHolder) this.receiver;
        resultHolder.getClass();
        String str3 = "market://details?id=".concat(str2);
        // Trimming and lowercasing with Locale.ROOT lets " OPPO " match "oppo" whatever the device
        // locale.
        String lowerCase = StringUtils.trim(str).toString().toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
        switch (lowerCase) {
            case "oppo":
                AppMarketTarget[] appMarketTargetArr = new AppMarketTarget[2];
                // OPPO devices try two store packages, in this order.
                appMarketTargetArr[0] = new AppMarketTarget("com.oppo.market", str3, false, true, 4);
                appMarketTargetArr[1] = new AppMarketTarget("com.heytap.market", str3, false, true, 4);
                listW = ListUtils.listOf(appMarketTargetArr);
                break;
            case "vivo":
                listW = ListUtils.listOf(new AppMarketTarget("com.bbk.appstore", io.flutter.view.g_2.i("vivomarket://details?id=", str2, "&th_name=self_update&th_update_delay=1"), true, false, 8));
                break;
            case "huawei":
                listW = ListUtils.listOf(new AppMarketTarget("com.huawei.appmarket", str3, false, false, 12));
                break;
            case "samsung":
                listW = ListUtils.listOf(new AppMarketTarget("com.sec.android.app.samsungapps", "samsungapps://ProductDetail/".concat(str2), false, false, 12));
                break;
            case "honor":
                listW = ListUtils.listOf(new AppMarketTarget("com.hihonor.appmarket", str3, false, false, 12));
                break;
            case "xiaomi":
                listW = ListUtils.listOf(new AppMarketTarget("com.xiaomi.market", str3, true, false, 8));
                break;
            default:
                // An unknown brand gives an empty list, so the call returns false without
                // launching anything.
                listW = EmptyList.INSTANCE;
                break;
        }
        // Try each store in turn until one launches
        Iterator it = listW.iterator();
        while (true) {
            if (it.hasNext()) {
                AppMarketTarget appMarketTarget = (AppMarketTarget) it.next();
                // A launch that throws is ignored and the next store is tried. The first launch
                // that does not throw returns true.
                try {
                    resultHolder.result.launch(appMarketTarget);
                    return Boolean.TRUE;
                } catch (Exception unused) {
                }
            } else {
                return Boolean.FALSE;
            }
        }
    }

    public MarketLauncher(int i, Object obj, Class cls, String str, String str2, int i2) {
        super(i, obj, cls, str, str2, i2);
    }
}
