/*
 * Runs a countdown for a verification-code button or a similar label, and kind decides what each
 * tick and the finish update. Kinds 1 and 2 write the seconds left onto the code button of the
 * login or password-reset screen; when time runs out they clear codeSent and restore the button.
 * Kind 0 only notifies a list binding at the end, and any other kind drives a CountdownController.
 * The owner must call start(), since nothing here starts the timer.
 */
package app.overlay;

import kotlin.jvm.internal.Intrinsics;

import android.os.CountDownTimer;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.comment.CountdownController;

import com.talvatro.erwofm.R;
import com.talvatro.erwofm.ui.activity.LoginActivity;
import com.talvatro.erwofm.ui.activity.ResetPasswordVerifyActivity;

import app.databinding.DiscoverNewsHeaderBinding;
import databinding.LoginBinding;

import core.ListBinding;


public final class VerifyCountdown extends CountDownTimer {
    public final int kind;
    public final Object target;

    /**
     * Ticks every second; kind picks the target type that both callbacks cast to.
     */
    public VerifyCountdown(long millisInFuture, Object target, int kind) {
        super(millisInFuture, 1000L);
        this.kind = kind;
        this.target = target;
    }

    private final void resetTicks(long millis) {
    }

    @Override // android.os.CountDownTimer
    public final void onTick(long millisUntilFinished) {
        switch (this.kind) {
            case 0:
                break;
            case 1:
                LoginBinding loginBinding = ((LoginActivity) this.target).binding;
                if (loginBinding == null) {
                    // A binding that is not yet set throws UninitializedPropertyAccessException
                    // instead of a plain NullPointerException.
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Whole seconds rounded down: 59400 ms left shows 59s, and 999 ms would show 0s.
                String text = (millisUntilFinished / 1000) + "s";
                ((TextView) loginBinding.tvGetCode).setText(text);
                break;
            case 2:
                DiscoverNewsHeaderBinding discoverNewsHeaderBinding = ((ResetPasswordVerifyActivity) this.target).binding;
                if (discoverNewsHeaderBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                String resetText = (millisUntilFinished / 1000) + "s";
                ((TextView) discoverNewsHeaderBinding.tvGetCode).setText(resetText);
                break;
            default:
                CountdownController countdownController = (CountdownController) this.target;
                // Rounds up instead: 59400 ms shows 60s and 1 ms still shows 1s, so a positive
                // remaining time never reads 0s.
                countdownController.label.setText(((millisUntilFinished + 999) / 1000) + "s");
                break;
        }
    }

    public VerifyCountdown(ListBinding listBinding, long millisInFuture) {
        // Half-second interval for kind 0; its ticks do nothing, and only onFinish acts.
        super(millisInFuture, 500L);
        this.kind = 0;
        this.target = listBinding;
    }

    @Override // android.os.CountDownTimer
    public final void onFinish() {
        boolean enabled;
        switch (this.kind) {
            case 0:
                ((ListBinding) this.target).onCountdownFinish();
                return;
            case 1:
                LoginActivity loginActivity = (LoginActivity) this.target;
                loginActivity.codeSent = false;
                LoginBinding loginBinding = loginActivity.binding;
                if (loginBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                String string = loginActivity.getString(R.string.get_verify_code);
                ((TextView) loginBinding.tvGetCode).setText(string);
                LoginBinding loginBinding2 = loginActivity.binding;
                if (loginBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((TextView) loginBinding2.tvGetCode).setClickable(true);
                LoginBinding loginBinding3 = loginActivity.binding;
                if (loginBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((TextView) loginBinding3.tvGetCode).setFocusable(true);
                LoginBinding loginBinding4 = loginActivity.binding;
                if (loginBinding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Re-enabled only when inputLocked is false, so a locked screen keeps the button
                // disabled even though it is clickable and focusable again.
                enabled = !loginActivity.inputLocked;
                ((TextView) loginBinding4.tvGetCode).setEnabled(enabled);
                return;
            case 2:
                ResetPasswordVerifyActivity resetPasswordVerifyActivity = (ResetPasswordVerifyActivity) this.target;
                resetPasswordVerifyActivity.codeSent = false;
                DiscoverNewsHeaderBinding discoverNewsHeaderBinding = resetPasswordVerifyActivity.binding;
                if (discoverNewsHeaderBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((TextView) discoverNewsHeaderBinding.tvGetCode).setEnabled(true);
                DiscoverNewsHeaderBinding discoverNewsHeaderBinding2 = resetPasswordVerifyActivity.binding;
                if (discoverNewsHeaderBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                String string2 = resetPasswordVerifyActivity.getString(R.string.get_verify_code);
                ((TextView) discoverNewsHeaderBinding2.tvGetCode).setText(string2);
                DiscoverNewsHeaderBinding discoverNewsHeaderBinding3 = resetPasswordVerifyActivity.binding;
                if (discoverNewsHeaderBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Resets the button's text color to colorMainYellow along with its label.
                int color = ContextCompat.getColor(resetPasswordVerifyActivity, R.color.colorMainYellow);
                ((TextView) discoverNewsHeaderBinding3.tvGetCode).setTextColor(color);
                return;
            default:
                ((CountdownController) this.target).refreshCountdown();
                return;
        }
    }

    public VerifyCountdown(ResetPasswordVerifyActivity resetPasswordVerifyActivity) {
        // Password-reset countdown: 60000 ms in 1-second ticks, so the label starts near 60s.
        super(60000L, 1000L);
        this.kind = 2;
        this.target = resetPasswordVerifyActivity;
    }
}
