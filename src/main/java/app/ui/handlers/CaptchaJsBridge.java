/*
 * Forwards each JavaScript callback from the captcha page to the dialog's activity UI thread,
 * because JavascriptInterface methods are called off the main thread. Each callback posts a
 * runnable built from the dialog and a fixed code.
 */
package app.ui.handlers;

import android.webkit.JavascriptInterface;

import app.tasks2.ActionRunnable;

import com.talvatro.erwofm.ui.popup.CaptchaShowDialog;

/**
 * JS bridge exposed to the captcha WebView.
 */
public final class CaptchaJsBridge {
    public final CaptchaShowDialog dialog;

    public CaptchaJsBridge(CaptchaShowDialog dialog) {
        this.dialog = dialog;
    }

    @JavascriptInterface
    public final void onReady() {
        dialog.activity.runOnUiThread(new CaptchaRunnable(dialog, 2));
    }

    @JavascriptInterface
    public final void getCaptchaVerifyParam(String str) {
        // A null parameter from the page is dropped, and no runnable is posted.
        if (str == null) {
            return;
        }
        dialog.activity.runOnUiThread(new ActionRunnable(dialog, 18, str));
    }

    @JavascriptInterface
    public final void onClose() {
        dialog.activity.runOnUiThread(new CaptchaRunnable(dialog, 1));
    }

    @JavascriptInterface
    public final void onError() {
        dialog.activity.runOnUiThread(new CaptchaRunnable(dialog, 3));
    }
}
