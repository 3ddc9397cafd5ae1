/*
 * Parses the server's JSON answer into the wait before the next upload request.
 */
package protocol;

import android.util.JsonReader;
import java.io.IOException;
import java.io.Reader;

/**
 * The upload server's answer: how long to wait before the next request.
 */
public final class LogResponse {
    public final long nextRequestWaitMillis;

    public LogResponse(long nextRequestWaitMillis) {
        this.nextRequestWaitMillis = nextRequestWaitMillis;
    }

    /**
     * Reads nextRequestWaitMillis (a number or a numeric string) from a JSON object.
     */
    public static LogResponse fromJson(Reader reader) throws IOException {
        JsonReader json = new JsonReader(reader);
        json.beginObject();
        while (json.hasNext()) {
            // Only top-level names are seen; other values, nested ones included, are skipped
            // whole, and the first match returns without reading any further.
            if (json.nextName().equals("nextRequestWaitMillis")) {
                return new LogResponse(json.nextLong());
            }
            json.skipValue();
        }
        // Reached for an empty object or for one that lacks the name.
        throw new IOException("Response is missing nextRequestWaitMillis");
    }
}
