/*
 * Drives MainActivity's method channels through activity.host.call and reads each reply as the
 * "success ..." or "error ..." text of Start.Answer. Covers importing an opened or shared file
 * into the cache's incoming folder, opening an app store by brand, and consent-gated analytics
 * initialisation. Also covers the payment app's presence check and its pay call. Shares go through
 * Robolectric's content-resolver shadow, using a cursor that reports a name and a byte stream of a
 * chosen size. Store and app lookups use package-manager shadows.
 */
package app.market;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;

import cn.tyjwkj.coachtally.MainActivity;
import cn.tyjwkj.coachtally.Start;

import com.alipay.sdk.app.PayTask;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.BaseCursor;

@RunWith(RobolectricTestRunner.class)
public class MarketChannelsTest {
    /**
     * The controller is built and set up per test instance, so every test starts with a fresh
     * activity and fresh channel state.
     */
    private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    private final MainActivity activity = controller.get();
    /**
     * Gives every shared uri a distinct path, so a cursor or stream registered by an earlier share
     * is never read again.
     */
    private int shared;

    private String call(String channel, String method, Object arguments) {
        Start.Answer answer = new Start.Answer();
        activity.host.call(channel, method, arguments, answer);
        return answer.text;
    }

    /** Hands intent to the app, waits for the import and takes the file. */
    private String open(Intent intent) throws Exception {
        controller.newIntent(intent);
        // Waiting on an empty task submitted to the share executor, then idling the main looper,
        // lets the import and its main-thread hand-off finish before the file is taken.
        activity.share.executor.submit(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idle();
        return call("share", "takePendingFile", null);
    }

    /** Shares size bytes that the provider names name. */
    private String share(String name, String type, int size) throws Exception {
        Uri uri = Uri.parse("content://files/" + shared++);
        // Every string column of the single row returns name, which the share path reads as the
        // file's display name.
        shadowOf(activity.getContentResolver()).setCursor(uri, new BaseCursor() {
            public boolean moveToFirst() {
                return true;
            }

            public boolean isNull(int column) {
                return false;
            }

            public String getString(int column) {
                return name;
            }

            public void close() {
            }
        });
        shadowOf(activity.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(new byte[size]));
        return open(new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_STREAM, uri).setType(type));
    }

    private void install(String pkg, String scheme) {
        ComponentName component = new ComponentName(pkg, pkg + ".Main");
        // A null scheme registers a launcher activity; otherwise the filter is a VIEW handler for
        // that scheme. These are the two lookups the store and payment-app checks rely on.
        IntentFilter filter = new IntentFilter(scheme == null ? Intent.ACTION_MAIN : Intent.ACTION_VIEW);
        filter.addCategory(scheme == null ? Intent.CATEGORY_LAUNCHER : Intent.CATEGORY_DEFAULT);
        if (scheme != null) {
            filter.addDataScheme(scheme);
        }
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(component);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(component, filter);
    }

    private String success(String name) {
        // The expected reply gives the copied file's path under cache/incoming, with slashes
        // escaped as JSON writes them, followed by its name.
        return "success {\"path\":\"" + new File(activity.getCacheDir(), "incoming/" + name).getPath().replace("/", "\\/")
                + "\",\"name\":\"" + name + "\"}";
    }

    @Test
    public void importsAnOpenedSpreadsheetOnce() throws Exception {
        File file = new File(activity.getFilesDir(), "scores.csv");
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        assertEquals(success("scores.csv"), open(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(file), "text/csv")));
        assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(new File(activity.getCacheDir(), "incoming/scores.csv").toPath()));
        // Taking the pending file clears it, so a second take answers null.
        assertEquals("success null", call("share", "takePendingFile", null));
    }

    @Test
    public void sharedNamesAreCleanedTypedAndSized() throws Exception {
        String table = "\u8868\u683c";
        // Names are cleaned: "../a:b.csv" loses its leading "../" and its ':' becomes '_'. A blank
        // or dot-only name gets the fixed default name table, with the extension taken from the
        // MIME type.
        assertEquals(success("a_b.csv"), share("../a:b.csv", null, 1));
        assertEquals(success(table + ".x.csv"), share(" .x ", "text/comma-separated-values", 1));
        assertEquals(success(table + ".xls"), share("", "application/vnd.ms-excel", 1));
        // 130 characters are cut to 120 before the extension. Exactly 5 << 20 = 5,242,880 bytes is
        // accepted, while one byte more answers too_large. A text/plain share answers read_failed
        // with an empty path.
        assertEquals(success("x".repeat(120) + ".xlsx"), share("x".repeat(130),
                "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", 5 << 20));
        assertEquals("success {\"path\":\"\",\"name\":\"a.txt\",\"error\":\"read_failed\"}", share("a.txt", "text/plain", 1));
        assertEquals("success {\"path\":\"\",\"name\":\"b.csv\",\"error\":\"too_large\"}", share("b.csv", null, (5 << 20) + 1));
        // After the rejected shares, nothing is left in the incoming folder.
        assertEquals(0, new File(activity.getCacheDir(), "incoming").list().length);
    }

    @Test
    public void openMarketStartsTheBrandsStore() {
        // With activity checking on, startActivity fails for intents that no registered activity
        // resolves, so each answer reflects what install has set up.
        shadowOf(activity.getApplication()).checkActivities(true);
        install("com.heytap.market", "market");
        // The brand string is trimmed and matched regardless of case. With only com.heytap.market
        // installed, the intent targets that package.
        assertEquals("success true", call("device", "openMarket", Map.of("market", " OPPO ")));
        assertEquals("com.heytap.market", shadowOf(activity).getNextStartedActivity().getPackage());
        install("com.oppo.market", "market");
        assertEquals("success true", call("device", "openMarket", Map.of("market", "oppo")));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.oppo.market market://details?id=" + activity.getPackageName(),
                started.getPackage() + " " + started.getData());
        // Brands with no installed matching store answer false and start nothing.
        assertEquals("success false", call("device", "openMarket", Map.of("market", "nokia")));
        assertEquals("success false", call("device", "openMarket", Map.of("market", "vivo")));
        assertNull(shadowOf(activity).getNextStartedActivity());
        AppMarketTarget noPackage = new AppMarketTarget(null, "market://details?id=a", false, false, 0);
        // AppMarketTarget compares by value even with a null package, so equal targets match as
        // set members.
        assertTrue(new HashSet<>(List.of(noPackage)).contains(new AppMarketTarget(null, "market://details?id=a", false, false, 0)));
    }

    @Test
    public void umengInitialisesOnceAfterConsent() {
        // The manager's flag and the SDK classes' counters are static, so they are reset here to
        // make the counts below start from zero.
        UmengSdkManager.initialized = false;
        UMConfigure.preInitCount = UMConfigure.initCount = 0;
        MobclickAgent.pageMode = null;
        // Without privacy consent nothing is initialised and the answer is false.
        assertEquals("success false", call("umeng", "initializeUmengAfterConsent", Map.of("privacyGranted", false)));
        assertEquals(0, UMConfigure.preInitCount + UMConfigure.initCount);
        // Two granted calls both answer true, yet pre-init and init each run only once, using the
        // configured key and channel with MANUAL page mode.
        assertEquals("success true", call("umeng", "initializeUmengAfterConsent", Map.of("privacyGranted", true)));
        assertEquals("success true", call("umeng", "initializeUmengAfterConsent", Map.of("privacyGranted", true)));
        assertEquals("1 YOUR_UMENG_APP_KEY official 1 YOUR_UMENG_APP_KEY official true MANUAL",
                UMConfigure.preInitCount + " " + UMConfigure.preInitKey + " " + UMConfigure.preInitChannel + " "
                        + UMConfigure.initCount + " " + UMConfigure.appKey + " " + UMConfigure.channel + " "
                        + UMConfigure.policyGranted + " " + MobclickAgent.pageMode);
    }

    @Test
    public void alipayCountsAsInstalledWithALaunchActivity() {
        // The payment app counts as installed only when a launcher activity exists for its
        // package, which install with a null scheme provides.
        assertEquals("success false", call("alipay", "isAlipayInstalled", null));
        install("com.eg.android.AlipayGphone", null);
        assertEquals("success true", call("alipay", "isAlipayInstalled", null));
    }

    @Test
    public void alipayPayAnswersTheNotPaidMapOnTheUiThread() throws Exception {
        PayTask.answer = null;
        // A blank order string is rejected with invalid_payload before any payment work starts.
        assertTrue(call("alipay", "alipayPay", Map.of("orderString", "  ")).startsWith("error invalid_payload "));
        Start.Answer answer = new Start.Answer();
        activity.host.call("alipay", "alipayPay", Map.of("orderString", "app_id=1"), answer);
        // The pay call runs off the main thread. The loop waits until its reply is posted, which
        // makes the main looper non-idle.
        while (answer.text == null && shadowOf(Looper.getMainLooper()).isIdle()) {
            Thread.sleep(5);
        }
        // The answer is still empty while the reply sits in the queue, which shows it is delivered
        // on the UI thread; idling the looper then delivers the not-paid map with resultStatus
        // 4000.
        assertNull(answer.text);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(answer.text.startsWith("success {") && answer.text.contains("\"resultStatus\":\"4000\""));
    }
}
