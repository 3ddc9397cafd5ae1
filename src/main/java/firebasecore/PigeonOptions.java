/*
 * Options in the shape of the pigeon message, where the application id is named appId.
 */
package firebasecore;

public final class PigeonOptions {
    public final String apiKey;
    public final String appId;

    public PigeonOptions(String apiKey, String appId) {
        this.apiKey = apiKey;
        this.appId = appId;
    }
}
