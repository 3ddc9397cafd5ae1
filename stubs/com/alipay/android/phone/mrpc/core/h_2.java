// Stand-in for the Alipay SDK's obfuscated RPC client factory (not rebuilt here): its proxies make no remote call.
package com.alipay.android.phone.mrpc.core;

import android.content.Context;

import java.lang.reflect.Proxy;

public final class h_2 {
    public h_2(Context context) {
    }

    /**
     * A proxy of the service interface for the gateway in config. Object's methods work on the
     * proxy itself; any service method throws, as no RPC is rebuilt here.
     */
    public Object a(Class<?> iface, ab config) {
        return Proxy.newProxyInstance(iface.getClassLoader(), new Class<?>[]{iface}, (proxy, method, args) -> {
            switch (method.getName()) {
                case "equals":
                    return proxy == args[0];
                case "hashCode":
                    return System.identityHashCode(proxy);
                case "toString":
                    return iface.getName() + "@" + config.gatewayUrl;
                default:
                    throw new UnsupportedOperationException("No RPC to " + config.gatewayUrl + ": " + method.getName());
            }
        });
    }
}
