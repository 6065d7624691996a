/*
 * Zero-argument lambda over a BroadcastCollectFragment with two uses picked by kind. Kind 0
 * refreshes the fragment's data and returns Unit. Any other kind resolves the fragment's
 * SeriesDetailViewModel from the fragment's own view-model store, so repeated calls return the
 * same instance while that store lives.
 */
package app.ui;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import app.api.requests.SeriesDetailViewModel;
import androidx.lifecycle.viewmodel.CreationExtras;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.ViewModelProvider;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.JvmClassMappingKt;

public final class ViewModelSupplier extends Lambda implements Function0 {
    public final int kind;
    public final BroadcastCollectFragment fragment;

    public ViewModelSupplier(BroadcastCollectFragment broadcastCollectFragment, int i) {
        super(0);
        this.kind = i;
        this.fragment = broadcastCollectFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.fragment.loadData(true, true);
                return Unit.INSTANCE;
            default:
                BroadcastCollectFragment owner = this.fragment;
                Intrinsics.checkNotNullParameter(owner, "owner");
                ViewModelStore store = owner.getViewModelStore();
                ViewModelProvider.Factory factory = owner.getDefaultViewModelProviderFactory();
                CreationExtras defaultCreationExtras = owner.getDefaultViewModelCreationExtras();
                Intrinsics.checkNotNullParameter(store, "store");
                Intrinsics.checkNotNullParameter(factory, "factory");
                Intrinsics.checkNotNullParameter(defaultCreationExtras, "defaultCreationExtras");
                // The provider uses the fragment's default factory and creation extras, the same
                // ones a default lookup on this fragment would use.
                ViewModelProvider resolver = new ViewModelProvider(store, factory, defaultCreationExtras);
                KClass modelClass = Reflection.getOrCreateKotlinClass(SeriesDetailViewModel.class);
                Intrinsics.checkNotNullParameter(modelClass, "modelClass");
                String canonicalName = modelClass.getQualifiedName();
                // Local and anonymous classes have no qualified name, so they cannot form the key
                // and are rejected.
                if (canonicalName == null) {
                    throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels".toString());
                }
                // The key uses the same DefaultKey prefix plus class name that
                // ViewModelProvider.get(Class) builds. This lookup and any default lookup for the
                // same class on this store therefore share one instance.
                return (SeriesDetailViewModel) resolver.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(canonicalName), JvmClassMappingKt.getJavaClass(modelClass));
        }
    }
}
