package com.talvatro.erwofm.databinding;

import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binding of one VIP package card (SelectableItemAdapter, item_selectable_item).
 */
public final class ItemSelectableItemBinding {
    private final ConstraintLayout rootView;
    public final ConstraintLayout container;
    public final TextView durationView;
    public final TextView nameView;
    public final TextView priceView;
    public final TextView unitPriceView;
    public final TextView tipView;

    public ItemSelectableItemBinding(ConstraintLayout root, ConstraintLayout container, TextView durationView, TextView nameView, TextView priceView, TextView unitPriceView, TextView tipView) {
        this.rootView = root;
        this.container = container;
        this.durationView = durationView;
        this.nameView = nameView;
        this.priceView = priceView;
        this.unitPriceView = unitPriceView;
        this.tipView = tipView;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
