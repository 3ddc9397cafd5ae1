/*
 * onCreate builds the Dart host and registers a handler on each named channel. It keeps the
 * calendar and share holders in fields for later callbacks. Intents, both the starting one and
 * those through onNewIntent, go to the share handler. A permission result with request code 7301
 * answers the calendar reply parked in calendar.extra. launch opens a store page built from an
 * AppMarketTarget's fields.
 */
package cn.tyjwkj.coachtally;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executors;

import app.market.ActivityHolder;
import app.market.AppMarketTarget;
import app.market.IncomingShareHandler;
import app.market.MarketLauncher;
import app.market.PluginMethodHandler;
import app.platform.PlatformHandler;
import channel.MethodResult;
import core.ValuePair;
import holder.MultiHolder;
import host.DartHost;

/**
 * The app's start: it joins the Dart side to the native handlers, one channel each for the
 * calendar, shared files, the device, analytics consent and Alipay.
 */
public class MainActivity extends Activity {
    public DartHost host;
    public MultiHolder calendar;
    public IncomingShareHandler share;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        host = new DartHost();
        calendar = new MultiHolder(host, "calendar", null, null, 8);
        // The calendar holder gets a single-thread executor, this activity and a main-looper
        // Handler in its slots; CalendarListTask reads the activity from second.
        calendar.first = Executors.newSingleThreadExecutor();
        calendar.second = this;
        calendar.handler = new Handler(Looper.getMainLooper());
        calendar.setMethodCallHandler(new PlatformHandler(1, calendar));

        share = new IncomingShareHandler(this);
        // The share channel is created after its handler object and stored on it, so the handler
        // can reach its own channel.
        share.channel = new MultiHolder(host, "share", null, null, 8);
        share.channel.setMethodCallHandler(new PlatformHandler(2, share));

        MarketLauncher launcher = new MarketLauncher(2, new ActivityHolder(this), ActivityHolder.class, "openMarket",
                "openMarket(Ljava/lang/String;Ljava/lang/String;)Z", 0);
        // The device channel's handler gets the package name paired with the market launcher.
        new MultiHolder(host, "device", null, null, 8)
                .setMethodCallHandler(new PlatformHandler(0, new ValuePair(getPackageName(), launcher)));
        new MultiHolder(host, "umeng", null, null, 8).setMethodCallHandler(new PluginMethodHandler(this, 0));
        new MultiHolder(host, "alipay", null, null, 8).setMethodCallHandler(new PluginMethodHandler(this, 1));

        // This runs last, after every channel and the share channel are in place, so the starting
        // intent finds them ready.
        share.handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        share.handleIntent(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the calendar request code is handled, and only while a reply is parked. extra is
        // cleared before answering, so a repeated result cannot answer the same reply twice.
        if (requestCode == 7301 && calendar.extra != null) {
            MethodResult reply = (MethodResult) calendar.extra;
            calendar.extra = null;
            // An empty grant array, as on a cancelled request, answers false.
            reply.success(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED);
        }
    }

    /**
     * Opens target's store page in its store app; throws when no app there handles it.
     */
    public void launch(AppMarketTarget target) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(target.uri));
        // setPackage restricts the intent to that one app, so startActivity throws
        // ActivityNotFoundException when it is not installed.
        intent.setPackage(target.packageName);
        // With the flag set, the page opens in a new task and clears any activities above an
        // existing one.
        if (target.useClearTopNewTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        if (target.useActivityResult) {
            startActivityForResult(intent, 0);
        } else {
            startActivity(intent);
        }
    }
}
