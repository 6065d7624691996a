package com.talvatro.erwofm.databinding;

import android.widget.ImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Binding of the new drama calendar (NewDramaCalendarActivity, activity_new_drama_calendar): the date
 * row rvDates above the series list rvList.
 */
public final class ActivityNewDramaCalendarBinding {
    private final ConstraintLayout rootView;
    public final ImageView ivBack;
    public final ConstraintLayout rootLayout;
    public final RecyclerView rvDates;
    public final RecyclerView rvList;
    public final SwipeRefreshLayout refreshLayout;
    public final Toolbar toolbar;

    public ActivityNewDramaCalendarBinding(ConstraintLayout root, ImageView ivBack, ConstraintLayout rootLayout, RecyclerView rvDates, RecyclerView rvList, SwipeRefreshLayout refreshLayout, Toolbar toolbar) {
        this.rootView = root;
        this.ivBack = ivBack;
        this.rootLayout = rootLayout;
        this.rvDates = rvDates;
        this.rvList = rvList;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
