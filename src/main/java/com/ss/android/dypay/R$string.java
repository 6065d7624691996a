/*
 * Exposes the payment module's string resource IDs, each read from the application's R class when
 * this class initializes, so the texts themselves live in the app's resources. The fields are
 * mutable statics, and the private constructor blocks outside instantiation.
 */
package com.ss.android.dypay;

import com.talvatro.erwofm.R;

public final class R$string {
    public static int dypay_being_loaded = R.string.dypay_being_loaded;
    public static int dypay_cancel = R.string.dypay_cancel;
    public static int dypay_cancel_pay = R.string.dypay_cancel_pay;
    public static int dypay_close_text = R.string.dypay_close_text;
    public static int dypay_continue = R.string.dypay_continue;
    public static int dypay_download_with_browser = R.string.dypay_download_with_browser;
    public static int dypay_dy_pay = R.string.dypay_dy_pay;
    public static int dypay_goto_dy_fail = R.string.dypay_goto_dy_fail;
    public static int dypay_goto_dy_success = R.string.dypay_goto_dy_success;
    public static int dypay_not_repeat_the_order = R.string.dypay_not_repeat_the_order;
    public static int dypay_retain_title = R.string.dypay_retain_title;
    public static int dypay_system_error = R.string.dypay_system_error;

    private R$string() {
    }
}
