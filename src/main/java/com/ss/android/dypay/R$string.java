package com.ss.android.dypay;

/**
 * String resource ids. Resolve the text with getString, since each field holds an id, not the
 * text.
 */
public final class R$string {
    public static int dypay_being_loaded = 2131689858;
    public static int dypay_cancel = 2131689859;
    public static int dypay_cancel_pay = 2131689860;
    public static int dypay_close_text = 2131689861;
    public static int dypay_continue = 2131689862;
    public static int dypay_download_with_browser = 2131689863;
    public static int dypay_dy_pay = 2131689864;
    public static int dypay_goto_dy_fail = 2131689865;
    public static int dypay_goto_dy_success = 2131689866;
    public static int dypay_not_repeat_the_order = 2131689867;
    public static int dypay_retain_title = 2131689868;
    public static int dypay_system_error = 2131689869;

    private R$string() {
    }
}
