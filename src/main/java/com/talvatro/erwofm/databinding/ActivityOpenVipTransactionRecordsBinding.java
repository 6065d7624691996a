package com.talvatro.erwofm.databinding;

import android.widget.ImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Binding of the VIP transaction records screen (activity_open_vip_transaction_records): back
 * button, record list, its swipe refresh and the toolbar.
 */
public final class ActivityOpenVipTransactionRecordsBinding {
    private final ConstraintLayout rootView;
    public final ImageView layout;
    public final ConstraintLayout rootLayout;
    public final RecyclerView rvTransactions;
    public final SwipeRefreshLayout logOrList;
    public final Toolbar toolbar;

    public ActivityOpenVipTransactionRecordsBinding(ConstraintLayout root, ImageView layout, ConstraintLayout rootLayout,
            RecyclerView rvTransactions, SwipeRefreshLayout logOrList, Toolbar toolbar) {
        this.rootView = root;
        this.layout = layout;
        this.rootLayout = rootLayout;
        this.rvTransactions = rvTransactions;
        this.logOrList = logOrList;
        this.toolbar = toolbar;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
