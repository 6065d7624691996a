package com.ss.android.dypay;

/**
 * Color resource ids. The numbers must match the packaged resource table, so change the resources,
 * not these values.
 */
public final class R$color {
    public static int dypay_black_161823 = 2131034326;
    public static int dypay_black_161823_opacity_10 = 2131034327;
    public static int dypay_black_161823_opacity_75 = 2131034328;
    public static int dypay_blue_04498D = 2131034329;
    public static int dypay_guide_desc = 2131034330;
    public static int dypay_guide_overlay_bg = 2131034331;
    public static int dypay_guide_title = 2131034332;
    public static int dypay_red_fe2c55 = 2131034333;

    private R$color() {
    }
}
