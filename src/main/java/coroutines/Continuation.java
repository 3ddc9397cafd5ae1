package coroutines;

/**
 * A continuation of the hand-made frames: kotlin's own, resumed with any value.
 */
public interface Continuation extends kotlin.coroutines.Continuation<Object> {
}
