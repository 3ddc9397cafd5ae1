/*
 * Carries the shared ApiRegistrar with its messenger, codec and instance registry.
 */
package webview;

import pigeon.ApiRegistrar;

public final class WebViewClientApi {
    public final ApiRegistrar registrar;

    public WebViewClientApi(ApiRegistrar registrar) {
        this.registrar = registrar;
    }
}
