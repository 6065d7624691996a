/*
 * Reacts to the Boolean outcome of verification-screen requests, with the mode fixed at
 * construction choosing the reaction, and a false result does nothing in every mode. Mode 0 treats
 * success as a sent code: it notifies the user, marks codeSent, disables and recolours the resend
 * control and starts a fresh VerifyCountdown stored on the activity. Every other mode reads the
 * current code field and opens the reset-password step with it.
 */
package app.ui.callbacks;

import com.talvatro.erwofm.R;
import android.os.CountDownTimer;
import android.text.Editable;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.bookshelf.NovelUtilKt;
import app.databinding.DiscoverNewsHeaderBinding;
import app.overlay.VerifyCountdown;

import com.talvatro.erwofm.ui.activity.ResetPasswordVerifyActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class ResetPasswordVerifyResultAction extends Lambda implements Function1 {
    public final int mode;
    public final ResetPasswordVerifyActivity activity;

    public ResetPasswordVerifyResultAction(ResetPasswordVerifyActivity resetPasswordVerifyActivity, int i10) {
        super(1);
        this.mode = i10;
        this.activity = resetPasswordVerifyActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        String str = null;
        switch (this.mode) {
            case 0:
                // Unboxing the argument means a null result throws here, whereas mode 1 checks for
                // null explicitly instead.
                if ((Boolean) obj) {
                    ResetPasswordVerifyActivity resetPasswordVerifyActivity = this.activity;
                    String string = resetPasswordVerifyActivity.getString(R.string.toast_code_sent);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    NovelUtilKt.showToast(string);
                    // Setting codeSent makes ResetPasswordVerifyClickListener ignore resend taps
                    // until the flag is cleared again.
                    resetPasswordVerifyActivity.codeSent = true;
                    DiscoverNewsHeaderBinding discoverNewsHeaderBinding = resetPasswordVerifyActivity.binding;
                    if (discoverNewsHeaderBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((TextView) discoverNewsHeaderBinding.tvResend).setEnabled(false);
                    DiscoverNewsHeaderBinding discoverNewsHeaderBinding2 = resetPasswordVerifyActivity.binding;
                    if (discoverNewsHeaderBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    int color = ContextCompat.getColor(resetPasswordVerifyActivity, R.color.countdown_text);
                    ((TextView) discoverNewsHeaderBinding2.tvResend).setTextColor(color);
                    // Any running timer is cancelled before the new one replaces it, so a second
                    // success never leaves two countdowns running at once.
                    CountDownTimer countDownTimer = resetPasswordVerifyActivity.getCountDownTimer();
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    // The new timer is kept on the activity so the next successful send can cancel
                    // it.
                    VerifyCountdown verifyCountdown = new VerifyCountdown(resetPasswordVerifyActivity);
                    verifyCountdown.start();
                    resetPasswordVerifyActivity.setCountDownTimer(verifyCountdown);
                    break;
                }
                break;
            // Mode 1 and the default mode behave identically and differ only in how a null
            // argument fails.
            case 1: {
                Boolean bool = (Boolean) obj;
                Intrinsics.checkNotNull(bool);
                if (bool.booleanValue()) {
                    ResetPasswordVerifyActivity resetPasswordVerifyActivity2 = this.activity;
                    DiscoverNewsHeaderBinding discoverNewsHeaderBinding3 = resetPasswordVerifyActivity2.binding;
                    if (discoverNewsHeaderBinding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // The code is read again from the field at callback time rather than taken
                    // from the request, trimmed, and replaced by an empty string when the text is
                    // missing.
                    Editable text = ((EditText) discoverNewsHeaderBinding3.etCode).getText();
                    String obj2;
                    if (text != null && (obj2 = text.toString()) != null) {
                        str = StringsKt.trim(obj2).toString();
                    }
                    // startResetPassword is a static helper of the activity that takes the
                    // activity and the code as arguments.
                    ResetPasswordVerifyActivity.startResetPassword(resetPasswordVerifyActivity2, str != null ? str : "");
                    break;
                }
                break;
            }
            default:
                // Same null handling as mode 0: unboxing throws on a null result.
                if ((Boolean) obj) {
                    ResetPasswordVerifyActivity resetPasswordVerifyActivity3 = this.activity;
                    DiscoverNewsHeaderBinding discoverNewsHeaderBinding4 = resetPasswordVerifyActivity3.binding;
                    if (discoverNewsHeaderBinding4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Editable text2 = ((EditText) discoverNewsHeaderBinding4.etCode).getText();
                    String obj3;
                    if (text2 != null && (obj3 = text2.toString()) != null) {
                        str = StringsKt.trim(obj3).toString();
                    }
                    ResetPasswordVerifyActivity.startResetPassword(resetPasswordVerifyActivity3, str != null ? str : "");
                    break;
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
