package payconfig;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import holder.ContextHolder;

import kotlin.jvm.functions.Function1;

/**
 * Fetches and caches the pay config per app id and merchant. The config comes only from the pay
 * server in answer to a login request; this build has no pay server, so a request always answers
 * false and no config is ever cached.
 */
public final class PaySdkManager {
    public static final PaySdkManager instance = new PaySdkManager();
    /** The config store once getPrefs has opened it. */
    public static SharedPreferences sharedPrefs;
    /** The same store as sharedPrefs (PayChannelResolver reads it under this name). */
    public static SharedPreferences preferences;

    private PaySdkManager() {
    }

    public static SharedPreferences getPrefs() {
        if (sharedPrefs == null) {
            Context context = ContextHolder.contextRef != null ? ContextHolder.contextRef.get() : null;
            if (context == null) {
                return null;
            }
            sharedPrefs = context.getSharedPreferences("dypay_config", Context.MODE_PRIVATE);
            preferences = sharedPrefs;
        }
        return sharedPrefs;
    }

    /**
     * The cached config of appId and merchantId, or null when none was cached.
     */
    public static PayConfig getPayConfig(String appId, String merchantId) {
        return null;
    }

    /** PayChannelResolver's name for getPayConfig. */
    public static PayConfig loadConfig(String appId, String merchantId) {
        return getPayConfig(appId, merchantId);
    }

    /**
     * Asks the pay server for a fresh config; callback gets whether one arrived. No server answers
     * here, so it always gets false.
     */
    public final void requestLogin(Activity activity, Object loginInfo, boolean refresh, Function1 callback) {
        if (callback != null) {
            callback.invoke(Boolean.FALSE);
        }
    }
}
