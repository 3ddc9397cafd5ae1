/*
 * Immutable pair of the api key and application id, read by AppInstance and converted by
 * CorePlugin.
 */
package firebase;

public final class AppOptions {
    public final String apiKey;
    public final String applicationId;

    public AppOptions(String apiKey, String applicationId) {
        this.apiKey = apiKey;
        this.applicationId = applicationId;
    }
}
