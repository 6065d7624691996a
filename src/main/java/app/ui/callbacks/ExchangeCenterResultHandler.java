/*
 * Handles results on the exchange center screen, with the tag choosing which. Tag 0 shows a remark
 * text taken from a config value. Tag 1 takes a code query result and then launches a request with
 * the trimmed code. Any other tag completes a successful redemption. Tag 1 and the success branch
 * share state on the activity: tag 1 saves the VIP day count in pendingCount and sends
 * lastRedeemCode, and the success branch reads both before it clears the code. The day count
 * passed to the success screen is therefore whatever the latest tag 1 call stored.
 */
package app.ui.callbacks;

import android.content.Intent;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import app.api.requests.AccountCallback;
import app.api.requests.ActionLambda;
import app.api.requests.ApiRequestCoroutine;
import app.api.requests.ConfigValue;
import app.api.requests.UserViewModel;
import app.api.requests.VisibilityScope;
import app.math.AppHelper;
import com.talvatro.erwofm.network.bean.CdKeyQueryBean;
import com.talvatro.erwofm.ui.activity.ExchangeCenterActivity;
import com.talvatro.erwofm.ui.activity.ExchangeSuccessActivity;

import java.util.LinkedHashMap;
import java.util.Map;
import androidx.core.text.HtmlCompat;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import org.json.JSONObject;

public final class ExchangeCenterResultHandler extends Lambda implements Function1 {
    public final int tag;
    public final ExchangeCenterActivity activity;

    public ExchangeCenterResultHandler(ExchangeCenterActivity activity, int tag) {
        super(1);
        this.tag = tag;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.tag) {
            case 0: {
                ConfigValue config = (ConfigValue) obj;
                // Config values under any other key are ignored, and the call still returns
                // normally.
                if (Intrinsics.areEqual(config.key, "exchange_remark")) {
                    ExchangeCenterActivity exchangeCenterActivity = this.activity;
                    com.talvatro.erwofm.databinding.ActivityExchangeCenterBinding binding = exchangeCenterActivity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // The value is parsed as HTML, and the link movement method set afterwards
                    // lets links inside the text respond to taps.
                    Spanned spanned = HtmlCompat.fromHtml(config.value, 63);
                    ((TextView) binding.hintText).setText(spanned);
                    com.talvatro.erwofm.databinding.ActivityExchangeCenterBinding currentBinding = exchangeCenterActivity.binding;
                    if (currentBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((TextView) currentBinding.hintText).setMovementMethod(LinkMovementMethod.getInstance());
                }
                return Unit.INSTANCE;
            }
            case 1: {
                CdKeyQueryBean it = (CdKeyQueryBean) obj;
                int vipDayNum = it.getVipDayNum();
                ExchangeCenterActivity exchangeCenterActivity = this.activity;
                exchangeCenterActivity.pendingCount = vipDayNum;
                UserViewModel viewModel = (UserViewModel) exchangeCenterActivity.getRedeemViewModel();
                String cdKey = exchangeCenterActivity.lastRedeemCode;
                viewModel.getClass();
                // A null lastRedeemCode throws here. A code that is empty or only whitespace trims
                // to length 0 and sends no request, while a code such as " AB12 " is sent as
                // "AB12".
                Intrinsics.checkNotNullParameter(cdKey, "cdKey");
                String trimmed = StringsKt.trim(cdKey).toString();
                if (trimmed.length() != 0) {
                    AppHelper.launchWithLoadingDefaults(viewModel, new ApiRequestCoroutine(20, trimmed, null), new AccountCallback(viewModel, 21), ActionLambda.action12, VisibilityScope.Global, null, 16);
                }
                return Unit.INSTANCE;
            }
            default: {
                Unit it = (Unit) obj;
                Map<String, String> map = new LinkedHashMap<>();
                ExchangeCenterActivity exchangeCenterActivity = this.activity;
                // The event is tracked before lastRedeemCode is cleared, so it still carries the
                // redeemed code.
                map.put("redeem_code", exchangeCenterActivity.lastRedeemCode);
                SensorsDataAPI.sharedInstance().track("RedeemSuccess", new JSONObject(map));
                exchangeCenterActivity.lastRedeemCode = "";
                int vipDays = exchangeCenterActivity.pendingCount;
                Intent intent = new Intent(exchangeCenterActivity, ExchangeSuccessActivity.class);
                intent.putExtra("extra_exchange_vip_day_num", vipDays);
                // Calling finish() after startActivity removes the exchange center from the back
                // stack, so going back from the success screen does not return here.
                exchangeCenterActivity.startActivity(intent);
                exchangeCenterActivity.finish();
                return Unit.INSTANCE;
            }
        }
    }
}
