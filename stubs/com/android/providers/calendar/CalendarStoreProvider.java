// Stand-in for the phone's calendar store (not rebuilt here): calendars and event instances in an in-memory SQLite.
package com.android.providers.calendar;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import java.util.List;

/**
 * Serves content://com.android.calendar/calendars (_id, calendar_displayName) and
 * instances/when/begin/end (one row per instance; those overlapping [begin, end] that also match
 * the caller's selection). insert adds to calendars or to instances (content://com.android.calendar/instances).
 */
public final class CalendarStoreProvider extends ContentProvider {
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        MATCHER.addURI("com.android.calendar", "calendars", 1);
        MATCHER.addURI("com.android.calendar", "instances", 2);
        MATCHER.addURI("com.android.calendar", "instances/when/#/#", 3);
    }

    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE calendars (_id INTEGER PRIMARY KEY, calendar_displayName TEXT)");
        db.execSQL("CREATE TABLE instances (_id INTEGER PRIMARY KEY, event_id INTEGER, begin INTEGER, end INTEGER,"
                + " title TEXT, allDay INTEGER, calendar_id INTEGER, rrule TEXT, eventStatus INTEGER)");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        switch (MATCHER.match(uri)) {
            case 1:
                return db.query("calendars", projection, selection, selectionArgs, null, null, sortOrder);
            // Instances are stored rows as inserted, so rrule is never expanded, unlike the
            // platform calendar provider, which computes instances from events and their
            // recurrence rules.
            case 3: {
                List<String> segments = uri.getPathSegments();
                int extra = selectionArgs == null ? 0 : selectionArgs.length;
                String[] args = new String[2 + extra];
                args[0] = segments.get(3);
                args[1] = segments.get(2);
                if (extra > 0) {
                    System.arraycopy(selectionArgs, 0, args, 2, extra);
                }
                String where = "begin <= ? AND end >= ?" + (selection == null ? "" : " AND (" + selection + ")");
                return db.query("instances", projection, where, args, null, null, sortOrder);
            }
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        switch (MATCHER.match(uri)) {
            case 1:
                return ContentUris.withAppendedId(uri, db.insertOrThrow("calendars", null, values));
            case 2:
                return ContentUris.withAppendedId(uri, db.insertOrThrow("instances", null, values));
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    /**
     * update and delete change nothing and return 0 in this stub, while the platform calendar
     * provider changes the matching rows.
     */
    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }
}
