/*
 * Exposes the payment module's color resource IDs by copying each one from the application's R
 * class when this class is initialized. The fields are static but not final, so code can reassign
 * them.
 */
package com.ss.android.dypay;

import com.talvatro.erwofm.R;

public final class R$color {
    public static int dypay_black_161823 = R.color.dypay_black_161823;
    public static int dypay_black_161823_opacity_10 = R.color.dypay_black_161823_opacity_10;
    public static int dypay_black_161823_opacity_75 = R.color.dypay_black_161823_opacity_75;
    public static int dypay_blue_04498D = R.color.dypay_blue_04498D;
    public static int dypay_guide_desc = R.color.dypay_guide_desc;
    public static int dypay_guide_overlay_bg = R.color.dypay_guide_overlay_bg;
    public static int dypay_guide_title = R.color.dypay_guide_title;
    public static int dypay_red_fe2c55 = R.color.dypay_red_fe2c55;

    private R$color() {
    }
}
