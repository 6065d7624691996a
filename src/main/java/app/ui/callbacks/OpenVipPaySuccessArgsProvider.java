/*
 * Lazily supplies values for the pay-success screen: kind 0 returns the series id extra, kind 1
 * the source extra, and any other kind the activity-scoped UserViewModel. The extras are read from
 * the activity's current intent on each call, so the activity must already hold its intent when
 * this is invoked.
 */
package app.ui.callbacks;

import android.content.Intent;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import com.talvatro.erwofm.ui.activity.OpenVipPaySuccessActivity;

import app.api.requests.UserViewModel;
import androidx.activity.ComponentActivity;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlin.jvm.JvmClassMappingKt;

public final class OpenVipPaySuccessArgsProvider extends Lambda implements Function0 {

    // Selects which intent extra or view model this instance provides.
    public final int kind;
    public final OpenVipPaySuccessActivity activity;

    public OpenVipPaySuccessArgsProvider(OpenVipPaySuccessActivity openVipPaySuccessActivity, int kind) {
        super(0);
        this.kind = kind;
        this.activity = openVipPaySuccessActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Intent intent = this.activity.getIntent();
                Intrinsics.checkNotNullExpressionValue(intent, "getIntent(...)");
                // Returns null when the series id extra is absent, so callers receive a nullable
                // value.
                return intent.getStringExtra("extra_open_vip_series_id");
            case 1:
                Intent intent2 = this.activity.getIntent();
                Intrinsics.checkNotNullExpressionValue(intent2, "getIntent(...)");
                String stringExtra = intent2.getStringExtra("extra_open_vip_source");
                // A missing source falls back to "mine", so this kind never returns null.
                return stringExtra == null ? "mine" : stringExtra;
            default:
                ComponentActivity owner = this.activity;
                Intrinsics.checkNotNullParameter(owner, "owner");
                ViewModelStore viewModelStore = owner.getViewModelStore();
                ViewModelProvider.Factory factory = owner.getDefaultViewModelProviderFactory();
                ViewModelProvider provider = new ViewModelProvider(viewModelStore, factory, owner.getDefaultViewModelCreationExtras());
                KClass modelClass = Reflection.getOrCreateKotlinClass(UserViewModel.class);
                Intrinsics.checkNotNullParameter(modelClass, "modelClass");
                // Null for local or anonymous classes; that case throws rather than creating a
                // model.
                String name = modelClass.getQualifiedName();
                if (name == null) {
                    throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels".toString());
                }
                // Looked up by prefix plus qualified name in the activity's store, so repeated
                // calls return one instance while the store lives.
                return (UserViewModel) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(name), JvmClassMappingKt.getJavaClass(modelClass));
        }
    }
}
