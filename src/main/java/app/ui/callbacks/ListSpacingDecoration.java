/*
 * Adds gaps between RecyclerView items, with type choosing the edge: types 0 and 1 put spacing on
 * the right, type 2 on the bottom, and any other type on the top. Right and bottom gaps skip the
 * last item, and top gaps skip the first data row, so no gap appears at the list ends. Positions
 * come from getChildAdapterPosition, which returns -1 for a view no longer bound to an adapter
 * position; such views get no gap.
 */
package app.ui.callbacks;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.RankAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class ListSpacingDecoration extends RecyclerView.ItemDecoration {

    public final int type;
    public final int spacing;

    public ListSpacingDecoration(int spacing, int type) {
        this.type = type;
        this.spacing = spacing;
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        switch (type) {
            case 0: {
                Intrinsics.checkNotNullParameter(rect, "outRect");
                Intrinsics.checkNotNullParameter(view, "view");
                Intrinsics.checkNotNullParameter(recyclerView, "parent");
                Intrinsics.checkNotNullParameter(state, "state");
                int childAdapterPosition = recyclerView.getChildAdapterPosition(view);
                RecyclerView.Adapter adapter = recyclerView.getAdapter();
                int itemCount = (adapter != null ? adapter.getItemCount() : 0) - 1;
                // itemCount here is one less than the count, so with 5 items, positions 0 to 3 get
                // a gap and 4 does not. With no adapter, itemCount is -1 and nothing gets a gap.
                if (childAdapterPosition >= 0 && childAdapterPosition < itemCount) {
                    rect.right = this.spacing;
                }
                return;
            }
            // Same rule as type 0.
            case 1: {
                Intrinsics.checkNotNullParameter(rect, "outRect");
                Intrinsics.checkNotNullParameter(view, "view");
                Intrinsics.checkNotNullParameter(recyclerView, "parent");
                Intrinsics.checkNotNullParameter(state, "state");
                int childAdapterPosition = recyclerView.getChildAdapterPosition(view);
                RecyclerView.Adapter adapter = recyclerView.getAdapter();
                int itemCount = (adapter != null ? adapter.getItemCount() : 0) - 1;
                if (childAdapterPosition >= 0 && childAdapterPosition < itemCount) {
                    rect.right = this.spacing;
                }
                return;
            }
            case 2: {
                Intrinsics.checkNotNullParameter(rect, "outRect");
                Intrinsics.checkNotNullParameter(view, "view");
                Intrinsics.checkNotNullParameter(recyclerView, "parent");
                Intrinsics.checkNotNullParameter(state, "state");
                int childAdapterPosition = recyclerView.getChildAdapterPosition(view);
                // -1 is excluded explicitly here; with 4 items, positions 0 to 2 get a bottom gap.
                if (childAdapterPosition != -1) {
                    RecyclerView.Adapter adapter = recyclerView.getAdapter();
                    if (childAdapterPosition < (adapter != null ? adapter.getItemCount() : 0) - 1) {
                        rect.bottom = this.spacing;
                    }
                }
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(rect, "outRect");
                Intrinsics.checkNotNullParameter(view, "view");
                Intrinsics.checkNotNullParameter(recyclerView, "parent");
                Intrinsics.checkNotNullParameter(state, "state");
                int childAdapterPosition = recyclerView.getChildAdapterPosition(view);
                RecyclerView.Adapter adapter = recyclerView.getAdapter();
                BaseQuickAdapter itemAdapter;
                // Only a RankAdapter is checked for a header; any other adapter is treated as
                // having none.
                if (adapter instanceof RankAdapter) {
                    itemAdapter = (RankAdapter) adapter;
                } else {
                    itemAdapter = null;
                }
                // The header row, if any, is not counted.
                if (childAdapterPosition - (itemAdapter != null ? itemAdapter.hasHeaderLayout() ? 1 : 0 : 0) > 0) {
                    // With a header, position 1 is the first data row and gets no gap, while
                    // position 2 does; without a header, every position above 0 gets the gap.
                    rect.top = this.spacing;
                }
                return;
            }
        }
    }
}
