/*
 * Handles the buttons of the drama play screen with one listener class: the action code given to
 * the constructor picks a branch in onClick, and that branch acts on the given DramaPlayActivity
 * through its fields, the shared PlaybackController and the remote MusicService. The previous,
 * play/pause and next branches change playback first and then post a DramaPlayTask to the root
 * view, so the UI refresh runs after the click handler returns. Other branches open popups or
 * dialogs, start the login or support screens, or launch view-model requests guarded by a pending
 * field on the activity. Each branch that completes ends by reporting the click to analytics.
 */
package app.ui.callbacks;

import android.content.Intent;
import android.os.RemoteException;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;

import app.api.requests.ApiRequestCoroutine;
import app.api.requests.SeriesDetailViewModel;
import app.api.requests.SeriesLoadCallback;
import app.bookshelf.AppHelper;
import app.bookshelf.ElapsedRealtimeClock;
import app.bookshelf.ReaderConstants;
import app.bookshelf.SessionManager;
import app.bookshelf.SessionTimer;
import app.comment.CommentSheet;
import app.core.MusicService;
import databinding.ActivityDramaPlayBinding;
import app.lambda.SwitchLambda;
import app.playback.PlaybackController;
import com.talvatro.erwofm.R;
import com.talvatro.erwofm.bean.Music;
import com.talvatro.erwofm.musicplayer.MusicPlayerService;
import com.talvatro.erwofm.network.bean.SeriesDetails;
import com.talvatro.erwofm.network.bean.SeriesEpisodeList;
import com.talvatro.erwofm.ui.activity.DramaPlayActivity;
import com.talvatro.erwofm.ui.activity.SupportActivity;
import com.talvatro.erwofm.ui.popup.PlaySpeedPopup;
import com.talvatro.erwofm.ui.popup.PlayTimerPopup;
import com.talvatro.erwofm.ui.popup.SeriesSharePopup;
import com.lxj.xpopup.core.PopupInfo;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import androidx.appcompat.app.AlertDialog;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class DramaPlayClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick: codes 0 to 15 have their own cases, and any other value
     * finishes the activity.
     */
    public final int action;
    public final DramaPlayActivity activity;

    public DramaPlayClickListener(DramaPlayActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        DramaPlayActivity activity = this.activity;
        switch (action) {
            // Share: the popup opens only when isCurrentSeries() holds; in any other case the
            // click is only tracked.
            case 0: {
                Intrinsics.checkNotNullParameter(activity, "this$0");
                if (activity.isCurrentSeries()) {
                    // Popup options: shadowed background, drag enabled, dismissed by back press or
                    // outside touch, soft input not opened, and the popup is kept rather than
                    // destroyed on dismiss.
                    PopupInfo popupInfo = new PopupInfo();
                    Boolean bool = Boolean.TRUE;
                    popupInfo.atView = null;
                    popupInfo.autoOpenSoftInput = Boolean.FALSE;
                    popupInfo.hasShadowBg = bool;
                    popupInfo.enableDrag = true;
                    popupInfo.isViewMode = false;
                    popupInfo.isDestroyOnDismiss = false;
                    popupInfo.isDismissOnBackPressed = bool;
                    popupInfo.isDismissOnTouchOutside = bool;
                    SeriesDetails seriesDetails = activity.seriesDetails;
                    if (seriesDetails == null) {
                        // seriesDetails is a late-initialized property, so reading it before it is
                        // set throws here instead of passing null to the popup.
                        Intrinsics.throwUninitializedPropertyAccessException("seriesDetails");
                        throw null;
                    }
                    SeriesEpisodeList currentEpisode = activity.getCurrentEpisode();
                    String episodeId = currentEpisode != null ? currentEpisode.getEpisodeId() : null;
                    Music currentMusic = PlaybackController.getCurrentMusic();
                    int position = 0;
                    // Share from the current position (in seconds) only when this series is the one playing.
                    if (Intrinsics.areEqual(currentMusic != null ? currentMusic.getAlbumId() : null, activity.seriesId)) {
                        position = PlaybackController.getCurrentPosition();
                        // A negative position is clamped to 0 before the division, so -1 yields 0
                        // and 90500 yields 90 seconds; when another album is playing, the popup
                        // gets 0.
                        if (position < 0) {
                            position = 0;
                        }
                        position /= 1000;
                    }
                    SeriesSharePopup seriesSharePopup = new SeriesSharePopup(activity, seriesDetails, episodeId, position);
                    seriesSharePopup.popupInfo = popupInfo;
                    seriesSharePopup.show();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            // Play mode: builds a dialog with a continuous-play switch above a single-choice list
            // of three modes.
            case 1: {
                Intrinsics.checkNotNullParameter(activity, "this$0");
                int[] modes = {3, 0, 1};
                String[] labels = {activity.getString(R.string.play_mode_list_loop), activity.getString(R.string.play_mode_single_loop), activity.getString(R.string.play_mode_lock)};
                LinearLayout linearLayout = new LinearLayout(activity);
                linearLayout.setOrientation(1);
                SwitchCompat switchCompat = new SwitchCompat(activity);
                switchCompat.setText(activity.getString(R.string.audio_continuous_play));
                // When "audio_continuous" has never been stored, the switch starts checked;
                // AudioContinuousListener writes every change back to the same key.
                switchCompat.setChecked(AppHelper.getPrefs().getBoolean("audio_continuous", true));
                // These padding values are raw pixels, not density-independent units.
                switchCompat.setPadding(24, 16, 24, 16);
                switchCompat.setOnCheckedChangeListener(new AudioContinuousListener());
                linearLayout.addView(switchCompat);
                // Preselection runs indexOf over modes: a stored 3 selects row 0, the default 0
                // selects row 1, and a value outside 3, 0 and 1 gives -1, which leaves no row
                // checked. DialogClickHandler gets the same modes array so it can map the chosen
                // row back to a mode.
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle(R.string.play_mode);
                builder.setView(linearLayout);
                // The preselected row is the one whose mode equals the stored "play_mode". This
                // depends on modes keeping the same order as labels.
                builder.setSingleChoiceItems(labels, ArraysKt.indexOf(modes, AppHelper.getPrefs().getInt("play_mode", 0)), new DialogClickHandler(modes, 0, activity));
                builder.setNegativeButton(R.string.cancel, null);
                builder.show();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            case 2: {
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Playback is reset before the remote previous. The UI refresh is posted, so it runs
                // only after this click handler returns.
                activity.resetPlayback();
                try {
                    // The remote service may not be bound; in that case the previous request is
                    // skipped, but the UI refresh is still posted. A RemoteException is only
                    // logged.
                    MusicService musicService = PlaybackController.remoteService;
                    if (musicService != null) {
                        musicService.previous();
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                ActivityDramaPlayBinding binding = activity.binding;
                // binding is late-initialized; if it is unset, this throws before the refresh is
                // posted or the click tracked.
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding.getRoot().post(new DramaPlayTask(activity, 3));
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            // Play/pause: exactly one of the paths below runs, and they are checked in this order.
            case 3: {
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // While playback is awaited, a click only flips autoPlay; turning it off also asks
                // MusicPlayerService to refresh its playback state.
                if (activity.awaitingPlayback) {
                    activity.autoPlay = true ^ activity.autoPlay;
                    if (!activity.autoPlay) {
                        MusicPlayerService musicPlayerService = MusicPlayerService.instance;
                        if (musicPlayerService != null) {
                            musicPlayerService.refreshPlaybackState();
                        }
                    }
                } else if (activity.pendingEpisode != null || activity.playlist != null) {
                    activity.resetPlayback();
                    MusicPlayerService musicPlayerService = MusicPlayerService.instance;
                    if (musicPlayerService != null) {
                        musicPlayerService.refreshPlaybackState();
                    }
                } else {
                    // After a detail or source load failure, togglePlayPause handles the click.
                    if (activity.detailLoadFailed || activity.sourceLoadFailed) {
                        activity.togglePlayPause();
                    } else {
                        Music currentMusic = PlaybackController.getCurrentMusic();
                        // If the player holds a different album but isCurrentSeries() is true,
                        // restorePlayback runs with autoPlay set and autoPlayHandled cleared; in
                        // every other case the shared controller toggles play and pause.
                        if (!Intrinsics.areEqual(currentMusic != null ? currentMusic.getAlbumId() : null, activity.seriesId) && activity.isCurrentSeries()) {
                            activity.autoPlay = true;
                            activity.autoPlayHandled = false;
                            activity.restorePlayback();
                        } else {
                            PlaybackController.playPause();
                        }
                    }
                }
                ActivityDramaPlayBinding binding = activity.binding;
                if (binding != null) {
                    // The refresh is posted after every path above, once the state change has been
                    // made.
                    binding.getRoot().post(new DramaPlayTask(activity, 1));
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
            // Next episode: the same sequence as case 2, with next() in place of previous():
            // reset, remote call, then a posted UI refresh.
            case 4: {
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.resetPlayback();
                try {
                    MusicService musicService = PlaybackController.remoteService;
                    if (musicService != null) {
                        musicService.next();
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                ActivityDramaPlayBinding binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding.getRoot().post(new DramaPlayTask(activity, 2));
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            // Cases 5 and 6 pass the same 15000 step to seekBy, with a negative sign for backward
            // and a positive sign for forward.
            case 5: {
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.seekBy(-15000);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            case 6: {
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.seekBy(15000);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            // Sleep timer: works out the value passed to the timer popup, then shows the popup.
            case 7: {
                Intrinsics.checkNotNullParameter(activity, "this$0");
                String str;
                // A pending message takes precedence, and the popup is given "episode".
                if (SessionTimer.pendingMessage != null) {
                    str = "episode";
                } else {
                    Number number = SessionTimer.timer.endTime;
                    // remaining is the end time minus the elapsed-realtime clock, floored at 0, or
                    // 0 when there is no end time. For example, endTime 60000 at clock 45000 gives
                    // 15000, and at clock 70000 gives 0.
                    long remaining = number != null ? kotlin.ranges.RangesKt.coerceAtLeast(number.longValue() - ((Number) ElapsedRealtimeClock.INSTANCE.invoke()).longValue(), 0L) : 0L;
                    // "0" unless a timer is still running.
                    str = (remaining > 0 ? System.currentTimeMillis() + remaining : 0L) > System.currentTimeMillis() ? SessionTimer.currentValue : "0";
                }
                PlayTimerPopup playTimerPopup = new PlayTimerPopup(activity, str);
                // Item clicks go to a SwitchLambda with code 19, which holds both the popup and
                // the activity.
                playTimerPopup.setItemClick(new SwitchLambda(playTimerPopup, 19, activity));
                // Same popup options as the share popup.
                PopupInfo popupInfo = new PopupInfo();
                Boolean bool = Boolean.TRUE;
                popupInfo.isDismissOnBackPressed = bool;
                popupInfo.isDismissOnTouchOutside = bool;
                popupInfo.atView = null;
                popupInfo.autoOpenSoftInput = Boolean.FALSE;
                popupInfo.hasShadowBg = bool;
                popupInfo.enableDrag = true;
                popupInfo.isViewMode = false;
                popupInfo.isDestroyOnDismiss = false;
                playTimerPopup.popupInfo = popupInfo;
                playTimerPopup.show();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            case 8: {
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Comments are opened for seriesId, and a new sheet is built on each click.
                new CommentSheet(activity, activity.seriesId, null, 12).initViews();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            case 9: {
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The speed popup starts from the shared ReaderConstants.scale value;
                // DramaPlayHandler with code 14 handles the chosen item.
                float f = ReaderConstants.scale;
                PlaySpeedPopup playSpeedPopup = new PlaySpeedPopup(activity, f);
                playSpeedPopup.setItemClick(new DramaPlayHandler(activity, 14));
                PopupInfo popupInfo = new PopupInfo();
                Boolean bool = Boolean.TRUE;
                popupInfo.isDismissOnBackPressed = bool;
                popupInfo.isDismissOnTouchOutside = bool;
                popupInfo.atView = null;
                popupInfo.autoOpenSoftInput = Boolean.FALSE;
                popupInfo.hasShadowBg = bool;
                popupInfo.enableDrag = true;
                popupInfo.isViewMode = false;
                popupInfo.isDestroyOnDismiss = false;
                playSpeedPopup.popupInfo = popupInfo;
                playSpeedPopup.show();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            case 10: {
                Intrinsics.checkNotNullParameter(activity, "this$0");
                SessionManager sessionManager = SessionManager.instance;
                // A logged-out user is sent to login, and nothing else happens on that click.
                if (!SessionManager.isLoggedIn()) {
                    Intent loginIntent = SessionManager.buildLoginIntent(sessionManager, activity, false, false, false, null, null, 62);
                    activity.startActivity(loginIntent);
                } else {
                    SeriesEpisodeList currentEpisode = activity.getCurrentEpisode();
                    if (currentEpisode != null) {
                        String episodeId = currentEpisode.getEpisodeId();
                        // pendingCoverUrl acts as an in-flight guard: it is set to the episode id
                        // before the request launches, and while it is non-null, further clicks
                        // start no new request. A missing episode or episode id does nothing.
                        if (episodeId != null && activity.pendingCoverUrl == null) {
                            activity.pendingCoverUrl = episodeId;
                            SeriesDetailViewModel viewModel = activity.getViewModel();
                            // The request coroutine for episodeId is launched on the view model,
                            // with two SeriesLoadCallback instances, codes 7 and 8, for its
                            // outcomes.
                            app.math.AppHelper.launchRequest(viewModel, new ApiRequestCoroutine(14, episodeId, null),
                                    new SeriesLoadCallback(viewModel, episodeId, 7),
                                    new SeriesLoadCallback(viewModel, episodeId, 8), null, null, 24);
                        }
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            case 11: {
                Intrinsics.checkNotNullParameter(activity, "this$0");
                SessionManager sessionManager = SessionManager.instance;
                if (!SessionManager.isLoggedIn()) {
                    activity.startActivity(SessionManager.buildLoginIntent(sessionManager, activity, false, false, false, null, null, 62));
                } else if (activity.pendingTitle == null) {
                    activity.pendingTitle = activity.seriesId;
                    activity.getViewModel().refreshSeries(activity.seriesId);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            // Cases 12 and 14 both open the episode list.
            case 12: {
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.showEpisodeList();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            case 13: {
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.togglePlayPause();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            case 14: {
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.showEpisodeList();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            // Playback problem report: opens the support form with a prefilled draft.
            case 15: {
                Intrinsics.checkNotNullParameter(activity, "this$0");
                String seriesId = activity.seriesId;
                SeriesEpisodeList currentEpisode = activity.getCurrentEpisode();
                String episodeId;
                // The episode id falls back from the current episode, to currentEpisodeId, and
                // then to an empty string.
                if (currentEpisode == null || (episodeId = currentEpisode.getEpisodeId()) == null) {
                    episodeId = activity.currentEpisodeId;
                    if (episodeId == null) {
                        episodeId = "";
                    }
                }
                // A detail load failure wins over a source failure; with neither, the report
                // blames the media player. For example, both flags true gives "page".
                String source = activity.detailLoadFailed ? "page" : activity.sourceLoadFailed ? "unavailable" : "media";
                Intrinsics.checkNotNullParameter(seriesId, "seriesId");
                Intent intent = new Intent(activity, SupportActivity.class).putExtra("mode", "form").putExtra("topic", "playback");
                // The draft is a header line, the series and episode fields added through
                // appendValidField, a situation line only when situation is not blank, and a
                // closing prompt line, joined with newlines and no length limit.
                ArrayList lines = CollectionsKt.arrayListOf(new String[]{"【播放问题】"});
                AppHelper.appendValidField(lines, "剧集编号", seriesId);
                AppHelper.appendValidField(lines, "分集编号", episodeId);
                String situation = "";
                switch (source) {
                    case "detail":
                    case "page":
                        situation = "剧集信息未能加载";
                        break;
                    case "unavailable":
                        situation = "该分集无法播放";
                        break;
                    case "media":
                        situation = "播放器未能播放音频";
                        break;
                    default:
                        break;
                }
                if (!StringsKt.isBlank(situation)) {
                    lines.add("出现的情况：".concat(situation));
                }
                lines.add("补充说明：");
                activity.startActivity(intent.putExtra("draft", CollectionsKt.joinToString(lines, "\n", "", "", -1, "...", null)));
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            // Any other action code closes the screen.
            default: {
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
        }
    }
}
