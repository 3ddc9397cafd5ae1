package service;

/**
 * A component that consumes the heartbeat service.
 */
public interface ServiceConsumer {
}
