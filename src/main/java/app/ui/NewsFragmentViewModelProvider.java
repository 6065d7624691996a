/*
 * Function0 for NewsListFragment whose result depends on mode: mode 0 returns the fragment's
 * NewsViewModel, and any other mode calls refresh(true, true) and returns Unit. The view model is
 * looked up in the fragment's own ViewModelStore, using the fragment's default factory and
 * creation extras, so it lives as long as that store.
 */
package app.ui;


import app.api.requests.NewsViewModel;

import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NewsFragmentViewModelProvider extends Lambda implements Function0 {

	public final int mode;
	public final NewsListFragment owner;

	public NewsFragmentViewModelProvider(NewsListFragment newsListFragment, int i) {
		super(0);
		this.mode = i;
		this.owner = newsListFragment;
	}

	@Override
	public final Object invoke() {
		switch (this.mode) {
			case 0:
				NewsListFragment newsListFragment = this.owner;
				Intrinsics.checkNotNullParameter(newsListFragment, "owner");
				ViewModelStore viewModelStore = newsListFragment.getViewModelStore();
				ViewModelProvider.Factory defaultViewModelProviderFactory = newsListFragment.getDefaultViewModelProviderFactory();
				CreationExtras defaultViewModelCreationExtras = newsListFragment.getDefaultViewModelCreationExtras();
				Intrinsics.checkNotNullParameter(viewModelStore, "store");
				Intrinsics.checkNotNullParameter(defaultViewModelProviderFactory, "factory");
				Intrinsics.checkNotNullParameter(defaultViewModelCreationExtras, "defaultCreationExtras");
				ViewModelProvider provider = new ViewModelProvider(viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras);
				KClass modelClass = Reflection.getOrCreateKotlinClass(NewsViewModel.class);
				Intrinsics.checkNotNullParameter(modelClass, "modelClass");
				String qualifiedName = modelClass.getQualifiedName();
				if (qualifiedName != null) {
					// The key is the prefix ViewModelProvider's own get(modelClass) uses plus the
					// class's qualified name, so this lookup and a plain get on the same store
					// return the same instance.
					return (NewsViewModel) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName), NewsViewModel.class);
				}
				// getQualifiedName is null for local and anonymous classes, which leaves no key to
				// store the model under.
				throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels".toString());
			default:
				this.owner.refresh(true, true);
				return Unit.INSTANCE;
		}
	}
}
