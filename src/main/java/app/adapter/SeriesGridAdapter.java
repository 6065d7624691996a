/*
 * Binds SeriesListBean cards of a paged grid (LoadMoreModule). Each card shows the title, a tag
 * line of non-blank tag names, the play count through the book_play_count string, and the cover.
 * The cover's target size comes from AppHelper.pxToDp(getContext()).
 */
package app.adapter;

import android.widget.ImageView;

import app.bookshelf.AppHelper;
import app.bookshelf.NovelUtilKt;
import kotlin.jvm.internal.Intrinsics;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvatro.erwofm.R;
import com.talvatro.erwofm.network.bean.SeriesListBean;
import com.talvatro.erwofm.network.bean.Tag;

import java.util.ArrayList;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;

public final class SeriesGridAdapter extends BaseQuickAdapter implements LoadMoreModule {
    public SeriesGridAdapter() {
        super(R.layout.item_book_list3, null);
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, Object obj) {
        SeriesListBean seriesListBean = (SeriesListBean) obj;
        Intrinsics.checkNotNullParameter(baseViewHolder, "holder");
        Intrinsics.checkNotNullParameter(seriesListBean, "item");
        baseViewHolder.setText(R.id.name_tv, seriesListBean.getTitle());
        // Null tags count as empty, and null or whitespace-only names are skipped before joining
        // with " · ". If no names remain, the tag line is "" but the view stays visible.
        Iterable tags = seriesListBean.getTags();
        if (tags == null) {
            tags = CollectionsKt.emptyList();
        }
        ArrayList arrayList = new ArrayList();
        for (Tag tag : (Iterable<Tag>) tags) {
            String name = tag.getName();
            if (name == null || StringsKt.isBlank(name)) {
                name = null;
            }
            if (name != null) {
                arrayList.add(name);
            }
        }
        baseViewHolder.setText(R.id.introduction_tv, CollectionsKt.joinToString(arrayList, " · ", "", "", -1, "...", null));
        // This uses book_play_count, not the book_play_count_prefix string used by RankAdapter and
        // SeriesInfoAdapter.
        baseViewHolder.setText(R.id.time_tv, getContext().getString(R.string.book_play_count, NovelUtilKt.formatPlayCount(seriesListBean.getPlayCount())));
        // The size argument is whatever AppHelper.pxToDp returns for this context, the same value
        // for every card.
        AppHelper.loadImageWithOssProcessing(getContext(), (ImageView) baseViewHolder.getView(R.id.image_view), seriesListBean.getCoverUrl(), AppHelper.pxToDp(getContext()));
    }
}
