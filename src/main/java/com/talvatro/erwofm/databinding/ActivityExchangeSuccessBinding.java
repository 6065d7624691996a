package com.talvatro.erwofm.databinding;

import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binding of the redeem result screen (ExchangeSuccessActivity, activity_exchange_success): tvDone closes
 * it, tvHistory opens the exchange records, tvExpireDate and tvHeadline show the new VIP end date and days.
 */
public final class ActivityExchangeSuccessBinding {
    private final ConstraintLayout rootView;
    public final TextView tvDone;
    public final TextView tvHistory;
    public final ConstraintLayout rootLayout;
    public final ImageView ivBack;
    public final TextView tvExpireDate;
    public final TextView tvHeadline;

    public ActivityExchangeSuccessBinding(ConstraintLayout root, TextView tvDone, TextView tvHistory, ConstraintLayout rootLayout, ImageView ivBack, TextView tvExpireDate, TextView tvHeadline) {
        this.rootView = root;
        this.tvDone = tvDone;
        this.tvHistory = tvHistory;
        this.rootLayout = rootLayout;
        this.ivBack = ivBack;
        this.tvExpireDate = tvExpireDate;
        this.tvHeadline = tvHeadline;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
