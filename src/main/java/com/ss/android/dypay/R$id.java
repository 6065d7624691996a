package com.ss.android.dypay;

/**
 * View ids. These fields are not final, so they are not compile-time constants. They cannot be
 * used as switch case labels, and readers pick up the current value instead of a copy inlined at
 * build time.
 */
public final class R$id {
    public static int dy_brand_loading_iv_logo = 2131231050;
    public static int dy_brand_loading_message = 2131231051;
    public static int dy_brand_loading_std_view = 2131231052;
    public static int dy_brand_loading_sub_message = 2131231053;
    public static int dy_brand_loading_view_root_layout = 2131231054;
    public static int dy_pay_back_view = 2131231055;
    public static int dy_pay_dialog_title = 2131231056;
    public static int dy_pay_iv_loading = 2131231057;
    public static int dy_pay_loading_view = 2131231058;
    public static int dy_pay_op_cancel = 2131231059;
    public static int dy_pay_op_confirm = 2131231060;
    public static int dy_pay_op_middle_divider = 2131231061;
    public static int dy_pay_op_top_divider = 2131231062;
    public static int dy_pay_titlebar_layout = 2131231063;
    public static int dy_pay_webview = 2131231064;
    public static int dy_pay_webview_title_bar = 2131231065;
    public static int dypay_entrance_root = 2131231066;
    public static int dypay_guide_desc = 2131231067;
    public static int dypay_guide_icon = 2131231068;
    public static int dypay_guide_overlay = 2131231069;
    public static int dypay_guide_title = 2131231070;
    public static int ll_dy_brand_loading = 2131231299;

    private R$id() {
    }
}
