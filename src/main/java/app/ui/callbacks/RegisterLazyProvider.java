/*
 * Groups four zero-argument actions of the registration screen behind one Function0, chosen by
 * index: a string key built from the phone, a submit-button refresh, a form reset, and lazy
 * creation of the UserViewModel. invoke therefore returns a String, Unit or UserViewModel
 * depending on the index, and callers must cast to match.
 */
package app.ui.callbacks;

import android.widget.EditText;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import app.api.requests.UserViewModel;
import app.cache.Editor;
import com.talvatro.erwofm.ui.activity.RegisterActivity;
import databinding.DiscoverNewsDetailBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.reflect.KClass;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.JvmClassMappingKt;

public final class RegisterLazyProvider extends Lambda implements Function0 {
    /**
     * 0 gives the key, 1 refreshes the button, 2 resets the form, and any other value creates the
     * view model.
     */
    public final int index;
    public final RegisterActivity activity;

    public RegisterLazyProvider(RegisterActivity registerActivity, int i2) {
        super(0);
        this.index = i2;
        this.activity = registerActivity;
    }

    @Override
    public final Object invoke() {
        Unit unitResult = Unit.INSTANCE;
        RegisterActivity registerActivity = this.activity;
        switch (this.index) {
            case 0:
                // Builds a key from getPhone()'s value with an 'email:' prefix; a null value would
                // give 'email:null', as Java string concatenation does.
                return "email:" + registerActivity.getPhone();
            case 1:
                registerActivity.updateSubmitButton();
                return unitResult;
            case 2:
                // Clears the form helper first, then shareResult on the view model, then
                // re-applies text sizing to the phone, code and password fields. The submit button
                // is refreshed last, after all the other steps.
                Editor editor = registerActivity.formSupport;
                if (editor != null) {
                    editor.reset();
                    registerActivity.getViewModel().shareResult.setValue(null);
                    DiscoverNewsDetailBinding binding = registerActivity.binding;
                    if (binding != null) {
                        // contentView is the phone field in this binding; updateTextSize is
                        // applied to it, then to the code field and the password field in turn.
                        EditText etPhone = (EditText) binding.contentView;
                        Intrinsics.checkNotNullExpressionValue(etPhone, "etPhone");
                        RegisterActivity.updateTextSize(registerActivity, etPhone);
                        DiscoverNewsDetailBinding binding2 = registerActivity.binding;
                        if (binding2 != null) {
                            EditText etVerificationCode = (EditText) binding2.codeInput;
                            Intrinsics.checkNotNullExpressionValue(etVerificationCode, "etVerificationCode");
                            RegisterActivity.updateTextSize(registerActivity, etVerificationCode);
                            DiscoverNewsDetailBinding binding3 = registerActivity.binding;
                            if (binding3 != null) {
                                EditText etPassword = (EditText) binding3.passwordInput;
                                Intrinsics.checkNotNullExpressionValue(etPassword, "etPassword");
                                RegisterActivity.updateTextSize(registerActivity, etPassword);
                                registerActivity.updateSubmitButton();
                                return unitResult;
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
                // formSupport must be set before index 2 runs; otherwise this throws.
                Intrinsics.throwUninitializedPropertyAccessException("formSupport");
                throw null;
            default:
                Intrinsics.checkNotNullParameter(registerActivity, "owner");
                ViewModelStore store = registerActivity.getViewModelStore();
                ViewModelProvider.Factory factory = registerActivity.getDefaultViewModelProviderFactory();
                // The view model comes from the activity's store with its default factory and
                // extras, under the default key for UserViewModel, so every invoke returns the one
                // instance held by that store.
                ViewModelProvider provider = new ViewModelProvider(store, factory, registerActivity.getDefaultViewModelCreationExtras());
                KClass kClass = Reflection.getOrCreateKotlinClass(UserViewModel.class);
                Intrinsics.checkNotNullParameter(kClass, "modelClass");
                String a2 = kClass.getQualifiedName();
                if (a2 != null) {
                    return (UserViewModel) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(a2), JvmClassMappingKt.getJavaClass(kClass));
                }
                // Thrown when the class has no qualified name, as happens for local and anonymous
                // classes.
                throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels".toString());
        }
    }
}
