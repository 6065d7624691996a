/*
 * Exposes the payment module's style and theme resource IDs, copied from the application's R
 * class.
 */
package com.ss.android.dypay;

import com.talvatro.erwofm.R;

public final class R$style {
    public static int Dy_Pay_Dialog_Without_Layer = R.style.Dy_Pay_Dialog_Without_Layer;
    public static int Theme_DyPay = R.style.Theme_DyPay;
    public static int Theme_DyPay_Translucent = R.style.Theme_DyPay_Translucent;

    private R$style() {
    }
}
