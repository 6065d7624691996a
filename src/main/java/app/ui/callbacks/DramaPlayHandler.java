/*
 * Routes every observer and listener event of the drama play screen through one function object,
 * whose $kind is fixed at construction and picks the branch that runs on each invoke call. The
 * branches read and write shared fields of the owning DramaPlayActivity, such as seriesId,
 * seekPending, pendingEpisode, pendingTitle, pendingCoverUrl and the load-failure flags, so they
 * depend on each other. After a VIP purchase, branch 2 sets seekPending and reloads the series.
 * Branch 3 then starts playback, or, with no playable URL, stores pendingEpisode and requests
 * sources, which branches 10 and 11 settle. Each branch that completes returns Unit.INSTANCE.
 */
package app.ui.callbacks;

import android.content.Intent;

import app.api.requests.CollectResult;
import app.api.requests.EpisodeLikeUiState;
import app.api.requests.EpisodeSourcesResult;
import app.api.requests.SeriesDetailViewModel;
import app.beans.SpeedListBean;
import app.beans.TimeFlagBean;
import app.beans.VipPaySuccessEvent;
import app.bookshelf.NovelUtilKt;
import app.bookshelf.SessionTimer;
import app.bookshelf.Ticket;
import databinding.ActivityDramaPlayBinding;
import app.support.ComponentHolder;

import com.talvatro.erwofm.R;
import com.talvatro.erwofm.bean.Music;
import com.talvatro.erwofm.network.bean.EpisodeSourceListBean;
import com.talvatro.erwofm.network.bean.SeriesDetails;
import com.talvatro.erwofm.network.bean.SeriesEpisodeList;
import com.talvatro.erwofm.network.param.EpisodeSourcesParam;
import com.talvatro.erwofm.ui.activity.DramaPlayActivity;
import com.talvatro.erwofm.ui.activity.OpenVipActivity;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Shared callback for the observers and listeners of {@link DramaPlayActivity};
 * {@code $kind} selects which one this instance handles.
 */
public final class DramaPlayHandler extends Lambda implements Function1 {
    /**
     * Picks the switch branch in invoke: the values 0 to 13 have their own cases, and any other
     * value reaches the default playback-speed branch.
     */
    public final int $kind;
    /**
     * Owning screen, whose fields and methods every branch reads or changes.
     */
    public final DramaPlayActivity this$0;

    /**
     * super(1) gives the Lambda base an arity of one, matching the single argument that invoke
     * receives.
     */
    public DramaPlayHandler(DramaPlayActivity dramaPlayActivity, int i) {
        super(1);
        this.$kind = i;
        this.this$0 = dramaPlayActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.$kind) {
            // Time-flag tick: the TimeFlagBean payload is not read; the screen refreshes and
            // schedules its next progress update.
            case 0:
                Unit unitResult = Unit.INSTANCE;
                TimeFlagBean timeFlagBean = (TimeFlagBean) obj;
                DramaPlayActivity dramaPlayActivity = this.this$0;
                dramaPlayActivity.updateUi();
                DramaPlayActivity.scheduleProgressUpdate(dramaPlayActivity);
                return unitResult;
            case 1:
                Unit unitResult2 = Unit.INSTANCE;
                Music music = (Music) obj;
                // A null Music, or one whose album id differs from seriesId, compares unequal, so
                // nothing is refreshed; for example, a track from album "B" while series "A" is
                // shown is ignored.
                if (Intrinsics.areEqual(music != null ? music.getAlbumId() : null, this.this$0.seriesId)) {
                    DramaPlayActivity dramaPlayActivity2 = this.this$0;
                    dramaPlayActivity2.updateNowPlayingInfo();
                    dramaPlayActivity2.updateUi();
                    DramaPlayActivity.scheduleProgressUpdate(dramaPlayActivity2);
                }
                return unitResult2;
            case 2:
                Unit unitResult3 = Unit.INSTANCE;
                VipPaySuccessEvent event = (VipPaySuccessEvent) obj;
                // Only purchases tagged with the same "drama_play" source that case 13 puts into
                // the OpenVipActivity intent, and made for the series on screen, are handled here.
                if (Intrinsics.areEqual(event.source, "drama_play")) {
                    DramaPlayActivity dramaPlayActivity3 = this.this$0;
                    if (Intrinsics.areEqual(event.seriesId, dramaPlayActivity3.seriesId)) {
                        // seekPending is set before the reload so that case 3, when the new
                        // details arrive, resets and restarts playback instead of restoring the
                        // old position.
                        dramaPlayActivity3.seekPending = true;
                        dramaPlayActivity3.getViewModel().loadSeriesInfo(dramaPlayActivity3.seriesId);
                    }
                }
                return unitResult3;
            case 3:
                Unit unitResult4 = Unit.INSTANCE;
                SeriesDetails seriesDetails2 = (SeriesDetails) obj;
                DramaPlayActivity dramaPlayActivity4 = this.this$0;
                // Details are applied only while the view model reports this series through
                // isSecondarySeriesCached; a null value in that state is treated as a failed
                // detail load.
                if (dramaPlayActivity4.getViewModel().isSecondarySeriesCached(dramaPlayActivity4.seriesId)) {
                    if (seriesDetails2 == null) {
                        dramaPlayActivity4.awaitingPlayback = false;
                        dramaPlayActivity4.detailLoadFailed = true;
                        dramaPlayActivity4.updateUi();
                    } else if (Intrinsics.areEqual(seriesDetails2.getSeriesVo().getSeriesId(), dramaPlayActivity4.seriesId)) {
                        dramaPlayActivity4.awaitingPlayback = false;
                        dramaPlayActivity4.detailLoadFailed = false;
                        dramaPlayActivity4.seriesDetails = seriesDetails2;
                        new ComponentHolder(dramaPlayActivity4).updateFollow(seriesDetails2.getSeriesVo());
                        ActivityDramaPlayBinding activityDramaPlayBinding2 = dramaPlayActivity4.binding;
                        if (activityDramaPlayBinding2 == null) {
                            // binding is set up outside this class; reaching it before then throws
                            // UninitializedPropertyAccessException instead of a
                            // NullPointerException.
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        activityDramaPlayBinding2.tvTitle.setText(seriesDetails2.getSeriesVo().getTitle());
                        dramaPlayActivity4.loadCover(seriesDetails2.getSeriesVo().getCoverUrl());
                        dramaPlayActivity4.updateEpisodeInfo();
                        SeriesEpisodeList currentEpisode = dramaPlayActivity4.getCurrentEpisode();
                        // An isLike value of 1 shows the episode as liked; any other value, or no
                        // current episode, shows it as not liked.
                        dramaPlayActivity4.updateLikeState(currentEpisode != null && currentEpisode.isLike() == 1);
                        // seekPending is consumed once and cleared before resetPlayback, so a
                        // later delivery of the same details takes the restorePlayback path.
                        if (dramaPlayActivity4.seekPending) {
                            dramaPlayActivity4.seekPending = false;
                            dramaPlayActivity4.resetPlayback();
                            if (dramaPlayActivity4.isCurrentSeries()) {
                                SeriesEpisodeList currentEpisode2 = dramaPlayActivity4.getCurrentEpisode();
                                if (currentEpisode2 == null) {
                                    SeriesDetails seriesDetails3 = dramaPlayActivity4.seriesDetails;
                                    if (seriesDetails3 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("seriesDetails");
                                        throw null;
                                    }
                                    // Fall back to the first episode that may be played.
                                    Iterator<SeriesEpisodeList> it2 = seriesDetails3.getEpisodes().iterator();
                                    Object obj5;
                                    while (true) {
                                        if (!it2.hasNext()) {
                                            obj5 = null;
                                            break;
                                        }
                                        obj5 = it2.next();
                                        if (((SeriesEpisodeList) obj5).isAllowPlay()) {
                                            break;
                                        }
                                    }
                                    currentEpisode2 = (SeriesEpisodeList) obj5;
                                    // When no episode may be played, the branch returns here
                                    // without playing, and seekPending stays cleared.
                                    if (currentEpisode2 == null) {
                                        return unitResult4;
                                    }
                                }
                                // A current episode that is locked starts nothing here; the
                                // fallback episode always passes this check, because it was chosen
                                // by isAllowPlay.
                                if (currentEpisode2.isAllowPlay()) {
                                    ArrayList<EpisodeSourceListBean> episodeSources = currentEpisode2.getEpisodeSources();
                                    EpisodeSourceListBean episodeSourceListBean;
                                    String url2;
                                    // URL choice: the first source's URL if it is non-blank, else
                                    // originalFilePlayUrl if it is non-blank, else "". For
                                    // example, first source url " " and original url "u2" gives
                                    // "u2". Only the first source is looked at here, while case 10
                                    // scans every source.
                                    if (episodeSources == null || (episodeSourceListBean = (EpisodeSourceListBean) CollectionsKt.firstOrNull(episodeSources)) == null || (url2 = episodeSourceListBean.getUrl()) == null || StringsKt.isBlank(url2)) {
                                        url2 = null;
                                    }
                                    if (url2 == null) {
                                        String originalFilePlayUrl = currentEpisode2.getOriginalFilePlayUrl();
                                        url2 = StringsKt.isBlank(originalFilePlayUrl) ? null : originalFilePlayUrl;
                                        if (url2 == null) {
                                            url2 = "";
                                        }
                                    }
                                    if (!StringsKt.isBlank(url2)) {
                                        SeriesDetails seriesDetails4 = dramaPlayActivity4.seriesDetails;
                                        if (seriesDetails4 == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("seriesDetails");
                                            throw null;
                                        }
                                        ArrayList buildMusicList2 = DramaPlayActivity.buildMusicList(seriesDetails4, currentEpisode2.getEpisodeId(), url2);
                                        Iterator it3 = buildMusicList2.iterator();
                                        // Finds the position of this episode in the built playlist
                                        // by matching each Music mid to the episode id; a miss
                                        // yields -1.
                                        int i2 = 0;
                                        while (true) {
                                            if (!it3.hasNext()) {
                                                i2 = -1;
                                                break;
                                            }
                                            if (Intrinsics.areEqual(((Music) it3.next()).getMid(), currentEpisode2.getEpisodeId())) {
                                                break;
                                            }
                                            i2++;
                                        }
                                        // A missing episode falls back to index 0, so the playlist
                                        // still starts, from its first entry.
                                        dramaPlayActivity4.setPlaylist(buildMusicList2, i2 >= 0 ? i2 : 0);
                                    } else {
                                        // No playable url yet: request the episode sources first.
                                        dramaPlayActivity4.pendingEpisode = currentEpisode2;
                                        // The language goes into the request; cases 10 and 11
                                        // accept only a reply whose ticket key equals the pair of
                                        // seriesId and this episode's id.
                                        dramaPlayActivity4.getViewModel().loadEpisodeSources(dramaPlayActivity4.seriesId, new EpisodeSourcesParam(currentEpisode2.getEpisodeId(), currentEpisode2.getLanguage(), null));
                                    }
                                }
                            }
                        } else {
                            // Without a pending seek, the current playback state is restored
                            // instead of restarted.
                            dramaPlayActivity4.restorePlayback();
                        }
                    }
                }
                return unitResult4;
            case 4:
                Unit unitResult5 = Unit.INSTANCE;
                String str2 = (String) obj;
                DramaPlayActivity dramaPlayActivity5 = this.this$0;
                // Load errors are acted on only while isPrimarySeriesCached holds for this series.
                // checkNotNull throws on a null message, and a blank one is replaced with the
                // generic load-failed string.
                if (dramaPlayActivity5.getViewModel().isPrimarySeriesCached(dramaPlayActivity5.seriesId)) {
                    dramaPlayActivity5.awaitingPlayback = false;
                    dramaPlayActivity5.detailLoadFailed = true;
                    dramaPlayActivity5.updateUi();
                    Intrinsics.checkNotNull(str2);
                    if (!StringsKt.isBlank(str2)) {
                        NovelUtilKt.showToast(str2);
                    } else {
                        String string = dramaPlayActivity5.getString(R.string.str_error_load_failed);
                        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                        NovelUtilKt.showToast(string);
                    }
                }
                return unitResult5;
            case 5:
                Unit unitResult6 = Unit.INSTANCE;
                Boolean bool = (Boolean) obj;
                DramaPlayActivity dramaPlayActivity6 = this.this$0;
                // A null Boolean throws here; otherwise the collect icon mirrors the received
                // value.
                Intrinsics.checkNotNull(bool);
                dramaPlayActivity6.isCollected = bool.booleanValue();
                dramaPlayActivity6.updateCollectState();
                return unitResult6;
            case 6:
                Unit unitResult7 = Unit.INSTANCE;
                CollectResult collectResult = (CollectResult) obj;
                DramaPlayActivity dramaPlayActivity7 = this.this$0;
                // The result is applied only when its seriesId equals both the current seriesId
                // and pendingTitle. Clearing pendingTitle makes a repeat of the same result fail
                // this check; a state of 1 means collected.
                if (Intrinsics.areEqual(collectResult.seriesId, dramaPlayActivity7.seriesId) && Intrinsics.areEqual(dramaPlayActivity7.pendingTitle, collectResult.seriesId)) {
                    dramaPlayActivity7.pendingTitle = null;
                    dramaPlayActivity7.isCollected = collectResult.state == 1;
                    dramaPlayActivity7.updateCollectState();
                }
                return unitResult7;
            case 7:
                Unit unitResult8 = Unit.INSTANCE;
                String str3 = (String) obj;
                DramaPlayActivity dramaPlayActivity8 = this.this$0;
                // A failure for the pending id only clears pendingTitle, so isCollected keeps its
                // last value.
                if (Intrinsics.areEqual(dramaPlayActivity8.pendingTitle, str3)) {
                    dramaPlayActivity8.pendingTitle = null;
                }
                return unitResult8;
            case 8:
                Unit unitResult9 = Unit.INSTANCE;
                EpisodeLikeUiState episodeLikeUiState = (EpisodeLikeUiState) obj;
                DramaPlayActivity dramaPlayActivity9 = this.this$0;
                // pendingCoverUrl holds the id of the episode awaiting a like result. A match
                // clears it, writes the new state into the series episode list, and refreshes the
                // like icon only if that episode is the one on screen.
                if (Intrinsics.areEqual(dramaPlayActivity9.pendingCoverUrl, episodeLikeUiState.episodeId)) {
                    dramaPlayActivity9.pendingCoverUrl = null;
                    SeriesDetails seriesDetails5 = dramaPlayActivity9.seriesDetails;
                    if (seriesDetails5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("seriesDetails");
                        throw null;
                    }
                    Iterator<SeriesEpisodeList> it4 = seriesDetails5.getEpisodes().iterator();
                    Object obj2;
                    while (true) {
                        if (!it4.hasNext()) {
                            obj2 = null;
                            break;
                        }
                        obj2 = it4.next();
                        if (Intrinsics.areEqual(((SeriesEpisodeList) obj2).getEpisodeId(), episodeLikeUiState.episodeId)) {
                            break;
                        }
                    }
                    SeriesEpisodeList seriesEpisodeList = (SeriesEpisodeList) obj2;
                    // An episode id that is not in the list is skipped, but the icon check below
                    // still runs.
                    if (seriesEpisodeList != null) {
                        seriesEpisodeList.setLike(episodeLikeUiState.state);
                    }
                    SeriesEpisodeList currentEpisode3 = dramaPlayActivity9.getCurrentEpisode();
                    if (Intrinsics.areEqual(currentEpisode3 != null ? currentEpisode3.getEpisodeId() : null, episodeLikeUiState.episodeId)) {
                        dramaPlayActivity9.updateLikeState(episodeLikeUiState.state == 1);
                    }
                }
                return unitResult9;
            case 9:
                Unit unitResult10 = Unit.INSTANCE;
                String str4 = (String) obj;
                DramaPlayActivity dramaPlayActivity10 = this.this$0;
                // A like failure for the pending episode only clears pendingCoverUrl, leaving the
                // like state as it was.
                if (Intrinsics.areEqual(dramaPlayActivity10.pendingCoverUrl, str4)) {
                    dramaPlayActivity10.pendingCoverUrl = null;
                }
                return unitResult10;
            case 10:
                Unit unitResult11 = Unit.INSTANCE;
                EpisodeSourcesResult episodeSourcesResult = (EpisodeSourcesResult) obj;
                DramaPlayActivity dramaPlayActivity11 = this.this$0;
                SeriesDetailViewModel viewModel = dramaPlayActivity11.getViewModel();
                Ticket ticket = episodeSourcesResult.ticket;
                viewModel.getClass();
                Intrinsics.checkNotNullParameter(ticket, "ticket");
                // Only the answer to the latest request for the pending episode is used.
                if (viewModel.typeCache.isCurrent(ticket)) {
                    SeriesEpisodeList seriesEpisodeList2 = dramaPlayActivity11.pendingEpisode;
                    // A reply also gets dropped when no episode is pending or its key pair
                    // differs, for example after the user switched to another episode while the
                    // request was in flight.
                    if (seriesEpisodeList2 == null || !Intrinsics.areEqual(episodeSourcesResult.ticket.key, new Pair(dramaPlayActivity11.seriesId, seriesEpisodeList2.getEpisodeId()))) {
                        return unitResult11;
                    }
                    List<EpisodeSourceListBean> list = episodeSourcesResult.sources;
                    // Takes the first source whose URL is non-blank; for sources with urls "",
                    // null and "u", the result is "u".
                    Iterator<EpisodeSourceListBean> it5 = list.iterator();
                    EpisodeSourceListBean episodeSourceListBean2;
                    while (true) {
                        if (!it5.hasNext()) {
                            episodeSourceListBean2 = null;
                            break;
                        }
                        episodeSourceListBean2 = it5.next();
                        String url3 = episodeSourceListBean2.getUrl();
                        if (!(url3 == null || StringsKt.isBlank(url3))) {
                            break;
                        }
                    }
                    EpisodeSourceListBean episodeSourceListBean4 = episodeSourceListBean2;
                    String url4 = episodeSourceListBean4 != null ? episodeSourceListBean4.getUrl() : null;
                    // With no usable URL the pending request is abandoned and sourceLoadFailed is
                    // set, so updateUi can show the failure.
                    if (url4 == null || StringsKt.isBlank(url4)) {
                        dramaPlayActivity11.pendingEpisode = null;
                        dramaPlayActivity11.sourceLoadFailed = true;
                        dramaPlayActivity11.updateUi();
                        return unitResult11;
                    }
                    // The received sources are kept on the episode as a new ArrayList, so later
                    // reads of getEpisodeSources can find them without another request.
                    seriesEpisodeList2.setEpisodeSources(new ArrayList<>(list));
                    SeriesDetails seriesDetails6 = dramaPlayActivity11.seriesDetails;
                    if (seriesDetails6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("seriesDetails");
                        throw null;
                    }
                    ArrayList buildMusicList3 = DramaPlayActivity.buildMusicList(seriesDetails6, seriesEpisodeList2.getEpisodeId(), url4);
                    Iterator it6 = buildMusicList3.iterator();
                    int i3 = 0;
                    while (true) {
                        if (!it6.hasNext()) {
                            i3 = -1;
                            break;
                        }
                        if (Intrinsics.areEqual(((Music) it6.next()).getMid(), seriesEpisodeList2.getEpisodeId())) {
                            break;
                        }
                        i3++;
                    }
                    // Unlike case 3, a miss here leaves the playlist unchanged, although
                    // pendingEpisode is still cleared below.
                    if (i3 >= 0) {
                        dramaPlayActivity11.setPlaylist(buildMusicList3, i3);
                    }
                    dramaPlayActivity11.pendingEpisode = null;
                    dramaPlayActivity11.updateUi();
                }
                return unitResult11;
            case 11:
                Unit unitResult12 = Unit.INSTANCE;
                Ticket ticket2 = (Ticket) obj;
                DramaPlayActivity dramaPlayActivity12 = this.this$0;
                SeriesDetailViewModel viewModel2 = dramaPlayActivity12.getViewModel();
                Intrinsics.checkNotNull(ticket2);
                viewModel2.getClass();
                // Failure tickets pass the same checks as case 10: the ticket must be current and
                // its key must match the pending episode, before the failure is recorded.
                if (viewModel2.typeCache.isCurrent(ticket2)) {
                    SeriesEpisodeList seriesEpisodeList3 = dramaPlayActivity12.pendingEpisode;
                    if (seriesEpisodeList3 != null) {
                        Pair keyValuePair = new Pair(dramaPlayActivity12.seriesId, seriesEpisodeList3.getEpisodeId());
                        if (Intrinsics.areEqual(ticket2.key, keyValuePair)) {
                            dramaPlayActivity12.pendingEpisode = null;
                            dramaPlayActivity12.sourceLoadFailed = true;
                            dramaPlayActivity12.updateUi();
                        }
                    }
                }
                return unitResult12;
            case 12:
                Unit unitResult13 = Unit.INSTANCE;
                int intValue = ((Number) obj).intValue();
                // Starts the sleep timer with the chosen value and then refreshes the timer
                // display.
                SessionTimer.startTimer(intValue, "-1");
                this.this$0.updateSleepTimer();
                return unitResult13;
            case 13:
                Unit unitResult14 = Unit.INSTANCE;
                SeriesEpisodeList episode = (SeriesEpisodeList) obj;
                Intrinsics.checkNotNullParameter(episode, "episode");
                DramaPlayActivity dramaPlayActivity13 = this.this$0;
                // A locked episode opens OpenVipActivity instead of playing. The "drama_play"
                // source is always sent, while the episode and series ids are added only when they
                // are non-blank.
                if (!episode.isAllowPlay()) {
                    String str5 = dramaPlayActivity13.seriesId;
                    String episodeId3 = episode.getEpisodeId();
                    Intent intent2 = new Intent(dramaPlayActivity13, (Class<?>) OpenVipActivity.class);
                    intent2.putExtra("extra_open_vip_source", "drama_play");
                    if (episodeId3 != null && !StringsKt.isBlank(episodeId3)) {
                        intent2.putExtra("extra_open_vip_episode_id", episodeId3);
                    }
                    if (str5 != null && !StringsKt.isBlank(str5)) {
                        intent2.putExtra("extra_open_vip_series_id", str5);
                    }
                    dramaPlayActivity13.startActivity(intent2);
                } else {
                    // currentEpisodeId is updated before playEpisode, so that lookups such as
                    // getCurrentEpisode see the new episode.
                    dramaPlayActivity13.currentEpisodeId = episode.getEpisodeId();
                    dramaPlayActivity13.playEpisode(episode);
                }
                return unitResult14;
            default:
                Unit unitResult15 = Unit.INSTANCE;
                SpeedListBean speedBean = (SpeedListBean) obj;
                Intrinsics.checkNotNullParameter(speedBean, "speedBean");
                DramaPlayActivity dramaPlayActivity14 = this.this$0;
                // Any $kind without its own case lands here: the speed value of the chosen
                // SpeedListBean is applied to playback.
                float f = speedBean.value;
                dramaPlayActivity14.setPlaybackSpeed(f);
                return unitResult15;
        }
    }
}
