/*
 * A three-way answer: a value, an error with details, or not implemented.
 */
package channel;

/**
 * The answer to one method call. Exactly one of the three methods is called.
 */
public interface MethodResult {
    void success(Object result);

    void error(String code, String message, Object details);

    void notImplemented();
}
