/*
 * Gives the VIP purchase screen a set of no-argument callbacks chosen by an integer kind fixed at
 * construction. Three kinds read from the activity's launch intent or resolve its OrderViewModel
 * and return that value. The rest act on the activity: they open the agreement page, clear the
 * stored popup reference or start payment.
 */
package app.ui.callbacks;

import android.content.Intent;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import app.api.requests.OrderViewModel;

import com.talvatro.erwofm.ui.activity.AgreementWebActivity;
import com.talvatro.erwofm.ui.activity.OpenVipActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlin.jvm.JvmClassMappingKt;

/** kind selects the action: 0 opens the VIP agreement, 1 series id extra, 2 source extra, 3 view model, 4 clears the popup, others start payment. */
public final class OpenVipHandler extends Lambda implements Function0 {
    public final int kind;
    public final OpenVipActivity activity;
    public OpenVipHandler(OpenVipActivity a, int k) { super(0); kind = k; activity = a; }
    @Override
    public Object invoke() {
        OpenVipActivity self = activity;
        switch (kind) {
            case 1:
                Intent intent = self.getIntent();
                Intrinsics.checkNotNullExpressionValue(intent, "getIntent(...)");
                // Returns null when the activity was started without a series id extra.
                String stringExtra = intent.getStringExtra("extra_open_vip_series_id");
                return stringExtra;
            case 2:
                Intent intent2 = self.getIntent();
                Intrinsics.checkNotNullExpressionValue(intent2, "getIntent(...)");
                String stringExtra2 = intent2.getStringExtra("extra_open_vip_source");
                // A missing source extra falls back to "mine", so this kind always returns a
                // non-null string.
                String source = stringExtra2 == null ? "mine" : stringExtra2;
                return source;
            case 3:
                Intrinsics.checkNotNullParameter((OpenVipActivity) self, "owner");
                ViewModelStore viewModelStore = self.getViewModelStore();
                ViewModelProvider.Factory defaultViewModelProviderFactory = self.getDefaultViewModelProviderFactory();
                ViewModelProvider provider = new ViewModelProvider(viewModelStore, defaultViewModelProviderFactory, self.getDefaultViewModelCreationExtras());
                KClass modelClass = Reflection.getOrCreateKotlinClass(OrderViewModel.class);
                Intrinsics.checkNotNullParameter(modelClass, "modelClass");
                String className = modelClass.getQualifiedName();
                if (className == null) {
                    throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels".toString());
                } else {
                    // Uses the same key as the default ViewModelProvider.get(Class) overload, so
                    // repeated calls share one OrderViewModel held by this activity's store.
                    return (OrderViewModel) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:" + className, JvmClassMappingKt.getJavaClass(modelClass));
                }
            case 4:
                // Drops the reference without dismissing anything; the order observer checks
                // popupView for null before it clears the created order.
                self.popupView = null;
                return Unit.INSTANCE;
            default:
                self.startPayment();
                return Unit.INSTANCE;
            case 0:
                Intrinsics.checkNotNullParameter((OpenVipActivity) self, "context");
                // Starts the agreement web page from the activity's own context, with config_key
                // set to "vip_agreement".
                Intent createIntent = new Intent((OpenVipActivity) self, AgreementWebActivity.class).putExtra("config_key", "vip_agreement");
                (self).startActivity(createIntent);
                return Unit.INSTANCE;
        }
    }
}
