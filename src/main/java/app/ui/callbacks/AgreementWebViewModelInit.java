/*
 * Supplies lazily computed values for the agreement web activity, with the tag choosing which one.
 * Tag 0 returns the activity-scoped config view model. Any other tag starts the page load. That
 * load prefers a direct URL the activity already holds. Without one, it shows a floating tip at
 * most once, guarded by the activity's pageTracked flag, and then asks the config view model for
 * the value under the activity's config key.
 */
package app.ui.callbacks;

import app.api.requests.ConfigViewModel;
import app.ui.handlers.FloatingTipManager;
import com.talvatro.erwofm.ui.activity.AgreementWebActivity;
import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlin.jvm.JvmClassMappingKt;

public final class AgreementWebViewModelInit extends Lambda implements Function0 {
    public final int tag;
    public final AgreementWebActivity activity;

    public AgreementWebViewModelInit(AgreementWebActivity activity, int tag) {
        super(0);
        this.tag = tag;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (this.tag) {
            case 0: {
                // Resolves the activity-scoped view model through the default provider.
                ComponentActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "owner");
                ViewModelStore viewModelStore = activity.getViewModelStore();
                ViewModelProvider.Factory defaultViewModelProviderFactory = activity.getDefaultViewModelProviderFactory();
                ViewModelProvider provider = new ViewModelProvider(viewModelStore, defaultViewModelProviderFactory, activity.getDefaultViewModelCreationExtras());
                KClass modelClass = Reflection.getOrCreateKotlinClass(ConfigViewModel.class);
                Intrinsics.checkNotNullParameter(modelClass, "modelClass");
                String className = modelClass.getQualifiedName();
                if (className != null) {
                    // The key joins a fixed prefix to the qualified class name, giving
                    // androidx.lifecycle.ViewModelProvider.DefaultKey:app.api.requests.ConfigViewModel.
                    // Calls against the same store therefore get back the one stored instance
                    // rather than a new one.
                    return (ConfigViewModel) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className), JvmClassMappingKt.getJavaClass(modelClass));
                }
                // This is reached only when the class has no qualified name, so no default key can
                // be built for it.
                throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels".toString());
            }
            default: {
                AgreementWebActivity agreementWebActivity = this.activity;
                String str = agreementWebActivity.directUrl;
                // When a direct URL is held, it wins, and neither the tip nor the config request
                // runs.
                if (str != null) {
                    agreementWebActivity.loadDirectUrl(str);
                } else {
                    // Setting pageTracked before showing the tip means later calls skip the tip
                    // but still request the config value each time.
                    if (!agreementWebActivity.pageTracked) {
                        agreementWebActivity.pageTracked = true;
                        FloatingTipManager.instance.show(agreementWebActivity, false);
                    }
                    ((ConfigViewModel) agreementWebActivity.getViewModel()).loadConfigValue(agreementWebActivity.configKey);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
