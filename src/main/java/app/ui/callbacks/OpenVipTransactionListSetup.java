package app.ui.callbacks;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import app.api.requests.OrderViewModel;
import com.talvatro.erwofm.ui.activity.OpenVipTransactionListActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * No-argument action; kind 0 reloads transactions, any other kind obtains the activity-scoped
 * OrderViewModel.
 */
public final class OpenVipTransactionListSetup extends Lambda implements Function0 {

    public final int kind;
    public final OpenVipTransactionListActivity activity;

    public OpenVipTransactionListSetup(OpenVipTransactionListActivity activity, int kind) {
        super(0);
        this.kind = kind;
        this.activity = activity;
    }

	@Override
    public final Object invoke() {
        OpenVipTransactionListActivity activity;
        switch (kind) {
            case 0:
                activity = this.activity;
                int i = OpenVipTransactionListActivity.statusCode;
                // Both flags are passed as true.
                activity.loadTransactions(true, true);
                return Unit.INSTANCE;
            default: {
                activity = this.activity;
                Intrinsics.f(activity, "owner");
                ViewModelStore viewModelStore = activity.getViewModelStore();
                ViewModelProvider.Factory factory = activity.getDefaultViewModelProviderFactory();
                // The ViewModel is scoped to the activity's ViewModelStore.
                F.B_2 provider = r0.c_2.c(factory, "factory", viewModelStore, factory, activity.getDefaultViewModelCreationExtras());
                C4.c_2 modelClass = a.a_2.E(OrderViewModel.class);
                Intrinsics.f(modelClass, "modelClass");
                String canonicalName = modelClass.a();
                // A key built from the default prefix and the canonical name gives every default
                // lookup the same OrderViewModel.
                if (canonicalName != null) {
                    return (OrderViewModel) provider.u(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName);
                }
                // Classes without a canonical name, such as local or anonymous ones, cannot be
                // used.
                throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels".toString());
            }
        }
    }
}
