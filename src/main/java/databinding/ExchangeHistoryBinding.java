package databinding;

import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Binding of the exchange history screen (ExchangeHistoryActivity builds it with kind 0).
 */
public final class ExchangeHistoryBinding {
    private final ConstraintLayout rootView;
    public final ConstraintLayout rootLayout;
    public final ImageView ivBack;
    public final RecyclerView rvHistory;
    public final SwipeRefreshLayout swipeRefresh;
    public final int kind;

    public ExchangeHistoryBinding(ConstraintLayout root, ConstraintLayout rootLayout, ImageView ivBack, RecyclerView rvHistory, SwipeRefreshLayout swipeRefresh, int kind) {
        this.rootView = root;
        this.rootLayout = rootLayout;
        this.ivBack = ivBack;
        this.rvHistory = rvHistory;
        this.swipeRefresh = swipeRefresh;
        this.kind = kind;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
