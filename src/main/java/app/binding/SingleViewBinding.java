package app.binding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding of a screen whose one kept view is its list (ListFragment builds it with kind 2).
 */
public final class SingleViewBinding {
    private final ConstraintLayout rootView;
    public final RecyclerView rvList;
    public final int kind;

    public SingleViewBinding(ConstraintLayout root, int kind, RecyclerView rvList) {
        this.rootView = root;
        this.rvList = rvList;
        this.kind = kind;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
