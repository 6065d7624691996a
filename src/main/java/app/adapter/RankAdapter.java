/*
 * Binds SeriesListBean rows of a ranking list. The rank comes from the binding position, shifted
 * by one when a header layout is present. Ranks 1 to 3 show a medal image in cover_view and hide
 * the number, while later ranks show the number as text. Each row also gets a VIP tag, the cover,
 * the title, joined tag names and the play count. Taps on follow_view are registered as child
 * clicks for the owner to handle.
 */
package app.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.widget.ImageView;
import android.widget.TextView;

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

public final class RankAdapter extends BaseQuickAdapter {
    public RankAdapter() {
        super(R.layout.item_rank, null);
        addChildClickViewIds(R.id.follow_view);
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, Object obj) {
        SeriesListBean seriesListBean = (SeriesListBean) obj;
        Intrinsics.checkNotNullParameter(baseViewHolder, "holder");
        Intrinsics.checkNotNullParameter(seriesListBean, "item");
        // Example: with a header, the first data row sits at adapter position 1, giving (1 - 1) +
        // 1 = 1. Without a header it sits at position 0, which also gives rank 1.
        int bindingAdapterPosition = (baseViewHolder.getBindingAdapterPosition() - (hasHeaderLayout() ? 1 : 0)) + 1;
        ImageView imageView = (ImageView) baseViewHolder.getView(R.id.cover_view);
        TextView textView = (TextView) baseViewHolder.getView(R.id.rank_number_view);
        if (bindingAdapterPosition == 1) {
            imageView.setVisibility(0);
            textView.setVisibility(8);
            imageView.setImageResource(R.mipmap.ic_rank_no1);
        } else if (bindingAdapterPosition == 2) {
            imageView.setVisibility(0);
            textView.setVisibility(8);
            imageView.setImageResource(R.mipmap.ic_rank_no2);
        } else if (bindingAdapterPosition == 3) {
            imageView.setVisibility(0);
            textView.setVisibility(8);
            imageView.setImageResource(R.mipmap.ic_rank_no3);
        } else {
            // The number branch resets text color and typeface style (0 is normal) on every bind.
            // The medal branches only hide the text view.
            imageView.setVisibility(8);
            textView.setVisibility(0);
            textView.setText(String.valueOf(bindingAdapterPosition));
            textView.setTextColor(getContext().getColor(R.color.text_secondary));
            textView.setTypeface(textView.getTypeface(), 0);
        }
        // Any billing mode other than 0 shows the VIP tag (0 is VISIBLE, 8 is GONE).
        baseViewHolder.getView(R.id.vip_tag_view).setVisibility(seriesListBean.getBillingMode() != 0 ? 0 : 8);
        Context context = getContext();
        ImageView imageView2 = (ImageView) baseViewHolder.getView(R.id.image_view);
        String coverUrl = seriesListBean.getCoverUrl();
        Resources resources = getContext().getResources();
        // The pixel dimension is turned into dp and rounded to the nearest integer. Example: 200px
        // at density 3.0 gives 66.67 + 0.5 = 67.17, which becomes 67.
        AppHelper.loadImageWithOssProcessing(context, imageView2, coverUrl, (int) ((resources.getDimension(R.dimen.cover_size_medium) / resources.getDisplayMetrics().density) + 0.5f));
        baseViewHolder.setText(R.id.name_tv, seriesListBean.getTitle());
        Iterable tags = seriesListBean.getTags();
        // Null tags count as an empty list, and null or whitespace-only names are dropped. Tags
        // "A", " ", "B" give "A · B".
        Iterable iterable = tags == null ? CollectionsKt.emptyList() : tags;
        ArrayList arrayList = new ArrayList();
        for (Tag tag : (Iterable<Tag>) iterable) {
            String name = tag.getName();
            if (name == null || StringsKt.isBlank(name)) {
                name = null;
            }
            if (name != null) {
                arrayList.add(name);
            }
        }
        baseViewHolder.setText(R.id.introduction_tv, CollectionsKt.joinToString(arrayList, " · ", "", "", -1, "...", null));
        // formatPlayCount formats the count, which is then placed into the book_play_count_prefix
        // string.
        baseViewHolder.setText(R.id.time_tv, getContext().getString(R.string.book_play_count_prefix, NovelUtilKt.formatPlayCount(seriesListBean.getPlayCount())));
    }
}
