package com.ss.android.dypay.webview;

/**
 * The page that hosts the pay H5 (DyPayH5Activity) as seen by its JsBridge.
 */
public interface WebViewCallback {
}
