package com.talvatro.erwofm.databinding;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Binding of the watch history tab (HistoryFragment, fragment_history): button deletes the
 * selection, button1 switches the selection mode, button2 selects all, textView counts the selection.
 */
public final class FragmentHistoryBinding {
    private final LinearLayout rootView;
    public final Button button;
    public final Button button1;
    public final Button button2;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefresh;
    public final TextView textView;

    public FragmentHistoryBinding(LinearLayout root, Button button, Button button1, Button button2,
            RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh, TextView textView) {
        this.rootView = root;
        this.button = button;
        this.button1 = button1;
        this.button2 = button2;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
        this.textView = textView;
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
