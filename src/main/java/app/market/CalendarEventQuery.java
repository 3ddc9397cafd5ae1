/*
 * Reads calendar event instances between two times from the device calendar provider, limited to
 * the given calendar ids and ordered by start time. Each non-canceled row becomes a map of id,
 * calendar id, title, start, end, all-day flag and series id. The whole answer is a map of that
 * event list and a truncated flag. The query runs when invoke is called, using the content
 * resolver of the activity held by host.
 */
package app.market;

import text.StringUtils;

import holder.MultiHolder;
import mapping.SingleValueWrapper;
import core.ValuePair;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import cn.tyjwkj.coachtally.MainActivity;

import kotlin.jvm.functions.Function0;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import collections.JoinUtils;
import collections.ListUtils;
import collections.MapUtils;

import kotlin.io.CloseableKt;

public final class CalendarEventQuery implements Function0 {
    public final MultiHolder host;
    public final Long startMillis;
    public final Long endMillis;
    /**
     * Must be a collection of Number values, since invoke casts it to both Collection and Iterable
     * of Number and reads longValue from each.
     */
    public final Object calendarIds;

    public CalendarEventQuery(MultiHolder calendarState, Long startMillis, Long endMillis, List list) {
        this.host = calendarState;
        this.startMillis = startMillis;
        this.endMillis = endMillis;
        this.calendarIds = list;
    }

    @Override
    public final Object invoke() {
        Long startMillis = this.startMillis;

        Long endMillis = this.endMillis;

        MultiHolder host = this.host;

        // The start and end are appended as path segments after the instances URI, which is how
        // this provider takes the time range; a null bound fails on unboxing.
        Uri.Builder builders = CalendarContract.Instances.CONTENT_URI.buildUpon();
        ContentUris.appendId(builders, startMillis.longValue());
        ContentUris.appendId(builders, endMillis.longValue());
        Uri uri = builders.build();
        // Column order here fixes the cursor indexes used below: 0 event id, 1 begin, 2 end, 3
        // title, 4 all-day, 5 calendar id, 6 recurrence rule, 7 status.
        String[] projection = {"event_id", "begin", "end", "title", "allDay", "calendar_id", "rrule", "eventStatus"};

        SingleValueWrapper singleValueWrapper = new SingleValueWrapper(2);
        String selection = io.flutter.view.g_2.i("calendar_id IN (", JoinUtils.join(
                (Collection) this.calendarIds, ",", null, null, singleValueWrapper, 30), ")");

        // One selection argument per calendar id, as decimal text, in the collection's iteration
        // order.
        ArrayList arrayList = new ArrayList(ListUtils.collectionSize((Iterable) this.calendarIds));
        for (Number number : (Iterable<? extends Number>) this.calendarIds) {
            arrayList.add(String.valueOf(number.longValue()));
        }

        String[] selectionArgs = (String[]) arrayList.toArray(new String[0]);
        ArrayList events = new ArrayList();
        boolean truncated = false;
        Cursor cursorQuery = ((MainActivity) host.second).getContentResolver().query(uri, projection, selection, selectionArgs, "begin ASC");
        if (cursorQuery != null) {
            Closeable closeable = cursorQuery;
            try {
                Cursor cursor = (Cursor) closeable;
                while (cursor.moveToNext()) {
                    // The cap is checked before the status filter, so once 5000 rows are kept, any
                    // further row of any status sets truncated; with exactly 5000 rows and nothing
                    // after, it stays false.
                    if (events.size() >= 5000) {
                        truncated = true;
                        break;
                    }
                    // A null status counts as not canceled, so such rows are kept.
                    if (cursor.isNull(7) || cursor.getInt(7) != CalendarContract.Events.STATUS_CANCELED) {
                        String str = String.valueOf(cursor.getLong(0));
                        String string = cursor.getString(6);
                        ValuePair[] deviceFieldArr = new ValuePair[7];
                        deviceFieldArr[0] = new ValuePair("id", str);
                        String strValueOf = String.valueOf(cursor.getLong(5));

                        deviceFieldArr[1] = new ValuePair("calendarId", strValueOf);
                        String string2 = cursor.getString(3);
                        if (string2 == null) {
                            string2 = "";
                        }

                        deviceFieldArr[2] = new ValuePair("title", string2);
                        Long l = cursor.getLong(1);

                        deviceFieldArr[3] = new ValuePair("start", l);
                        Long l2 = cursor.getLong(2);

                        deviceFieldArr[4] = new ValuePair("end", l2);
                        // Only the integer 1 counts as all-day.
                        Boolean bool = cursor.getInt(4) == 1;

                        deviceFieldArr[5] = new ValuePair("allDay", bool);

                        // Recurring events (non-blank rrule) use their event id as series id
                        if (string != null && !StringUtils.isBlank(string)) {
                            str = str;
                        } else {
                            str = null;
                        }
                        deviceFieldArr[6] = new ValuePair("seriesId", str);
                        events.add(MapUtils.mapOf(deviceFieldArr));
                    }
                }
            } catch (Throwable th) {
                try {
                    throw th;
                } finally {
                    // closeFinally closes the cursor and attaches any close failure to the
                    // original throwable before it propagates.
                    CloseableKt.closeFinally(closeable, th);
                }
            }

            CloseableKt.closeFinally(closeable, null);
        }

        // With no cursor the answer is an empty list with truncated false.
        ValuePair[] deviceFieldArr2 = new ValuePair[2];
        deviceFieldArr2[0] = new ValuePair("events", events);
        deviceFieldArr2[1] = new ValuePair("truncated", truncated);
        return MapUtils.mapOf(deviceFieldArr2);
    }
}
