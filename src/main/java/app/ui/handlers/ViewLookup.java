/*
 * Looks up one view of CaptchaShowDialog by index each time it is invoked. Index 0 gives the close
 * button, 1 the progress bar, 2 the retry button, 3 the status text, and any other index the
 * WebView.
 */
package app.ui.handlers;

import com.talvatro.erwofm.R;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talvatro.erwofm.ui.popup.CaptchaShowDialog;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewLookup extends Lambda implements Function0 {
    public final int index;
    
    public final CaptchaShowDialog dialog;

    public ViewLookup(CaptchaShowDialog dialog, int index) {
        super(0);
        this.index = index;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke() {
        // Nothing is cached, so every invoke repeats findViewById on the dialog.
        switch (index) {
            case 0:
                return (ImageButton) dialog.findViewById(R.id.captcha_close);
            case 1:
                return (ProgressBar) dialog.findViewById(R.id.captcha_progress);
            case 2:
                return (Button) dialog.findViewById(R.id.captcha_retry);
            case 3:
                return (TextView) dialog.findViewById(R.id.captcha_status);
            default:
                // Any index above 3, or below 0, falls through to the WebView.
                return (WebView) dialog.findViewById(R.id.captcha_webview);
        }
    }
}
