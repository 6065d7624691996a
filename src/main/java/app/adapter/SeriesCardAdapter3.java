/*
 * Binds one series card: title, tags joined by " · ", a formatted play count, an episode line and
 * the cover image. The episode line is the latest episode number, or a text for the serialization
 * status, followed by an update hint. The hint comes from the "follow_updates" SharedPreferences,
 * where each user id maps to a JSON map of series id to FollowSeen. It appears when the series has
 * more episodes than the stored count, or a later update time. Implementing LoadMoreModule turns
 * on paging.
 */
package app.adapter;

import com.talvatro.erwofm.R;
import android.content.SharedPreferences;
import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvatro.erwofm.network.bean.SeriesListBean;
import com.talvatro.erwofm.network.bean.Tag;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import kotlin.collections.CollectionsKt;
import app.bookshelf.AppHelper;
import app.bookshelf.DateParser;
import app.bookshelf.FollowSeen;
import app.bookshelf.NovelUtilKt;
import app.bookshelf.PageMapTypeToken;
import app.support.ComponentHolder;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.google.gson.Gson;

public final class SeriesCardAdapter3 extends BaseQuickAdapter implements LoadMoreModule {
    public SeriesCardAdapter3() {
        super(R.layout.layout_series_card_adapter3, null);
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, Object obj) {
        String episodeText;
        SeriesListBean seriesListBean = (SeriesListBean) obj;
        Intrinsics.checkNotNullParameter(baseViewHolder, "holder");
        Intrinsics.checkNotNullParameter(seriesListBean, "item");
        // The cast above assumes every item in the data list is a SeriesListBean.
        baseViewHolder.setText(R.id.text2, seriesListBean.getTitle());
        Iterable tags = seriesListBean.getTags();
        // Null tags are replaced by emptyList(), so the loop needs no null check. Names that are
        // null or rejected by StringsKt.isBlank are dropped before joining with " · ".
        Iterable tagList = tags == null ? CollectionsKt.emptyList() : tags;
        ArrayList<String> tagNames = new ArrayList<>();
        for (Object tag : tagList) {
            String name = ((Tag) tag).getName();
            if (name != null && !StringsKt.isBlank(name)) {
                tagNames.add(name);
            }
        }
        // Tags "A", null and "B" give "A · B". No tags give an empty line. A limit of -1 means no
        // truncation.
        baseViewHolder.setText(R.id.tv_toolbar_title, CollectionsKt.joinToString(tagNames, " · ", "", "", -1, "...", null));
        baseViewHolder.setText(R.id.tv_play_count, getContext().getString(R.string.play_count_format, new Object[]{NovelUtilKt.formatPlayCount(seriesListBean.getPlayCount())}));
        StringBuilder builder = new StringBuilder();
        Integer latestEpisode = seriesListBean.getLatestEpisode();
        // A positive latest episode shows its number. Otherwise the text depends on
        // serializationStatus: one text for "completed", one for "ongoing", and a generic one for
        // anything else, null included.
        if (latestEpisode != null && latestEpisode.intValue() > 0) {
            episodeText = "更新至第 " + latestEpisode.intValue() + " 集";
        } else {
            String serializationStatus = seriesListBean.getSerializationStatus();
            if (Intrinsics.areEqual(serializationStatus, "completed")) {
                episodeText = "已完结";
            } else if (Intrinsics.areEqual(serializationStatus, "ongoing")) {
                episodeText = "连载中";
            } else {
                episodeText = "查看剧集";
            }
        }
        builder.append(episodeText);
        // Mode 0 is MODE_PRIVATE. The preferences are read and the JSON is parsed again on every
        // bind.
        SharedPreferences sharedPreferences = getContext().getApplicationContext().getSharedPreferences("follow_updates", 0);
        String userId = ComponentHolder.getUserId();
        // Hint shown when the series has episodes newer than what the user last saw
        String updateHint;
        if (userId != null) {
            LinkedHashMap seenMap;
            try {
                // A user with no stored entry reads "{}", which gives an empty map. Malformed
                // JSON, or a null result, also gives an empty map, and therefore no hint.
                seenMap = (LinkedHashMap) new Gson().fromJson(sharedPreferences.getString(userId, "{}"), new PageMapTypeToken().getType());
                if (seenMap == null) {
                    seenMap = new LinkedHashMap<>();
                }
            } catch (Exception e) {
                seenMap = new LinkedHashMap<>();
            }
            FollowSeen followSeen = (FollowSeen) seenMap.get(seriesListBean.getSeriesId());
            int episodeCount = seriesListBean.getEpisodeCount();
            String episodeUpdateTime = seriesListBean.getEpisodeUpdateTime();
            if (followSeen != null) {
                // More episodes than were seen shows the hint, so a seen count of 10 and a current
                // count of 12 shows it. An equal or lower count shows it only if both timestamps
                // parse and the update time is later than the seen time.
                if (episodeCount <= followSeen.count) {
                    BigDecimal seenTime = DateParser.parseTimestamp(followSeen.updatedAt);
                    BigDecimal updateTime = DateParser.parseTimestamp(episodeUpdateTime);
                    if (seenTime == null || updateTime == null || updateTime.compareTo(seenTime) <= 0) {
                        updateHint = "";
                    } else {
                        updateHint = getContext().getString(R.string.series_update_hint);
                    }
                } else {
                    updateHint = getContext().getString(R.string.series_update_hint);
                }
            } else {
                updateHint = "";
            }
        } else {
            // No user id means no stored state, so no hint is shown.
            updateHint = "";
        }
        // The hint is appended right after the episode text, with no separator.
        builder.append(updateHint);
        baseViewHolder.setText(R.id.tv_episode_number, builder.toString());
        AppHelper.loadImageWithOssProcessing(getContext(), (ImageView) baseViewHolder.getView(R.id.image1), seriesListBean.getCoverUrl(), AppHelper.pxToDp(getContext()));
    }
}
