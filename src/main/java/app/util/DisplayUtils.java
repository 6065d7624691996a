package app.util;

import android.content.res.Resources;

/**
 * Converts dp to pixels with the display density.
 */
public final class DisplayUtils {
    public static int dpToPx(int dp) {
        return dp2px(dp);
    }

    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
