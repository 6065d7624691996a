/*
 * Adds the list_item_spacing_end gap to the right of every RecyclerView item except the last one.
 */
package app.ui.callbacks;

import com.talvatro.erwofm.R;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.internal.Intrinsics;


public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(outRect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(state, "state");

        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter adapter = parent.getAdapter();
        int itemCount = adapter != null ? adapter.getItemCount() : 0;

        // The pre-decrement makes the bound itemCount minus 1, so the last item and unbound views
        // (position -1) get no gap. For example, with 5 items, positions 0 to 3 get the gap and 4
        // does not. With no adapter the bound becomes -1, so no item gets a gap.
        if (!(position >= 0 && position < --itemCount)) return;
        outRect.right = parent.getResources().getDimensionPixelSize(R.dimen.list_item_spacing_end);

    }
}
