package app.ui.callbacks;

import app.api.requests.ConfigViewModel;
import app.ui.handlers.FloatingTipManager;
import com.talvatro.erwofm.ui.activity.AgreementWebActivity;

/**
 * Tag 0 resolves the ConfigViewModel. Any other tag loads the page content.
 */
public final class AgreementWebViewModelInit extends x4.k_2 implements w4.a_2 {
    public final int tag;
    public final AgreementWebActivity activity;

    public AgreementWebViewModelInit(AgreementWebActivity activity, int tag) {
        super(0);
        this.tag = tag;
        this.activity = activity;
    }

    @Override
    public final Object d() {
        switch (this.tag) {
            case 0: {
                // Resolves the activity-scoped view model through the default provider.
                c.m_2 activity = this.activity;
                x4.j_2.f(activity, "owner");
                androidx.lifecycle.d0_2 viewModelStore = activity.getViewModelStore();
                androidx.lifecycle.b0_2 defaultViewModelProviderFactory = activity.getDefaultViewModelProviderFactory();
                F.B_2 provider = r0.c_2.c(defaultViewModelProviderFactory, "factory", viewModelStore, defaultViewModelProviderFactory, activity.getDefaultViewModelCreationExtras());
                C4.c_2 modelClass = a.a_2.E(ConfigViewModel.class);
                x4.j_2.f(modelClass, "modelClass");
                String className = modelClass.a();
                if (className != null) {
                    return (ConfigViewModel) provider.u(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className));
                }
                throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels".toString());
            }
            default: {
                AgreementWebActivity agreementWebActivity = this.activity;
                String str = agreementWebActivity.directUrl;
                // A direct URL takes precedence. When it is set, no config value is requested and
                // no tip is shown.
                if (str != null) {
                    agreementWebActivity.loadDirectUrl(str);
                } else {
                    // pageTracked limits the tip to one showing per activity instance, even if
                    // this runs again.
                    if (!agreementWebActivity.pageTracked) {
                        agreementWebActivity.pageTracked = true;
                        FloatingTipManager.instance.show(agreementWebActivity, false);
                    }
                    ((ConfigViewModel) agreementWebActivity.viewModel.getValue()).loadConfigValue(agreementWebActivity.configKey);
                }
                return k4.q_2.a;
            }
        }
    }
}
