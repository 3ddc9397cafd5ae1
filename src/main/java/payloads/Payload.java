package payloads;

/**
 * A payload a frame keeps across a suspension.
 */
public interface Payload {
}
