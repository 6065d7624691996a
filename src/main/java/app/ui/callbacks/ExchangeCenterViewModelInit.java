package app.ui.callbacks;

import app.api.requests.ConfigViewModel;
import app.api.requests.UserViewModel;
import com.talvatro.erwofm.ui.activity.ExchangeCenterActivity;

/**
 * A lazy initializer for the exchange center's view models. It takes no arguments, which is why
 * the superclass receives 0.
 */
public final class ExchangeCenterViewModelInit extends x4.k_2 implements w4.a_2 {
    public final int tag;
    public final ExchangeCenterActivity activity;

    public ExchangeCenterViewModelInit(ExchangeCenterActivity activity, int tag) {
        super(0);
        this.tag = tag;
        this.activity = activity;
    }

    // Resolves the activity-scoped view model through the default provider.
    @Override
    public final Object d() {
        // Tag 0 yields the ConfigViewModel and every other tag yields the UserViewModel, both
        // scoped to this activity's store.
        switch (this.tag) {
            case 0: {
                c.m_2 activity = this.activity;
                x4.j_2.f(activity, "owner");
                androidx.lifecycle.d0_2 viewModelStore = activity.getViewModelStore();
                androidx.lifecycle.b0_2 defaultViewModelProviderFactory = activity.getDefaultViewModelProviderFactory();
                F.B_2 provider = r0.c_2.c(defaultViewModelProviderFactory, "factory", viewModelStore, defaultViewModelProviderFactory, activity.getDefaultViewModelCreationExtras());
                C4.c_2 modelClass = a.a_2.E(ConfigViewModel.class);
                x4.j_2.f(modelClass, "modelClass");
                String className = modelClass.a();
                if (className != null) {
                    // The key is the default-key prefix followed by the class name. A later lookup
                    // of the same class in the same store therefore returns this same instance
                    // rather than a new one.
                    return (ConfigViewModel) provider.u(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className));
                }
                // This is reached only when modelClass.a() gives null. A view model class without
                // that name cannot be stored under a default key.
                throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels".toString());
            }
            default: {
                c.m_2 activity = this.activity;
                x4.j_2.f(activity, "owner");
                androidx.lifecycle.d0_2 viewModelStore = activity.getViewModelStore();
                androidx.lifecycle.b0_2 defaultViewModelProviderFactory = activity.getDefaultViewModelProviderFactory();
                F.B_2 provider = r0.c_2.c(defaultViewModelProviderFactory, "factory", viewModelStore, defaultViewModelProviderFactory, activity.getDefaultViewModelCreationExtras());
                C4.c_2 modelClass = a.a_2.E(UserViewModel.class);
                x4.j_2.f(modelClass, "modelClass");
                String className = modelClass.a();
                if (className != null) {
                    return (UserViewModel) provider.u(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className));
                }
                throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels".toString());
            }
        }
    }
}
