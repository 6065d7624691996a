/*
 * Gives the all-drama screen one no-argument callback, with its behavior fixed by mode at
 * construction. Mode 0 shows the loading state and reloads content for the activity's type, and
 * mode 1 calls the activity's refresh. Any other mode returns the series-detail view model from
 * the activity's store.
 */
package app.ui.callbacks;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import com.talvatro.erwofm.ui.activity.AllDramaActivity;
import app.api.requests.SeriesDetailViewModel;
import app.scope.PageStateController;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

public final class AllDramaLambda extends Lambda implements Function0 {
  public final int mode;

  public final AllDramaActivity activity;

  public AllDramaLambda(AllDramaActivity activity, int mode) {
    super(0);
    this.mode = mode;
    this.activity = activity;
  }

  @Override
  public final Object invoke() {
    Unit unitResult = Unit.INSTANCE;
    AllDramaActivity activity = this.activity;
    switch (mode) {
      case 0: {
        PageStateController contentState = activity.contentState;
        // The loading state goes up before the load request for getType() is issued.
        contentState.showLoading();
        activity.getViewModel().loadByType(activity.getType());
        return unitResult;
      }
      case 1: {
        activity.refresh();
        return unitResult;
      }
      default: {
        // Builds a provider from the activity's store, its default factory and its creation
        // extras, then looks up the key made of the default-key prefix plus the class's qualified
        // name. The store hands back the instance it already holds for that key, so repeated calls
        // share one view model.
        ViewModelStore store = activity.getViewModelStore();
        ViewModelProvider.Factory factory = activity.getDefaultViewModelProviderFactory();
        ViewModelProvider listBinding = new ViewModelProvider(store, factory, activity.getDefaultViewModelCreationExtras());
        KClass kClassRef = Reflection.getOrCreateKotlinClass(SeriesDetailViewModel.class);
        String str1 = kClassRef.getQualifiedName();
        // The qualified name is null only for local or anonymous classes, which cannot be used to
        // form the key.
        if (str1 == null) {
          throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels".toString());
        }
        String str2 = "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(str1);
        return (SeriesDetailViewModel) listBinding.get(str2, JvmClassMappingKt.getJavaClass(kClassRef));
      }
    }
  }
}
