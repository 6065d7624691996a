/*
 * Sets the top gap of each row in a SeriesListAdapter2 list by comparing its time with the row
 * above: rows whose extracted clock times match get sameTimeSpacing, and others get spacing. Other
 * adapters, the header, the first data row and positions outside the data get no gap.
 */
package app.ui.callbacks;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.SeriesListAdapter2;
import app.bookshelf.NovelUtilKt;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvatro.erwofm.network.bean.SeriesListBean;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class SeriesSpacingDecoration extends RecyclerView.ItemDecoration {

    public final int sameTimeSpacing;
    public final int spacing;

    public SeriesSpacingDecoration(int sameTimeSpacing, int spacing) {
        this.sameTimeSpacing = sameTimeSpacing;
        this.spacing = spacing;
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(rect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        BaseQuickAdapter seriesAdapter;
        if (adapter instanceof SeriesListAdapter2) {
            seriesAdapter = (SeriesListAdapter2) adapter;
        } else {
            seriesAdapter = null;
        }
        if (seriesAdapter == null) {
            return;
        }
        // The adapter position becomes a data index by subtracting the header; -1, the header and
        // the first row all give i <= 0.
        int i = recyclerView.getChildAdapterPosition(view) - (seriesAdapter.hasHeaderLayout() ? 1 : 0);
        if (i <= 0) {
            return;
        }
        List list = seriesAdapter.getData();
        // getOrNull returns null past the end of the data, for example for a footer row, so such
        // rows get no gap.
        SeriesListBean previous = (SeriesListBean) CollectionsKt.getOrNull(list, i - 1);
        if (previous == null) {
            return;
        }
        SeriesListBean current = (SeriesListBean) CollectionsKt.getOrNull(list, i);
        if (current == null) {
            return;
        }
        // Items sharing the same time get the smaller gap.
        rect.top = NovelUtilKt.extractClockTime(previous.getTime()).equals(NovelUtilKt.extractClockTime(current.getTime())) ? this.sameTimeSpacing : this.spacing;
    }
}
