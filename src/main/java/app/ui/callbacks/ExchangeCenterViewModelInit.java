/*
 * Supplies view models for the exchange center activity, with the tag choosing the type: tag 0
 * gives the config view model and any other tag gives the user view model. Both branches build a
 * provider on the activity's own view model store and default factory, so repeated calls with the
 * same tag return the same stored instance. The keys differ by class name, so the two view models
 * sit side by side in one store without replacing each other.
 */
package app.ui.callbacks;

import app.api.requests.ConfigViewModel;
import app.api.requests.UserViewModel;
import com.talvatro.erwofm.ui.activity.ExchangeCenterActivity;
import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlin.jvm.JvmClassMappingKt;

public final class ExchangeCenterViewModelInit extends Lambda implements Function0 {
    public final int tag;
    public final ExchangeCenterActivity activity;

    public ExchangeCenterViewModelInit(ExchangeCenterActivity activity, int tag) {
        super(0);
        this.tag = tag;
        this.activity = activity;
    }

    // Resolves the activity-scoped view model through the default provider.
    @Override
    public final Object invoke() {
        switch (this.tag) {
            case 0: {
                ComponentActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "owner");
                ViewModelStore viewModelStore = activity.getViewModelStore();
                ViewModelProvider.Factory defaultViewModelProviderFactory = activity.getDefaultViewModelProviderFactory();
                ViewModelProvider provider = new ViewModelProvider(viewModelStore, defaultViewModelProviderFactory, activity.getDefaultViewModelCreationExtras());
                KClass modelClass = Reflection.getOrCreateKotlinClass(ConfigViewModel.class);
                Intrinsics.checkNotNullParameter(modelClass, "modelClass");
                String className = modelClass.getQualifiedName();
                if (className != null) {
                    // For tag 0 the key comes out as
                    // androidx.lifecycle.ViewModelProvider.DefaultKey:app.api.requests.ConfigViewModel.
                    return (ConfigViewModel) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className), JvmClassMappingKt.getJavaClass(modelClass));
                }
                // This is reached only when modelClass.getQualifiedName() gives null. A view model class without
                // that name cannot be stored under a default key.
                throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels".toString());
            }
            default: {
                // These are the same steps as tag 0 but resolve the user view model. Any tag other
                // than 0, negative ones included, lands here.
                ComponentActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "owner");
                ViewModelStore viewModelStore = activity.getViewModelStore();
                ViewModelProvider.Factory defaultViewModelProviderFactory = activity.getDefaultViewModelProviderFactory();
                ViewModelProvider provider = new ViewModelProvider(viewModelStore, defaultViewModelProviderFactory, activity.getDefaultViewModelCreationExtras());
                KClass modelClass = Reflection.getOrCreateKotlinClass(UserViewModel.class);
                Intrinsics.checkNotNullParameter(modelClass, "modelClass");
                String className = modelClass.getQualifiedName();
                if (className != null) {
                    // Here the key ends in app.api.requests.UserViewModel, which keeps this
                    // instance apart from the config view model in the same store.
                    return (UserViewModel) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className), JvmClassMappingKt.getJavaClass(modelClass));
                }
                // This is thrown under the same condition as in the tag 0 branch.
                throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels".toString());
            }
        }
    }
}
