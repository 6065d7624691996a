package app.ui.callbacks;

import com.talvatro.erwofm.ui.activity.MyFansActivity;

import r0.EditTextUtils;
import app.api.requests.UserViewModel;

/**
 * Kind 0 reloads the fans list. Any other kind returns the activity's UserViewModel.
 */
public final class MyFansViewModelAction extends x4.k_2 implements w4.a_2 {
   public final int kind;
   public final MyFansActivity activity;

   public MyFansViewModelAction(MyFansActivity activity, int kind) {
      super(0);
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public Object d() {
      MyFansActivity host = this.activity;
      switch(this.kind) {
      case 0:
         int defaultValue = MyFansActivity.defaultValue;
         host.loadFans(true, true);
         return k4.q_2.a;
      default:
         // The key is DefaultKey plus the class name on this activity's store. Lookups with the
         // same key share one UserViewModel.
         x4.j_2.f(host, "owner");
         androidx.lifecycle.d0_2 store = host.getViewModelStore();
         androidx.lifecycle.b0_2 factory = host.getDefaultViewModelProviderFactory();
         F.B_2 provider = EditTextUtils.createProvider(factory, "factory",
               store, factory, host.getDefaultViewModelCreationExtras());
         C4.c_2 modelClass = a.a_2.E(UserViewModel.class);
         x4.j_2.f(modelClass, "modelClass");
         String name = modelClass.a();
         if (name == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels".toString());
         }
         return (UserViewModel) provider.u(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(name));
      }
   }
}
