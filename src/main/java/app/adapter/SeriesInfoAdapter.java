/*
 * Binds SeriesListBean rows of a paged detailed list (LoadMoreModule). Each row shows the cover,
 * the title, a tag line, a meta line built from episode count, serialization status and billing
 * mode, the trimmed description and the play count. The tag-line and description views are hidden
 * when they would be blank.
 */
package app.adapter;

import android.widget.ImageView;

import app.bookshelf.AppHelper;
import app.bookshelf.NovelUtilKt;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvatro.erwofm.R;
import com.talvatro.erwofm.network.bean.SeriesListBean;
import com.talvatro.erwofm.network.bean.Tag;

import java.util.ArrayList;
import java.util.Iterator;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;

public final class SeriesInfoAdapter extends BaseQuickAdapter implements LoadMoreModule {
    public SeriesInfoAdapter() {
        super(R.layout.item_book_list, null);
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, Object obj) {
        SeriesListBean seriesListBean = (SeriesListBean) obj;
        Intrinsics.checkNotNullParameter(baseViewHolder, "holder");
        Intrinsics.checkNotNullParameter(seriesListBean, "item");
        AppHelper.loadImageWithOssProcessing(getContext(), (ImageView) baseViewHolder.getView(R.id.image_view), seriesListBean.getCoverUrl(), AppHelper.pxToDp(getContext()));
        baseViewHolder.setText(R.id.name_tv, seriesListBean.getTitle());
        Iterable tags = seriesListBean.getTags();
        ArrayList arrayList = new ArrayList();
        // Null tags count as empty, and null or whitespace-only names are skipped.
        Iterator it = (tags == null ? CollectionsKt.emptyList() : tags).iterator();
        while (it.hasNext()) {
            String name = ((Tag) it.next()).getName();
            if (name == null || StringsKt.isBlank(name)) {
                name = null;
            }
            if (name != null) {
                arrayList.add(name);
            }
        }
        String tagLine = CollectionsKt.joinToString(arrayList, " · ", "", "", -1, "...", null);
        baseViewHolder.setText(R.id.introduction_tv, tagLine);
        // Hidden (GONE) when no tag name survives, so the empty line takes no space.
        baseViewHolder.setGone(R.id.introduction_tv, StringsKt.isBlank(tagLine));
        // Parts are added in a fixed order: episode count (only if above 0), status (only an exact
        // "ongoing" or "completed"), then billing (only mode 0 or 1). Example: 12 episodes,
        // "completed" and mode 1 give three parts joined with " · ". 0 episodes, an unknown status
        // and mode 2 give empty text.
        List listBuilder = CollectionsKt.createListBuilder();
        if (seriesListBean.getEpisodeCount() > 0) {
            // getQuantityString picks the plural form by the count and also passes the count as
            // the format argument.
            listBuilder.add(getContext().getResources().getQuantityString(R.plurals.plural_x_episodes, seriesListBean.getEpisodeCount(), Integer.valueOf(seriesListBean.getEpisodeCount())));
        }
        String serializationStatus = seriesListBean.getSerializationStatus();
        if (Intrinsics.areEqual(serializationStatus, "ongoing")) {
            listBuilder.add(getContext().getString(R.string.series_status_ongoing));
        } else if (Intrinsics.areEqual(serializationStatus, "completed")) {
            listBuilder.add(getContext().getString(R.string.series_status_completed));
        }
        int billingMode = seriesListBean.getBillingMode();
        if (billingMode == 0) {
            listBuilder.add(getContext().getString(R.string.billing_mode_free_listen));
        } else if (billingMode == 1) {
            listBuilder.add(getContext().getString(R.string.billing_mode_vip_only));
        }
        baseViewHolder.setText(R.id.text_tv, CollectionsKt.joinToString(CollectionsKt.build(listBuilder), " · ", "", "", -1, "...", null));
        String description = seriesListBean.getDescription();
        if (description == null) {
            description = "";
        }
        baseViewHolder.setText(R.id.content_tv, StringsKt.trim(description).toString());
        String description2 = seriesListBean.getDescription();
        // Visibility checks the raw description, so a whitespace-only one is hidden even though it
        // trims to "".
        baseViewHolder.setGone(R.id.content_tv, description2 == null || StringsKt.isBlank(description2));
        baseViewHolder.setText(R.id.time_tv, getContext().getString(R.string.book_play_count_prefix, NovelUtilKt.formatPlayCount(seriesListBean.getPlayCount())));
    }
}
