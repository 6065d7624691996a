/*
 * Serves three small suppliers for LoginActivity under one class, chosen by mode: 0 reports
 * whether email mode is on, 1 refreshes the submit button and returns Unit, and any other value
 * returns the activity's UserViewModel. The view model is fetched from the activity's store under
 * ViewModelProvider's default key for UserViewModel, so every call returns the instance already
 * held there instead of making a new one.
 */
package app.ui.callbacks;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import app.api.requests.UserViewModel;

import com.talvatro.erwofm.ui.activity.LoginActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.reflect.KClass;



import kotlin.jvm.internal.Reflection;
import kotlin.jvm.JvmClassMappingKt;

public final class LoginViewModelSupplier extends Lambda implements Function0 {
    public final LoginActivity activity;
    public final int mode;

    public LoginViewModelSupplier(LoginActivity loginActivity, int i10) {
        super(0);
        this.mode = i10;
        this.activity = loginActivity;
    }

    @Override
    public final Object invoke() {
        LoginActivity loginActivity = this.activity;
        switch (this.mode) {
            case 0:
                // emailMode is read on each call, so callers see its current value rather than one
                // captured when the supplier was made.
                return Boolean.valueOf(loginActivity.emailMode);
            case 1:
                loginActivity.updateSubmitButton();
                return Unit.INSTANCE;
            default:
                ViewModelStore viewModelStore = loginActivity.getViewModelStore();
                ViewModelProvider.Factory defaultViewModelProviderFactory = loginActivity.getDefaultViewModelProviderFactory();
                ViewModelProvider create = new ViewModelProvider(viewModelStore, defaultViewModelProviderFactory, loginActivity.getDefaultViewModelCreationExtras());
                KClass modelClass = Reflection.getOrCreateKotlinClass(UserViewModel.class);
                String canonicalName = modelClass.getQualifiedName();
                // The qualified name is null only for local or anonymous classes, and the key
                // below cannot be built without it.
                if (canonicalName == null) {
                    throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels".toString());
                }
                // The key is the default-key prefix plus app.api.requests.UserViewModel, matching
                // any other default lookup of this model on the same activity.
                return (UserViewModel) create.get("androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName, JvmClassMappingKt.getJavaClass(modelClass));
        }
    }
}
