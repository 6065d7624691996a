package app.ui;


import app.api.requests.ContentViewModel;

import l0.b_2;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class NewsFragmentViewModelProvider extends x4.k_2 implements w4.a_2 {

	public final int mode;
	public final NewsListFragment owner;

	public NewsFragmentViewModelProvider(NewsListFragment newsListFragment, int i) {
		super(0);
		this.mode = i;
		this.owner = newsListFragment;
	}

	@Override
	public final Object d() {
		switch (this.mode) {
			case 0:
				NewsListFragment newsListFragment = this.owner;
				x4.j_2.f(newsListFragment, "owner");
				ViewModelStore viewModelStore = newsListFragment.getViewModelStore();
				ViewModelProvider.Factory defaultViewModelProviderFactory = newsListFragment.getDefaultViewModelProviderFactory();
				b_2 defaultViewModelCreationExtras = newsListFragment.getDefaultViewModelCreationExtras();
				x4.j_2.f(viewModelStore, "store");
				x4.j_2.f(defaultViewModelProviderFactory, "factory");
				x4.j_2.f(defaultViewModelCreationExtras, "defaultCreationExtras");
				ViewModelProvider provider = new ViewModelProvider(viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras);
				KClass modelClass = Reflection.getOrCreateKotlinClass(ContentViewModel.class);
				x4.j_2.f(modelClass, "modelClass");
				String qualifiedName = modelClass.getQualifiedName();
				// Uses the default key format, so this resolves to the same ContentViewModel as a
				// default lookup on this fragment's store.
				if (qualifiedName != null) {
					return (ContentViewModel) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName), ContentViewModel.class);
				}
				// Classes without a qualified name, such as local or anonymous ones, cannot be
				// keyed.
				throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels".toString());
			default:
				// Other modes refresh with both flags true, as NewsFragmentCallbacks.d does.
				this.owner.refresh(true, true);
				return k4.q_2.a;
		}
	}
}
