package app.ui.callbacks;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import app.api.requests.UserViewModel;
import app.pay.KClassRef;
import app.value.UnitResult;
import com.talvatro.erwofm.ui.activity.ExchangeHistoryActivity;
import functions.Callback;
import lambdas.LambdaBase;
import models.ModelProvider;
import providers.ModelProviders;
import reflection.ClassRefs;

/**
 * Mode 0 reloads the history with true. Any other mode returns the UserViewModel scoped to this
 * activity's ViewModelStore.
 */
public final class ExchangeHistoryViewModelInit extends LambdaBase implements Callback {

    public final int mode;
    public final ExchangeHistoryActivity activity;

    public ExchangeHistoryViewModelInit(ExchangeHistoryActivity exchangeHistoryActivity, int mode) {
        super(0);
        this.mode = mode;
        this.activity = exchangeHistoryActivity;
    }

    @Override // functions.Callback
    public final Object invoke() {
        UnitResult unitResult = UnitResult.INSTANCE;
        ExchangeHistoryActivity exchangeHistoryActivity = this.activity;
        switch (this.mode) {
            case 0:
                int state = ExchangeHistoryActivity.initialState;
                exchangeHistoryActivity.loadHistory(true);
                return unitResult;
            default:
                ViewModelStore viewModelStore = exchangeHistoryActivity.getViewModelStore();
                ViewModelProvider.Factory defaultViewModelProviderFactory = exchangeHistoryActivity.getDefaultViewModelProviderFactory();
                ModelProvider modelProvider = ModelProviders.create(defaultViewModelProviderFactory, "factory", viewModelStore, defaultViewModelProviderFactory, exchangeHistoryActivity.getDefaultViewModelCreationExtras());
                KClassRef modelClass = ClassRefs.of(UserViewModel.class);
                String qualifiedName = modelClass.getQualifiedName();
                if (qualifiedName != null) {
                    // This key matches the default key androidx builds from the class name, so it
                    // returns the same instance as a plain ViewModelProvider.get for this class.
                    return (UserViewModel) modelProvider.get(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName));
                }
                // Only local and anonymous classes lack a qualified name, so this is not reached
                // for UserViewModel.
                throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels".toString());
        }
    }
}
