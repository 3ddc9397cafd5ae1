/*
 * An immutable call record whose argument lookup accepts either a Map or an org.json JSONObject.
 */
package channel;

import java.util.Map;

import org.json.JSONObject;

/**
 * A call from the Dart side: the method's name and its arguments.
 */
public final class MethodCall {
    public final String method;
    public final Object arguments;

    public MethodCall(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }

    /**
     * The value under key when the arguments are a map or a JSON object; null when they are null.
     */
    public Object argument(String key) {
        if (arguments == null) {
            return null;
        }
        if (arguments instanceof Map) {
            return ((Map) arguments).get(key);
        }
        if (arguments instanceof JSONObject) {
            // opt returns null for a missing key instead of throwing, the same as Map.get.
            return ((JSONObject) arguments).opt(key);
        }
        // Any other argument type, such as a list or a plain value, fails the lookup.
        throw new ClassCastException();
    }
}
