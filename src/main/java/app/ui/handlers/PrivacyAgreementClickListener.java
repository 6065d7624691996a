/*
 * Click handler for the splash privacy agreement popup: kind 0 dismisses the popup and then runs a
 * ReflowTask built with code 28, and any other kind runs the popup's privacyClick function.
 */
package app.ui.handlers;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import core.ReflowTask;

import com.talvatro.erwofm.ui.popup.SplashPrivacyAgreementPopup;

public final class PrivacyAgreementClickListener implements View.OnClickListener {
    public final int kind;
    public final SplashPrivacyAgreementPopup popup;

    public PrivacyAgreementClickListener(SplashPrivacyAgreementPopup splashPrivacyAgreementPopup, int i) {
        this.kind = i;
        this.popup = splashPrivacyAgreementPopup;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SplashPrivacyAgreementPopup splashPrivacyAgreementPopup = this.popup;
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(splashPrivacyAgreementPopup, "this$0");
                // The task goes to dismissWith so it runs only after the popup has been dismissed.
                splashPrivacyAgreementPopup.dismissWith(new ReflowTask(28, splashPrivacyAgreementPopup));
                return;
            default:
                Intrinsics.checkNotNullParameter(splashPrivacyAgreementPopup, "this$0");
                // privacyClick runs while the popup stays open.
                splashPrivacyAgreementPopup.privacyClick.invoke();
                return;
        }
    }
}
