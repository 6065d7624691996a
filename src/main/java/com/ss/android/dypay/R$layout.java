/*
 * Exposes the payment module's layout resource IDs, each copied from the application's R class
 * when this class initializes. They are public, static and not final, and the private constructor
 * blocks instances.
 */
package com.ss.android.dypay;

import com.talvatro.erwofm.R;

public final class R$layout {
    public static int dypay_activity_entrance_layout = R.layout.dypay_activity_entrance_layout;
    public static int dypay_activity_h5_layout = R.layout.dypay_activity_h5_layout;
    public static int dypay_dialog_layout = R.layout.dypay_dialog_layout;
    public static int dypay_loading_view_layout = R.layout.dypay_loading_view_layout;
    public static int dypay_loading_view_std_layout = R.layout.dypay_loading_view_std_layout;
    public static int dypay_view_guide_overlay = R.layout.dypay_view_guide_overlay;
    public static int dypay_view_standard_titlebar_layout = R.layout.dypay_view_standard_titlebar_layout;

    private R$layout() {
    }
}
