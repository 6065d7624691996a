/*
 * Lazily supplies the invite screen's view models: kind 0 returns the ConfigViewModel and any
 * other kind the UserViewModel. Both branches build a ViewModelProvider from the activity's own
 * store, default factory and default creation extras. They then look up the model under a key made
 * of the default-key prefix and the class's qualified name. Because the store belongs to the
 * activity, repeated calls with the same kind return the same instance for as long as that store
 * lives.
 */
package app.ui.callbacks;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import app.api.requests.ConfigViewModel;
import app.api.requests.UserViewModel;
import com.talvatro.erwofm.ui.activity.InviteFriendsActivity;

import androidx.activity.ComponentActivity;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlin.jvm.JvmClassMappingKt;

public final class InviteFriendsViewModelProvider extends Lambda implements Function0 {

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
                ComponentActivity owner = this.activity;
                Intrinsics.checkNotNullParameter(owner, "owner");
                ViewModelStore viewModelStore = owner.getViewModelStore();
                ViewModelProvider.Factory factory = owner.getDefaultViewModelProviderFactory();
                ViewModelProvider provider = new ViewModelProvider(viewModelStore, factory, owner.getDefaultViewModelCreationExtras());
                KClass modelClass = Reflection.getOrCreateKotlinClass(ConfigViewModel.class);
                Intrinsics.checkNotNullParameter(modelClass, "modelClass");
                // qualifiedName is null for local and anonymous classes, which cannot give a
                // stable key, so that case throws IllegalArgumentException instead of creating a
                // model.
                String name = modelClass.getQualifiedName();
                if (name == null) {
                    throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels".toString());
                }
                // The key is the fixed prefix followed by the qualified name, so any other lookup
                // of ConfigViewModel in this store under the same key gets this same instance.
                return (ConfigViewModel) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(name), JvmClassMappingKt.getJavaClass(modelClass));
            default:
                ComponentActivity owner2 = this.activity;
                Intrinsics.checkNotNullParameter(owner2, "owner");
                ViewModelStore viewModelStore2 = owner2.getViewModelStore();
                ViewModelProvider.Factory factory2 = owner2.getDefaultViewModelProviderFactory();
                ViewModelProvider provider2 = new ViewModelProvider(viewModelStore2, factory2, owner2.getDefaultViewModelCreationExtras());
                // Same lookup as kind 0, but for UserViewModel.
                KClass modelClass2 = Reflection.getOrCreateKotlinClass(UserViewModel.class);
                Intrinsics.checkNotNullParameter(modelClass2, "modelClass");
                String name2 = modelClass2.getQualifiedName();
                if (name2 == null) {
                    throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels".toString());
                }
                return (UserViewModel) provider2.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(name2), JvmClassMappingKt.getJavaClass(modelClass2));
        }
    }
}
