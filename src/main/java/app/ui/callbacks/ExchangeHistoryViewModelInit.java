/*
 * Two no-argument callbacks for ExchangeHistoryActivity, chosen by mode: mode 0 reloads the
 * history by calling loadHistory(true), and any other mode returns the activity's UserViewModel.
 */
package app.ui.callbacks;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import app.api.requests.UserViewModel;
import com.talvatro.erwofm.ui.activity.ExchangeHistoryActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlin.jvm.JvmClassMappingKt;

public final class ExchangeHistoryViewModelInit extends Lambda implements Function0 {

    public final int mode;
    public final ExchangeHistoryActivity activity;

    public ExchangeHistoryViewModelInit(ExchangeHistoryActivity exchangeHistoryActivity, int mode) {
        super(0);
        this.mode = mode;
        this.activity = exchangeHistoryActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Unit unitResult = Unit.INSTANCE;
        ExchangeHistoryActivity exchangeHistoryActivity = this.activity;
        switch (this.mode) {
            case 0:
                exchangeHistoryActivity.loadHistory(true);
                return unitResult;
            default:
                ViewModelStore viewModelStore = exchangeHistoryActivity.getViewModelStore();
                ViewModelProvider.Factory defaultViewModelProviderFactory = exchangeHistoryActivity.getDefaultViewModelProviderFactory();
                // The provider is built from the activity's own store, default factory and
                // creation extras. The model therefore lives as long as that store and is created
                // by the default factory on first use.
                ViewModelProvider modelProvider = new ViewModelProvider(viewModelStore, defaultViewModelProviderFactory, exchangeHistoryActivity.getDefaultViewModelCreationExtras());
                KClass modelClass = Reflection.getOrCreateKotlinClass(UserViewModel.class);
                String qualifiedName = modelClass.getQualifiedName();
                if (qualifiedName != null) {
                    // The key is the DefaultKey prefix plus the qualified class name, the same
                    // form ViewModelProvider.get(Class) uses. Other lookups of UserViewModel in
                    // this store therefore get the same instance.
                    return (UserViewModel) modelProvider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName), JvmClassMappingKt.getJavaClass(modelClass));
                }
                throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels".toString());
        }
    }
}
