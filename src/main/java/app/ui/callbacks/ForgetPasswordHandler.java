/*
 * Supplies values and actions for the password recovery screen through one no-argument Kotlin
 * function whose integer kind, fixed at construction, chooses the branch. Some branches return
 * data read from the activity, such as its email mode flag or an account key built from that flag
 * and the phone text. Others change state: they recompute whether submit is allowed, or they clear
 * the form and the view model's share result and refit the text sizes. The fallback branch
 * resolves the activity-scoped UserViewModel.
 */
package app.ui.callbacks;

import android.widget.EditText;

import com.talvatro.erwofm.ui.activity.ForgetPasswordActivity;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import app.api.requests.UserViewModel;
import app.cache.Editor;
import app.databinding.ActivityForgetPasswordBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlin.jvm.JvmClassMappingKt;

/** kind selects the action: 0 email mode flag, 1 refreshes the form state, 2 account key, 3 resets the form, others the view model. */
public final class ForgetPasswordHandler extends Lambda implements Function0 {
    public final int kind;
    public final ForgetPasswordActivity activity;
    public ForgetPasswordHandler(ForgetPasswordActivity a, int k) { super(0); kind = k; activity = a; }

    @Override
    public Object invoke() {
        ForgetPasswordActivity self = activity;
        switch (kind) {
            case 1:
                // Only recomputes the submit state; the return value is Unit.
                self.updateSubmitState();
                return Unit.INSTANCE;
            default:
                Intrinsics.checkNotNullParameter((ForgetPasswordActivity) self, "owner");
                ViewModelStore viewModelStore = self.getViewModelStore();
                ViewModelProvider.Factory defaultViewModelProviderFactory = self.getDefaultViewModelProviderFactory();
                // The provider is built from the activity's own store, default factory and
                // creation extras, so the model lives as long as this activity's ViewModelStore.
                ViewModelProvider provider = new ViewModelProvider(viewModelStore, defaultViewModelProviderFactory, self.getDefaultViewModelCreationExtras());
                KClass modelClass = Reflection.getOrCreateKotlinClass(UserViewModel.class);
                Intrinsics.checkNotNullParameter(modelClass, "modelClass");
                // getQualifiedName is null for local and anonymous classes, which cannot be keyed
                // and are rejected with IllegalArgumentException.
                String className = modelClass.getQualifiedName();
                if (className == null) {
                    throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels".toString());
                }
                // The key repeats the one the default ViewModelProvider.get(Class) overload
                // builds, so every lookup of UserViewModel in this store returns the same
                // instance.
                return (UserViewModel) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:" + className, JvmClassMappingKt.getJavaClass(modelClass));
            case 2:
                StringBuilder sb = new StringBuilder();
                sb.append(self.emailMode ? "email:" : "phone:");
                sb.append(self.getPhoneText());
                return sb.toString();
            case 3:
                Editor editor = self.formSupport;
                if (editor != null) {
                    // The reset runs before the share result is cleared and the fields are
                    // resized, and updateSubmitState comes last so it sees the state these steps
                    // leave.
                    editor.reset();
                    self.getViewModel().shareResult.setValue(null);
                    // Each binding read is null-checked; a binding that was never set throws
                    // UninitializedPropertyAccessException before the remaining fields are
                    // touched.
                    ActivityForgetPasswordBinding binding = self.binding;
                    if (binding != null) {
                        ForgetPasswordActivity.adjustTextSize(self, (EditText) binding.etPhone);
                        ActivityForgetPasswordBinding binding2 = self.binding;
                        if (binding2 != null) {
                            ForgetPasswordActivity.adjustTextSize(self, (EditText) binding2.etVerificationCode);
                            ActivityForgetPasswordBinding binding3 = self.binding;
                            if (binding3 != null) {
                                ForgetPasswordActivity.adjustTextSize(self, (EditText) binding3.etNewPassword);
                                ActivityForgetPasswordBinding binding4 = self.binding;
                                if (binding4 != null) {
                                    ForgetPasswordActivity.adjustTextSize(self, binding4.etConfirmPassword);
                                    self.updateSubmitState();
                                    return Unit.INSTANCE;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("formSupport");
                throw null;
            case 0:
                return Boolean.valueOf(self.emailMode);
        }
    }
}
