/*
 * Supplies dependencies of the user-center fragment as no-argument functions. Index 0 resolves
 * SeriesDetailViewModel, and any index other than 0 or 1 resolves UserViewModel. Index 1 calls
 * checkRefreshFinished and serves as a completion callback. Both lookups scope the view model to
 * the fragment's own ViewModelStore under the default key, so every lookup of the same class on
 * the same fragment returns one instance. The caller must cast the result to match the index.
 */
package app.ui;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import androidx.lifecycle.viewmodel.CreationExtras;
import app.api.requests.SeriesDetailViewModel;
import app.api.requests.UserViewModel;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlin.jvm.functions.Function0;

/**
 * No-argument lambdas of {@link UserCenterFragment}: the two view model lookups and the refresh-finished check.
 */
public final class MineViewModelLambda extends Lambda implements Function0 {
    public final int index;
    public final UserCenterFragment owner;

    public MineViewModelLambda(UserCenterFragment owner, int index) {
        // Arity 0 marks a function of no arguments.
        super(0);
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                {
                    UserCenterFragment self = this.owner;
                    Intrinsics.checkNotNullParameter(self, "owner");
                    ViewModelStore viewModelStore = self.getViewModelStore();
                    ViewModelProvider.Factory defaultViewModelProviderFactory = self.getDefaultViewModelProviderFactory();
                    CreationExtras defaultViewModelCreationExtras = self.getDefaultViewModelCreationExtras();
                    Intrinsics.checkNotNullParameter(viewModelStore, "store");
                    Intrinsics.checkNotNullParameter(defaultViewModelProviderFactory, "factory");
                    Intrinsics.checkNotNullParameter(defaultViewModelCreationExtras, "defaultCreationExtras");
                    // The provider uses the fragment's default factory and extras. The view model
                    // is created through them on first request and kept in the store afterwards.
                    ViewModelProvider viewModelProvider = new ViewModelProvider(viewModelStore,
                            defaultViewModelProviderFactory, defaultViewModelCreationExtras);
                    KClass modelClass = Reflection.getOrCreateKotlinClass(SeriesDetailViewModel.class);
                    Intrinsics.checkNotNullParameter(modelClass, "modelClass");
                    String qualifiedName = modelClass.getQualifiedName();
                    // A class without a qualified name, local or anonymous, has no stable key, so
                    // the lookup refuses it.
                    if (qualifiedName == null) {
                        throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels"
                                .toString());
                    }
                    // The key matches what ViewModelProvider builds by default, so this lookup and
                    // a plain class-based get on the same store share one instance.
                    return (SeriesDetailViewModel) viewModelProvider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName),
                            SeriesDetailViewModel.class);
                }
            case 1:
                // RefreshListener.onRefresh passes an instance with index 1 to loadUserInfo as its
                // callback.
                this.owner.checkRefreshFinished();
                return Unit.INSTANCE;
            default:
                {
                    UserCenterFragment self = this.owner;
                    Intrinsics.checkNotNullParameter(self, "owner");
                    ViewModelStore viewModelStore = self.getViewModelStore();
                    ViewModelProvider.Factory defaultViewModelProviderFactory = self.getDefaultViewModelProviderFactory();
                    CreationExtras defaultViewModelCreationExtras = self.getDefaultViewModelCreationExtras();
                    Intrinsics.checkNotNullParameter(viewModelStore, "store");
                    Intrinsics.checkNotNullParameter(defaultViewModelProviderFactory, "factory");
                    Intrinsics.checkNotNullParameter(defaultViewModelCreationExtras, "defaultCreationExtras");
                    ViewModelProvider viewModelProvider = new ViewModelProvider(viewModelStore,
                            defaultViewModelProviderFactory, defaultViewModelCreationExtras);
                    KClass modelClass = Reflection.getOrCreateKotlinClass(UserViewModel.class);
                    Intrinsics.checkNotNullParameter(modelClass, "modelClass");
                    String qualifiedName = modelClass.getQualifiedName();
                    if (qualifiedName == null) {
                        throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels"
                                .toString());
                    }
                    // Same key rule as index 0, applied to UserViewModel.
                    return (UserViewModel) viewModelProvider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName),
                            UserViewModel.class);
                }
        }
    }
}
