package analytics;

/**
 * The measurement service's connection to its remote side.
 */
public interface ServiceConnector {
}
