package app.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvatro.erwofm.network.bean.SeriesListBean;

import app.bookshelf.AppHelper;
import app.bookshelf.NovelUtilKt;
import kotlin.jvm.internal.Intrinsics;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;

/**
 * Series rows showing a cover, a title and a status line from NovelUtilKt.buildSeriesStatusLine.
 * The cover size comes from AppHelper.pxToDp.
 */
public final class SeriesListAdapter3 extends BaseQuickAdapter implements LoadMoreModule {
    public SeriesListAdapter3() {
        super(2131427451, null);
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, Object obj) {
        SeriesListBean seriesListBean = (SeriesListBean) obj;
        Intrinsics.checkNotNullParameter(baseViewHolder, "holder");
        Intrinsics.checkNotNullParameter(seriesListBean, "item");
        AppHelper.loadImageWithOssProcessing(getContext(), (ImageView) baseViewHolder.getView(2131231215), seriesListBean.getCoverUrl(), AppHelper.pxToDp(getContext()));
        baseViewHolder.setText(2131231819, seriesListBean.getTitle());
        baseViewHolder.setText(2131231899, NovelUtilKt.buildSeriesStatusLine(seriesListBean, getContext()));
    }
}
