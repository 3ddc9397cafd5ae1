/*
 * Recursive JSON serializer over android.util.JsonWriter: write dispatches on the runtime type,
 * nesting calls for maps, lists and encoder results, and finish flushes. Each top-level write
 * emits one complete value, and JsonWriter refuses a second top-level value.
 */
package json;

import android.util.JsonWriter;
import kotlin.jvm.functions.Function1;
import java.io.IOException;
import java.io.Writer;
import java.util.List;
import java.util.Map;

/**
 * Writes values as JSON; see JsonEncoderOptions for the classes it does not know itself.
 */
public final class JsonEventWriter {
    public final JsonWriter jsonWriter;
    private final Map<Class<?>, Function1> objectEncoders;
    private final Map<Class<?>, Function1> valueEncoders;
    private final Function1 fallbackEncoder;
    private final boolean ignoreNullValues;

    public JsonEventWriter(Writer writer, Map<Class<?>, Function1> objectEncoders,
            Map<Class<?>, Function1> valueEncoders, Function1 fallbackEncoder, boolean ignoreNullValues) {
        this.jsonWriter = new JsonWriter(writer);
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
        this.ignoreNullValues = ignoreNullValues;
    }

    public void write(Object value) throws IOException {
        // Checked first, so a null never reaches the encoder lookups, which call getClass.
        if (value == null) {
            jsonWriter.nullValue();
        } else if (value instanceof Map) {
            jsonWriter.beginObject();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                // With ignoreNullValues set, the map {a=null} writes {}; without it, it writes
                // {"a":null}.
                if (entry.getValue() != null || !ignoreNullValues) {
                    // Keys pass through String.valueOf, so an integer key 1 writes the name "1"
                    // and a null key writes "null".
                    jsonWriter.name(String.valueOf(entry.getKey()));
                    write(entry.getValue());
                }
            }
            jsonWriter.endObject();
        } else if (value instanceof List) {
            jsonWriter.beginArray();
            for (Object item : (List<?>) value) {
                write(item);
            }
            jsonWriter.endArray();
        } else if (value instanceof String) {
            jsonWriter.value((String) value);
        } else if (value instanceof Number) {
            // Number covers Integer, Long, Double and the rest; JsonWriter rejects NaN and
            // infinities unless it is lenient.
            jsonWriter.value((Number) value);
        } else if (value instanceof Boolean) {
            jsonWriter.value((Boolean) value);
        } else {
            // Object encoders are tried before value encoders, so a class in both maps uses its
            // object encoder.
            Function1 encoder = objectEncoders.get(value.getClass());
            if (encoder == null) {
                encoder = valueEncoders.get(value.getClass());
            }
            if (encoder == null) {
                encoder = fallbackEncoder;
            }
            // The encoder's result goes back through write, so an object encoder's Map becomes a
            // JSON object, and a result of another unknown type is looked up again.
            write(encoder.invoke(value));
        }
    }

    public void finish() throws IOException {
        // Pushes buffered output to the underlying writer without closing it.
        jsonWriter.flush();
    }
}
