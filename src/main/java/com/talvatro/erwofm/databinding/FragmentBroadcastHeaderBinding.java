package com.talvatro.erwofm.databinding;

import android.widget.LinearLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.youth.banner.Banner;

/**
 * Binding of the list header of the broadcast tab (BroadcastFragment, fragment_broadcast_header):
 * banner with its dot row (tabs), page state, the continue-listening and featured drama cards and
 * the quick entry grid. continueListening and featuredDrama are bound from their own roots.
 */
public final class FragmentBroadcastHeaderBinding {
    private final ConstraintLayout rootView;
    public final Banner banner;
    public final PageStateBinding contentState;
    public final BroadcastDramaCardBinding continueListening;
    public final BroadcastDramaCardBinding featuredDrama;
    public final LinearLayout tabs;
    public final RecyclerView quickEntryList;

    public FragmentBroadcastHeaderBinding(ConstraintLayout root, Banner banner, PageStateBinding contentState,
            BroadcastDramaCardBinding continueListening, BroadcastDramaCardBinding featuredDrama, LinearLayout tabs, RecyclerView quickEntryList) {
        this.rootView = root;
        this.banner = banner;
        this.contentState = contentState;
        this.continueListening = continueListening;
        this.featuredDrama = featuredDrama;
        this.tabs = tabs;
        this.quickEntryList = quickEntryList;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
