package app.ui.callbacks;

import app.api.requests.AccountCallback;
import app.api.requests.ApiCallRunner;
import app.api.requests.UserViewModel;
import app.api.requests.VisibilityScope;
import app.databinding.SettingsBinding;
import app.math.AppHelper;
import com.talvatro.erwofm.ui.activity.SettingsActivity;

/**
 * Tag 0 runs the settings request. Any other tag lazily resolves the UserViewModel.
 */
public final class SettingsViewModelInit extends x4.k_2 implements w4.a_2 {
    public final int tag;
    public final SettingsActivity activity;

    public SettingsViewModelInit(SettingsActivity activity, int tag) {
        super(0);
        this.tag = tag;
        this.activity = activity;
    }

    @Override
    public final Object d() {
        switch (this.tag) {
            case 0: {
                SettingsActivity settingsActivity = this.activity;
                // requestInProgress is set before the request starts, and the button is disabled.
                // Repeated calls do nothing until the flag is cleared elsewhere.
                if (!settingsActivity.requestInProgress) {
                    settingsActivity.requestInProgress = true;
                    SettingsBinding binding = settingsActivity.binding;
                    if (binding == null) {
                        x4.j_2.l("binding");
                        throw null;
                    }
                    binding.requestButton.setEnabled(false);
                    UserViewModel viewModel = settingsActivity.getViewModel();
                    viewModel.getClass();
                    AppHelper.launchWithLoadingDefaults(viewModel, new ApiCallRunner(1, null, 10), new AccountCallback(viewModel, 18), new AccountCallback(viewModel, 19), VisibilityScope.Global, null, 16);
                }
                return k4.q_2.a;
            }
            default: {
                // Resolves the activity-scoped view model through the default provider.
                c.m_2 activity = this.activity;
                x4.j_2.f(activity, "owner");
                androidx.lifecycle.d0_2 viewModelStore = activity.getViewModelStore();
                androidx.lifecycle.b0_2 defaultViewModelProviderFactory = activity.getDefaultViewModelProviderFactory();
                F.B_2 provider = r0.c_2.c(defaultViewModelProviderFactory, "factory", viewModelStore, defaultViewModelProviderFactory, activity.getDefaultViewModelCreationExtras());
                C4.c_2 modelClass = a.a_2.E(UserViewModel.class);
                x4.j_2.f(modelClass, "modelClass");
                String className = modelClass.a();
                if (className != null) {
                    // The key is the default-key prefix plus the class name, so this returns the
                    // instance already held in the activity's store when one exists.
                    return (UserViewModel) provider.u(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className));
                }
                // This is reached only when modelClass.a() gives null.
                throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels".toString());
            }
        }
    }
}
