/*
 * Binds one series list row: the cover image, the title, and a status line built by
 * NovelUtilKt.buildSeriesStatusLine. Implementing LoadMoreModule turns on BaseQuickAdapter's
 * load-more support.
 */
package app.adapter;

import com.talvatro.erwofm.R;
import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvatro.erwofm.network.bean.SeriesListBean;

import app.bookshelf.AppHelper;
import app.bookshelf.NovelUtilKt;
import kotlin.jvm.internal.Intrinsics;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;

public final class SeriesListAdapter3 extends BaseQuickAdapter implements LoadMoreModule {
    public SeriesListAdapter3() {
        super(R.layout.layout_series_list_adapter3, null);
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, Object obj) {
        SeriesListBean seriesListBean = (SeriesListBean) obj;
        Intrinsics.checkNotNullParameter(baseViewHolder, "holder");
        Intrinsics.checkNotNullParameter(seriesListBean, "item");
        // The cast above assumes SeriesListBean items. The cover size argument comes from
        // AppHelper.pxToDp.
        AppHelper.loadImageWithOssProcessing(getContext(), (ImageView) baseViewHolder.getView(R.id.image1), seriesListBean.getCoverUrl(), AppHelper.pxToDp(getContext()));
        baseViewHolder.setText(R.id.item_title, seriesListBean.getTitle());
        // The status line is built from the whole bean and the context, not from a single field.
        baseViewHolder.setText(R.id.tv_serial_status, NovelUtilKt.buildSeriesStatusLine(seriesListBean, getContext()));
    }
}
