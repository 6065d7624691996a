/*
 * Returns the news detail screen's view models, picked by kind and scoped to the owning activity.
 * Every branch takes the same steps: it builds a ViewModelProvider from the activity's store,
 * default factory and creation extras, resolves the class, and fetches the model under a key
 * derived from its qualified name. The store therefore creates each model once and returns the
 * same instance on later calls. The result is untyped, so the caller casts it to the class that
 * matches the kind it passed.
 */
package app.ui.callbacks;

import com.talvatro.erwofm.ui.activity.DiscoverNewsDetailActivity;

import app.api.requests.NewsViewModel;
import app.api.requests.SeriesDetailViewModel;
import app.api.requests.UserViewModel;
import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlin.jvm.JvmClassMappingKt;

/**
 * Creates or retrieves view models.
 */
public final class NewsDetailViewModelProvider extends Lambda implements Function0 {
   /**
    * Kind 0 yields NewsViewModel, kind 1 SeriesDetailViewModel, and anything else
    * UserViewModel.
    */
   public final int kind;
   /**
    * This activity's ViewModelStore keeps each model alive between calls.
    */
   public final DiscoverNewsDetailActivity owner;

   public NewsDetailViewModelProvider(DiscoverNewsDetailActivity owner,
         int kind) {
      super(0);
      this.kind = kind;
      this.owner = owner;
   }

   @Override
   public Object invoke() {
      switch(this.kind) {
      case 0:
         ComponentActivity host = this.owner;
         Intrinsics.checkNotNullParameter(host, "owner");
         ViewModelStore store = host.getViewModelStore();
         ViewModelProvider.Factory factory = host.getDefaultViewModelProviderFactory();
         // Passing the activity's default creation extras lets the default factory build models
         // that take the application or a SavedStateHandle.
         ViewModelProvider provider = new ViewModelProvider(store, factory, host.getDefaultViewModelCreationExtras());
         KClass modelClass = Reflection.getOrCreateKotlinClass(NewsViewModel.class);
         Intrinsics.checkNotNullParameter(modelClass, "modelClass");
         // Two providers asking for the same class share one instance, because the key is a fixed
         // prefix plus the qualified class name; a class without such a name is rejected first.
         String name = modelClass.getQualifiedName();
         if (name == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels".toString());
         }
         return (NewsViewModel) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(name), JvmClassMappingKt.getJavaClass(modelClass));
      case 1:
         host = this.owner;
         Intrinsics.checkNotNullParameter(host, "owner");
         store = host.getViewModelStore();
         factory = host.getDefaultViewModelProviderFactory();
         provider = new ViewModelProvider(store, factory, host.getDefaultViewModelCreationExtras());
         // Takes the same steps as kind 0, keyed by this class's name, so this model lives beside
         // the news model in the same store.
         modelClass = Reflection.getOrCreateKotlinClass(SeriesDetailViewModel.class);
         Intrinsics.checkNotNullParameter(modelClass, "modelClass");
         name = modelClass.getQualifiedName();
         if (name == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels".toString());
         }
         return (SeriesDetailViewModel) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(name), JvmClassMappingKt.getJavaClass(modelClass));
      default:
         host = this.owner;
         Intrinsics.checkNotNullParameter(host, "owner");
         store = host.getViewModelStore();
         factory = host.getDefaultViewModelProviderFactory();
         provider = new ViewModelProvider(store, factory, host.getDefaultViewModelCreationExtras());
         // Takes the same steps again for UserViewModel, the fallback for every kind other than 0
         // and 1.
         modelClass = Reflection.getOrCreateKotlinClass(UserViewModel.class);
         Intrinsics.checkNotNullParameter(modelClass, "modelClass");
         name = modelClass.getQualifiedName();
         if (name == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels".toString());
         }
         return (UserViewModel) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(name), JvmClassMappingKt.getJavaClass(modelClass));
      }
   }
}
