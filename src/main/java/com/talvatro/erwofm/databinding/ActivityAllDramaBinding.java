package com.talvatro.erwofm.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding of the all dramas screen (AllDramaActivity, activity_all_drama).
 */
public final class ActivityAllDramaBinding {
    private final ConstraintLayout rootView;
    public final ConstraintLayout rootLayout;
    public final ImageView ivBack;
    public final ImageView ivSearch;
    public final RecyclerView rvList;
    public final Toolbar toolbar;
    public final View spaceView;

    public ActivityAllDramaBinding(ConstraintLayout root, ConstraintLayout rootLayout, ImageView ivBack, ImageView ivSearch, RecyclerView rvList, Toolbar toolbar, View spaceView) {
        this.rootView = root;
        this.rootLayout = rootLayout;
        this.ivBack = ivBack;
        this.ivSearch = ivSearch;
        this.rvList = rvList;
        this.toolbar = toolbar;
        this.spaceView = spaceView;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
