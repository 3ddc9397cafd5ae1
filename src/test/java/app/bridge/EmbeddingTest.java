/*
 * Exercises the embedding-side glue under Robolectric, building each object directly rather than
 * through an engine. Key events are encoded to JSON and sent to a DartHost, whose canned replies
 * decide the answer. The other tests cover dead-key combining, motion-event tracking, the callback
 * description text, typeface delivery through an executor, window-insets padding and the share
 * channel. They also check that a WebView client reports to Dart only once registered, and that a
 * failed reference removal is logged. Results are read from DartHost.received, a recorded list, or
 * Robolectric's shadows.
 */
package app.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Insets;
import android.graphics.Typeface;
import android.util.LongSparseArray;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowInsets;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import app.market.BackgroundTask;
import app.platform.PlatformHandler;
import channel.JsonMessageCodec;
import channel.MethodCall;
import cn.tyjwkj.coachtally.Start;
import dispatch.CallbackExecutor;
import holder.MultiHolder;
import host.DartHost;
import inject.ValueProvider;
import input.DeadKeyCombiner;
import input.MotionEventKey;
import insets.WindowInsetsWrapper;
import io.flutter.plugin.editing.j_2;
import io.flutter.view.FlutterCallbackInformation;
import kotlinx.coroutines.Dispatchers;
import pigeon.ApiRegistrar;
import plugin.ShareHandler;
import service.InstanceState;
import share.ShareResultTracker;
import typeface.TypefaceOutcome;
import webview.InstanceRegistry;
import webview.WebViewClientApi;
import webview.WebViewClientProxy;

@RunWith(RobolectricTestRunner.class)
public class EmbeddingTest {
    /**
     * The application context that Robolectric provides for each test; the views and the asset
     * manager below are built from it.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void keyDownReachesDartAndItsReplyAnswers() throws Exception {
        DartHost host = new DartHost();
        // Messages sent through this holder land in host.received as [channel, payload] pairs,
        // which is why the test later reads received.get(0)[1] as the JSON text.
        MultiHolder channel = new MultiHolder(host, "flutter/keyevent", JsonMessageCodec.INSTANCE, null, 8);
        MultiHandler keys = new MultiHandler((ValueProvider) () -> channel);
        // Shift is held with KEYCODE_A. The encoded event should therefore carry 'A' (65) as both
        // character and codePoint, while plainCodePoint is the unshifted 'a' (97).
        KeyEvent shiftA = new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A, 0, KeyEvent.META_SHIFT_ON);
        List<Boolean> answers = new ArrayList<>();
        // With this canned reply, DartHost answers {"handled":true}, so the first callback
        // receives true.
        host.replies.put("flutter/keyevent", "{\"handled\":true}");
        keys.handleEvent(shiftA, answers::add);
        JSONObject sent = new JSONObject((String) host.received.get(0)[1]);
        assertEquals("keydown A 65 97", sent.get("type") + " " + sent.get("character") + " "
                + sent.get("codePoint") + " " + sent.get("plainCodePoint"));
        // A non-boolean "handled" value is answered as false. After the replies are cleared, no
        // reply comes back at all, and that is also answered as false.
        host.replies.put("flutter/keyevent", "{\"handled\":\"maybe\"}");
        keys.handleEvent(shiftA, answers::add);
        host.replies.clear();
        keys.handleEvent(shiftA, answers::add);
        // ACTION_MULTIPLE is answered false without being sent: four handleEvent calls leave only
        // three messages in received.
        keys.handleEvent(new KeyEvent(0, 0, KeyEvent.ACTION_MULTIPLE, KeyEvent.KEYCODE_A, 2), answers::add);
        assertEquals(Arrays.asList(true, false, false, false), answers);
        assertEquals(3, host.received.size());
    }

    @Test
    public void deadKeyMergesWithTheNextCharacterOnly() {
        DeadKeyCombiner combiner = new DeadKeyCombiner();
        // A character flagged with COMBINING_ACCENT comes back as the bare accent and is
        // remembered. The next 'e' merges with it into 'é'. A second 'e' returns unchanged because
        // the pending accent was consumed.
        assertEquals('\u00b4', combiner.combine(KeyCharacterMap.COMBINING_ACCENT | '\u00b4'));
        assertEquals('\u00e9', combiner.combine('e'));
        assertEquals('e', combiner.combine('e'));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void takeEventDropsOlderEventsAndLeavesNewer() {
        MultiHandler tracker = new MultiHandler(17);
        // getFirst and getSecond expose the tracker's id-to-event map and its ordered id queue, so
        // the test can seed both directly with ids 3, 5 and 7.
        LongSparseArray<MotionEvent> events = (LongSparseArray<MotionEvent>) tracker.getFirst();
        PriorityQueue<Long> ids = (PriorityQueue<Long>) tracker.getSecond();
        for (long id : new long[]{3, 5, 7}) {
            events.put(id, MotionEvent.obtain(0, id, MotionEvent.ACTION_MOVE, 0, 0, 0));
            ids.add(id);
        }
        MotionEvent five = events.get(5);
        // Taking id 5 returns its event and discards the older id 3, while the newer 7 stays in
        // both stores: map size 1, first key 7, queue [7].
        assertSame(five, tracker.takeEvent(new MotionEventKey(5)));
        assertEquals("1 7 [7]", events.size() + " " + events.keyAt(0) + " " + ids);
    }

    @Test
    public void dartCallbackTextNamesBothPathsAndTheFunction() {
        // The expected text takes the bundle path from the second argument. It takes the library
        // path and the function name from the FlutterCallbackInformation, whose constructor
        // receives the name first and the library path second.
        MultiHandler callback = new MultiHandler(context.getAssets(), "flutter_assets",
                new FlutterCallbackInformation("backgroundMain", "package:app/main.dart"));
        assertEquals("DartCallback( bundle path: flutter_assets, library path: package:app/main.dart,"
                + " function: backgroundMain )", callback.toString());
    }

    @Test
    public void typefaceResultIsPostedThroughTheExecutor() {
        j_2 request = new j_2();
        List<Runnable> posted = new ArrayList<>();
        // This executor only collects runnables, so the test can check the request both before and
        // after delivery runs.
        MultiHandler wrapper = new MultiHandler(request, 0, (CallbackExecutor) posted::add);
        wrapper.deliverResult(new TypefaceOutcome(Typeface.MONOSPACE, 0));
        wrapper.deliverResult(new TypefaceOutcome(null, 1));
        // Nothing reaches the request until the posted runnables execute, so deliverResult defers
        // its work through the executor rather than setting fields inline.
        assertNull(request.typeface);
        posted.forEach(Runnable::run);
        assertSame(Typeface.MONOSPACE, request.typeface);
        // The failed second outcome sets failure to 1 but leaves in place the typeface set by the
        // first outcome.
        assertEquals(1, request.failure);
    }

    @Test
    public void insetsPadTheViewTopAndBottom() {
        View view = new View(context);
        view.setPadding(9, 9, 9, 9);
        WindowInsetsWrapper insets = new WindowInsetsWrapper(new WindowInsets.Builder()
                .setInsets(WindowInsets.Type.systemBars(), Insets.of(4, 24, 4, 48)).build());
        // applyWindowInsets returns the same wrapper it was given and replaces the view's padding.
        // Left and right become 0, discarding the 9s, while top and bottom take the system-bar
        // insets 24 and 48.
        assertSame(insets, new PlatformHandler(0, view).applyWindowInsets(insets));
        assertEquals("0 24 0 48", view.getPaddingLeft() + " " + view.getPaddingTop() + " "
                + view.getPaddingRight() + " " + view.getPaddingBottom());
    }

    @Test
    public void shareStartsAChooserAndAnswersTheCall() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // With the unconfined dispatcher the share work starts on the calling thread, so the
        // chooser has already been started when onMethodCall returns.
        MultiHandler share = new MultiHandler(new ShareHandler(activity, Dispatchers::getUnconfined),
                new ShareResultTracker());
        Start.Answer answer = new Start.Answer();
        share.onMethodCall(new MethodCall("share", Map.of("text", "hi")), answer);
        // The reply is JSON-encoded, which is why the slash in the status string appears escaped.
        assertEquals("success \"dev.fluttercommunity.plus\\/share\\/unavailable\"", answer.text);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The chooser wraps the real ACTION_SEND intent in EXTRA_INTENT, and that inner intent
        // carries the shared text "hi".
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_CHOOSER + " " + Intent.ACTION_SEND + " hi", chooser.getAction() + " "
                + send.getAction() + " " + send.getStringExtra(Intent.EXTRA_TEXT));
        // An unknown method answers notImplemented. Calling "share" with a bare string instead of
        // an argument map throws IllegalArgumentException instead of answering.
        share.onMethodCall(new MethodCall("other", Map.of()), answer);
        assertEquals("notImplemented", answer.text);
        assertThrows(IllegalArgumentException.class, () -> share.onMethodCall(new MethodCall("share", "hi"), answer));
    }

    @Test
    public void onlyARegisteredWebViewClientReachesDart() {
        DartHost host = new DartHost();
        List<Object> known = new ArrayList<>();
        // The InstanceRegistry is backed by the list known, so adding the client to that list
        // later is what lets its callbacks reach Dart.
        WebViewClientProxy client = new WebViewClientProxy(
                new WebViewClientApi(new ApiRegistrar(host, new InstanceRegistry(known))));
        WebView view = new WebView(context);
        WebResourceRequest request = (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{WebResourceRequest.class}, (p, m, a) -> null);
        // Code 5 with a null request and code 6 with a proxied request exercise the two callbacks.
        // The expected channel names show that 5 leads to onReceivedClientCertRequest and 6 to
        // requestLoading.
        Runnable both = () -> {
            new BackgroundTask(client, view, null, 5).run();
            new BackgroundTask(client, view, request, 6).run();
        };
        both.run();
        // Before registration, neither callback sends anything.
        assertTrue(host.received.isEmpty());
        known.add(client);
        both.run();
        String pigeon = "dev.flutter.pigeon.webview_flutter_android.WebViewClient.";
        assertEquals(pigeon + "onReceivedClientCertRequest", host.received.get(0)[0]);
        assertEquals(pigeon + "requestLoading", host.received.get(1)[0]);
        // Each payload is the argument list: the client, the view, then the request, or null for
        // the certificate case.
        List<?> cert = (List<?>) host.received.get(0)[1], loading = (List<?>) host.received.get(1)[1];
        assertTrue(cert.get(0) == client && cert.get(1) == view && cert.get(2) == null && cert.size() == 3);
        assertTrue(loading.get(0) == client && loading.get(1) == view && loading.get(2) == request);
    }

    @Test
    public void failedStrongReferenceRemovalIsLogged() {
        // The reply is bound to an InstanceState holding identifier 42, which is the value the log
        // line is expected to name.
        PlatformHandler reply = new PlatformHandler(3, new InstanceState(42));
        // Of the three replies (an empty list, a code-message-details list and null), exactly two
        // log under the registrar tag, and the second of those names identifier 42.
        reply.onMessage(List.of());
        reply.onMessage(List.of("code", "message", "details"));
        reply.onMessage(null);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("PigeonProxyApiRegistrar");
        assertEquals(2, logs.size());
        assertEquals("Failed to remove Dart strong reference with identifier: 42", logs.get(1).msg);
    }
}
