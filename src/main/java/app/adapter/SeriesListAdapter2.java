/*
 * Binds SeriesListBean items into series_list_item rows with BaseQuickAdapter, with LoadMoreModule
 * adding the library's load-more support. convert compares each item's clock time with the
 * previous item's to decide whether to show a time header drawn in two text sizes. It then builds
 * a meta line from class name, tags and latest episode, a status line that differs for type
 * "novel", a VIP badge and the cover. The previous-item lookup reads the adapter's data list by
 * position, so each row's header depends on list order.
 */
package app.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvatro.erwofm.R;
import com.talvatro.erwofm.network.bean.SeriesListBean;
import com.talvatro.erwofm.network.bean.Tag;

import java.util.ArrayList;
import java.util.List;

import app.bookshelf.AppHelper;
import app.bookshelf.NovelUtilKt;
import com.chad.library.adapter.base.module.LoadMoreModule;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;
import com.chad.library.adapter.base.BaseQuickAdapter;

/** 剧集列表项：与 {@code series_list_item} 绑定。 */
public final class SeriesListAdapter2 extends BaseQuickAdapter implements LoadMoreModule {

    public SeriesListAdapter2() {
        super(R.layout.series_list_item, null);
    }

    @Override
    public final void convert(BaseViewHolder holder, Object o) {
        SeriesListBean item = (SeriesListBean) o;
        SeriesListBean prevItem = null;
        int headerOffset = hasHeaderLayout() ? 1 : 0;
        // Converts the holder's position to an index in getData(): subtract one when there is a
        // header, then one more for the previous item, e.g. with a header, adapter position 3 is
        // data index 2 and compares with index 1.
        int prevPosition = holder.getBindingAdapterPosition() - headerOffset - 1;
        // getOrNull returns null for the first item (index -1), so that row is compared against
        // extractClockTime(null).
        prevItem = (SeriesListBean) CollectionsKt.getOrNull(getData(), prevPosition);
        // The time header shows only when the clock time changes from the previous row, so
        // consecutive items with the same time share one header.
        boolean showTime = !NovelUtilKt.extractClockTime(item.getTime()).equals(
                NovelUtilKt.extractClockTime(prevItem != null ? prevItem.getTime() : null));

        TextView tvTime = holder.getView(R.id.tv_time);
        tvTime.setVisibility(showTime ? View.VISIBLE : View.GONE);
        if (showTime) {
            Context context = getContext();
            String time = item.getTime();
            String text = time != null ? StringsKt.trim(time).toString() : null;
            if (text == null) {
                text = "";
            }
            CharSequence formatted;
            if (StringsKt.isBlank(text)) {
                formatted = "";
            } else {
                // colonIndex <= 0 covers both no colon (-1) and a leading colon (0); such text is
                // shown unstyled.
                int colonIndex = StringsKt.indexOf(text, ':', 0, false);
                if (colonIndex <= 0) {
                    formatted = text;
                } else {
                    // The colon stays with the minutes part, e.g. "20:30" gives "20" in the hours
                    // size and ":30" in the minutes size.
                    String hoursPart = text.substring(0, colonIndex);
                    String minutesPart = text.substring(colonIndex);
                    int hoursSize = context.getResources().getDimensionPixelSize(R.dimen.radio_player_timer_hours);
                    int minutesSize =
                            context.getResources().getDimensionPixelSize(R.dimen.radio_player_timer_minutes);
                    SpannableStringBuilder builder = new SpannableStringBuilder(hoursPart + minutesPart);
                    builder.setSpan(
                            new AbsoluteSizeSpan(hoursSize, false),
                            0,
                            hoursPart.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    );
                    builder.setSpan(
                            new AbsoluteSizeSpan(minutesSize, false),
                            hoursPart.length(),
                            builder.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    );
                    formatted = builder;
                }
            }
            tvTime.setText(formatted);
        }

        TextView itemTitle = holder.getView(R.id.tv_title);
        String title = item.getTitle();
        itemTitle.setText(title == null ? "" : title);

        TextView tvMeta = holder.getView(R.id.tv_meta);
        List<String> metaParts = new ArrayList<>();
        String className = item.getClassName();
        String namePart = (className != null && !StringsKt.isBlank(className) ? className : null);
        if (namePart != null) {
            metaParts.add(namePart);
        }
        List<Tag> rawTags = item.getTags();
        if (rawTags == null) {
            rawTags = CollectionsKt.emptyList();
        }
        List<Tag> tags = CollectionsKt.toMutableList(rawTags);
        List<String> tagParts = new ArrayList<>();
        for (Tag tag : tags) {
            String tagName = tag.getName();
            String partOrNull = (tagName != null && !StringsKt.isBlank(tagName) ? tagName : null);
            if (partOrNull != null) {
                tagParts.add(partOrNull);
            }
        }
        // Tag names are joined with a bare middle dot and the meta parts with spaced ones; limit
        // -1 means nothing is truncated.
        String tagsPart = CollectionsKt.joinToString(tagParts, "·", "", "", -1, "...", null);
        String tagsPartOrNull = (tagsPart != null && !StringsKt.isBlank(tagsPart) ? tagsPart : null);
        if (tagsPartOrNull != null) {
            metaParts.add(tagsPartOrNull);
        }
        // Example: class "Drama", tags A and B, a type other than "novel" and latest episode 12
        // give "Drama · A·B · 更新至第 12 集"; a null or non-positive episode is left out.
        if (!Intrinsics.areEqual(item.getType(), "novel")) {
            Integer ep = item.getLatestEpisode();
            Integer posEp = (ep != null && ep > 0 ? ep : null);
            if (posEp != null) {
                metaParts.add("更新至第 " + posEp + " 集");
            }
        }
        tvMeta.setText(CollectionsKt.joinToString(metaParts, " · ", "", "", -1, "...", null));
        CharSequence meta = tvMeta.getText();
        tvMeta.setVisibility(StringsKt.isBlank(meta) ? View.GONE : View.VISIBLE);

        TextView tvSeriesStatus = holder.getView(R.id.tv_series_status);
        String stateText = item.getStateText();
        // Novel items use series_status_novel with 新剧 replaced by 新书 in the state text; every
        // other type uses series_status_video with the state text as is, and null state text
        // becomes empty.
        tvSeriesStatus.setText(Intrinsics.areEqual(item.getType(), "novel") ?
                getContext().getString(R.string.series_status_novel, StringsKt.replace(stateText != null ? stateText : "", "新剧", "新书", false)) :
                getContext().getString(R.string.series_status_video, stateText != null ? stateText : ""));

        View tvVipBadge = holder.getView(R.id.iv_vip_icon);
        // Any billing mode other than 0 shows the VIP badge.
        boolean isVipContent = (item.getBillingMode() != 0);
        tvVipBadge.setVisibility(isVipContent ? View.VISIBLE : View.GONE);

        Context context = getContext();
        ImageView imageView = holder.getView(R.id.iv_cover);
        String imageUrl = item.getCoverUrl();
        Context context2 = getContext();
        Resources resources = context2.getResources();
        // Converts the radius_small dimension from pixels back to dp, rounded half up, e.g. 24px
        // at density 3.0 gives 8, and passes that number to the image loader.
        int cornerRadiusPx = (int)(resources.getDimension(R.dimen.radius_small) / resources.getDisplayMetrics().density + 0.5F);
        AppHelper.loadImageWithOssProcessing(context, imageView, imageUrl, cornerRadiusPx);
    }

}
