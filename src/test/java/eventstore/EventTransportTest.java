/*
 * Checks parts of the event-upload code against a LogEventStore whose clock reads the now array,
 * so each test sets the time by hand. Behaviour is reached through MultiHandler and
 * PlatformHandler, whose constructor number and arguments decide what runTask, get, postUpload and
 * the log methods do, and results are read back from the store's tables with raw SQL through rows.
 * One test posts uploads to a local HttpServer to see how statuses, gzip bodies and redirects are
 * reported, and the last decodes the payloads TransportHub records. The store is closed after
 * every test.
 */
package eventstore;

import static org.junit.Assert.*;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.database.Cursor;
import android.os.PersistableBundle;
import app.bridge.MultiHandler;
import app.platform.PlatformHandler;
import backend.BackendConfig;
import backend.BackendRequest;
import com.google.android.datatransport.cct.CctBackendFactory;
import com.google.android.gms.internal.play_billing.b1_2;
import com.google.android.gms.internal.play_billing.k1_2;
import com.google.android.gms.internal.play_billing.t1_2;
import com.sun.net.httpserver.HttpServer;
import core.ValuePair;
import inject.ValueProvider;
import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;
import json.JsonEncoderOptions;
import metrics.LogEventDroppedCounts;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import response.BackendResponse;
import runtime.TransportHub;
import scheduling.UploadScheduler;
import upload.TransactionTask;
import upload.TransportContextTask;

@RunWith(RobolectricTestRunner.class)
public class EventTransportTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * One element, so the clock lambda sees whatever value a test writes later; it starts at 5.
     */
    private final long[] now = {5};
    private final LogEventStore store = new LogEventStore(context, () -> now[0], new LogEventStore.Config(600_000));

    @After
    public void close() {
        store.close();
    }

    /**
     * Concatenates the first column of every row with a ';' after each, so an empty table gives ""
     * and two rows give e.g. "400000;500000;".
     */
    private String rows(String query) {
        StringBuilder text = new StringBuilder();
        try (Cursor cursor = store.getDb().rawQuery(query, null)) {
            while (cursor.moveToNext()) {
                text.append(cursor.getString(0)).append(';');
            }
        }
        return text.toString();
    }

    @Test
    public void findBackendBuildsTheFactoryTheManifestNames() {
        MultiHandler registry = new MultiHandler(context);
        // A known name yields an instance of the factory class registered for it; an unknown name
        // gives null rather than throwing.
        assertEquals(CctBackendFactory.class, registry.findBackend("cct").getClass());
        assertNull(registry.findBackend("none"));
    }

    @Test
    public void runTaskReadsCleansAndResetsTheStore() {
        // Opens the database while now is still 5, so anything set at creation carries that time
        // and the later reset to 1,000,000 can be told from it.
        store.getDb();
        now[0] = 1_000_000;
        // Rows are (source, reason, count); runTask with 12 groups them per source as ValuePairs
        // of the source and a reason-to-count map, e.g. a gives {1=3, 2=4}.
        store.getDb().execSQL("INSERT INTO log_event_dropped VALUES ('a',1,3),('a',2,4),('b',1,5)");
        store.getDb().execSQL("INSERT INTO events (context_id, timestamp_ms) VALUES (1,399999),(1,400000),(2,500000)");
        Map<Object, Object> counts = new HashMap<>();
        for (Object source : ((LogEventDroppedCounts) new PlatformHandler(12, store).runTask()).sources) {
            counts.put(((ValuePair) source).first, ((ValuePair) source).second);
        }
        assertEquals(Map.of("a", Map.of(1, 3L, 2, 4L), "b", Map.of(1, 5L)), counts);
        // With now at 1,000,000 and the store's Config of 600,000, the cutoff is 400,000: the
        // event at 399,999 goes, those at 400,000 and 500,000 stay, and runTask returns 1,
        // matching the one row removed.
        assertEquals(1, new PlatformHandler(13, store).runTask());
        assertEquals("400000;500000;", rows("SELECT timestamp_ms FROM events"));
        // Clears the dropped counts and stamps global_log_event_state with the current time,
        // 1,000,000.
        new PlatformHandler(14, new TransactionTask(store)).runTask();
        assertEquals("", rows("SELECT * FROM log_event_dropped"));
        assertEquals("1000000;", rows("SELECT * FROM global_log_event_state"));
    }

    @Test
    public void runTaskSchedulesEachContextThatHasEvents() {
        // Contexts as (id, backend, priority, extras); context 3 has no events, so only 1 and 2
        // get jobs, and the NULL extras of context 1 concatenate as the text null.
        store.getDb().execSQL("INSERT INTO transport_contexts VALUES (1,'cct',0,NULL),(2,'cct',2,'eA=='),(3,'gcs',1,NULL)");
        store.getDb().execSQL("INSERT INTO events (context_id, timestamp_ms) VALUES (1,1),(1,2),(2,3)");
        new PlatformHandler(0, new TransportContextTask(store, new UploadScheduler(context, store))).runTask();
        Set<String> jobs = new HashSet<>();
        // Each pending job's extras carry backendName, priority and extras, which together
        // identify the context it uploads.
        for (JobInfo job : context.getSystemService(JobScheduler.class).getAllPendingJobs()) {
            PersistableBundle extras = job.getExtras();
            jobs.add(extras.getString("backendName") + extras.getInt("priority") + extras.getString("extras"));
        }
        assertEquals(Set.of("cct0null", "cct2eA=="), jobs);
    }

    @Test
    public void getBuildsANewSchedulerEachCall() {
        // get builds a new UploadScheduler from the two providers on every call.
        MultiHandler provider = new MultiHandler((ValueProvider) () -> context, 9, (ValueProvider) () -> store);
        Object scheduler = provider.get();
        assertTrue(scheduler instanceof UploadScheduler);
        assertNotSame(scheduler, provider.get());
    }

    @Test
    public void postUploadAnswersByStatus() throws Exception {
        // Filled on the server thread with the last decoded request body and read after postUpload
        // returns.
        String[] body = new String[1];
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The body is read as gzip, so a request that was not compressed would fail here.
            body[0] = new String(new GZIPInputStream(exchange.getRequestBody()).readAllBytes());
            String path = exchange.getRequestURI().getPath();
            if (path.equals("/ok")) {
                // /ok answers with a gzipped, chunked (length 0) JSON body; the unknown field
                // other has to be skipped while nextRequestWaitMillis is read.
                exchange.getResponseHeaders().add("Content-Encoding", "gzip");
                exchange.sendResponseHeaders(200, 0);
                try (OutputStream out = new GZIPOutputStream(exchange.getResponseBody())) {
                    out.write("{\"other\":1,\"nextRequestWaitMillis\":42}".getBytes());
                }
            } else {
                exchange.getResponseHeaders().add("Location", "http://127.0.0.1/next");
                // Other paths send no body (-1): /moved gets 302 and any other path 503, both with
                // a Location header.
                exchange.sendResponseHeaders(path.equals("/moved") ? 302 : 503, -1);
            }
            exchange.close();
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        // The encoder options turn a URL into an object holding only its host, which is why the
        // expected body shows {"host":"a.test"}.
        PlatformHandler backend = new PlatformHandler(0, new BackendConfig(new JsonEncoderOptions(
                Map.of(URL.class, url -> Map.of("host", ((URL) url).getHost())), Map.of(), true), 5000));
        Object batch = Map.of("logRequest", List.of(Map.of("from", new URL("http://a.test/")), 7));
        BackendResponse ok = backend.postUpload(new BackendRequest(new URL(base + "/ok"), "key", batch));
        assertEquals("{\"logRequest\":[{\"from\":{\"host\":\"a.test\"}},7]}", body[0]);
        assertEquals(200, ok.status);
        assertEquals(42, ok.nextRequestWaitMillis);
        BackendResponse moved = backend.postUpload(new BackendRequest(new URL(base + "/moved"), null, batch));
        assertEquals(302, moved.status);
        // For a 302 the Location header comes back as redirectUrl.
        assertEquals(new URL("http://127.0.0.1/next"), moved.redirectUrl);
        assertEquals(503, backend.postUpload(new BackendRequest(new URL(base + "/busy"), null, batch)).status);
        // A batch the encoder cannot handle, a bare Object, is reported as status 400 instead of
        // throwing.
        assertEquals(400, backend.postUpload(new BackendRequest(new URL(base + "/ok"), null, new Object())).status);
        server.stop(0);
        // With the server stopped the connection fails, and that is reported as 500, not thrown.
        assertEquals(500, backend.postUpload(new BackendRequest(new URL(base + "/ok"), null, batch)).status);
    }

    @Test
    public void billingLogKeepsTheCodeButNotTheTime() throws Exception {
        MultiHandler logger = new MultiHandler(context, new k1_2());
        // The sent list is shared, so only entries added after before are read.
        List<byte[]> sent = TransportHub.instance().sent;
        int before = sent.size();
        b1_2 call = new b1_2();
        logger.logCallCode(call, 5);
        logger.logCall(call);
        logger.logCallCodeTime(call, 6, 99);
        logger.logCall(call);
        StringBuilder envelopes = new StringBuilder();
        for (byte[] payload : sent.subList(before, sent.size())) {
            // Each payload is a Java-serialized t1_2 whose call must be set and whose base carries
            // a code and a time.
            t1_2 envelope = (t1_2) new ObjectInputStream(new ByteArrayInputStream(payload)).readObject();
            assertNotNull(envelope.call);
            envelopes.append(envelope.base.code).append('/').append(envelope.base.time).append(' ');
        }
        // logCallCode 5 gives 5/0; logCallCodeTime 6, 99 gives 6/99; each later logCall keeps the
        // last code but resets the time to 0.
        assertEquals("5/0 5/0 6/99 6/0 ", envelopes.toString());
    }
}
