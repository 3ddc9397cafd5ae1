/*
 * Drives the app as a scripted session: a JUnit test boots MainActivity under Robolectric, with a
 * fake system permission screen and the in-memory calendar provider registered, then reads
 * commands from standard input until it ends. The first word of each line picks a command; a few
 * words act as the system (open a file, grant a permission, insert provider rows, install a fake
 * app, print the next started activity or a static field). Any other first word is a channel name,
 * with the method as second word and JSON arguments as the rest, and is sent to activity.host.
 * Each command prints one line to standard output, and a call left unanswered is remembered so
 * that a later grant can print its answer. main runs the test through JUnitCore so the class can
 * run as a plain program.
 */
package cn.tyjwkj.coachtally;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;

import com.android.providers.calendar.CalendarStoreProvider;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import channel.MethodResult;

/**
 * Starts the app under Robolectric and plays its Dart side from standard input, one command a
 * line (see the README).
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    /**
     * Failures print their traces prefixed with FAIL, and the exit code is 0 only when the test
     * passed, else 1.
     */
    public static void main(String[] args) {
        org.junit.runner.Result r = JUnitCore.runClasses(Start.class);
        r.getFailures().forEach(f -> System.out.println("FAIL " + f.getTrace()));
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Makes startActivity fail when no registered activity resolves the intent, as on a
        // device, which is why the permission screen and fake apps below have to be installed.
        shadowOf(app).checkActivities(true);
        // The system's permission screen, which requestPermissions starts.
        Intent ask = app.getPackageManager().buildRequestPermissionsIntent(new String[]{"android.permission.READ_CALENDAR"});
        IntentFilter asks = new IntentFilter(ask.getAction());
        asks.addCategory(Intent.CATEGORY_DEFAULT);
        // Registers an activity in the package the request intent names, with a filter on its
        // action and the default category, so the intent that requestPermissions starts resolves.
        install(app, new ComponentName(ask.getPackage(), ask.getPackage() + ".GrantPermissions"), asks);
        // Registered before the activity is built, so calendar queries the app makes from its
        // first moment reach the in-memory tables.
        Robolectric.setupContentProvider(CalendarStoreProvider.class, "com.android.calendar");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // The permission request last answered, kept so that a second grant does not deliver the
        // same request's result again.
        ShadowActivity.PermissionsRequest answered = null;
        // A channel call whose answer had not arrived within its timeout; the next grant prints it
        // once it has text.
        Answer waiting = null;
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            // At most three words, so the third keeps its spaces and can carry JSON or a MIME
            // type; e.g. "calendar hasPermission" gives two words and rest null.
            String[] words = line.trim().split(" ", 3);
            String rest = words.length > 2 ? words[2] : null;
            switch (words[0]) {
                // Blank lines are skipped.
                case "":
                    break;
                case "open":
                    // open PATH TYPE hands the activity a view intent for that file with TYPE as
                    // MIME type (null when omitted), as a new intent to the running activity.
                    Intent intent = new Intent(Intent.ACTION_VIEW)
                            .setDataAndType(Uri.fromFile(new File(words[1])), rest);
                    controller.newIntent(intent);
                    // An empty task is submitted to the share executor and waited on, then the
                    // main looper is idled, so work that handling the intent queued and posted
                    // back to the main thread runs before the next command is read.
                    activity.share.executor.submit(() -> { }).get();
                    shadowOf(Looper.getMainLooper()).idle();
                    break;
                case "grant":
                    // grant PERMISSION marks it granted in the app, then reports the activity's
                    // latest permission request, if any, as granted.
                    shadowOf(app).grantPermissions(words[1]);
                    ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
                    // Identity comparison with answered keeps a repeated grant from delivering one
                    // request's result twice.
                    if (request != null && request != answered) {
                        answered = request;
                        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                                new int[]{PackageManager.PERMISSION_GRANTED});
                    }
                    // An earlier call may have been waiting on this permission; its answer is
                    // printed now if it has arrived, and otherwise stays waiting.
                    if (waiting != null && waiting.text != null) {
                        System.out.println(waiting.text);
                        waiting = null;
                    }
                    break;
                case "insert":
                    ContentValues values = new ContentValues();
                    // insert URI JSON stores every value as its string form, JSON null staying
                    // null, e.g. {"_id":1} puts "1"; the printed line is the row Uri the provider
                    // returns.
                    JSONObject row = new JSONObject(rest);
                    for (Iterator<String> keys = row.keys(); keys.hasNext(); ) {
                        String key = keys.next();
                        values.put(key, row.isNull(key) ? null : row.get(key).toString());
                    }
                    System.out.println(app.getContentResolver().insert(Uri.parse(words[1]), values));
                    break;
                case "install":
                    // install PACKAGE adds a launcher activity PACKAGE.Main; install PACKAGE
                    // SCHEME instead adds one that views URIs of that scheme, so lookups for an
                    // installed app or a scheme handler find it.
                    IntentFilter filter = new IntentFilter(rest == null ? Intent.ACTION_MAIN : Intent.ACTION_VIEW);
                    filter.addCategory(rest == null ? Intent.CATEGORY_LAUNCHER : Intent.CATEGORY_DEFAULT);
                    if (rest != null) {
                        filter.addDataScheme(rest);
                    }
                    install(app, new ComponentName(words[1], words[1] + ".Main"), filter);
                    break;
                case "started":
                    // Takes the next started intent off Robolectric's queue, so each is printed
                    // once; "none" when nothing is left.
                    Intent started = shadowOf(app).getNextStartedActivity();
                    System.out.println(started == null ? "none" : started.toUri(0));
                    break;
                case "field":
                    // field CLASS NAME prints a public field read with get(null), which works only
                    // for static fields.
                    System.out.println(Class.forName(words[1]).getField(words[2]).get(null));
                    break;
                default:
                    Answer answer = new Answer();
                    // The second word is the method, empty if absent, and the rest is parsed as
                    // one JSON value into maps, lists and plain values; no rest passes null
                    // arguments.
                    activity.host.call(words[0], words.length > 1 ? words[1] : "",
                            rest == null ? null : fromJson(new JSONTokener(rest).nextValue()), answer);
                    // Idles the main looper every 5 ms for up to 10 seconds until the answer
                    // arrives, so replies posted to the main thread or coming from background work
                    // get delivered.
                    for (long end = System.currentTimeMillis() + 10000;
                            answer.text == null && System.currentTimeMillis() < end; Thread.sleep(5)) {
                        shadowOf(Looper.getMainLooper()).idle();
                    }
                    // An unanswered call replaces any earlier waiting one, and "no answer" is
                    // printed now.
                    if (answer.text == null) {
                        waiting = answer;
                    }
                    System.out.println(answer.text == null ? "no answer" : answer.text);
            }
        }
    }

    /**
     * Adds the component to the shadow package manager if absent and attaches the filter, so
     * intents matching it resolve to the component.
     */
    static void install(Application app, ComponentName component, IntentFilter filter) throws Exception {
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(component);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(component, filter);
    }

    /** JSON as the Flutter codec hands it over: maps, lists and plain values. */
    static Object fromJson(Object json) throws Exception {
        // Recurses through objects and arrays; other values pass through as JSONTokener parsed
        // them, e.g. 1 as a whole number and 1.5 as a Double.
        if (json instanceof JSONObject) {
            // A HashMap, so the key order of the JSON is not kept.
            Map<String, Object> map = new HashMap<>();
            for (Iterator<String> keys = ((JSONObject) json).keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, fromJson(((JSONObject) json).get(key)));
            }
            return map;
        }
        if (json instanceof JSONArray) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < ((JSONArray) json).length(); i++) {
                list.add(fromJson(((JSONArray) json).get(i)));
            }
            return list;
        }
        // JSONObject.NULL becomes Java null, so a JSON null argument reaches the handler as null.
        return json == JSONObject.NULL ? null : json;
    }

    /**
     * Records a MethodResult as one line of text; text is null until the handler answers, and is
     * volatile because the answer can arrive on another thread while run polls it.
     */
    public static final class Answer implements MethodResult {
        public volatile String text;

        @Override
        public void success(Object result) {
            // The result is wrapped in a one-element JSON array and the brackets are cut off, so
            // any value prints as JSON: null gives "success null", the string hi gives success
            // "hi", and a map gives its JSON object.
            String json = new JSONArray().put(JSONObject.wrap(result)).toString();
            text = "success " + json.substring(1, json.length() - 1);
        }

        @Override
        public void error(String code, String message, Object details) {
            // details is dropped; only the code and message are printed.
            text = "error " + code + " " + message;
        }

        @Override
        public void notImplemented() {
            text = "notImplemented";
        }
    }
}
