/*
 * Starts MainActivity under Robolectric and checks that its host routes a call on each named
 * channel to that channel's handler. It then checks the result in the one-line text form that
 * Start.Answer records.
 */
package cn.tyjwkj.coachtally;

import static org.junit.Assert.assertEquals;

import android.os.Build;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * A fresh Answer is made for each call, and its text is read as soon as host.call returns, so
     * only answers given during the call are seen; a handler that answers later leaves null here.
     */
    private static String call(MainActivity activity, String channel, String method) {
        Start.Answer answer = new Start.Answer();
        activity.host.call(channel, method, null, answer);
        return answer.text;
    }

    @Test
    public void eachChannelAnswersThroughTheHost() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("success {\"brand\":\"" + Build.BRAND + "\",\"manufacturer\":\"" + Build.MANUFACTURER + "\"}",
                call(activity, "device", "getDeviceIdentity"));
        assertEquals("success false", call(activity, "calendar", "hasPermission"));
        assertEquals("success null", call(activity, "share", "takePendingFile"));
        assertEquals("success false", call(activity, "alipay", "isAlipayInstalled"));
        // A method name the umeng channel does not know gives notImplemented, not an error.
        assertEquals("notImplemented", call(activity, "umeng", "unknown"));
    }
}
