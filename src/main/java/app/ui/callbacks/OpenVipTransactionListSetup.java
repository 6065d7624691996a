/*
 * Zero-argument callback for the VIP transaction list whose action depends on kind. Kind 0 calls
 * loadTransactions(true, true) on the activity. Every other kind returns the activity's
 * OrderViewModel, taken from a ViewModelProvider built from the activity's store, default factory
 * and default creation extras. Lookups keyed this way share one instance per store.
 */
package app.ui.callbacks;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import app.api.requests.OrderViewModel;
import com.talvatro.erwofm.ui.activity.OpenVipTransactionListActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlin.jvm.JvmClassMappingKt;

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
                // Both flags are passed as true, and the work is done by the activity.
                activity.loadTransactions(true, true);
                return Unit.INSTANCE;
            default: {
                activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "owner");
                ViewModelStore viewModelStore = activity.getViewModelStore();
                ViewModelProvider.Factory factory = activity.getDefaultViewModelProviderFactory();
                ViewModelProvider provider = new ViewModelProvider(viewModelStore, factory, activity.getDefaultViewModelCreationExtras());
                KClass modelClass = Reflection.getOrCreateKotlinClass(OrderViewModel.class);
                Intrinsics.checkNotNullParameter(modelClass, "modelClass");
                // Without a qualified name the key cannot be formed, so the lookup is refused with
                // IllegalArgumentException.
                String canonicalName = modelClass.getQualifiedName();
                if (canonicalName != null) {
                    // Default-key form plus the class name, matching the standard provider lookup
                    // for the same class.
                    return (OrderViewModel) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName, JvmClassMappingKt.getJavaClass(modelClass));
                }
                throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels".toString());
            }
        }
    }
}
