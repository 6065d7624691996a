/*
 * Binds one episode row of a series. The text is the formatted number and title plus a status text
 * chosen by billing mode and whether playback is allowed. The episode that PlaybackController
 * reports as current gets the selection, background and text color. A lock icon shows when
 * playback is not allowed.
 */
package app.adapter;

import com.talvatro.erwofm.R;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvatro.erwofm.network.bean.SeriesEpisodeList;

import app.comment.ViewSelectionHelper;
import app.playback.PlaybackController;
import kotlin.jvm.internal.Intrinsics;
import com.chad.library.adapter.base.BaseQuickAdapter;

public final class SeriesEpisodeAdapter extends BaseQuickAdapter {
    public SeriesEpisodeAdapter() {
        super(R.layout.item_series_episode, null);
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, Object obj) {
        SeriesEpisodeList seriesEpisodeList = (SeriesEpisodeList) obj;
        Intrinsics.checkNotNullParameter(baseViewHolder, "holder");
        Intrinsics.checkNotNullParameter(seriesEpisodeList, "item");
        TextView textView = (TextView) baseViewHolder.getView(R.id.tv_episode_number);
        // episode_title_format takes the episode number and then the title.
        textView.setText(getContext().getString(R.string.episode_title_format, seriesEpisodeList.getEpisodeNumber(), seriesEpisodeList.getTitle()));
        Integer billingMode = seriesEpisodeList.getBillingMode();
        boolean isAllowPlay = seriesEpisodeList.isAllowPlay();
        // billingMode 0 picks the free texts and 1 picks the member texts. Null or any other value
        // picks a generic pair. Within each pair, isAllowPlay chooses between the playable text
        // and the blocked text.
        String statusText = (billingMode == null || billingMode.intValue() != 0) ? (billingMode == null || billingMode.intValue() != 1) ? isAllowPlay ? "可收听" : "暂不可播放" : isAllowPlay ? "会员" : "会员 \u00b7 需解锁" : isAllowPlay ? "免费" : "免费 \u00b7 暂不可播放";
        StringBuilder builder = new StringBuilder();
        // The text just set is read back and " · " plus the status text is appended, so the row
        // reads number and title, separator, status.
        builder.append((Object) textView.getText());
        builder.append(" \u00b7 ");
        textView.setText(builder.toString() + statusText);
        // The content description is the full line, status included.
        baseViewHolder.itemView.setContentDescription(textView.getText());
        // isCurrent comes from comparing the episode id with PlaybackController's current id
        // through Intrinsics.areEqual. It drives the selection, background and text color.
        boolean isCurrent = Intrinsics.areEqual(seriesEpisodeList.getEpisodeId(), PlaybackController.getCurrentSongId());
        View view = baseViewHolder.itemView;
        Intrinsics.checkNotNullExpressionValue(view, "itemView");
        CharSequence text = textView.getText();
        Intrinsics.checkNotNullExpressionValue(text, "getText(...)");
        ViewSelectionHelper.applySelection(view, text, isCurrent);
        baseViewHolder.itemView.setBackgroundResource(isCurrent ? R.drawable.series_episode_item_view_is_current : R.drawable.series_episode_is_current_item_view_is_current);
        textView.setTextColor(ContextCompat.getColor(getContext(), isCurrent ? R.color.episode_text_current : R.color.episode_text_normal));
        // The lock is VISIBLE (0) when playback is not allowed and GONE (8) when it is.
        baseViewHolder.getView(R.id.iv_episode_lock).setVisibility(seriesEpisodeList.isAllowPlay() ^ true ? 0 : 8);
    }
}
