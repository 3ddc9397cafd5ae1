/*
 * All three fields are final and set once in the constructor, so a response cannot change after it
 * is built.
 */
package response;

import java.net.URL;

/**
 * An upload's outcome: the HTTP status, the redirect target (or null) and the wait before the next request.
 */
public final class BackendResponse {
    public final int status;
    public final URL redirectUrl;
    public final long nextRequestWaitMillis;

    public BackendResponse(int status, URL redirectUrl, long nextRequestWaitMillis) {
        this.status = status;
        this.redirectUrl = redirectUrl;
        this.nextRequestWaitMillis = nextRequestWaitMillis;
    }
}
