package app.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvatro.erwofm.network.bean.SeriesListBean;

import app.bookshelf.AppHelper;
import app.bookshelf.NovelUtilKt;
import app.ui.adapter.e_2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Series rows showing a cover, a title and a status line from NovelUtilKt.buildSeriesStatusLine.
 * The cover size comes from AppHelper.pxToDp.
 */
public final class SeriesListAdapter3 extends e_2 implements z1.b_2 {
    public SeriesListAdapter3() {
        super(2131427451, null);
    }

    @Override
    public final void f(BaseViewHolder baseViewHolder, Object obj) {
        SeriesListBean seriesListBean = (SeriesListBean) obj;
        Intrinsics.checkNotNullParameter(baseViewHolder, "holder");
        Intrinsics.checkNotNullParameter(seriesListBean, "item");
        AppHelper.loadImageWithOssProcessing(i(), (ImageView) baseViewHolder.getView(2131231215), seriesListBean.getCoverUrl(), AppHelper.pxToDp(i()));
        baseViewHolder.setText(2131231819, seriesListBean.getTitle());
        baseViewHolder.setText(2131231899, NovelUtilKt.buildSeriesStatusLine(i(), seriesListBean));
    }
}
