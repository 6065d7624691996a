/*
 * Runs one of several actions for the e-mail binding screen as a no-argument Kotlin function, with
 * the action picked by an integer fixed at construction. The submit path reads and writes the
 * activity's submitting flag and checks its session and submittedEmail. It then validates the
 * typed address, locks the form and hands the normalized address to a coroutine in the activity's
 * lifecycle scope.
 */
package app.ui.callbacks;

import com.talvatro.erwofm.R;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwnerKt;

import com.talvatro.erwofm.ui.activity.BindEmailActivity;

import java.util.Locale;

import com.talvatro.erwofm.ui.activity.SupportActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

/** kind selects the action: 0 closes the screen, 1 validates and submits the e-mail, 2 calls submitEmail, others open the support list. */
public final class BindEmailHandler extends Lambda implements Function0 {
    public final int kind;
    public final BindEmailActivity activity;
    public BindEmailHandler(BindEmailActivity a, int k) { super(0); kind = k; activity = a; }
    @Override
    public Object invoke() {
        BindEmailActivity self = activity;
        switch (kind) {
            default:
                // Opens the support screen with the fixed arguments "list", 0 and null.
                SupportActivity.open(this.activity, "list", 0L, null);
                return Unit.INSTANCE;
            case 0:
                self.finish();
                return Unit.INSTANCE;
            case 1:
                // A submission already in flight, or a session that is no longer current, ends the
                // tap with no effect; the submitting flag set below is what turns away repeated
                // taps.
                if (self.submitting || !self.session.isCurrent()) {
                    return Unit.INSTANCE;
                }
                // Submission continues only when StringsKt.isBlank returns true for submittedEmail;
                // otherwise the tap does nothing.
                if (!StringsKt.isBlank(self.submittedEmail)) {
                    return Unit.INSTANCE;
                }
                EditText textMng = self.email;
                // The email field is null-checked; when it was never set, the code throws
                // UninitializedPropertyAccessException instead of continuing.
                if (textMng != null) {
                    String obj = StringsKt.trim((CharSequence) textMng.getText().toString()).toString();
                    Locale root = Locale.ROOT;
                    Intrinsics.checkNotNullExpressionValue(root, "ROOT");
                    String trim = obj.toLowerCase(root);
                    Intrinsics.checkNotNullExpressionValue(trim, "toLowerCase(...)");
                    // An address that fails Patterns.EMAIL_ADDRESS shows the error on the field
                    // and leaves the form enabled, so the user can edit it and tap again.
                    if (!Patterns.EMAIL_ADDRESS.matcher(trim).matches()) {
                        TextView textView = self.email;
                        if (textView != null) {
                            textView.setError(self.getString(R.string.error_bind_email_invalid));
                            return Unit.INSTANCE;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("email");
                        throw null;
                    }
                    // The flag, the disabled button and field, and the new label are all set
                    // before the coroutine starts, so no second submit can run while it is
                    // pending.
                    self.submitting = true;
                    View view = self.submit;
                    if (view == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("submit");
                        throw null;
                    }
                    view.setEnabled(false);
                    EditText textMng2 = self.email;
                    if (textMng2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("email");
                        throw null;
                    }
                    textMng2.setEnabled(false);
                    TextView textView2 = self.submit;
                    if (textView2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("submit");
                        throw null;
                    }
                    textView2.setText(R.string.bind_email_done);
                    // The coroutine gets the trimmed, lowercased address, not the raw field text,
                    // and is bound to the activity's lifecycle scope.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(self), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> BindEmailFeedbackCoroutineKt.bindEmailFeedbackCoroutine(self, trim, continuation));
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("email");
                throw null;
            case 2:
                self.submitEmail();
                return Unit.INSTANCE;
        }
    }
}
