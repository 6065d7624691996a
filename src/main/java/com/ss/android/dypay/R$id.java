/*
 * Exposes the view IDs used by the payment module's layouts, each copied from the application's R
 * class when this class first loads. Code that looks up views through these fields gets the same
 * integers that R holds, as long as no code has reassigned them.
 */
package com.ss.android.dypay;

import com.talvatro.erwofm.R;

public final class R$id {
    public static int dy_brand_loading_iv_logo = R.id.dy_brand_loading_iv_logo;
    public static int dy_brand_loading_message = R.id.dy_brand_loading_message;
    public static int dy_brand_loading_std_view = R.id.dy_brand_loading_std_view;
    public static int dy_brand_loading_sub_message = R.id.dy_brand_loading_sub_message;
    public static int dy_brand_loading_view_root_layout = R.id.dy_brand_loading_view_root_layout;
    public static int dy_pay_back_view = R.id.dy_pay_back_view;
    public static int dy_pay_dialog_title = R.id.dy_pay_dialog_title;
    public static int dy_pay_iv_loading = R.id.dy_pay_iv_loading;
    public static int dy_pay_loading_view = R.id.dy_pay_loading_view;
    public static int dy_pay_op_cancel = R.id.dy_pay_op_cancel;
    public static int dy_pay_op_confirm = R.id.dy_pay_op_confirm;
    public static int dy_pay_op_middle_divider = R.id.dy_pay_op_middle_divider;
    public static int dy_pay_op_top_divider = R.id.dy_pay_op_top_divider;
    public static int dy_pay_titlebar_layout = R.id.dy_pay_titlebar_layout;
    public static int dy_pay_webview = R.id.dy_pay_webview;
    public static int dy_pay_webview_title_bar = R.id.dy_pay_webview_title_bar;
    public static int dypay_entrance_root = R.id.dypay_entrance_root;
    public static int dypay_guide_desc = R.id.dypay_guide_desc;
    public static int dypay_guide_icon = R.id.dypay_guide_icon;
    public static int dypay_guide_overlay = R.id.dypay_guide_overlay;
    public static int dypay_guide_title = R.id.dypay_guide_title;
    public static int ll_dy_brand_loading = R.id.ll_dy_brand_loading;

    /**
     * The private constructor keeps this a holder of static values only; the class cannot be
     * instantiated from outside.
     */
    private R$id() {
    }
}
