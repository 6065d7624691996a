/*
 * Handles a tap on an episode entry shown by the fragment. When the session check fails, the
 * fragment loads featured content and no screen opens. Otherwise it builds a play intent or a
 * series-detail intent, starts it from the fragment and reports the click to the analytics helper.
 * All inputs are fixed at construction.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import app.bookshelf.AppHelper;
import app.bookshelf.NovelSession;
import com.talvatro.erwofm.network.bean.SeriesEpisodeList;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import kotlin.jvm.internal.Intrinsics;

/**
 * Opens an episode: plays it when allowed, otherwise shows the series detail with the episode selected.
 */
public final class EpisodePlayClickListener implements View.OnClickListener {
    /**
     * Its isCurrent result gates the whole click; a false result starts no activity.
     */
    public final NovelSession checker;
    public final BroadcastFragment fragment;
    public final SeriesEpisodeList series;
    public final String dramaId;
    public final String episodeId;

    public EpisodePlayClickListener(NovelSession checker, BroadcastFragment fragment,
                                    SeriesEpisodeList series, String dramaId, String episodeId) {
        this.checker = checker;
        this.fragment = fragment;
        this.series = series;
        this.dramaId = dramaId;
        this.episodeId = episodeId;
    }

    @Override
    public final void onClick(View view) {
        boolean allowed = checker.isCurrent();
        BroadcastFragment movedSelf = this.fragment;
        // The early-return path reports the click too, so the tracking call appears on both paths.
        if (!allowed) {
            movedSelf.loadFeatured();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        SeriesEpisodeList episode = this.series;
        boolean playable = episode.isAllowPlay();
        String dramaId = this.dramaId;
        String episodeId = this.episodeId;
        Intent intent;
        if (playable) {
            intent = AppHelper.createDramaPlayIntent(8, movedSelf.getBaseActivity(), dramaId, episodeId);
        } else {
            // The episode id rides along under the "selected_episode" extra. The null check on the
            // next line throws if putExtra ever returned null.
            intent = AppHelper.createSeriesDetailIntent(movedSelf.getBaseActivity(), dramaId)
                    .putExtra("selected_episode", episodeId);
            Intrinsics.checkNotNullExpressionValue(intent, "putExtra(...)");
        }
        // Both branches leave a non-null intent here, so the start runs for every allowed click.
        movedSelf.startActivity(intent);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
