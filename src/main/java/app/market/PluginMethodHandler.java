/*
 * Answers method-channel calls for one of two groups chosen by handlerKind: 0 handles
 * consent-gated analytics startup, and any other value handles install checks and payment requests
 * for an external payment app. Each call gets one success, error or notImplemented reply here,
 * except an accepted payment request, whose result handler is passed to a background task started
 * on a new thread.
 */
package app.market;

import channel.MethodCall;
import channel.MethodCallHandler;
import channel.MethodResult;

import cn.tyjwkj.coachtally.MainActivity;

import kotlin.jvm.internal.Intrinsics;

import text.StringUtils;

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
                String umengMethod = methodCallData.method;
                if (Intrinsics.areEqual(umengMethod, "initializeUmengAfterConsent")) {
                    try {
                        // Only an explicit Boolean TRUE counts as consent; a missing or
                        // non-boolean argument is treated as refused.
                        boolean initialized = UmengSdkManager.initUmeng(mainActivity, Intrinsics.areEqual(methodCallData.argument("privacyGranted"), Boolean.TRUE));
                        methodResultHandler.success(Boolean.valueOf(initialized));
                        break;
                    } catch (Throwable th) {
                        // Any failure becomes a UMENG_INIT_ERROR error carrying the throwable's
                        // message, which may be null.
                        String message = th.getMessage();
                        methodResultHandler.error("UMENG_INIT_ERROR", message, null);
                    }
                } else {
                    methodResultHandler.notImplemented();
                }
                break;
            default:
                Intrinsics.checkNotNullParameter(methodCallData, "call");
                String alipayMethod = methodCallData.method;
                if (Intrinsics.areEqual(alipayMethod, "isAlipayInstalled")) {
                    // The app counts as installed when the package manager has a launch intent for
                    // its package.
                    boolean installed = mainActivity.getPackageManager().getLaunchIntentForPackage("com.eg.android.AlipayGphone") != null;
                    methodResultHandler.success(Boolean.valueOf(installed));
                } else if (Intrinsics.areEqual(alipayMethod, "alipayPay")) {
                    Object argument = methodCallData.argument("orderString");
                    mainActivity.getClass();
                    String orderString = (String) argument;
                    // A null or blank order string is rejected at once, without starting a thread.
                    if (orderString != null && !StringUtils.isBlank(orderString)) {
                        new Thread(new BackgroundTask(mainActivity, orderString, methodResultHandler, 2)).start();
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
