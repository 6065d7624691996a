/*
 * Function0 that opens the agreement web screen from the splash privacy popup's activity; the
 * index fixed at construction picks which agreement is requested through the config_key extra on
 * the launch intent.
 */
package app.ui.handlers;

import android.content.Context;
import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import com.talvatro.erwofm.ui.activity.AgreementWebActivity;
import com.talvatro.erwofm.ui.popup.SplashPrivacyAgreementPopup;
import kotlin.jvm.functions.Function0;

public final class AgreementLinkProvider extends Lambda implements Function0 {
    public final int index;
    public final SplashPrivacyAgreementPopup popup;

    public AgreementLinkProvider(SplashPrivacyAgreementPopup splashPrivacyAgreementPopup, int i) {
        super(0);
        this.index = i;
        this.popup = splashPrivacyAgreementPopup;
    }

    @Override // util.Callback
    public final Object invoke() {
        Unit unitResult = Unit.INSTANCE;
        SplashPrivacyAgreementPopup splashPrivacyAgreementPopup = this.popup;
        // Index 0 requests the privacy agreement; any other value, not only 1, falls through to
        // the user agreement.
        switch (this.index) {
            case 0:
                Context context = splashPrivacyAgreementPopup.activity;
                Intrinsics.checkNotNullParameter(context, "context");
                context.startActivity(new Intent(context, (Class<?>) AgreementWebActivity.class).putExtra("config_key", "agreement_privacy"));
                // The return value is always Unit; the useful work is the activity launch above.
                return unitResult;
            default:
                Context context2 = splashPrivacyAgreementPopup.activity;
                Intrinsics.checkNotNullParameter(context2, "context");
                context2.startActivity(new Intent(context2, (Class<?>) AgreementWebActivity.class).putExtra("config_key", "agreement_user"));
                return unitResult;
        }
    }
}
