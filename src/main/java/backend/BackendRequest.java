/*
 * An immutable description of one upload in three final fields; apiKey may be null and batch is
 * untyped.
 */
package backend;

import java.net.URL;

/**
 * One upload: where to, the API key (or null) and the batch to send.
 */
public final class BackendRequest {
    public final URL url;
    public final String apiKey;
    public final Object batch;

    public BackendRequest(URL url, String apiKey, Object batch) {
        this.url = url;
        this.apiKey = apiKey;
        this.batch = batch;
    }
}
