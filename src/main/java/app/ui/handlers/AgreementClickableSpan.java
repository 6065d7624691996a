/*
 * Clickable text span for the splash privacy agreement popup: a tap runs the Function0 it was
 * built with, and the span draws its text in the app's base color with no underline, reading that
 * color from the popup's context each time it is drawn.
 */
package app.ui.handlers;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;

import com.talvatro.erwofm.R;
import com.talvatro.erwofm.ui.popup.SplashPrivacyAgreementPopup;
import kotlin.jvm.functions.Function0;

public final class AgreementClickableSpan extends ClickableSpan {
    public final Function0 action;
    public final SplashPrivacyAgreementPopup popup;

    public AgreementClickableSpan(Function0 callback, SplashPrivacyAgreementPopup splashPrivacyAgreementPopup) {
        this.action = callback;
        this.popup = splashPrivacyAgreementPopup;
    }

    @Override // android.text.style.ClickableSpan
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "widget");
        this.action.invoke();
    }

    @Override // android.text.style.ClickableSpan, android.text.style.CharacterStyle
    public final void updateDrawState(TextPaint textPaint) {
        Intrinsics.checkNotNullParameter(textPaint, "ds");
        // The color is resolved from the popup's context, so the popup needs a context whenever
        // this text is laid out or redrawn.
        textPaint.setColor(ContextCompat.getColor(this.popup.getContext(), R.color.base_color));
        textPaint.setUnderlineText(false);
    }
}
