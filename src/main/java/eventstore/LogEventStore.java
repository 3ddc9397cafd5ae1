/*
 * SQLite store that creates its four tables on first open, hands out the writable database, and
 * runs queries and cursor mappings with cleanup. DroppedEventCountQuery reaches the database back
 * through getDb, and inTransaction wraps such a query so its changes commit together. clock stamps
 * the first metrics-upload time.
 */
package eventstore;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import mapping.CursorRowMapper;
import scheduling.EventStore;

/**
 * The SQLite event store: transport contexts, their events, the dropped-event counts and the
 * time of the last metrics upload.
 */
public final class LogEventStore extends SQLiteOpenHelper implements EventStore {
    public final Clock clock;
    public final Config config;

    public LogEventStore(Context context, Clock clock, Config config) {
        // Version 1 with no cursor factory; SQLiteOpenHelper calls onCreate only when the database
        // file has no schema yet.
        super(context, "transport_events.db", null, 1);
        this.clock = clock;
        this.config = config;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE transport_contexts (_id INTEGER PRIMARY KEY, backend_name TEXT NOT NULL,"
                + " priority INTEGER NOT NULL, extras TEXT)");
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, context_id INTEGER NOT NULL,"
                + " timestamp_ms INTEGER NOT NULL)");
        // The composite primary key keeps one count row per source and reason, so a plain insert
        // of an existing pair fails on the constraint.
        db.execSQL("CREATE TABLE log_event_dropped (log_source TEXT NOT NULL, reason INTEGER NOT NULL,"
                + " events_dropped_count INTEGER NOT NULL, PRIMARY KEY (log_source, reason))");
        db.execSQL("CREATE TABLE global_log_event_state (last_metrics_upload_ms INTEGER NOT NULL)");
        // Seeds the single state row with the clock's time, so the first metrics window starts
        // when the database is created.
        db.execSQL("INSERT INTO global_log_event_state VALUES (?)", new Object[] {clock.getTime()});
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public SQLiteDatabase getDb() {
        // getWritableDatabase opens or creates the file on first use, which may run onCreate, and
        // returns the same open database afterwards.
        return getWritableDatabase();
    }

    /**
     * Runs the query in a transaction that commits when it returns.
     */
    public Object inTransaction(DroppedEventCountQuery query) {
        SQLiteDatabase db = getDb();
        // The query's own getDb call gets this same open database, so its delete runs inside this
        // transaction.
        db.beginTransaction();
        try {
            Object result = query.runTask();
            // Marked successful only after runTask returns; if it throws, endTransaction in
            // finally rolls the delete back and the exception propagates.
            db.setTransactionSuccessful();
            return result;
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Maps the cursor's rows and closes it.
     */
    public static Object tryWithCursor(Cursor cursor, CursorRowMapper mapper) {
        try {
            return mapper.apply(cursor);
        } finally {
            // The cursor is closed even when the mapper throws, so a failing mapping does not
            // leave it open.
            cursor.close();
        }
    }

    /**
     * Supplies the time stored in last_metrics_upload_ms, so it is read as milliseconds.
     */
    public interface Clock {
        long getTime();
    }

    public static final class Config {
        public final long eventCleanUpAge;

        public Config(long eventCleanUpAge) {
            this.eventCleanUpAge = eventCleanUpAge;
        }
    }
}
