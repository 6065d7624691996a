package com.ss.android.dypay;

/**
 * Layout resource ids. They are not final, so each use reads the field at run time.
 */
public final class R$layout {
    public static int dypay_activity_entrance_layout = 2131427426;
    public static int dypay_activity_h5_layout = 2131427427;
    public static int dypay_dialog_layout = 2131427428;
    public static int dypay_loading_view_layout = 2131427429;
    public static int dypay_loading_view_std_layout = 2131427430;
    public static int dypay_view_guide_overlay = 2131427431;
    public static int dypay_view_standard_titlebar_layout = 2131427432;

    private R$layout() {
    }
}
