/*
 * Receives each incoming call together with the object used to answer it.
 */
package channel;

public interface MethodCallHandler {
    void onMethodCall(MethodCall call, MethodResult result);
}
