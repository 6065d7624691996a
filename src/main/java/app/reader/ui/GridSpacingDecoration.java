/*
 * Spreads a fixed horizontal gap across the columns of a grid RecyclerView so each column gives up
 * the same width. Leading header items are skipped. The first row gets top space only when there
 * are no headers, and every non-header item gets the same bottom space.
 */
package app.reader.ui;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;


public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    public final int bottomSpacing;
    public final int headerCount;
    public final boolean includeEdge;
    public final int spacing;
    public final int spanCount;

    public GridSpacingDecoration(int spanCount, int spacing, int headerCount, int bottomSpacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
        this.headerCount = headerCount;
        this.bottomSpacing = bottomSpacing;
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(rect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        int childAdapterPosition = recyclerView.getChildAdapterPosition(view);
        // A position of -1, meaning the view has no adapter position, or any position below
        // headerCount gets no offsets.
        if (childAdapterPosition == -1 || childAdapterPosition + 1 <= this.headerCount) {
            return;
        }
        int headers = this.headerCount;
        if (headers > 0) {
            childAdapterPosition -= headers;
        }
        int spans = this.spanCount;
        int column = childAdapterPosition % spans;
        if (this.includeEdge) {
            int space = this.spacing;
            // With edges, 3 columns and spacing 12 give left/right of 12/4, 8/8 and 4/12, so outer
            // edges get the full gap and neighbours add up to 12.
            rect.left = space - (column * space) / spans;
            rect.right = ((column + 1) * space) / spans;
        } else {
            int space = this.spacing;
            // Without edges the same numbers give 0/8, 4/4 and 8/0, so only the inner gaps appear.
            rect.left = (column * space) / spans;
            rect.right = space - (((column + 1) * space) / spans);
        }
        if (childAdapterPosition < spans && headers <= 0) {
            rect.top = this.spacing;
        }
        rect.bottom = this.bottomSpacing;
    }

    // Bit 4 of defaultsMask keeps includeEdge at false, bit 16 uses spacing as the bottom spacing
    public GridSpacingDecoration(int spanCount, int spacing, boolean includeEdge, int bottomSpacing, int defaultsMask, int marker) {
        // Header count is fixed at 0 here, and marker is ignored.
        this(spanCount, spacing, 0, (defaultsMask & 16) != 0 ? spacing : bottomSpacing, (defaultsMask & 4) != 0 ? false : includeEdge);
    }
}
