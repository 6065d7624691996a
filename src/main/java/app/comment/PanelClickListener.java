/*
 * Handles the three clicks of the mini player: the bar opens the player screen for the current
 * episode, the play button toggles playback, and the list button asks the panel's view model for
 * series info. Each branch reports the click to the auto-track helper whether or not it acted.
 */
package app.comment;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.playback.PlaybackController;

import com.talvatro.erwofm.bean.Music;
import com.talvatro.erwofm.ui.activity.DramaPlayActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import kotlin.text.StringsKt;

public final class PanelClickListener implements View.OnClickListener {
    public final int action;
    public final MiniPlayerPanel panel;

    public PanelClickListener(MiniPlayerPanel panel, int action) {
        this.action = action;
        this.panel = panel;
    }

    @Override
    public final void onClick(View view) {
        // Action 0 is the root, 1 is the play/pause button, and any other value is the
        // episode-list button.
        switch (action) {
            case 0: {
                MiniPlayerPanel panel = this.panel;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(panel, "this$0");
                Music music = PlaybackController.getCurrentMusic();
                if (music != null) {
                    String seriesId;
                    String albumId = music.getAlbumId();
                    if (albumId == null) {
                        seriesId = "";
                    } else {
                        seriesId = albumId;
                    }
                    // With no music or with a blank album id, nothing is opened.
                    if (!StringsKt.isBlank(seriesId)) {
                        Context context = panel.activity;
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
                        Intent intent = new Intent(context, DramaPlayActivity.class);
                        intent.putExtra("series_id", seriesId);
                        String mid = music.getMid();
                        // The episode extra is added only for a non-blank mid; otherwise the
                        // player screen gets the series id alone.
                        if (mid != null && !StringsKt.isBlank(mid)) {
                            intent.putExtra("episode_id", mid);
                        }
                        // The intent also asks the player screen to start playing at once.
                        intent.putExtra("auto_play", true);
                        intent.addFlags(536870912);
                        context.startActivity(intent);
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                break;
            }
            case 1: {
                MiniPlayerPanel panel = this.panel;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(panel, "this$0");
                PlaybackController.playPause();
                ((ConstraintLayout) panel.binding.dialogOrView).post(new core.ReflowTask(22, panel));
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                break;
            }
            default: {
                MiniPlayerPanel panel = this.panel;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(panel, "this$0");
                Music music = PlaybackController.getCurrentMusic();
                String seriesId = "";
                if (music != null) {
                    String albumId = music.getAlbumId();
                    if (albumId != null) {
                        seriesId = albumId;
                    }
                }
                // With no music or with a blank album id, no request is made and loading stays
                // unchanged.
                if (!StringsKt.isBlank(seriesId)) {
                    // Set before the request so the PanelLambda observers know the coming response
                    // was asked for by a click.
                    panel.loading = true;
                    panel.viewModel.loadSeriesInfo(seriesId);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                break;
            }
        }
    }
}
