/*
 * MainActivity.onCreate passes this to MarketLauncher together with its class and the openMarket
 * method name.
 */
package app.market;

import cn.tyjwkj.coachtally.MainActivity;

/**
 * Holds the activity that launches the store intents. The field is set once and never replaced.
 */
public final class ActivityHolder {
    public final MainActivity activity;

    public ActivityHolder(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
