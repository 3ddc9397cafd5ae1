/*
 * Immutable: api is fixed at construction and reaches the registrar through api.registrar.
 */
package webview;

/**
 * The native web-view client the Dart side knows; its callbacks go out through api.
 */
public final class WebViewClientProxy {
    public final WebViewClientApi api;

    public WebViewClientProxy(WebViewClientApi api) {
        this.api = api;
    }
}
