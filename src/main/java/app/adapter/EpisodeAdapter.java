/*
 * Binds SeriesEpisodeList rows of an episode list. Each row shows a numbered heading from
 * episode_title_prefix, an optional title, a status label chosen from billing mode and
 * playability, a lock icon, and a content description joining these texts. The row playing now,
 * found by comparing its episode id with PlaybackController.getCurrentSongId(), gets a highlighted
 * background and a theme-blue number.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.playback.PlaybackController;
import kotlin.jvm.internal.Intrinsics;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvatro.erwofm.R;
import com.talvatro.erwofm.network.bean.SeriesEpisodeList;

import java.util.ArrayList;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;
import com.chad.library.adapter.base.BaseQuickAdapter;

public final class EpisodeAdapter extends BaseQuickAdapter {
    public EpisodeAdapter() {
        super(R.layout.item_episode_card, null);
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, Object obj) {
        SeriesEpisodeList seriesEpisodeList = (SeriesEpisodeList) obj;
        Intrinsics.checkNotNullParameter(baseViewHolder, "holder");
        Intrinsics.checkNotNullParameter(seriesEpisodeList, "item");
        String string = getContext().getString(R.string.episode_title_prefix, seriesEpisodeList.getEpisodeNumber());
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        Integer billingMode = seriesEpisodeList.getBillingMode();
        boolean isAllowPlay = seriesEpisodeList.isAllowPlay();
        // Billing mode 0 picks the free label and 1 the member label, each with a suffix when
        // isAllowPlay is false. Null or any other mode keeps this default label, unless play is
        // not allowed, which gives the unplayable label.
        String str = "可收听";
        if (billingMode != null && billingMode.intValue() == 0) {
            str = isAllowPlay ? "免费" : "免费 · 暂不可播放";
        } else if (billingMode != null && billingMode.intValue() == 1) {
            str = isAllowPlay ? "会员" : "会员 · 需解锁";
        } else if (!isAllowPlay) {
            str = "暂不可播放";
        }
        // Intrinsics.areEqual compares null-safely, so a null id does not throw here.
        boolean b = Intrinsics.areEqual(seriesEpisodeList.getEpisodeId(), PlaybackController.getCurrentSongId());
        baseViewHolder.setText(R.id.episode_no_view, string);
        String title = seriesEpisodeList.getTitle();
        if (title == null) {
            title = "";
        }
        baseViewHolder.setText(R.id.title_view, title);
        String title2 = seriesEpisodeList.getTitle();
        // A title that is null or only whitespace hides the view (GONE). The setText above has
        // already cleared it, so recycled rows keep no stale title.
        baseViewHolder.setGone(R.id.title_view, title2 == null || StringsKt.isBlank(title2));
        baseViewHolder.setText(R.id.meta_view, str);
        View view = baseViewHolder.itemView;
        String title3 = seriesEpisodeList.getTitle();
        // Blank parts are dropped before joining with "，". With an empty title, the description is
        // just the heading plus "，" plus the label. A limit of -1 means nothing is truncated.
        Iterable parts = CollectionsKt.listOf(new String[]{string, title3 != null ? title3 : "", str});
        ArrayList arrayList = new ArrayList();
        for (Object obj2 : parts) {
            String str2 = (String) obj2;
            if (!StringsKt.isBlank(str2)) {
                arrayList.add(obj2);
            }
        }
        view.setContentDescription(CollectionsKt.joinToString(arrayList, "，", "", "", -1, "...", null));
        baseViewHolder.itemView.setBackgroundResource(b ? R.drawable.bg_episode_item_current : R.drawable.bg_episode_item);
        TextView textView = (TextView) baseViewHolder.getView(R.id.episode_no_view);
        Context context = getContext();
        textView.setTextColor(ContextCompat.getColor(context, b ? R.color.theme_blue : R.color.text_primary));
        TextView textView2 = (TextView) baseViewHolder.getView(R.id.meta_view);
        Context context2 = getContext();
        Integer billingMode2 = seriesEpisodeList.getBillingMode();
        // Only billing mode 1 colors the status label red. Every other mode, null included, uses
        // the muted color.
        textView2.setTextColor(ContextCompat.getColor(context2, (billingMode2 != null && billingMode2.intValue() == 1) ? R.color.app_red : R.color.text_muted));
        // 8 is View.GONE and 0 is View.VISIBLE, so the lock shows only when play is not allowed.
        baseViewHolder.getView(R.id.lock_view).setVisibility(seriesEpisodeList.isAllowPlay() ? 8 : 0);
    }
}
