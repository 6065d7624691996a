package app.ui.callbacks;

import android.content.Intent;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import app.api.requests.UserViewModel;
import app.base.BackPressHost;
import app.fn.Callback;
import app.pay.KClassRef;
import app.ref.ClassRefs;
import app.runtime.Intrinsics;
import app.runtime.LambdaBase;
import core.ListBinding;
import app.widget.EditTextUtils;
import com.talvatro.erwofm.ui.activity.ExchangeSuccessActivity;

/**
 * kind 0 returns the activity-scoped UserViewModel. Any other kind returns the VIP day count from
 * the launch intent.
 */
public final class ExchangeSuccessViewModelProvider extends LambdaBase implements Callback {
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
                BackPressHost owner = this.activity;

                Intrinsics.checkNotNullParameter(owner, "owner");
                ViewModelStore store = owner.getViewModelStore();
                ViewModelProvider.Factory factory = owner.getDefaultViewModelProviderFactory();
                ListBinding provider = EditTextUtils.createProvider(factory, "factory", store, factory, owner.getDefaultViewModelCreationExtras());
                KClassRef modelClass = ClassRefs.getOrCreateKotlinClass(UserViewModel.class);

                Intrinsics.checkNotNullParameter(modelClass, "modelClass");
                String qualifiedName = modelClass.getQualifiedName();
                if (qualifiedName != null) {
                    // Same key scheme as ViewModelProvider.get, so repeated calls on this
                    // activity's store return one instance.
                    return (UserViewModel) provider.get(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName);
                } else {
                    throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels".toString());
                }
            default:
                Intent intent = this.activity.getIntent();
                Intrinsics.checkNotNullExpressionValue(intent, "getIntent(...)");
                // A missing extra yields 0, returned boxed as an Integer.
                return intent.getIntExtra("extra_exchange_vip_day_num", 0);
        }
    }
}
