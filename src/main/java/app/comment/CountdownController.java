/*
 * Drives a code-request label with a cooldown, using two pieces of shared state in the
 * UserViewModel: userName, which tryResend fills with the current key, and pageCache, which maps a
 * key from keyProvider to an elapsedRealtime deadline. The constructor registers the controller as
 * a lifecycle observer, subscribes a callback to commentStateResult, reports the initial enabled
 * state and draws the label. refreshCountdown recomputes the label text and enabled state from the
 * deadline and starts a VerifyCountdown for the time left. onDestroy cancels that timer.
 */
package app.comment;

import com.talvatro.erwofm.R;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import app.api.requests.UserViewModel;
import app.cache.Editor;
import app.overlay.VerifyCountdown;
import app.resolution.SwitchLambda;
import app.ui.callbacks.TaggedFunctionWrapper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

public final class CountdownController implements androidx.lifecycle.DefaultLifecycleObserver {

    public final UserViewModel model;

    public final TextView label;

    public final Function0 keyProvider;

    public final Editor form;
    public final Function1 enabledState;

    public CountDownTimer timer;

    public CountdownController(LifecycleOwner owner, UserViewModel model, TextView label, Function0 keyProvider, Editor form, Function1 enabledState) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        Intrinsics.checkNotNullParameter(model, "model");
        Intrinsics.checkNotNullParameter(form, "form");

        this.model = model;
        this.label = label;
        this.keyProvider = keyProvider;
        this.form = form;
        this.enabledState = enabledState;
        owner.getLifecycle().addObserver(this);

        SwitchLambda stateCallback = new SwitchLambda(12, this);

        model.commentStateResult.observe(
                owner,
                new TaggedFunctionWrapper(15, stateCallback));

        // Reports true when a key is already stored, matching the value tryResend passes after
        // storing one.
        enabledState.invoke(model.userName != null);

        refreshCountdown();
    }

    public final boolean tryResend() {
        if (!canResend()) return false;
        String key = (String) this.keyProvider.invoke();
        this.model.userName = key;
        Boolean ok = Boolean.TRUE;
        this.enabledState.invoke(ok);
        refreshCountdown();
        return true;
    }

    public final boolean canResend() {
        // Resending is allowed only while no key is stored and the deadline for the current key
        // has been reached. A key with nothing cached counts as a deadline of 0.
        if (this.model.userName == null) {
            Long until = (Long) this.model.pageCache.get(this.keyProvider.invoke());
            return (until != null ? until.longValue() : 0L) <= SystemClock.elapsedRealtime();
        }
        return false;
    }


    public final void refreshCountdown() {
        CountDownTimer countDownTimer = this.timer;
        if (countDownTimer != null) {
            // Cancels any earlier timer first, so two countdowns never update the same label.
            countDownTimer.cancel();
        }
        Long until = (Long) this.model.pageCache.get(this.keyProvider.invoke());
        long targetAt = until == null ? 0L : until.longValue();
        long remaining = targetAt - SystemClock.elapsedRealtime();
        this.label.setEnabled(remaining <= 0 && this.model.userName == null);

        String text;
        if (remaining > 0) {
            // round up to whole seconds
            long seconds = (remaining + 999) / 1000;
            // For example, 1500 ms left gives (1500 + 999) / 1000 = 2, shown as 2s, while exactly
            // 1000 ms gives 1s.
            text = seconds + "s";
        } else text = this.model.userName != null ? this.label.getContext().getString(R.string.btn_resend_code) : this.label.getContext().getString(R.string.btn_get_code);

        this.label.setText(text);
        if (remaining > 0) {
            CharSequence target = ((TextView) this.form.written).getText();
            Intrinsics.checkNotNullExpressionValue(target, "getText(...)");
            if (StringsKt.isBlank(target)) {
                String key = (String) this.keyProvider.invoke();
                // Takes the text after the last colon, or the whole key when it has no colon; for
                // example, the key a:b:c gives c.
                String msg = StringsKt.substringAfterLast(key, ':', key);
                this.form.hide(msg);
            }
        }
        if (remaining > 0) {
            // Started only while time remains. The new timer replaces the cancelled one so that
            // onDestroy can stop it.
            this.timer = new VerifyCountdown(remaining, this, 3).start();
        }
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {
        CountDownTimer countDownTimer = this.timer;
        // Stops the timer so it no longer runs against the label after the owner is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

}
