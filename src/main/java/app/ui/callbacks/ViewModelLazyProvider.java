package app.ui.callbacks;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import app.activity.BackPressHost;
import app.api.requests.ConfigViewModel;
import app.api.requests.UserViewModel;
import app.functions.Callback;
import app.lang.Checks;
import app.lang.LambdaBase;
import core.ListBinding;
import app.pay.KClassRef;
import app.reflect.ClassRefs;
import app.util.EditTextUtils;
import com.talvatro.erwofm.ui.activity.EditProfileActivity;

/**
 * Lazy initializer for the activity-scoped ConfigViewModel (index 0) or UserViewModel (any other
 * index). It goes through the activity's ViewModelStore and default factory, so every call returns
 * the same instance while that store lives.
 */
public final class ViewModelLazyProvider extends LambdaBase implements Callback {
    public final int index;
    public final EditProfileActivity activity;

    @Override
    public final Object invoke() {
        int i = this.index;
        switch (i) {
            case 0:
                BackPressHost owner = this.activity;
                Checks.checkParameter(owner, "owner");
                ViewModelStore viewModelStore = owner.getViewModelStore();
                ViewModelProvider.Factory defaultViewModelProviderFactory = owner.getDefaultViewModelProviderFactory();
                ListBinding provider = EditTextUtils.newViewModelProvider(defaultViewModelProviderFactory, "factory", viewModelStore, defaultViewModelProviderFactory, owner.getDefaultViewModelCreationExtras());
                KClassRef modelClass = ClassRefs.kotlinClassOf(ConfigViewModel.class);
                Checks.checkParameter(modelClass, "modelClass");
                String name = modelClass.getQualifiedName();
                if (name != null) {
                    // The key matches androidx ViewModelProvider's default-key format, so this
                    // instance is the one any standard lookup of the same class on this owner
                    // returns. Changing the prefix would create a second, separate instance.
                    return (ConfigViewModel) provider.getViewModel(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(name));
                }
                // Local and anonymous classes have no qualified name, so no stable key can be
                // built for them.
                throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels".toString());
            default:
                BackPressHost owner2 = this.activity;
                Checks.checkParameter(owner2, "owner");
                ViewModelStore viewModelStore2 = owner2.getViewModelStore();
                ViewModelProvider.Factory defaultViewModelProviderFactory2 = owner2.getDefaultViewModelProviderFactory();
                ListBinding provider2 = EditTextUtils.newViewModelProvider(defaultViewModelProviderFactory2, "factory", viewModelStore2, defaultViewModelProviderFactory2, owner2.getDefaultViewModelCreationExtras());
                KClassRef modelClass2 = ClassRefs.kotlinClassOf(UserViewModel.class);
                Checks.checkParameter(modelClass2, "modelClass");
                String name2 = modelClass2.getQualifiedName();
                if (name2 != null) {
                    return (UserViewModel) provider2.getViewModel(modelClass2, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(name2));
                }
                throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels".toString());
        }
    }

    public ViewModelLazyProvider(EditProfileActivity activity, int i) {
        super(0);
        this.index = i;
        this.activity = activity;
    }
}
