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
}
