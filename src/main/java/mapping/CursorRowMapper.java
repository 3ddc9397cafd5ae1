package mapping;

import android.database.Cursor;
import core.ValuePair;
import eventstore.LogEventStore;
import holder.MultiHolder;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import metrics.LogEventDroppedCounts;

/**
 * Maps a cursor's rows. Kind 3 (the only one) reads (log_source, reason, events_dropped_count)
 * rows into counts per log source, adds one (source, counts by reason) pair per source to the
 * metrics holder's items and builds the metrics from the holder's first (the app namespace) and
 * items.
 */
public final class CursorRowMapper {
    private final HashMap<Object, Object> counts;
    private final MultiHolder metrics;
    private final int kind;

    public CursorRowMapper(LogEventStore store, HashMap<Object, Object> counts, MultiHolder metrics, int kind) {
        this.counts = counts;
        this.metrics = metrics;
        this.kind = kind;
    }

    @SuppressWarnings("unchecked")
    public Object apply(Cursor cursor) {
        if (kind != 3) {
            throw new UnsupportedOperationException("Mapper kind " + kind);
        }
        while (cursor.moveToNext()) {
            Map<Integer, Long> bySource = (Map<Integer, Long>) counts.get(cursor.getString(0));
            if (bySource == null) {
                bySource = new LinkedHashMap<>();
                counts.put(cursor.getString(0), bySource);
            }
            bySource.put(cursor.getInt(1), cursor.getLong(2));
        }
        List<Object> items = (List<Object>) metrics.items;
        for (Map.Entry<Object, Object> entry : counts.entrySet()) {
            items.add(new ValuePair(entry.getKey(), entry.getValue()));
        }
        return new LogEventDroppedCounts((String) metrics.first, items);
    }
}
