/*
 * Routes WebView callbacks for three kinds of host, chosen by the mode given at construction, and
 * casts the stored host to the matching class inside each callback. Mode 0 serves DyPayH5Activity:
 * it records a timing mark at each page stage, hides that activity's loading view and spinner,
 * reports the first load finish and reports load errors. Mode 1 serves AgreementWebActivity: it
 * shows an error state for main-frame failures and keeps main-frame navigation on the loaded
 * page's https host. Mode 2 serves CaptchaShowDialog and shows its retry view on a main-frame
 * error; any callback a mode does not handle falls through to the WebViewClient defaults.
 */
package com.ss.android.dypay.activity;

import com.talvatro.erwofm.R;
import kotlin.jvm.internal.Intrinsics;


import android.animation.Animator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talvatro.erwofm.ui.activity.AgreementWebActivity;
import com.talvatro.erwofm.ui.popup.CaptchaShowDialog;
import com.ss.android.dypay.webview.DyJsWebView;

import app.calendar.style.PayEventReporter;

import app.bookshelf.NovelUtilKt;


public final class ActivityWebViewClient extends WebViewClient {
    /**
     * The object the callbacks act on. It must be an instance of the class its mode expects,
     * because each mode-specific branch casts it without checking and a mismatch throws
     * ClassCastException.
     */
    public final KeyEvent.Callback host;
    /**
     * Values other than 0, 1 and 2 reach each switch's default branch, and in onReceivedError that
     * branch casts the host to CaptchaShowDialog.
     */
    public final int mode;

    public ActivityWebViewClient(KeyEvent.Callback callback, int i) {
        this.mode = i;
        this.host = callback;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
        switch (this.mode) {
            case 0:
                // In mode 0 every resource request is timed. The overload below that takes a
                // String URL does the same, so both forms of the callback are covered.
                DyPayH5Activity.markTime((DyPayH5Activity) this.host, "intercept_request");
                return super.shouldInterceptRequest(webView, webResourceRequest);
            case 1:
            default:
                return super.shouldInterceptRequest(webView, webResourceRequest);
            case 2:
                return super.shouldInterceptRequest(webView, webResourceRequest);
        }
    }

    @Override
    public void onPageFinished(WebView webView, String str) {
        switch (this.mode) {
            case 0:
                DyPayH5Activity dyPayH5Activity = (DyPayH5Activity) this.host;
                DyPayH5Activity.markTime(dyPayH5Activity, "page_finished");
                super.onPageFinished(webView, str);
                // The host's WebView must be set by now; when it is null, throwNpe raises a
                // NullPointerException instead of skipping the work.
                DyJsWebView dyJsWebView = dyPayH5Activity.jsWebView;
                if (dyJsWebView != null) {
                    // The overlay and its rotation are cleared only when progress is above 80. A
                    // finish event at 80 or below, for example at 60, leaves them as they are.
                    if (dyJsWebView.getProgress() > 80) {
                        View view = dyPayH5Activity.loadingView;
                        if (view != null) {
                            view.setVisibility(8);
                        }
                        Animator animator = dyPayH5Activity.rotationAnimator;
                        if (animator != null) {
                            animator.cancel();
                        }
                    }
                    // The flag is stored on the activity, so the load-finished event is sent once
                    // per activity instance even when several pages finish.
                    if (!dyPayH5Activity.loadFinishReported) {
                        dyPayH5Activity.loadFinishReported = true;
                        DyPayH5Activity.reportEvent(dyPayH5Activity, "load_finished", "webview_page_load_finished", 4);
                        return;
                    }
                    return;
                }
                Intrinsics.throwNpe();
                throw null;
            case 1:
            default:
                super.onPageFinished(webView, str);
                return;
            case 2:
                super.onPageFinished(webView, str);
                return;
        }
    }

    @Override
    public void onPageCommitVisible(WebView webView, String str) {
        switch (this.mode) {
            case 0:
                DyPayH5Activity.markTime((DyPayH5Activity) this.host, "commit_visible");
                super.onPageCommitVisible(webView, str);
                return;
            case 1:
            default:
                super.onPageCommitVisible(webView, str);
                return;
            case 2:
                super.onPageCommitVisible(webView, str);
                return;
        }
    }

    @Override
    public void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        switch (this.mode) {
            case 0:
                // Mode 0 records the start mark before the default handling; commit-visible and
                // request interception add their own marks, so the timeline covers each page
                // stage.
                DyPayH5Activity.markTime((DyPayH5Activity) this.host, "page_started");
                super.onPageStarted(webView, str, bitmap);
                return;
            case 1:
            default:
                super.onPageStarted(webView, str, bitmap);
                return;
            case 2:
                super.onPageStarted(webView, str, bitmap);
                return;
        }
    }

    @Override
    public final void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        int i = this.mode;
        KeyEvent.Callback callback = this.host;
        switch (i) {
            case 0:
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                DyPayH5Activity dyPayH5Activity = (DyPayH5Activity) callback;
                // Mode 0 hides the loading view and cancels the spinner for any failed request,
                // main frame or not. A null error is reported as the text "null" through
                // String.valueOf.
                View view = dyPayH5Activity.loadingView;
                if (view != null) {
                    view.setVisibility(8);
                }
                Animator animator = dyPayH5Activity.rotationAnimator;
                if (animator != null) {
                    animator.cancel();
                }
                PayEventReporter.reportException("DyPayH5Activity_onReceivedError, " + String.valueOf(webResourceError != null ? webResourceError.getDescription() : null));
                return;
            case 1:
                // Kotlin parameter checks: a null view, request or error throws here before any UI
                // change.
                Intrinsics.checkNotNullParameter(webView, "view");
                Intrinsics.checkNotNullParameter(webResourceRequest, "request");
                Intrinsics.checkNotNullParameter(webResourceError, "error");
                // Only a main-frame failure changes the UI; failures of sub-resources such as
                // images are ignored.
                if (webResourceRequest.isForMainFrame()) {
                    ((AgreementWebActivity) callback).showErrorState(true);
                    return;
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(webView, "view");
                Intrinsics.checkNotNullParameter(webResourceRequest, "request");
                Intrinsics.checkNotNullParameter(webResourceError, "error");
                // As in mode 1, only a main-frame failure brings up the retry view.
                if (webResourceRequest.isForMainFrame()) {
                    ((CaptchaShowDialog) callback).showRetry();
                    return;
                }
                return;
        }
    }

    @Override
    public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
        switch (this.mode) {
            case 1:
                Intrinsics.checkNotNullParameter(webView, "view");
                Intrinsics.checkNotNullParameter(webResourceRequest, "request");
                Intrinsics.checkNotNullParameter(webResourceResponse, "errorResponse");
                // Mode 1 treats any main-frame response with status 400 or higher, such as 404 or
                // 500, as a failure. A status below 400 leaves the page as it is, and other modes
                // use the default handling.
                if (webResourceRequest.isForMainFrame() && webResourceResponse.getStatusCode() >= 400) {
                    ((AgreementWebActivity) this.host).showErrorState(true);
                    return;
                }
                return;
            default:
                super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
                return;
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        switch (this.mode) {
            case 1: {
                Intrinsics.checkNotNullParameter(webView, "view");
                Intrinsics.checkNotNullParameter(webResourceRequest, "request");
                boolean forMainFrame = webResourceRequest.isForMainFrame();
                boolean z2 = false;
                if (forMainFrame) {
                    Uri url = webResourceRequest.getUrl();
                    AgreementWebActivity agreementWebActivity = (AgreementWebActivity) this.host;
                    String str2 = agreementWebActivity.loadedUrl;
                    // Host of the page recorded on the activity, or null when no URL was recorded.
                    // A null host never equals the host of an https link that has one, so such
                    // links are handed off.
                    String str = str2 != null ? Uri.parse(str2).getHost() : null;
                    // Main-frame links leaving the page's https host are handed to other apps or rejected.
                    if (!Intrinsics.areEqual(url.getScheme(), "https") || !Intrinsics.areEqual(url.getHost(), str)) {
                        // Worked cases: an https link to the same host returns false and loads in
                        // place. An https link to another host, and any tel or mailto link, goes
                        // to other apps through ACTION_VIEW. Anything else, such as http or a
                        // custom scheme, only shows a toast.
                        if (!Intrinsics.areEqual(url.getScheme(), "https") && !Intrinsics.areEqual(url.getScheme(), "tel")
                                && !Intrinsics.areEqual(url.getScheme(), "mailto")) {
                            String string = agreementWebActivity.getString(R.string.toast_no_app_for_link);
                            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                            NovelUtilKt.showToast(string);
                        } else {
                            // Starting the VIEW intent fails when no app can handle it; any
                            // exception is caught and shown as the same toast.
                            try {
                                agreementWebActivity.startActivity(new Intent("android.intent.action.VIEW", url));
                            } catch (Exception e) {
                                String string = agreementWebActivity.getString(R.string.toast_no_app_for_link);
                                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                                NovelUtilKt.showToast(string);
                            }
                        }
                        // Returning true stops the WebView from loading the link, whether it was
                        // handed off or refused.
                        z2 = true;
                    }
                }
                // Sub-frame requests and same-host https links leave this false, so the WebView
                // loads them itself.
                return z2;
            }
            case 2:
                Intrinsics.checkNotNullParameter(webView, "view");
                Intrinsics.checkNotNullParameter(webResourceRequest, "request");
                // Mode 2 lets the WebView load each URL itself.
                return false;
            default:
                // Mode 0 and unknown modes use WebViewClient's default decision.
                return super.shouldOverrideUrlLoading(webView, webResourceRequest);
        }
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, String str) {
        switch (this.mode) {
            case 0:
                DyPayH5Activity.markTime((DyPayH5Activity) this.host, "intercept_request");
                return super.shouldInterceptRequest(webView, str);
            case 1:
            default:
                return super.shouldInterceptRequest(webView, str);
            case 2:
                return super.shouldInterceptRequest(webView, str);
        }
    }
}
