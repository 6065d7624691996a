/*
 * Supplies the profile screen's view models lazily: index 0 returns a ConfigViewModel and any
 * other index a UserViewModel. Both are fetched from the activity's own ViewModelStore with its
 * default factory and creation extras. The key is the default-key prefix plus the class's
 * qualified name, the same key the library uses when a view model is requested by class alone.
 * Repeated calls therefore return the one instance stored for the activity, which survives
 * configuration changes.
 */
package app.ui.callbacks;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import app.api.requests.ConfigViewModel;
import app.api.requests.UserViewModel;
import com.talvatro.erwofm.ui.activity.EditProfileActivity;
import androidx.activity.ComponentActivity;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlin.jvm.JvmClassMappingKt;

public final class ViewModelLazyProvider extends Lambda implements Function0 {
    public final int index;
    public final EditProfileActivity activity;

    @Override
    public final Object invoke() {
        int i = this.index;
        switch (i) {
            case 0:
                ComponentActivity owner = this.activity;
                Intrinsics.checkNotNullParameter(owner, "owner");
                // The activity must be attached to its application before this runs, or
                // getViewModelStore throws IllegalStateException.
                ViewModelStore viewModelStore = owner.getViewModelStore();
                ViewModelProvider.Factory defaultViewModelProviderFactory = owner.getDefaultViewModelProviderFactory();
                ViewModelProvider provider = new ViewModelProvider(viewModelStore, defaultViewModelProviderFactory, owner.getDefaultViewModelCreationExtras());
                KClass modelClass = Reflection.getOrCreateKotlinClass(ConfigViewModel.class);
                Intrinsics.checkNotNullParameter(modelClass, "modelClass");
                String name = modelClass.getQualifiedName();
                // Local and anonymous classes have no qualified name and are rejected with
                // IllegalArgumentException.
                if (name != null) {
                    return (ConfigViewModel) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(name), JvmClassMappingKt.getJavaClass(modelClass));
                }
                throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels".toString());
            default:
                ComponentActivity owner2 = this.activity;
                Intrinsics.checkNotNullParameter(owner2, "owner");
                ViewModelStore viewModelStore2 = owner2.getViewModelStore();
                ViewModelProvider.Factory defaultViewModelProviderFactory2 = owner2.getDefaultViewModelProviderFactory();
                ViewModelProvider provider2 = new ViewModelProvider(viewModelStore2, defaultViewModelProviderFactory2, owner2.getDefaultViewModelCreationExtras());
                KClass modelClass2 = Reflection.getOrCreateKotlinClass(UserViewModel.class);
                Intrinsics.checkNotNullParameter(modelClass2, "modelClass");
                String name2 = modelClass2.getQualifiedName();
                if (name2 != null) {
                    return (UserViewModel) provider2.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(name2), JvmClassMappingKt.getJavaClass(modelClass2));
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
