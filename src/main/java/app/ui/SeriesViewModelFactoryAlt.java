/*
 * One lambda class doing two jobs for CollectFragment, chosen by kind. Kind 0 reloads from the
 * start with loadData(true), the same call a swipe makes. Any other kind resolves the
 * fragment-scoped SeriesDetailViewModel from the fragment's store, default factory and creation
 * extras. The fixed class-name key means repeated calls share one instance while that store lives.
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

public final class SeriesViewModelFactoryAlt extends Lambda implements Function0 {
    public final int kind;
    public final CollectFragment fragment;

    public SeriesViewModelFactoryAlt(CollectFragment fragment, int kind) {
        super(0);
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Same call SeriesRefreshListener makes on swipe, so both routes reset paging the
                // same way.
                this.fragment.loadData(true);
                return Unit.INSTANCE;
            default:
                CollectFragment collectFragment = this.fragment;
                ViewModelStore store = collectFragment.getViewModelStore();
                ViewModelProvider.Factory factory = collectFragment.getDefaultViewModelProviderFactory();
                CreationExtras defaultCreationExtras = collectFragment.getDefaultViewModelCreationExtras();
                ViewModelProvider provider = new ViewModelProvider(store, factory, defaultCreationExtras);
                KClass modelClass = Reflection.getOrCreateKotlinClass(SeriesDetailViewModel.class);
                String qualifiedName = modelClass.getQualifiedName();
                // Reached only for local or anonymous classes; SeriesDetailViewModel is named, so
                // this guard does not fire.
                if (qualifiedName == null) {
                    throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels".toString());
                }
                // Keyed by "androidx.lifecycle.ViewModelProvider.DefaultKey:" plus the qualified
                // class name, so every default-key lookup in this fragment shares the instance.
                return (SeriesDetailViewModel) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName), SeriesDetailViewModel.class);
        }
    }
}
