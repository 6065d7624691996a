package com.ss.android.dypay;

/**
 * Drawable resource ids. The fields are non-final, so callers read the current value rather than
 * an inlined copy.
 */
public final class R$drawable {
    public static int dypay_bg_dialog = 2131165490;
    public static int dypay_bg_guide_overlay = 2131165491;
    public static int dypay_bg_loading_view = 2131165492;
    public static int dypay_icon_guide_overlay_logo = 2131165493;
    public static int dypay_icon_loading_breathe_default = 2131165494;
    public static int dypay_icon_loading_circle = 2131165495;
    public static int dypay_icon_titlebar_left_arrow = 2131165496;

    private R$drawable() {
    }
}
