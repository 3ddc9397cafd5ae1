/*
 * States of a sequenced call; SequenceCleanup moves NOT_RUN to CANCELLED by compare-and-set.
 */
package futures;

/**
 * The state of one sequenced call.
 */
public enum RunState {
    NOT_RUN,
    CANCELLED,
    STARTED
}
