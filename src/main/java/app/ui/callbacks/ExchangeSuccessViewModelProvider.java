/*
 * Supplies deferred values for ExchangeSuccessActivity, picked by kind: kind 0 returns the
 * activity's UserViewModel, and any other kind returns the exchanged VIP day count from the launch
 * intent.
 */
package app.ui.callbacks;

import android.content.Intent;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import app.api.requests.UserViewModel;
import com.talvatro.erwofm.ui.activity.ExchangeSuccessActivity;
import androidx.activity.ComponentActivity;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlin.jvm.JvmClassMappingKt;

public final class ExchangeSuccessViewModelProvider extends Lambda implements Function0 {
    public final int kind;
    public final ExchangeSuccessActivity activity;

    public ExchangeSuccessViewModelProvider(ExchangeSuccessActivity activity, int kind) {
        super(0);

        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ComponentActivity owner = this.activity;

                Intrinsics.checkNotNullParameter(owner, "owner");
                ViewModelStore store = owner.getViewModelStore();
                ViewModelProvider.Factory factory = owner.getDefaultViewModelProviderFactory();
                // The provider uses the activity's own store and default factory, so repeated
                // calls within that store return the same UserViewModel instance.
                ViewModelProvider provider = new ViewModelProvider(store, factory, owner.getDefaultViewModelCreationExtras());
                KClass modelClass = Reflection.getOrCreateKotlinClass(UserViewModel.class);

                Intrinsics.checkNotNullParameter(modelClass, "modelClass");
                String qualifiedName = modelClass.getQualifiedName();
                if (qualifiedName != null) {
                    // The key is the default-key prefix plus the class's qualified name, the same
                    // key that lookup by class alone builds, so both kinds of lookup share one
                    // instance.
                    return (UserViewModel) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName, JvmClassMappingKt.getJavaClass(modelClass));
                } else {
                    // getQualifiedName is null for local and anonymous classes, which cannot be
                    // keyed this way.
                    throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels".toString());
                }
            default:
                Intent intent = this.activity.getIntent();
                Intrinsics.checkNotNullExpressionValue(intent, "getIntent(...)");
                // When the extra is missing, the day count is 0.
                return intent.getIntExtra("extra_exchange_vip_day_num", 0);
        }
    }
}
