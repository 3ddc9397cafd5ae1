/*
 * Encodes messages as JSON text and decodes JSON text back into org.json values, passing null
 * through both ways.
 */
package channel;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Carries messages as JSON text: maps and lists are written as JSON, replies are read back as
 * JSONObject, JSONArray or a plain value.
 */
public final class JsonMessageCodec implements MessageCodec {
    public static final JsonMessageCodec INSTANCE = new JsonMessageCodec();

    @Override
    public Object encodeMessage(Object message) {
        // JSONObject.wrap turns maps, collections and arrays into org.json types, and
        // String.valueOf renders the result as text.
        return message == null ? null : String.valueOf(JSONObject.wrap(message));
    }

    @Override
    public Object decodeMessage(Object encoded) {
        if (encoded == null) {
            return null;
        }
        try {
            return new JSONTokener((String) encoded).nextValue();
        } catch (JSONException e) {
            // Malformed text becomes an unchecked IllegalArgumentException that keeps the parse
            // error as its cause.
            throw new IllegalArgumentException("Invalid JSON", e);
        }
    }
}
