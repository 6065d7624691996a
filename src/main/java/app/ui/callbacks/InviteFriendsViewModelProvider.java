package app.ui.callbacks;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import app.api.requests.ConfigViewModel;
import app.api.requests.UserViewModel;
import app.pay.KClassRef;
import c.BackPressHost;
import com.talvatro.erwofm.ui.activity.InviteFriendsActivity;

import F.ListBinding;
import a.ClassRefs;
import r0.EditTextUtils;
import w4.Callback;
import x4.Intrinsics;
import x4.LambdaBase;

/**
 * Lazily supplies the invite screen's view models. Kind 0 gives ConfigViewModel and any other kind
 * gives UserViewModel. Both come from the activity's own ViewModelStore, so repeated requests
 * return the same instance while that store lives.
 */
public final class InviteFriendsViewModelProvider extends LambdaBase implements Callback {

    // Selects which view model this instance provides.
    public final int kind;
    public final InviteFriendsActivity activity;

    public InviteFriendsViewModelProvider(InviteFriendsActivity inviteFriendsActivity, int kind) {
        super(0);
        this.kind = kind;
        this.activity = inviteFriendsActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                BackPressHost owner = this.activity;
                Intrinsics.checkNotNullParameter(owner, "owner");
                ViewModelStore viewModelStore = owner.getViewModelStore();
                ViewModelProvider.Factory factory = owner.getDefaultViewModelProviderFactory();
                ListBinding provider = EditTextUtils.create(factory, "factory", viewModelStore, factory, owner.getDefaultViewModelCreationExtras());
                KClassRef modelClass = ClassRefs.getKotlinClass(ConfigViewModel.class);
                Intrinsics.checkNotNullParameter(modelClass, "modelClass");
                String name = modelClass.getQualifiedName();
                // Local and anonymous classes have no qualified name and so cannot form a stable
                // key. They are rejected instead of being stored under a null key.
                if (name == null) {
                    throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels".toString());
                }
                // The key uses androidx's default-key prefix, so a plain ViewModelProvider lookup
                // for the same class on this store finds this same instance.
                return (ConfigViewModel) provider.get(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(name));
            default:
                BackPressHost owner2 = this.activity;
                Intrinsics.checkNotNullParameter(owner2, "owner");
                ViewModelStore viewModelStore2 = owner2.getViewModelStore();
                ViewModelProvider.Factory factory2 = owner2.getDefaultViewModelProviderFactory();
                ListBinding provider2 = EditTextUtils.create(factory2, "factory", viewModelStore2, factory2, owner2.getDefaultViewModelCreationExtras());
                KClassRef modelClass2 = ClassRefs.getKotlinClass(UserViewModel.class);
                Intrinsics.checkNotNullParameter(modelClass2, "modelClass");
                String name2 = modelClass2.getQualifiedName();
                if (name2 == null) {
                    throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels".toString());
                }
                return (UserViewModel) provider2.get(modelClass2, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(name2));
        }
    }
}
