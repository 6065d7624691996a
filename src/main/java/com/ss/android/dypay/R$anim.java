/*
 * Holds the payment module's animation resource IDs as fixed integers; the private constructor
 * blocks creating instances.
 */
package com.ss.android.dypay;

public final class R$anim {
    public static int dy_pay_activity_add_in_animation = 2130771996;
    public static int dy_pay_activity_fade_in_animation = 2130771997;
    public static int dy_pay_activity_fade_no_animation = 2130771998;
    public static int dy_pay_activity_remove_out_animation = 2130771999;

    private R$anim() {
    }
}
