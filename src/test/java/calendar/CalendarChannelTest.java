/*
 * Runs MainActivity's "calendar" method channel against a content provider registered under the
 * com.android.calendar authority. start() seeds two calendars and several instances. call() sends
 * a method, waits for the calendar executor and the main looper, then returns the answer. The
 * tests cover listing calendars, filtering instances by range and calendar in begin order,
 * argument checks, the 5000-row cap and query failure. They also cover denial without permission
 * and the single outstanding permission request.
 */
package calendar;

import static android.Manifest.permission.READ_CALENDAR;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;

import cn.tyjwkj.coachtally.MainActivity;
import cn.tyjwkj.coachtally.Start;

import com.android.providers.calendar.CalendarStoreProvider;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The calendar channel as Dart calls it, over the calendar-store stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CalendarChannelTest {
    /**
     * The reply to any read made without READ_CALENDAR: code permission_denied with the channel's
     * fixed message.
     */
    private static final String DENIED = "error permission_denied \u6ca1\u6709\u65e5\u5386\u6743\u9650";
    private MainActivity activity;

    @Before
    public void start() {
        Robolectric.setupContentProvider(CalendarStoreProvider.class, "com.android.calendar");
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        insert("calendars", "_id", 1, "calendar_displayName", "Work");
        insert("calendars", "_id", 2, "calendar_displayName", "Home");
        // For the range 1000..5000 in calendar 1, only 10 and 11 qualify. 12 has eventStatus 2,
        // which is STATUS_CANCELED in CalendarContract, and is excluded. 13 begins at 5001, after
        // the range, and 20 belongs to calendar 2.
        insert("instances", "event_id", 10, "begin", 3000, "end", 4000, "title", "Review", "calendar_id", 1, "eventStatus", 1);
        insert("instances", "event_id", 11, "begin", 500, "end", 1800, "title", "Training", "calendar_id", 1,
                "rrule", "FREQ=WEEKLY", "allDay", 1);
        insert("instances", "event_id", 12, "begin", 2000, "end", 2500, "calendar_id", 1, "eventStatus", 2);
        insert("instances", "event_id", 13, "begin", 5001, "end", 6000, "calendar_id", 1);
        insert("instances", "event_id", 20, "begin", 2200, "end", 2600, "calendar_id", 2);
    }

    private void insert(String table, Object... row) {
        ContentValues values = new ContentValues();
        for (int i = 0; i < row.length; i += 2) {
            // Every value is stored as its string form, whatever type the row supplies.
            values.put((String) row[i], row[i + 1].toString());
        }
        activity.getContentResolver().insert(Uri.parse("content://com.android.calendar/" + table), values);
    }

    private Start.Answer call(String method, Object arguments) throws Exception {
        Start.Answer answer = new Start.Answer();
        activity.host.call("calendar", method, arguments, answer);
        ((ExecutorService) activity.calendar.first).submit(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idle();
        return answer;
    }

    private String events(long start, Object end, Object ids) throws Exception {
        return call("listEvents", Map.of("start", start, "end", end, "calendarIds", ids)).text;
    }

    @Test
    public void listCalendarsAnswersEachCalendar() throws Exception {
        shadowOf(activity.getApplication()).grantPermissions(READ_CALENDAR);
        assertEquals("success [{\"id\":\"1\",\"name\":\"Work\"},{\"id\":\"2\",\"name\":\"Home\"}]",
                call("listCalendars", null).text);
    }

    @Test
    public void listEventsAnswersTheCalendarsInstancesInTheRangeInBeginOrder() throws Exception {
        shadowOf(activity.getApplication()).grantPermissions(READ_CALENDAR);
        // Instance 11 begins at 500 but ends at 1800, so it overlaps the range and sorts first.
        // Its rrule gives it a seriesId equal to its event id, and allDay 1 becomes true. Instance
        // 10 has no rrule and gets a null seriesId, and the non-numeric id "x" is ignored.
        assertEquals("success {\"events\":["
                + "{\"id\":\"11\",\"calendarId\":\"1\",\"title\":\"Training\",\"start\":500,\"end\":1800,\"allDay\":true,\"seriesId\":\"11\"},"
                + "{\"id\":\"10\",\"calendarId\":\"1\",\"title\":\"Review\",\"start\":3000,\"end\":4000,\"allDay\":false,\"seriesId\":null}"
                + "],\"truncated\":false}", events(1000, 5000, List.of("1", "x")));
    }

    @Test
    public void listEventsRejectsBadArguments() throws Exception {
        shadowOf(activity.getApplication()).grantPermissions(READ_CALENDAR);
        String invalid = "error invalid_args \u65e5\u7a0b\u8303\u56f4\u4e0d\u6b63\u786e";
        // An end equal to or before start, an id list with no numeric entry, a missing end and
        // missing ids all answer invalid_args.
        assertEquals(invalid, events(1000, 1000, List.of("1")));
        assertEquals(invalid, events(1000, 999, List.of("1")));
        assertEquals(invalid, events(1000, 5000, List.of("x", "")));
        assertEquals(invalid, call("listEvents", Map.of("start", 1000, "calendarIds", List.of("1"))).text);
        assertEquals(invalid, call("listEvents", Map.of("start", 1000, "end", 5000)).text);
    }

    @Test
    public void listEventsStopsAt5000() throws Exception {
        shadowOf(activity.getApplication()).grantPermissions(READ_CALENDAR);
        // Together with event 20, these make 5001 instances of calendar 2 within 1000..9000. The
        // answer keeps 5000 of them and marks truncated true.
        for (int i = 0; i < 5000; i++) {
            insert("instances", "event_id", 30, "begin", 3000 + i, "end", 3001 + i, "calendar_id", 2);
        }
        String text = events(1000, 9000, List.of("2"));
        assertEquals(5000, text.split("\"id\"").length - 1);
        assertTrue(text, text.endsWith("\"truncated\":true}"));
    }

    @Test
    public void aFailedQueryAnswersAnError() throws Exception {
        shadowOf(activity.getApplication()).grantPermissions(READ_CALENDAR);
        // Forty thousand ids overflow the SQL variable limit. The failure comes back as a
        // query_failed answer carrying the database message, not as a thrown exception.
        String text = events(1000, 5000, Collections.nCopies(40000, "1"));
        assertTrue(text, text.startsWith("error query_failed too many SQL variables"));
    }

    @Test
    public void readsWithoutThePermissionAreDenied() throws Exception {
        assertEquals(DENIED, call("listCalendars", null).text);
        assertEquals(DENIED, events(1000, 5000, List.of("1")));
    }

    @Test
    public void oneRequestAtATimeAnsweredByTheGrant() throws Exception {
        // Without the grant, hasPermission is false. The first request stays unanswered, and a
        // second one is refused with busy while the first is pending.
        assertEquals("success false", call("hasPermission", null).text);
        Start.Answer first = call("requestPermission", null);
        assertNull(first.text);
        assertEquals("error busy \u6b63\u5728\u8bf7\u6c42\u65e5\u5386\u6743\u9650", call("requestPermission", null).text);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        shadowOf(activity.getApplication()).grantPermissions(READ_CALENDAR);
        // Delivering the grant result answers the pending request with true. Once the permission
        // is held, a new request answers true at once.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("success true", first.text);
        assertEquals("success true", call("hasPermission", null).text);
        assertEquals("success true", call("requestPermission", null).text);
    }
}
