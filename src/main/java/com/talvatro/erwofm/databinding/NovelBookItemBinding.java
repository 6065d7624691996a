package com.talvatro.erwofm.databinding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binding of one novel row (NovelBookAdapter, novel_book_item).
 */
public final class NovelBookItemBinding {
    private final ConstraintLayout rootView;
    public final Button btnRemove;
    public final ImageView ivCover;
    public final TextView tvBilling;
    public final TextView tvDescription;
    public final TextView tvSeries;
    public final TextView tvTitle;

    public NovelBookItemBinding(ConstraintLayout root, Button btnRemove, ImageView ivCover, TextView tvBilling, TextView tvDescription, TextView tvSeries, TextView tvTitle) {
        this.rootView = root;
        this.btnRemove = btnRemove;
        this.ivCover = ivCover;
        this.tvBilling = tvBilling;
        this.tvDescription = tvDescription;
        this.tvSeries = tvSeries;
        this.tvTitle = tvTitle;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
