// Stand-in for the Alipay SDK's obfuscated RPC configuration (not rebuilt here): keeps the gateway URL.
package com.alipay.android.phone.mrpc.core;

public final class ab {
    public String gatewayUrl;

    public void a(String gatewayUrl) {
        this.gatewayUrl = gatewayUrl;
    }
}
