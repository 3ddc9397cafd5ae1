/*
 * Immutable bundle handed to pigeon API objects such as WebViewClientApi, so they all share one
 * messenger, one instance registry and one codec.
 */
package pigeon;

import channel.BinaryMessenger;
import channel.MessageCodec;
import channel.PassThroughCodec;
import webview.InstanceRegistry;

/**
 * What the web-view pigeon channels share: the messenger to the Dart side and the native
 * instances the Dart side knows.
 */
public final class ApiRegistrar {
    public final BinaryMessenger messenger;
    public final InstanceRegistry instanceManager;

    public ApiRegistrar(BinaryMessenger messenger, InstanceRegistry instanceManager) {
        this.messenger = messenger;
        this.instanceManager = instanceManager;
    }

    public MessageCodec getCodec() {
        // Always the same shared codec instance.
        return PassThroughCodec.INSTANCE;
    }
}
