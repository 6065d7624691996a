/*
 * Ends tracking of an agreement page when its WebView finishes loading: once a URL has been
 * loaded, progress reaches 100 and the activity still marks the page as tracked, it calls
 * FloatingTipManager.release with null.
 */
package app.ui.callbacks;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import app.ui.handlers.FloatingTipManager;
import com.talvatro.erwofm.ui.activity.AgreementWebActivity;

public final class AgreementChromeClient extends WebChromeClient {
    public final AgreementWebActivity activity;

    public AgreementChromeClient(AgreementWebActivity agreementWebActivity) {
        this.activity = agreementWebActivity;
    }

    @Override // android.webkit.WebChromeClient
    public final void onProgressChanged(WebView webView, int progress) {
        AgreementWebActivity agreementWebActivity = this.activity;
        if (agreementWebActivity.hasLoadedUrl && progress >= 100 && agreementWebActivity.pageTracked) {
            // The flag is cleared before the release, so later callbacks that report 100% progress
            // skip the release.
            agreementWebActivity.pageTracked = false;
            FloatingTipManager.release(null);
        }
    }
}
