package calendar;

import android.database.Cursor;
import android.provider.CalendarContract;

import cn.tyjwkj.coachtally.MainActivity;

import closing.Closeables;

import collections.MapUtils;

import core.ValuePair;

import functions.NoArgFunction;

import holder.MultiHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the device's calendars: one map per calendar with "id" (its _id as text) and "name".
 */
public final class CalendarListTask implements NoArgFunction {
    public final MultiHolder holder;

    public CalendarListTask(int kind, MultiHolder holder) {
        this.holder = holder;
    }

    @Override
    public final Object invoke() {
        List list = new ArrayList();
        Cursor cursor = ((MainActivity) holder.second).getContentResolver().query(CalendarContract.Calendars.CONTENT_URI,
                new String[]{CalendarContract.Calendars._ID, CalendarContract.Calendars.CALENDAR_DISPLAY_NAME}, null, null, null);
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    list.add(MapUtils.mapOf(new ValuePair("id", String.valueOf(cursor.getLong(0))),
                            new ValuePair("name", cursor.getString(1))));
                }
            } catch (Throwable t) {
                Closeables.closeFinally(cursor, t);
                throw t;
            }
            Closeables.closeFinally(cursor, null);
        }
        return list;
    }
}
