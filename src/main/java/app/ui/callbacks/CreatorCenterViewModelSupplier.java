/*
 * Lazily supplies one of the creator-center activity's view models: mode 0 yields ConfigViewModel
 * and any other mode yields UserViewModel. Each call builds a ViewModelProvider from the
 * activity's store, default factory and default creation extras, then requests the model under the
 * same default key ViewModelProvider uses. Because the key is fixed per class, repeated calls
 * return the instance already held in the activity's store rather than creating a new one.
 */
package app.ui.callbacks;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import app.api.requests.ConfigViewModel;
import app.api.requests.UserViewModel;

import com.talvatro.erwofm.ui.activity.CreatorCenterActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.reflect.KClass;



import kotlin.jvm.internal.Reflection;
import kotlin.jvm.JvmClassMappingKt;

public final class CreatorCenterViewModelSupplier extends Lambda implements Function0 {
    public final CreatorCenterActivity activity;
    public final int mode;

    public CreatorCenterViewModelSupplier(CreatorCenterActivity creatorCenterActivity, int i10) {
        super(0);
        this.mode = i10;
        this.activity = creatorCenterActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                CreatorCenterActivity owner = this.activity;
                ViewModelStore viewModelStore = owner.getViewModelStore();
                ViewModelProvider.Factory defaultViewModelProviderFactory = owner.getDefaultViewModelProviderFactory();
                ViewModelProvider create = new ViewModelProvider(viewModelStore, defaultViewModelProviderFactory, owner.getDefaultViewModelCreationExtras());
                KClass modelClass = Reflection.getOrCreateKotlinClass(ConfigViewModel.class);
                // Local and anonymous classes have no qualified name, so no key could be formed;
                // the exception mirrors ViewModelProvider's own rule.
                String canonicalName = modelClass.getQualifiedName();
                if (canonicalName == null) {
                    throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels".toString());
                }
                // The key is the default-key prefix plus the qualified class name, giving
                // androidx.lifecycle.ViewModelProvider.DefaultKey:app.api.requests.ConfigViewModel,
                // which other default lookups of the same class share.
                return (ConfigViewModel) create.get("androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName, JvmClassMappingKt.getJavaClass(modelClass));
            default:
                CreatorCenterActivity owner2 = this.activity;
                ViewModelStore viewModelStore2 = owner2.getViewModelStore();
                ViewModelProvider.Factory defaultViewModelProviderFactory2 = owner2.getDefaultViewModelProviderFactory();
                // Same lookup as mode 0, here keyed by app.api.requests.UserViewModel.
                ViewModelProvider create2 = new ViewModelProvider(viewModelStore2, defaultViewModelProviderFactory2, owner2.getDefaultViewModelCreationExtras());
                KClass modelClass2 = Reflection.getOrCreateKotlinClass(UserViewModel.class);
                String canonicalName2 = modelClass2.getQualifiedName();
                if (canonicalName2 == null) {
                    throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels".toString());
                }
                return (UserViewModel) create2.get("androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName2, JvmClassMappingKt.getJavaClass(modelClass2));
        }
    }
}
