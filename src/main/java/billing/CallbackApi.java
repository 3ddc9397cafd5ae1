/*
 * Holds the messenger for calls to the Dart side, plus a shared codec supplier that always returns
 * the pass-through codec.
 */
package billing;

import channel.BinaryMessenger;
import channel.PassThroughCodec;

import inject.ValueProvider;

/**
 * The billing plugin's calls to the Dart side: the messenger they go over, and their codec.
 */
public final class CallbackApi {
    public static final ValueProvider codec = () -> PassThroughCodec.INSTANCE;
    public final BinaryMessenger binaryMessenger;

    public CallbackApi(BinaryMessenger binaryMessenger) {
        this.binaryMessenger = binaryMessenger;
    }
}
