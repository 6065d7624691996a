/*
 * Static helpers that each make one platform call. They set a display-cutout mode on window layout
 * params, clear a bottom app bar's outline shadow colors, or create and build precomputed-text
 * params.
 */
package app.window.compat;

import android.text.PrecomputedText;
import android.text.TextPaint;
import android.view.WindowManager;

import com.google.android.material.bottomappbar.BottomAppBar;

/**
 * Every member these helpers touch exists only from API level 28, so callers must check the SDK
 * level before calling any of them.
 */
public abstract class WindowCompat {

    /* WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS */
    public static void setCutoutAlways(WindowManager.LayoutParams params) {
        params.layoutInDisplayCutoutMode = 3;
    }

    /* Makes the bar's outline spot shadow transparent */
    public static void clearSpotShadowColor(BottomAppBar bar) {
        bar.setOutlineSpotShadowColor(0);
    }

    /* PrecomputedText.Params.Builder constructor */
    public static PrecomputedText.Params.Builder newParamsBuilder(TextPaint textPaint) {
        return new PrecomputedText.Params.Builder(textPaint);
    }

    /* PrecomputedText.Params.Builder#build() */
    public static void buildParams(PrecomputedText.Params.Builder builder) {
        builder.build();
    }

    /* WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES */
    public static void setCutoutShortEdges(WindowManager.LayoutParams params) {
        params.layoutInDisplayCutoutMode = 1;
    }

    /* Makes the bar's outline ambient shadow transparent */
    public static void clearAmbientShadowColor(BottomAppBar bar) {
        bar.setOutlineAmbientShadowColor(0);
    }
}
