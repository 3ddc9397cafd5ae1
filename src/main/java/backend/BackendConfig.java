/*
 * Holds the upload settings. The constructor wraps the JSON encoder options in a DataEncoder, so
 * callers reach them through dataEncoder.encoderConfig.
 */
package backend;

import json.JsonEncoderOptions;

/**
 * The upload backend's settings: how to encode a batch and how long to wait for a reply.
 */
public final class BackendConfig {
    public final DataEncoder dataEncoder;
    public final int readTimeout;

    public BackendConfig(JsonEncoderOptions encoderConfig, int readTimeout) {
        this.dataEncoder = new DataEncoder(encoderConfig);
        this.readTimeout = readTimeout;
    }

    public static final class DataEncoder {
        public final JsonEncoderOptions encoderConfig;

        /**
         * Package-private, so only code in this package, such as BackendConfig, creates
         * DataEncoder instances.
         */
        DataEncoder(JsonEncoderOptions encoderConfig) {
            this.encoderConfig = encoderConfig;
        }
    }
}
