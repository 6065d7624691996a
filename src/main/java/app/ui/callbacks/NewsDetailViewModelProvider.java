package app.ui.callbacks;

import com.talvatro.erwofm.ui.activity.DiscoverNewsDetailActivity;

import r0.EditTextUtils;
import app.api.requests.ContentViewModel;
import app.api.requests.SeriesDetailViewModel;
import app.api.requests.UserViewModel;

/**
 * Creates or retrieves view models.
 */
public final class NewsDetailViewModelProvider extends x4.k_2 implements w4.a_2 {
   /**
    * Kind 0 yields ContentViewModel, kind 1 SeriesDetailViewModel, and anything else
    * UserViewModel.
    */
   public final int kind;
   public final DiscoverNewsDetailActivity owner;

   public NewsDetailViewModelProvider(DiscoverNewsDetailActivity owner,
         int kind) {
      super(0);
      this.kind = kind;
      this.owner = owner;
   }

   @Override
   public Object d() {
      // Each branch builds its provider from the activity's own store, default factory and
      // creation extras. An instance is therefore scoped to this activity's ViewModelStore.
      switch(this.kind) {
      case 0:
         c.m_2 host = this.owner;
         x4.j_2.f(host, "owner");
         androidx.lifecycle.d0_2 store = host.getViewModelStore();
         androidx.lifecycle.b0_2 factory = host.getDefaultViewModelProviderFactory();
         F.B_2 provider = EditTextUtils.createProvider(factory, "factory", store,
               factory, host.getDefaultViewModelCreationExtras());
         C4.c_2 modelClass = a.a_2.E(ContentViewModel.class);
         x4.j_2.f(modelClass, "modelClass");
         String name = modelClass.a();
         // A null name means a local or anonymous class. It cannot form a key and is rejected.
         if (name == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels".toString());
         }
         // The key is the DefaultKey prefix plus the class name, so repeated calls for one class
         // resolve to the same store entry.
         return (ContentViewModel) provider.u(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(name));
      case 1:
         host = this.owner;
         x4.j_2.f(host, "owner");
         store = host.getViewModelStore();
         factory = host.getDefaultViewModelProviderFactory();
         provider = EditTextUtils.createProvider(factory, "factory",
               store, factory, host.getDefaultViewModelCreationExtras());
         modelClass = a.a_2.E(SeriesDetailViewModel.class);
         x4.j_2.f(modelClass, "modelClass");
         name = modelClass.a();
         if (name == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels".toString());
         }
         return (SeriesDetailViewModel) provider.u(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(name));
      default:
         host = this.owner;
         x4.j_2.f(host, "owner");
         store = host.getViewModelStore();
         factory = host.getDefaultViewModelProviderFactory();
         provider = EditTextUtils.createProvider(factory, "factory",
               store, factory, host.getDefaultViewModelCreationExtras());
         modelClass = a.a_2.E(UserViewModel.class);
         x4.j_2.f(modelClass, "modelClass");
         name = modelClass.a();
         if (name == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels".toString());
         }
         return (UserViewModel) provider.u(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(name));
      }
   }
}
