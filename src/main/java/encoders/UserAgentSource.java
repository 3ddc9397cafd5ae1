package encoders;

/**
 * A component that supplies the user-agent string.
 */
public interface UserAgentSource {
}
