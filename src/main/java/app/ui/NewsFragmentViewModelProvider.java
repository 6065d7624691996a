package app.ui;

import androidx.lifecycle.b0_2;
import androidx.lifecycle.d0_2;

import app.api.requests.ContentViewModel;

import l0.b_2;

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
				d0_2 viewModelStore = newsListFragment.getViewModelStore();
				b0_2 defaultViewModelProviderFactory = newsListFragment.getDefaultViewModelProviderFactory();
				b_2 defaultViewModelCreationExtras = newsListFragment.getDefaultViewModelCreationExtras();
				x4.j_2.f(viewModelStore, "store");
				x4.j_2.f(defaultViewModelProviderFactory, "factory");
				x4.j_2.f(defaultViewModelCreationExtras, "defaultCreationExtras");
				F.B_2 provider = new F.B_2(viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras);
				C4.c_2 modelClass = a.a_2.E(ContentViewModel.class);
				x4.j_2.f(modelClass, "modelClass");
				String qualifiedName = modelClass.a();
				// Uses the default key format, so this resolves to the same ContentViewModel as a
				// default lookup on this fragment's store.
				if (qualifiedName != null) {
					return (ContentViewModel) provider.u(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName));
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
