/*
 * Supplies two no-argument actions for the fan list screen, chosen by kind: 0 reloads the list
 * from the start, and any other kind fetches the activity-scoped UserViewModel. The view model
 * path builds a ViewModelProvider from the activity's own store, default factory and creation
 * extras. Repeated calls therefore return the same instance while that store lives.
 */
package app.ui.callbacks;

import com.talvatro.erwofm.ui.activity.MyFansActivity;

import app.api.requests.UserViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlin.jvm.JvmClassMappingKt;

public final class MyFansViewModelAction extends Lambda implements Function0 {
   public final int kind;
   public final MyFansActivity activity;

   public MyFansViewModelAction(MyFansActivity activity, int kind) {
      super(0);
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public Object invoke() {
      MyFansActivity host = this.activity;
      switch(this.kind) {
      case 0:
         host.loadFans(true, true);
         return Unit.INSTANCE;
      default:
         Intrinsics.checkNotNullParameter(host, "owner");
         ViewModelStore store = host.getViewModelStore();
         ViewModelProvider.Factory factory = host.getDefaultViewModelProviderFactory();
         ViewModelProvider provider = new ViewModelProvider(store, factory, host.getDefaultViewModelCreationExtras());
         KClass modelClass = Reflection.getOrCreateKotlinClass(UserViewModel.class);
         Intrinsics.checkNotNullParameter(modelClass, "modelClass");
         // The store key is a fixed prefix plus the class's qualified name, and classes without
         // one, such as local or anonymous classes, are rejected before any lookup.
         String name = modelClass.getQualifiedName();
         if (name == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels".toString());
         }
         return (UserViewModel) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(name), JvmClassMappingKt.getJavaClass(modelClass));
      }
   }
}
