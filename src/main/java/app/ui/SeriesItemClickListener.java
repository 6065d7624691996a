/*
 * Item and child-click handlers for ListFragment's series adapter, chosen by kind. Kind 0 opens
 * the series detail screen for the tapped row. Any other kind opens playback, but only when the
 * tapped child view is tv_play. Both look the row up with getOrNull, so a position outside the
 * current data does nothing instead of throwing.
 */
package app.ui;

import android.view.View;

import com.talvatro.erwofm.R;
import com.talvatro.erwofm.network.bean.SeriesListBean;

import app.bookshelf.AppHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class SeriesItemClickListener extends Lambda implements Function3 {
    public final int kind;
    public final ListFragment fragment;

    public SeriesItemClickListener(ListFragment fragment, int kind) {
        super(3);
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.kind) {
            case 0:
                BaseQuickAdapter adapter = (BaseQuickAdapter) obj;
                View view = (View) obj2;
                // Throws when the adapter or view is null; the messages name the parameters as
                // anonymous because the handler does not use them.
                Intrinsics.checkNotNullParameter(adapter, "<anonymous parameter 0>");
                Intrinsics.checkNotNullParameter(view, "<anonymous parameter 1>");
                // The position arrives boxed as a Number and is unboxed here.
                int position = ((Number) obj3).intValue();
                ListFragment listFragment = this.fragment;
                // getOrNull gives null for a negative or past-the-end position, for example a tap
                // landing just after the list was replaced.
                SeriesListBean seriesListBean2 = (SeriesListBean) CollectionsKt.getOrNull(listFragment.adapter.getData(), position);
                if (seriesListBean2 != null) {
                    listFragment.startActivity(AppHelper.createSeriesDetailIntent(listFragment.hostContext(), seriesListBean2.getSeriesId()));
                }
                return Unit.INSTANCE;
            default:
                BaseQuickAdapter adapter2 = (BaseQuickAdapter) obj;
                View view2 = (View) obj2;
                Intrinsics.checkNotNullParameter(adapter2, "<anonymous parameter 0>");
                Intrinsics.checkNotNullParameter(view2, "view");
                int position2 = ((Number) obj3).intValue();
                // Taps on any other child view are ignored.
                if (view2.getId() == R.id.tv_play) {
                    ListFragment listFragment2 = this.fragment;
                    SeriesListBean seriesListBean3 = (SeriesListBean) CollectionsKt.getOrNull(listFragment2.adapter.getData(), position2);
                    if (seriesListBean3 != null) {
                        listFragment2.startActivity(AppHelper.createDramaPlayIntent(12, listFragment2.hostContext(), seriesListBean3.getSeriesId(), null));
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
