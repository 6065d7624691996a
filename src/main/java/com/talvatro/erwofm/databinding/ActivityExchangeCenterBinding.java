package com.talvatro.erwofm.databinding;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binding of the redeem screen (ExchangeCenterActivity, activity_exchange_center): actionText submits the
 * code typed in etRedeemCode, linkText opens the exchange records, hintText shows the exchange remark.
 */
public final class ActivityExchangeCenterBinding {
    private final ConstraintLayout rootView;
    public final TextView actionText;
    public final EditText etRedeemCode;
    public final ConstraintLayout rootLayout;
    public final ImageView ivBack;
    public final TextView linkText;
    public final TextView hintText;

    public ActivityExchangeCenterBinding(ConstraintLayout root, TextView actionText, EditText etRedeemCode, ConstraintLayout rootLayout, ImageView ivBack, TextView linkText, TextView hintText) {
        this.rootView = root;
        this.actionText = actionText;
        this.etRedeemCode = etRedeemCode;
        this.rootLayout = rootLayout;
        this.ivBack = ivBack;
        this.linkText = linkText;
        this.hintText = hintText;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
