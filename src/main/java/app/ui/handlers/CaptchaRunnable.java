/*
 * Runnable posted for the captcha dialog's delayed steps, with kind choosing the step: 0 handles a
 * load timeout, 1 closes the dialog, 2 handles a finished load and any other value shows the retry
 * view.
 */
package app.ui.handlers;

import kotlin.jvm.internal.Intrinsics;

import com.talvatro.erwofm.ui.popup.CaptchaShowDialog;

public final class CaptchaRunnable implements Runnable {
    public final int kind;
    public final CaptchaShowDialog dialog;

    public CaptchaRunnable(CaptchaShowDialog captchaShowDialog, int i) {
        this.kind = i;
        this.dialog = captchaShowDialog;
    }

    @Override // java.lang.Runnable
    public final void run() {
        CaptchaShowDialog captchaShowDialog = this.dialog;
        switch (this.kind) {
            case 0:
                CaptchaShowDialog.onLoadTimeout(captchaShowDialog);
                return;
            case 1:
                Intrinsics.checkNotNullParameter(captchaShowDialog, "this$0");
                // Dismissing is skipped once the dialog is marked destroyed or its activity is
                // finishing or destroyed, since a delayed post can run after the window is gone.
                if (!captchaShowDialog.isDestroyed && !captchaShowDialog.activity.isFinishing() && !captchaShowDialog.activity.isDestroyed()) {
                    captchaShowDialog.dismiss();
                    return;
                }
                return;
            case 2:
                Intrinsics.checkNotNullParameter(captchaShowDialog, "this$0");
                CaptchaShowDialog.onCaptchaLoaded(captchaShowDialog);
                return;
            default:
                Intrinsics.checkNotNullParameter(captchaShowDialog, "this$0");
                captchaShowDialog.showRetry();
                return;
        }
    }
}
