/*
 * Robolectric tests that drive plugin jobs through their Runnable or handler entry points: trigger
 * retry backoff, the analytics and app-info background tasks, and heartbeat service creation from
 * a stub component container.
 */
package analytics;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import app.bridge.MultiHandler;
import app.market.BackgroundTask;
import app.platform.PlatformHandler;
import com.google.firebase.analytics.FirebaseAnalytics;
import completion.CompletionSource;
import components.Qualified;
import container.ComponentContainer;
import encoders.UserAgentSource;
import firebase.AppInstance;
import firebase.AppOptions;
import firebasecore.PigeonAppInfo;
import inject.ValueProvider;
import io.flutter.plugins.firebase.core.FlutterFirebasePluginRegistry;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import service.ServiceConsumer;
import service.ServiceInstance;

@RunWith(RobolectricTestRunner.class)
public class FirebaseJobsTest {
    /**
     * JUnit makes a new test instance for each method, so this app and the changes the tests make
     * to it do not carry over.
     */
    private final AppInstance app = new AppInstance("[DEFAULT]", new AppOptions("key", "1:2:android:3"));

    @Test
    public void failedTriggersAreRetriedWithDoublingDelaysUpToTheLimit() {
        List<Long> waits = new ArrayList<>();
        // Records each posted message's delay relative to the current uptime.
        Handler worker = new Handler(Looper.getMainLooper()) {
            @Override
            public boolean sendMessageAtTime(Message message, long uptimeMillis) {
                waits.add(uptimeMillis - SystemClock.uptimeMillis());
                return super.sendMessageAtTime(message, uptimeMillis);
            }
        };
        // An array element, since a lambda cannot reassign a captured local.
        int[] registrations = {0};
        TriggerRegistrar registrar = new TriggerRegistrar(new AnalyticsService(new Logger("FA"), worker, "app1"),
                () -> registrations[0]++);
        for (int i = 0; i < 7; i++) {
            new MultiHandler(registrar, new PendingTrigger()).onFailure(new Exception("down"));
        }
        // Seven failures give six waits, doubling from 1000 ms to 32000 ms; the seventh schedules
        // nothing.
        assertEquals(List.of(1000L, 2000L, 4000L, 8000L, 16000L, 32000L), waits);
        assertEquals(1, registrar.retryDelay);
        assertEquals(7, registrar.pendingTriggers().size());
        // The seventh log line, index 6, holds the app id and the exception's toString.
        assertEquals("registerTriggerAsync failed. May try later. App ID, throwable: app1, java.lang.Exception: down",
                ShadowLog.getLogsForTag("FA").get(6).msg);
        // Each retry replaced the one before it: only the last wait ends in a registration.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(32));
        assertEquals(1, registrations[0]);
    }

    @Test
    public void analyticsValueReachesTheClientOrFailsTheCompletion() {
        AnalyticsPlugin plugin = new AnalyticsPlugin();
        CompletionSource failed = new CompletionSource();
        // Kind 3 runs before analytics is set, so the completion gets the lateinit error instead
        // of a result.
        new BackgroundTask(plugin, "user7", failed, 3).run();
        assertEquals("lateinit property analytics has not been initialized", failed.exception.getMessage());
        plugin.analytics = new FirebaseAnalytics();
        CompletionSource done = new CompletionSource();
        new BackgroundTask(plugin, "user7", done, 3).run();
        // The user id reaches the client, and the completion carries no exception.
        assertEquals("user7", plugin.analytics.a.userId);
        assertNull(done.exception);
    }

    @Test
    public void appInfoCarriesNameOptionsFlagAndConstantsUnlessTheAppIsDeleted() {
        // Turned off so the test can see the flag copied into the app info.
        app.dataCollection.get().enabled = false;
        // The registry is static, so it is cleared right after the run, before any assertion can
        // fail.
        FlutterFirebasePluginRegistry.plugins.put("plugins.flutter.io/firebase_analytics", Map.of("a", 1));
        CompletionSource done = new CompletionSource();
        // Kind 4 with no third argument builds the PigeonAppInfo into done.result.
        new BackgroundTask(app, done, null, 4).run();
        FlutterFirebasePluginRegistry.plugins.clear();
        PigeonAppInfo info = (PigeonAppInfo) done.result;
        assertEquals("[DEFAULT]", info.name);
        assertEquals("key", info.options.apiKey);
        assertEquals("1:2:android:3", info.options.appId);
        assertFalse(info.isAutomaticDataCollectionEnabled);
        assertEquals(Map.of("plugins.flutter.io/firebase_analytics", Map.of("a", 1)), info.pluginConstants);
        // A deleted app fails the completion instead of producing app info.
        app.deleted = true;
        CompletionSource deleted = new CompletionSource();
        new BackgroundTask(app, deleted, null, 4).run();
        assertEquals("FirebaseApp was deleted", deleted.exception.getMessage());
    }

    @Test
    public void createInstanceBuildsTheServiceFromTheContainer() {
        Context context = RuntimeEnvironment.getApplication();
        Qualified executorKey = Qualified.unqualified(Executor.class);
        // Runs each task inline on the calling thread.
        Executor executor = Runnable::run;
        ValueProvider userAgent = () -> "agent";
        Object consumer = new Object();
        // Answers only the lookups createInstance makes; any other type or key gets null or an
        // empty set.
        ComponentContainer container = new ComponentContainer() {
            public Object get(Class<?> type) {
                return type == Context.class ? context : type == AppInstance.class ? app : null;
            }

            public Set<Object> setOf(Qualified key) {
                return key.equals(Qualified.unqualified(ServiceConsumer.class)) ? Set.of(consumer) : Set.of();
            }

            public ValueProvider getProvider(Class<?> type) {
                return type == UserAgentSource.class ? userAgent : null;
            }

            public Object getQualified(Qualified key) {
                return key.equals(executorKey) ? executor : null;
            }
        };
        // Kind 15 with the executor key builds the service from the container.
        ServiceInstance service = (ServiceInstance) new PlatformHandler(15, executorKey).createInstance(container);
        assertSame(context, service.context);
        // The expected key for this app fixture, kept literal so that a change in how it is
        // derived fails here.
        assertEquals("W0RFRkFVTFRd+MToyOmFuZHJvaWQ6Mw", service.persistenceKey);
        assertEquals(Set.of(consumer), service.consumers);
        assertSame(userAgent, service.userAgent);
        assertSame(executor, service.executor);
        // Kind 16 returns the object it was built with and ignores the container.
        assertSame(consumer, new PlatformHandler(16, consumer).createInstance(container));
    }
}
