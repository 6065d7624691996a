package com.ss.android.dypay;

/**
 * Style and theme ids. They are non-final, so they cannot label switch cases.
 */
public final class R$style {
    public static int Dy_Pay_Dialog_Without_Layer = 2131755304;
    public static int Theme_DyPay = 2131755599;
    public static int Theme_DyPay_Translucent = 2131755600;

    private R$style() {
    }
}
