package common;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;

import com.ss.android.dypay.base.MiniAppLogger;
import com.talvatro.erwofm.R;

import java.util.Map;

import org.json.JSONObject;

/**
 * The pay SDK's shared statics and window helpers (DyPay, DyPayBaseActivity, DyPayH5Activity,
 * DyPayLauncher).
 */
public final class AppContextHolder {
    /** Set once by DyPay when the ToB AppLog implementation can be made. */
    public static MiniAppLogger miniAppLogger;

    private AppContextHolder() {
    }

    /** Top padding of view: the status bar height when fitStatusBar, else 0. */
    public static void adjustForStatusBar(Activity activity, View view, boolean fitStatusBar) {
        if (activity == null || view == null) {
            return;
        }
        int top = fitStatusBar ? getStatusBarHeight(activity) : 0;
        view.setPadding(view.getPaddingLeft(), top, view.getPaddingRight(), view.getPaddingBottom());
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** Closes without an animation (DyPayH5Activity with disable_animation "1"). */
    public static void exit(Activity activity) {
        activity.overridePendingTransition(0, 0);
    }

    /** The entrance page fades in over the caller. */
    public static void applyTransition(Activity activity) {
        activity.overridePendingTransition(R.anim.dy_pay_activity_fade_in_animation, R.anim.dy_pay_activity_fade_no_animation);
    }

    public static String getRomVersion() {
        return Build.DISPLAY;
    }

    public static JSONObject toJson(Map map) {
        return new JSONObject(map);
    }

    /**
     * Starts intent from activity for a result under requestCode (DyPayEntranceActivity's
     * onActivityResult reads 2000 for the pay app and 3000 for the H5 cashier). A failed start hands
     * its message to onError. Otherwise onStarted runs at once, and onStayed runs after 2 s if the
     * activity still has the window focus then (nothing came up over it). Each callback may be
     * null. [stay check uncertain: only the callers' shape is visible]
     */
    public static void startActivityWithCallback(Activity activity, android.content.Intent intent, int requestCode,
            kotlin.jvm.functions.Function0 onStayed, kotlin.jvm.functions.Function1 onError,
            kotlin.jvm.functions.Function0 onStarted) {
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (Throwable e) {
            if (onError != null) {
                onError.invoke(String.valueOf(e.getMessage()));
            }
            return;
        }
        if (onStarted != null) {
            onStarted.invoke();
        }
        if (onStayed != null) {
            new android.os.Handler(android.os.Looper.getMainLooper()).postDelayed(() -> {
                if (!activity.isFinishing() && activity.hasWindowFocus()) {
                    onStayed.invoke();
                }
            }, 2000L);
        }
    }

    /** Lower-case hex MD5 of text, the caller-info sign of DyPayLauncher. [digest uncertain] */
    public static String hash(String text) {
        try {
            byte[] digest = java.security.MessageDigest.getInstance("MD5").digest(text.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            return "";
        }
    }
}
