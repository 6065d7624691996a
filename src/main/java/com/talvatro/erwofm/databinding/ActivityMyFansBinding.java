package com.talvatro.erwofm.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Binding of the fans list (MyFansActivity, activity_my_fans).
 */
public final class ActivityMyFansBinding {
    private final ConstraintLayout rootView;
    public final ImageView ivBack;
    public final ConstraintLayout rootLayout;
    public final RecyclerView rvFans;
    public final SwipeRefreshLayout refreshLayout;
    public final Toolbar toolbar;
    public final View bgView;

    public ActivityMyFansBinding(ConstraintLayout root, ImageView ivBack, ConstraintLayout rootLayout, RecyclerView rvFans, SwipeRefreshLayout refreshLayout, Toolbar toolbar, View bgView) {
        this.rootView = root;
        this.ivBack = ivBack;
        this.rootLayout = rootLayout;
        this.rvFans = rvFans;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
        this.bgView = bgView;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
