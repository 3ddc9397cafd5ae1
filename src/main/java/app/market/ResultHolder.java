package app.market;

import cn.tyjwkj.coachtally.MainActivity;

/**
 * Holds the activity that launches the store intents. The field is set once and never replaced.
 */
public final class ResultHolder {
    public final MainActivity result;

    public ResultHolder(MainActivity mainActivity) {
        this.result = mainActivity;
    }
}
