/*
 * Applies results pushed back to the registration screen, with one Function1 type whose index
 * picks the handler: a string for formSupport to show, a submitting flag for the submit button, a
 * successful login, a submitting flag for the phone field, and an invite code. Each handler writes
 * onto the RegisterActivity and returns Unit.
 */
package app.ui.callbacks;

import android.widget.EditText;

import app.bookshelf.SessionManager;
import app.cache.Editor;
import com.talvatro.erwofm.network.bean.LoginBean;
import com.talvatro.erwofm.ui.activity.RegisterActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.LinkedHashMap;
import java.util.Map;

import databinding.DiscoverNewsDetailBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;
import kotlin.ResultKt;
import org.json.JSONObject;

public final class RegisterResultHandler extends Lambda implements Function1 {
    public final int index;
    public final RegisterActivity activity;

    public RegisterResultHandler(RegisterActivity registerActivity, int i2) {
        super(1);
        this.index = i2;
        this.activity = registerActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean z = false;
        Unit unitResult = Unit.INSTANCE;
        RegisterActivity registerActivity = this.activity;
        switch (this.index) {
            case 0:
                // A null string is ignored; a non-null one needs formSupport to be set already.
                String str = (String) obj;
                if (str != null) {
                    Editor editor = registerActivity.formSupport;
                    if (editor == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("formSupport");
                        throw null;
                    }
                    editor.show(str);
                }
                return unitResult;
            case 1:
                // z is true when the flag is true or userName is already set. For example, false
                // with no userName leaves the button enabled, while false with a userName still
                // disables it.
                Boolean bool = (Boolean) obj;
                // A null flag fails this check instead of being read as false.
                Intrinsics.checkNotNull(bool);
                if (!bool.booleanValue()) {
                    if (registerActivity.getViewModel().userName != null) {
                        z = true;
                    }
                } else {
                    z = true;
                }
                registerActivity.isSubmitting = z;
                DiscoverNewsDetailBinding discoverNewsDetailBinding = registerActivity.binding;
                if (discoverNewsDetailBinding != null) {
                    discoverNewsDetailBinding.actionButton.setEnabled(!z);
                    registerActivity.updateSubmitButton();
                    return unitResult;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            case 2:
                LoginBean loginBean = (LoginBean) obj;
                // A null bean does nothing.
                if (loginBean != null) {
                    SessionManager sessionManager = SessionManager.instance;
                    // Stores the session from the bean, passing null for the third value along
                    // with the bean's blank-password flag.
                    SessionManager.saveLogin(loginBean.getToken(), loginBean.getUserId(), null, loginBean.isBlankPassword());
                    String userId = loginBean.getUserId();
                    Intrinsics.checkNotNullParameter(userId, "userId");
                    // A blank user id skips the analytics login, and any Throwable from it is
                    // caught and discarded, so registration still completes.
                    if (!StringsKt.isBlank(userId)) {
                        try {
                            SensorsDataAPI api = SensorsDataAPI.sharedInstance();
                            if (api != null) {
                                api.login(userId);
                            }
                        } catch (Throwable th) {
                            ResultKt.createFailure(th);
                        }
                    }
                    // Sends a RegisterSuccess event with register_method set to email.
                    Map map = new LinkedHashMap();
                    map.put("register_method", "email");
                    SensorsDataAPI.sharedInstance().track("RegisterSuccess", new JSONObject(map));
                    registerActivity.getViewModel().commentResult.setValue(null);
                    // When launched with extra_finish_on_success, the caller gets RESULT_OK (-1);
                    // otherwise the home screen is started. The activity finishes either way.
                    if (registerActivity.getIntent().getBooleanExtra("extra_finish_on_success", false)) {
                        registerActivity.setResult(-1);
                    } else {
                        registerActivity.startActivity(SessionManager.buildHomeIntent(6, registerActivity, false));
                    }
                    registerActivity.finish();
                }
                return unitResult;
            case 3:
                Boolean bool2 = (Boolean) obj;
                // Unlike index 1, this sets isSubmitting straight from the flag, and while it is
                // true it disables the phone field (contentView) rather than the submit button.
                registerActivity.isSubmitting = bool2;
                DiscoverNewsDetailBinding discoverNewsDetailBinding2 = registerActivity.binding;
                if (discoverNewsDetailBinding2 != null) {
                    ((EditText) discoverNewsDetailBinding2.contentView).setEnabled(!bool2);
                    registerActivity.updateSubmitButton();
                    return unitResult;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            default:
                String str2 = (String) obj;
                // A null code becomes an empty string, so inviteCode is never null after this
                // handler.
                if (str2 == null) {
                    str2 = "";
                }
                registerActivity.inviteCode = str2;
                return unitResult;
        }
    }
}
