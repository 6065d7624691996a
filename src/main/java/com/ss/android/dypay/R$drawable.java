/*
 * Exposes the payment module's drawable resource IDs, copied from the application's R class when
 * this class initializes. Because the fields are mutable statics, a value read here can differ
 * from R if code reassigns it.
 */
package com.ss.android.dypay;

import com.talvatro.erwofm.R;

public final class R$drawable {
    public static int dypay_bg_dialog = R.drawable.dypay_bg_dialog;
    public static int dypay_bg_guide_overlay = R.drawable.dypay_bg_guide_overlay;
    public static int dypay_bg_loading_view = R.drawable.dypay_bg_loading_view;
    public static int dypay_icon_guide_overlay_logo = R.drawable.dypay_icon_guide_overlay_logo;
    public static int dypay_icon_loading_breathe_default = R.drawable.dypay_icon_loading_breathe_default;
    public static int dypay_icon_loading_circle = R.drawable.dypay_icon_loading_circle;
    public static int dypay_icon_titlebar_left_arrow = R.drawable.dypay_icon_titlebar_left_arrow;

    private R$drawable() {
    }
}
