package channels;

/**
 * A step a frame keeps across a suspension.
 */
public interface Step {
}
