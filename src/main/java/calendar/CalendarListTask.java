/*
 * Queries the calendar provider through the activity held in the holder's second slot and turns
 * each row into a two-entry map. It runs as a Function0 and returns the maps as a list. When the
 * query gives no cursor, the result is an empty list.
 */
package calendar;

import android.database.Cursor;
import android.provider.CalendarContract;

import cn.tyjwkj.coachtally.MainActivity;

import kotlin.io.CloseableKt;

import collections.MapUtils;

import core.ValuePair;

import kotlin.jvm.functions.Function0;

import holder.MultiHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the device's calendars: one map per calendar with "id" (its _id as text) and "name".
 */
public final class CalendarListTask implements Function0 {
    public final MultiHolder holder;

    public CalendarListTask(int kind, MultiHolder holder) {
        this.holder = holder;
    }

    @Override
    public final Object invoke() {
        List list = new ArrayList();
        // The projection order fixes the column indexes read below: 0 is _ID and 1 is the display
        // name.
        Cursor cursor = ((MainActivity) holder.second).getContentResolver().query(CalendarContract.Calendars.CONTENT_URI,
                new String[]{CalendarContract.Calendars._ID, CalendarContract.Calendars.CALENDAR_DISPLAY_NAME}, null, null, null);
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    list.add(MapUtils.mapOf(new ValuePair("id", String.valueOf(cursor.getLong(0))),
                            new ValuePair("name", cursor.getString(1))));
                }
            } catch (Throwable t) {
                // On failure the cursor is closed first, and an error from closing is attached as
                // suppressed before the original is rethrown; the normal path closes with no
                // cause.
                CloseableKt.closeFinally(cursor, t);
                throw t;
            }
            CloseableKt.closeFinally(cursor, null);
        }
        return list;
    }
}
