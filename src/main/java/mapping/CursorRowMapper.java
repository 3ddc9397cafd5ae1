/*
 * Groups cursor rows by log source into reason-to-count maps, appends one ValuePair per source to
 * the metrics holder's items and wraps that list; store and kind are not kept.
 */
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
 * Reads (log_source, reason, events_dropped_count) rows into counts per log source, adds one
 * (source, counts by reason) pair per source to the metrics holder's items and builds the metrics
 * from them. Kind 3 is the only kind.
 */
public final class CursorRowMapper {
    private final HashMap<Object, Object> counts;
    private final MultiHolder metrics;

    public CursorRowMapper(LogEventStore store, HashMap<Object, Object> counts, MultiHolder metrics, int kind) {
        this.counts = counts;
        this.metrics = metrics;
    }

    @SuppressWarnings("unchecked")
    public Object apply(Cursor cursor) {
        // Columns are 0 source, 1 reason and 2 count; a repeated source and reason keeps the later
        // count, so rows (A,1,5), (A,2,3), (B,1,7) give A {1=5, 2=3} and B {1=7}.
        while (cursor.moveToNext()) {
            ((Map<Integer, Long>) counts.computeIfAbsent(cursor.getString(0), k -> new LinkedHashMap<>()))
                    .put(cursor.getInt(1), cursor.getLong(2));
        }
        List<Object> items = (List<Object>) metrics.items;
        // Pair order follows the HashMap, not the cursor.
        for (Map.Entry<Object, Object> entry : counts.entrySet()) {
            items.add(new ValuePair(entry.getKey(), entry.getValue()));
        }
        return new LogEventDroppedCounts(items);
    }
}
