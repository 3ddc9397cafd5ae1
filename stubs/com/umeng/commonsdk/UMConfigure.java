// Stand-in for the Umeng analytics SDK's UMConfigure (not rebuilt here): it keeps the counts, key, channel and consent set.
package com.umeng.commonsdk;

import android.content.Context;

public final class UMConfigure {
    public static int preInitCount;
    public static String preInitKey;
    public static String preInitChannel;
    public static boolean policyGranted;
    public static int initCount;
    public static String appKey;
    public static String channel;

    private UMConfigure() {
    }

    public static void enableAplCollection(boolean enabled) {
    }

    public static void preInit(Context context, String key, String channelName) {
        preInitCount++;
        preInitKey = key;
        preInitChannel = channelName;
    }

    public static void submitPolicyGrantResult(Context context, boolean granted) {
        policyGranted = granted;
    }

    public static void setLogEnabled(boolean enabled) {
    }

    /**
     * Only counts the call and keeps key and channel here, while Umeng's init starts the SDK.
     */
    public static void init(Context context, String key, String channelName, int deviceType, String pushSecret) {
        initCount++;
        appKey = key;
        channel = channelName;
    }
}
