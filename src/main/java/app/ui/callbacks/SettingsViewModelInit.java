/*
 * Supplies work and view models for the settings activity, with the tag choosing which. Tag 0
 * sends a single account request through the user view model, and any other tag resolves that user
 * view model from the activity's store. The request branch guards itself with the activity's
 * requestInProgress flag and disables the request button before sending. As a result, repeated
 * calls while the flag is set do nothing.
 */
package app.ui.callbacks;

import app.api.requests.AccountCallback;
import app.api.requests.ApiCallRunner;
import app.api.requests.UserViewModel;
import app.api.requests.VisibilityScope;
import app.databinding.SettingsBinding;
import app.math.AppHelper;
import com.talvatro.erwofm.ui.activity.SettingsActivity;
import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlin.jvm.JvmClassMappingKt;

public final class SettingsViewModelInit extends Lambda implements Function0 {
    public final int tag;
    public final SettingsActivity activity;

    public SettingsViewModelInit(SettingsActivity activity, int tag) {
        super(0);
        this.tag = tag;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (this.tag) {
            case 0: {
                SettingsActivity settingsActivity = this.activity;
                // While requestInProgress is true, the call returns Unit without sending anything.
                // This class only ever sets the flag to true.
                if (!settingsActivity.requestInProgress) {
                    settingsActivity.requestInProgress = true;
                    SettingsBinding binding = settingsActivity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // The request button stays disabled after this, and nothing in this class
                    // enables it again.
                    binding.requestButton.setEnabled(false);
                    UserViewModel viewModel = settingsActivity.getViewModel();
                    viewModel.getClass();
                    // Both outcome callbacks are account callbacks on the same view model and
                    // differ only in their number argument.
                    AppHelper.launchWithLoadingDefaults(viewModel, new ApiCallRunner(1, null, 10), new AccountCallback(viewModel, 18), new AccountCallback(viewModel, 19), VisibilityScope.Global, null, 16);
                }
                return Unit.INSTANCE;
            }
            default: {
                // Resolves the activity-scoped view model through the default provider.
                ComponentActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "owner");
                ViewModelStore viewModelStore = activity.getViewModelStore();
                ViewModelProvider.Factory defaultViewModelProviderFactory = activity.getDefaultViewModelProviderFactory();
                ViewModelProvider provider = new ViewModelProvider(viewModelStore, defaultViewModelProviderFactory, activity.getDefaultViewModelCreationExtras());
                KClass modelClass = Reflection.getOrCreateKotlinClass(UserViewModel.class);
                Intrinsics.checkNotNullParameter(modelClass, "modelClass");
                String className = modelClass.getQualifiedName();
                if (className != null) {
                    // The key here is
                    // androidx.lifecycle.ViewModelProvider.DefaultKey:app.api.requests.UserViewModel,
                    // and calls on the same store with this key return one stored instance.
                    return (UserViewModel) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className), JvmClassMappingKt.getJavaClass(modelClass));
                }
                // This is reached only when modelClass.getQualifiedName() gives null.
                throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels".toString());
            }
        }
    }
}
