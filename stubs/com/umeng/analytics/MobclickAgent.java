// Stand-in for the Umeng analytics SDK's MobclickAgent (not rebuilt here): it only keeps the page mode set.
package com.umeng.analytics;

public final class MobclickAgent {
    public static PageMode pageMode;

    private MobclickAgent() {
    }

    public static void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
    }

    public enum PageMode {
        MANUAL
    }
}
