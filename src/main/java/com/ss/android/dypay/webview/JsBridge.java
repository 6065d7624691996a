package com.ss.android.dypay.webview;

import android.app.Activity;

/**
 * The object added to the pay H5 page as "DyPayJsBridge": the page's activity and its host.
 */
public final class JsBridge {
    public final Activity activity;
    public final WebViewCallback callback;

    public JsBridge(Activity activity, WebViewCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }
}
