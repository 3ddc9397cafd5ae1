package app.market;

import channel.MethodCall;
import channel.MethodCallHandler;
import channel.MethodResult;

import cn.tyjwkj.coachtally.MainActivity;

import kotlin.jvm.internal.Intrinsics;

import text.StringUtils;

/**
 * One class serves two channels. handlerKind 0 handles Umeng initialization, and any other value
 * handles the Alipay calls.
 */
public final class PluginMethodHandler implements MethodCallHandler {
    public final int handlerKind;

    public final MainActivity activity;

    public PluginMethodHandler(MainActivity mainActivity, int i) {
        this.handlerKind = i;
        this.activity = mainActivity;
    }

    @Override
    public final void onMethodCall(MethodCall methodCallData, MethodResult methodResultHandler) {
        MainActivity mainActivity = this.activity;
        switch (this.handlerKind) {
            case 0:
                Intrinsics.checkNotNullParameter(methodCallData, "call");
                String str = methodCallData.method;
                if (Intrinsics.areEqual(str, "initializeUmengAfterConsent")) {
                    try {
                        // Only an explicit Boolean true for privacyGranted counts as consent. A
                        // missing or non-boolean value is passed as false.
                        boolean zInitUmeng = UmengSdkManager.initUmeng(mainActivity, Intrinsics.areEqual(methodCallData.argument("privacyGranted"), Boolean.TRUE));
                        methodResultHandler.success(Boolean.valueOf(zInitUmeng));
                        break;
                    } catch (Throwable th) {
                        String message = th.getMessage();
                        methodResultHandler.error("UMENG_INIT_ERROR", message, null);
                    }
                } else {
                    methodResultHandler.notImplemented();
                }
                break;
            default:
                Intrinsics.checkNotNullParameter(methodCallData, "call");
                String str2 = methodCallData.method;
                if (Intrinsics.areEqual(str2, "isAlipayInstalled")) {
                    // Alipay counts as installed when its package has a launch intent.
                    boolean z = mainActivity.getPackageManager().getLaunchIntentForPackage("com.eg.android.AlipayGphone") != null;
                    methodResultHandler.success(Boolean.valueOf(z));
                } else if (Intrinsics.areEqual(str2, "alipayPay")) {
                    Object objA = methodCallData.argument("orderString");
                    mainActivity.getClass();
                    // This throws ClassCastException if orderString is not a string.
                    String str3 = (String) objA;
                    // A missing or blank orderString is rejected without starting payment. A valid
                    // one runs on a new thread, which is given the result sender.
                    if (str3 != null && !StringUtils.isBlank(str3)) {
                        new Thread(new BackgroundTask(mainActivity, str3, methodResultHandler, 2)).start();
                    } else {
                        methodResultHandler.error("invalid_payload", "支付宝支付参数为空", null);
                    }
                } else {
                    methodResultHandler.notImplemented();
                }
                break;
        }
    }
}
