/*
 * Builds an insertion-ordered map from key-value pairs in one pass.
 */
package collections;

import java.util.LinkedHashMap;
import java.util.Map;

import core.ValuePair;

public final class MapUtils {
    private MapUtils() {
    }

    /**
     * A map of the pairs in order; a later pair with the same key wins.
     */
    public static Map mapOf(ValuePair... pairs) {
        // LinkedHashMap keeps first-insertion order, so a repeated key keeps its first position
        // but takes the later value; twice the pair count as capacity avoids rehashing under the
        // default load factor.
        Map map = new LinkedHashMap(pairs.length * 2);
        for (ValuePair pair : pairs) {
            map.put(pair.first, pair.second);
        }
        return map;
    }
}
