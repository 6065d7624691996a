package helpers;

import android.content.Intent;
import android.net.Uri;

import kotlin.jvm.functions.Function1;

/**
 * The pay SDK's pay-info helpers (DyPayCashierPresenter).
 */
public final class JsonUtils {
    private JsonUtils() {
    }

    /** The pay info as the H5 cashier takes it in "payInfo". [URL encoding uncertain] */
    public static String encodeParams(String payInfo) {
        return payInfo == null ? "" : Uri.encode(payInfo);
    }

    /**
     * A VIEW intent filled by fill (the pay scheme, pay info and callbacks).
     * [requestCode is not used: the launch goes through startActivity, not for a result]
     */
    public static Intent createIntent(int requestCode, Function1 fill) {
        Intent intent = new Intent("android.intent.action.VIEW");
        fill.invoke(intent);
        return intent;
    }
}
