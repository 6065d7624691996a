/*
 * One lambda class doing two jobs for the history fragment, chosen by kind. Kind 0 reloads the
 * first page with both flags true, exactly as a user swipe does; any other kind resolves the
 * fragment-scoped SeriesDetailViewModel. The ViewModel path builds a provider from the fragment's
 * own store, default factory and creation extras. It fetches under a key built from the class's
 * qualified name, so every call on the same fragment returns the same instance for as long as that
 * store lives.
 */
package app.ui;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;
import app.api.requests.SeriesDetailViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class FollowerViewModelFactory extends Lambda implements Function0 {
    public final int kind;
    public final HistoryFragment fragment;

    public FollowerViewModelFactory(HistoryFragment fragment, int kind) {
        super(0);
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // kind is fixed at construction: 0 means refresh, and every other value means ViewModel
        // lookup.
        switch (this.kind) {
            case 0:
                this.fragment.loadPage(true, true);
                return Unit.INSTANCE;
            default:
                HistoryFragment historyFragment = this.fragment;
                ViewModelStore store = historyFragment.getViewModelStore();
                ViewModelProvider.Factory factory = historyFragment.getDefaultViewModelProviderFactory();
                CreationExtras defaultCreationExtras = historyFragment.getDefaultViewModelCreationExtras();
                ViewModelProvider provider = new ViewModelProvider(store, factory, defaultCreationExtras);
                KClass modelClass = Reflection.getOrCreateKotlinClass(SeriesDetailViewModel.class);
                String qualifiedName = modelClass.getQualifiedName();
                // getQualifiedName is null only for local or anonymous classes;
                // SeriesDetailViewModel is a named class, so the throw guards a case this code
                // does not reach.
                if (qualifiedName == null) {
                    throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels".toString());
                }
                // The key is "androidx.lifecycle.ViewModelProvider.DefaultKey:" followed by
                // "app.api.requests.SeriesDetailViewModel", so other lookups using the default key
                // share this instance.
                return (SeriesDetailViewModel) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName), SeriesDetailViewModel.class);
        }
    }
}
