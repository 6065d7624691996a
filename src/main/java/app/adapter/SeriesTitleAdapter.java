/*
 * Binds SeriesListBean rows of a compact list, showing a cover, the title and a status line. The
 * cover's target size comes from AppHelper.pxToDp(getContext()). The status line is built entirely
 * by NovelUtilKt.buildSeriesStatusLine from the bean and the context, so its format is changed
 * there, not here.
 */
package app.adapter;

import android.widget.ImageView;

import app.bookshelf.AppHelper;
import app.bookshelf.NovelUtilKt;
import kotlin.jvm.internal.Intrinsics;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvatro.erwofm.R;
import com.talvatro.erwofm.network.bean.SeriesListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;

public final class SeriesTitleAdapter extends BaseQuickAdapter {
    public SeriesTitleAdapter() {
        super(R.layout.item_book_list2, null);
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, Object obj) {
        SeriesListBean seriesListBean = (SeriesListBean) obj;
        Intrinsics.checkNotNullParameter(baseViewHolder, "holder");
        Intrinsics.checkNotNullParameter(seriesListBean, "item");
        AppHelper.loadImageWithOssProcessing(getContext(), (ImageView) baseViewHolder.getView(R.id.image_view), seriesListBean.getCoverUrl(), AppHelper.pxToDp(getContext()));
        baseViewHolder.setText(R.id.name_view, seriesListBean.getTitle());
        baseViewHolder.setText(R.id.status_tv, NovelUtilKt.buildSeriesStatusLine(seriesListBean, getContext()));
    }
}
