/*
 * One lambda class doing two jobs for FollowingFragment, chosen by kind. Kind 0 reloads the list
 * with loadData(true, true). Any other kind resolves the fragment-scoped UserViewModel through a
 * provider built from the fragment's store, default factory and creation extras. Because the key
 * is fixed by the class name, repeated calls return the instance already held in that store.
 */
package app.ui;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;
import app.api.requests.UserViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class SeriesViewModelFactory extends Lambda implements Function0 {
    public final int kind;
    public final FollowingFragment fragment;

    public SeriesViewModelFactory(FollowingFragment fragment, int kind) {
        super(0);
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Both flags are true here; the post-login reload in PageCallback passes true and
                // false instead.
                this.fragment.loadData(true, true);
                return Unit.INSTANCE;
            default:
                FollowingFragment followingFragment = this.fragment;
                ViewModelStore store = followingFragment.getViewModelStore();
                ViewModelProvider.Factory factory = followingFragment.getDefaultViewModelProviderFactory();
                CreationExtras defaultCreationExtras = followingFragment.getDefaultViewModelCreationExtras();
                ViewModelProvider provider = new ViewModelProvider(store, factory, defaultCreationExtras);
                KClass modelClass = Reflection.getOrCreateKotlinClass(UserViewModel.class);
                String qualifiedName = modelClass.getQualifiedName();
                // Null only for local or anonymous classes, which UserViewModel is not.
                if (qualifiedName == null) {
                    throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels".toString());
                }
                // The key is "androidx.lifecycle.ViewModelProvider.DefaultKey:" followed by
                // "app.api.requests.UserViewModel", so other default-key lookups in this fragment
                // get the same object.
                return (UserViewModel) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName), UserViewModel.class);
        }
    }
}
