package app.ui.callbacks;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import N5.r_2;
import app.adapter.SeriesRoleAdapter;
import app.beans.VipPaySuccessEvent;
import app.bookshelf.AppHelper;
import app.bookshelf.NovelSession;
import app.bookshelf.NovelUtilKt;
import com.talvatro.erwofm.R;
import com.talvatro.erwofm.network.bean.BasePageResponse;
import com.talvatro.erwofm.network.bean.SeriesDetails;
import com.talvatro.erwofm.network.bean.SeriesEpisodeList;
import com.talvatro.erwofm.network.bean.SeriesListBean;
import com.talvatro.erwofm.network.bean.SeriesRoleVo;
import com.talvatro.erwofm.network.bean.UserInfoBean;
import com.talvatro.erwofm.ui.activity.SeriesDetailActivity;
import databinding.SeriesDetailBinding;
import app.value.q_2;
import requests.CollectResultEvent;
import app.support.ComponentHolder;
import core.ReflowTask;
import w4.l_2;
import x4.j_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

/** Single-argument callbacks of the series detail screen; {@link #id} selects which one runs. */
public final class SeriesDetailCallback extends x4.k_2 implements l_2 {
    public final int id;
    public final SeriesDetailActivity activity;

    public SeriesDetailCallback(SeriesDetailActivity activity, int id) {
        super(1);
        this.id = id;
        this.activity = activity;
    }

    /**
     * Dispatches on id: 0 detail loaded, 1 detail error, 2 collect result, 3 episode deleted, 4
     * favorite flag, 5 recommendations, 6 VIP payment, anything else plays an episode. Every
     * branch returns q_2.a.
     */
    @Override
    public final Object n(Object obj) {
        switch (this.id) {
            case 0: {
                SeriesDetails details = (SeriesDetails) obj;
                SeriesDetailActivity seriesDetailActivity = this.activity;
                // Results for a series id the view model no longer accepts are dropped without
                // touching the UI, so a late response cannot overwrite a newer screen.
                if (seriesDetailActivity.getViewModel().acceptsDetail(seriesDetailActivity.seriesId)) {
                    if (details != null) {
                        seriesDetailActivity.seriesDetails = details;
                        seriesDetailActivity.detailLoading = false;
                        SeriesDetailBinding feedbackBinding = seriesDetailActivity.binding;
                        if (feedbackBinding == null) {
                            j_2.l("binding");
                            throw null;
                        }
                        View feedbackView = feedbackBinding.detailFeedback;
                        j_2.e(feedbackView, "detailFeedback");
                        // The feedback panel and retry button only show when the episode list is
                        // empty. The feedback text is overwritten on every successful load either
                        // way.
                        feedbackView.setVisibility(details.getEpisodes().isEmpty() ? 0 : 8);
                        SeriesDetailBinding feedbackTextBinding = seriesDetailActivity.binding;
                        if (feedbackTextBinding == null) {
                            j_2.l("binding");
                            throw null;
                        }
                        feedbackTextBinding.tvDetailFeedback.setText(R.string.series_detail_load_failed);
                        SeriesDetailBinding retryBinding = seriesDetailActivity.binding;
                        if (retryBinding == null) {
                            j_2.l("binding");
                            throw null;
                        }
                        View retryView = retryBinding.btnDetailRetry;
                        j_2.e(retryView, "btnDetailRetry");
                        int retryVisibility = details.getEpisodes().isEmpty() ? 0 : 8;
                        retryView.setVisibility(retryVisibility);
                        SeriesListBean series = details.getSeriesVo();
                        new ComponentHolder(seriesDetailActivity).updateFollow(series);
                        // The view event is sent at most once per activity instance, because the
                        // flag is set before sending and never reset here.
                        if (!seriesDetailActivity.flagUnused) {
                            seriesDetailActivity.flagUnused = true;
                            String seriesId = series.getSeriesId();
                            String seriesName = series.getTitle();
                            j_2.f(seriesId, "seriesId");
                            j_2.f(seriesName, "seriesName");
                            Map<String, Object> eventParams = new LinkedHashMap<>();
                            eventParams.put("series_id", seriesId);
                            eventParams.put("series_name", seriesName);
                            eventParams.put("content_type", "drama");
                            eventParams.put("source", "series_detail");
                            com.bumptech.glide.d_2.h0("SeriesDetailView", eventParams);
                        }
                        UserInfoBean creatorUserProfileVo = details.getCreatorUserProfileVo();
                        String creatorId = creatorUserProfileVo != null ? creatorUserProfileVo.getUserId() : null;
                        if (creatorId == null) {
                            creatorId = "";
                        }
                        // lastSeriesId receives the creator's user id, not the series id, and ""
                        // when there is no profile or id.
                        seriesDetailActivity.lastSeriesId = creatorId;
                        // Nickname first, then username; blank values count as missing
                        String creatorName = creatorUserProfileVo != null ? creatorUserProfileVo.getNickname() : null;
                        // Blank nicknames are treated like null so the username fallback applies.
                        // A blank username also ends as "", which hides the creator card later.
                        if (creatorName != null && r_2.T(creatorName)) {
                            creatorName = null;
                        }
                        if (creatorName == null) {
                            if (creatorUserProfileVo == null || (creatorName = creatorUserProfileVo.getUsername()) == null || r_2.T(creatorName)) {
                                creatorName = null;
                            }
                        }
                        if (creatorName == null) {
                            creatorName = "";
                        }
                        SeriesDetailBinding coverBinding = seriesDetailActivity.binding;
                        if (coverBinding == null) {
                            j_2.l("binding");
                            throw null;
                        }
                        ImageView coverView = coverBinding.ivCover;
                        j_2.e(coverView, "ivCover");
                        AppHelper.loadImageWithOssProcessing(seriesDetailActivity, coverView, series.getCoverUrl(), AppHelper.pxToDp(seriesDetailActivity));
                        SeriesDetailBinding titleBinding = seriesDetailActivity.binding;
                        if (titleBinding == null) {
                            j_2.l("binding");
                            throw null;
                        }
                        titleBinding.tvTitle.setText(series.getTitle());
                        SeriesDetailBinding authorBinding = seriesDetailActivity.binding;
                        if (authorBinding == null) {
                            j_2.l("binding");
                            throw null;
                        }
                        TextView authorView = authorBinding.tvAuthor;
                        String authorText = series.getTitle();
                        // The creator name wins when non-blank. Otherwise the series title is
                        // shown, and a null title becomes "".
                        if (!r_2.T(creatorName)) {
                            authorText = creatorName;
                        }
                        if (authorText == null) {
                            authorText = "";
                        }
                        authorView.setText(authorText);
                        SeriesDetailBinding tagsBinding = seriesDetailActivity.binding;
                        if (tagsBinding == null) {
                            j_2.l("binding");
                            throw null;
                        }
                        tagsBinding.tvTags.setText(NovelUtilKt.formatTags(series.getTags()));
                        SeriesDetailBinding tagsViewBinding = seriesDetailActivity.binding;
                        if (tagsViewBinding == null) {
                            j_2.l("binding");
                            throw null;
                        }
                        View tagsView = tagsViewBinding.tvTags;
                        j_2.e(tagsView, "tvTags");
                        SeriesDetailBinding tagsTextBinding = seriesDetailActivity.binding;
                        if (tagsTextBinding == null) {
                            j_2.l("binding");
                            throw null;
                        }
                        // Visibility is decided from the text already set, so empty formatted tags
                        // hide the row.
                        CharSequence text = tagsTextBinding.tvTags.getText();
                        j_2.e(text, "getText(...)");
                        tagsView.setVisibility(!r_2.T(text) ? 0 : 8);
                        int episodeSize = details.getEpisodes().size();
                        SeriesDetailBinding infoBinding = seriesDetailActivity.binding;
                        if (infoBinding == null) {
                            j_2.l("binding");
                            throw null;
                        }
                        TextView infoView = infoBinding.tvSeriesInfo;
                        String statusText = NovelUtilKt.serializationStatusText(seriesDetailActivity, series.getSerializationStatus());
                        String playCount = NovelUtilKt.formatCount(series.getPlayCount());
                        // The count is never allowed below 0 before it is formatted.
                        if (episodeSize < 0) {
                            episodeSize = 0;
                        }
                        String infoText;
                        // With a known total, for example 20 episodes and 12 loaded, the partial
                        // string shows "12 of 20". A total of 0 or less, or one smaller than the
                        // loaded count, falls back to the full string with only the loaded count.
                        if (series.getEpisodeCount() <= 0 || series.getEpisodeCount() < episodeSize) {
                            infoText = seriesDetailActivity.getString(R.string.series_detail_info_full, new Object[]{statusText, Integer.valueOf(episodeSize), playCount});
                            j_2.e(infoText, "getString(...)");
                        } else {
                            infoText = seriesDetailActivity.getString(R.string.series_detail_info_partial, new Object[]{statusText, Integer.valueOf(episodeSize), Integer.valueOf(series.getEpisodeCount()), playCount});
                            j_2.e(infoText, "getString(...)");
                        }
                        infoView.setText(infoText);
                        String description = series.getDescription();
                        CharSequence trimmedDescription = N5.j_2.B0(description != null ? description : "");
                        String summary = trimmedDescription.toString();
                        boolean hasDescription = !r_2.T(summary);
                        SeriesDetailBinding descriptionBinding = seriesDetailActivity.binding;
                        if (descriptionBinding == null) {
                            j_2.l("binding");
                            throw null;
                        }
                        View descriptionView = descriptionBinding.tvDescription;
                        j_2.e(descriptionView, "tvDescription");
                        descriptionView.setVisibility(hasDescription ? 0 : 8);
                        SeriesDetailBinding descToggleBinding = seriesDetailActivity.binding;
                        if (descToggleBinding == null) {
                            j_2.l("binding");
                            throw null;
                        }
                        View descToggleView = descToggleBinding.tvDescToggle;
                        j_2.e(descToggleView, "tvDescToggle");
                        // The toggle starts hidden and the description unbounded on every load.
                        // This resets any expanded state left from a previous series before the
                        // posted task runs.
                        descToggleView.setVisibility(8);
                        seriesDetailActivity.descriptionExpanded = false;
                        if (!hasDescription) {
                            SeriesDetailBinding descriptionClearBinding = seriesDetailActivity.binding;
                            if (descriptionClearBinding == null) {
                                j_2.l("binding");
                                throw null;
                            }
                            descriptionClearBinding.tvDescription.setText("");
                        } else {
                            SeriesDetailBinding descriptionTextBinding = seriesDetailActivity.binding;
                            if (descriptionTextBinding == null) {
                                j_2.l("binding");
                                throw null;
                            }
                            descriptionTextBinding.tvDescription.setText(summary);
                            SeriesDetailBinding descriptionLinesBinding = seriesDetailActivity.binding;
                            if (descriptionLinesBinding == null) {
                                j_2.l("binding");
                                throw null;
                            }
                            TextView descriptionText = descriptionLinesBinding.tvDescription;
                            descriptionText.setMaxLines(Integer.MAX_VALUE);
                            SeriesDetailBinding descriptionEllipsizeBinding = seriesDetailActivity.binding;
                            if (descriptionEllipsizeBinding == null) {
                                j_2.l("binding");
                                throw null;
                            }
                            descriptionEllipsizeBinding.tvDescription.setEllipsize(null);
                            SeriesDetailBinding descriptionPostBinding = seriesDetailActivity.binding;
                            if (descriptionPostBinding == null) {
                                j_2.l("binding");
                                throw null;
                            }
                            // View.post queues the task on the UI thread, so it runs only after
                            // this callback returns and the new text has been set.
                            descriptionPostBinding.tvDescription.post(new ReflowTask(20, seriesDetailActivity));
                        }
                        // Favorite state comes from the detail payload on each load. Case 4 and
                        // case 2 can later overwrite it.
                        seriesDetailActivity.favorited = series.isCollect();
                        seriesDetailActivity.updateFavoriteButton();
                        Iterable castSource = details.getRoles();
                        if (castSource == null) {
                            castSource = l4.s_2.a;
                        }
                        // Keep roles that have a play name or a role name
                        Collection visibleRoleList = new ArrayList();
                        // A role is skipped only when both its play name and its role name are
                        // null or blank.
                        for (Object element : castSource) {
                            SeriesRoleVo role = (SeriesRoleVo) element;
                            String playName = role.getPlayName();
                            if (playName == null || r_2.T(playName)) {
                                String roleName = role.getRoleName();
                                if (roleName == null || r_2.T(roleName)) {
                                    continue;
                                }
                            }
                            visibleRoleList.add(element);
                        }
                        List visibleRoles = (List) visibleRoleList;
                        ((SeriesRoleAdapter) seriesDetailActivity.castAdapter.getValue()).x(visibleRoles);
                        boolean hasRoles = !visibleRoles.isEmpty();
                        SeriesDetailBinding castTitleBinding = seriesDetailActivity.binding;
                        if (castTitleBinding == null) {
                            j_2.l("binding");
                            throw null;
                        }
                        View castTitleView = castTitleBinding.tvCastTitle;
                        j_2.e(castTitleView, "tvCastTitle");
                        castTitleView.setVisibility(hasRoles ? 0 : 8);
                        SeriesDetailBinding castListBinding = seriesDetailActivity.binding;
                        if (castListBinding == null) {
                            j_2.l("binding");
                            throw null;
                        }
                        View castListView = castListBinding.rvCast;
                        j_2.e(castListView, "rvCast");
                        castListView.setVisibility(hasRoles ? 0 : 8);
                        List<SeriesEpisodeList> episodes = details.getEpisodes();
                        // Count episodes with billing mode 0 and billing mode 1
                        int freeCount;
                        if (episodes.isEmpty()) {
                            freeCount = 0;
                        } else {
                            Iterator<SeriesEpisodeList> freeIterator = episodes.iterator();
                            freeCount = 0;
                            while (freeIterator.hasNext()) {
                                Integer billingMode = freeIterator.next().getBillingMode();
                                // The pre-increment check turns an int wrap past Integer.MAX_VALUE
                                // into an ArithmeticException.
                                if (billingMode != null && billingMode.intValue() == 0 && ++freeCount < 0) {
                                    throw new ArithmeticException("Count overflow has happened.");
                                }
                            }
                        }
                        int paidCount;
                        if (episodes.isEmpty()) {
                            paidCount = 0;
                        } else {
                            Iterator<SeriesEpisodeList> paidIterator = episodes.iterator();
                            paidCount = 0;
                            while (paidIterator.hasNext()) {
                                Integer billingMode = paidIterator.next().getBillingMode();
                                if (billingMode != null && billingMode.intValue() == 1 && ++paidCount < 0) {
                                    throw new ArithmeticException("Count overflow has happened.");
                                }
                            }
                        }
                        Collection paidEpisodes = new ArrayList();
                        for (SeriesEpisodeList paidEpisode : episodes) {
                            Integer billingMode = paidEpisode.getBillingMode();
                            if (billingMode != null && billingMode.intValue() == 1) {
                                paidEpisodes.add(paidEpisode);
                            }
                        }
                        // Lowest episode number among billing mode 1 episodes
                        Iterator paidEpisodeIterator = paidEpisodes.iterator();
                        Integer episodeNumber;
                        if (!paidEpisodeIterator.hasNext()) {
                            episodeNumber = null;
                        } else {
                            episodeNumber = ((SeriesEpisodeList) paidEpisodeIterator.next()).getEpisodeNumber();
                            while (paidEpisodeIterator.hasNext()) {
                                Integer candidateNumber = ((SeriesEpisodeList) paidEpisodeIterator.next()).getEpisodeNumber();
                                if (episodeNumber.compareTo(candidateNumber) > 0) {
                                    episodeNumber = candidateNumber;
                                }
                            }
                        }
                        SeriesDetailBinding episodeCountTextBinding = seriesDetailActivity.binding;
                        if (episodeCountTextBinding == null) {
                            j_2.l("binding");
                            throw null;
                        }
                        episodeCountTextBinding.tvEpisodeCount.setText(seriesDetailActivity.getString(R.string.series_detail_episode_count, new Object[]{Integer.valueOf(episodes.size())}));
                        SeriesDetailBinding accessSummaryBinding = seriesDetailActivity.binding;
                        if (accessSummaryBinding == null) {
                            j_2.l("binding");
                            throw null;
                        }
                        TextView accessSummaryText = accessSummaryBinding.tvEpisodeAccessSummary;
                        int gateCount = freeCount + paidCount;
                        String accessSummary;
                        // The summary has four forms. No mode 0 or mode 1 episodes gives empty
                        // text. Only mode 0 passes freeCount, and only mode 1 passes paidCount.
                        // With both, freeCount and the lowest mode 1 number are passed. For
                        // example, modes [0,0,0,1,1] on episodes 1..5 give freeCount 3 and lowest
                        // number 4.
                        if (gateCount == 0) {
                            accessSummary = "";
                        } else if (paidCount == 0) {
                            accessSummary = seriesDetailActivity.getString(R.string.series_single_episode_gate_summary, new Object[]{Integer.valueOf(freeCount)});
                            j_2.e(accessSummary, "getString(...)");
                        } else if (freeCount == 0) {
                            accessSummary = seriesDetailActivity.getString(R.string.series_single_episode_free_range, new Object[]{Integer.valueOf(paidCount)});
                            j_2.e(accessSummary, "getString(...)");
                        } else if (episodeNumber != null) {
                            accessSummary = seriesDetailActivity.getString(R.string.series_gate_free_range_free_multiple, new Object[]{Integer.valueOf(freeCount), episodeNumber});
                            j_2.e(accessSummary, "getString(...)");
                        } else {
                            accessSummary = "";
                        }
                        accessSummaryText.setText(accessSummary);
                        SeriesDetailBinding accessSummaryViewBinding = seriesDetailActivity.binding;
                        if (accessSummaryViewBinding == null) {
                            j_2.l("binding");
                            throw null;
                        }
                        View accessSummaryView = accessSummaryViewBinding.tvEpisodeAccessSummary;
                        j_2.e(accessSummaryView, "tvEpisodeAccessSummary");
                        int summaryVisibility;
                        // Visibility reads the text back from the view, so an empty summary stays
                        // hidden even when episodes exist.
                        if (!episodes.isEmpty()) {
                            SeriesDetailBinding accessSummaryTextBinding = seriesDetailActivity.binding;
                            if (accessSummaryTextBinding == null) {
                                j_2.l("binding");
                                throw null;
                            }
                            CharSequence summaryText = accessSummaryTextBinding.tvEpisodeAccessSummary.getText();
                            j_2.e(summaryText, "getText(...)");
                            summaryVisibility = summaryText.length() > 0 ? 0 : 8;
                        } else {
                            summaryVisibility = 8;
                        }
                        accessSummaryView.setVisibility(summaryVisibility);
                        seriesDetailActivity.getEpisodeAdapter().x(episodes);
                        SeriesDetailBinding episodeTitleBinding = seriesDetailActivity.binding;
                        if (episodeTitleBinding == null) {
                            j_2.l("binding");
                            throw null;
                        }
                        View episodeTitleView = episodeTitleBinding.tvEpisodeTitle;
                        j_2.e(episodeTitleView, "tvEpisodeTitle");
                        // The episode title, count, "all" link and list share one rule: all are
                        // shown when episodes exist and all are hidden when there are none.
                        episodeTitleView.setVisibility(episodes.isEmpty() ^ true ? 0 : 8);
                        SeriesDetailBinding episodeCountBinding = seriesDetailActivity.binding;
                        if (episodeCountBinding == null) {
                            j_2.l("binding");
                            throw null;
                        }
                        View episodeCountView = episodeCountBinding.tvEpisodeCount;
                        j_2.e(episodeCountView, "tvEpisodeCount");
                        episodeCountView.setVisibility(episodes.isEmpty() ^ true ? 0 : 8);
                        SeriesDetailBinding episodeAllBinding = seriesDetailActivity.binding;
                        if (episodeAllBinding == null) {
                            j_2.l("binding");
                            throw null;
                        }
                        View episodeAllView = episodeAllBinding.tvEpisodeAll;
                        j_2.e(episodeAllView, "tvEpisodeAll");
                        episodeAllView.setVisibility(episodes.isEmpty() ^ true ? 0 : 8);
                        SeriesDetailBinding episodesListBinding = seriesDetailActivity.binding;
                        if (episodesListBinding == null) {
                            j_2.l("binding");
                            throw null;
                        }
                        View episodesListView = episodesListBinding.rvEpisodes;
                        j_2.e(episodesListView, "rvEpisodes");
                        episodesListView.setVisibility(episodes.isEmpty() ^ true ? 0 : 8);
                        NovelSession session = NovelUtilKt.currentSession();
                        // A pending episode id takes precedence over selectedEpisodeId2. With no
                        // match, or an empty list, selectEpisode receives null.
                        String preferredEpisodeId = seriesDetailActivity.pendingEpisodeId;
                        if (preferredEpisodeId == null) {
                            preferredEpisodeId = seriesDetailActivity.selectedEpisodeId2;
                        }
                        Iterator<SeriesEpisodeList> episodeIterator = episodes.iterator();
                        Object next;
                        while (true) {
                            if (!episodeIterator.hasNext()) {
                                next = null;
                                break;
                            } else {
                                next = episodeIterator.next();
                                if (j_2.a(((SeriesEpisodeList) next).getEpisodeId(), preferredEpisodeId)) {
                                    break;
                                }
                            }
                        }
                        seriesDetailActivity.selectEpisode((SeriesEpisodeList) next);
                        // This runs after selectEpisode. A pending id not in the list has already
                        // produced a null selection; here it is cleared, continueAfterGate is
                        // reset, and a toast is shown.
                        String pendingEpisodeId = seriesDetailActivity.pendingEpisodeId;
                        if (pendingEpisodeId != null) {
                            boolean pendingFound = false;
                            if (!episodes.isEmpty()) {
                                Iterator<SeriesEpisodeList> pendingIterator = episodes.iterator();
                                while (pendingIterator.hasNext()) {
                                    if (j_2.a(pendingIterator.next().getEpisodeId(), pendingEpisodeId)) {
                                        pendingFound = true;
                                        break;
                                    }
                                }
                            }
                            if (!pendingFound) {
                                seriesDetailActivity.pendingEpisodeId = null;
                                seriesDetailActivity.continueAfterGate = false;
                                String missingMessage = seriesDetailActivity.getString(R.string.series_detail_episode_missing_after_unlock);
                                j_2.e(missingMessage, "getString(...)");
                                NovelUtilKt.showToast(missingMessage);
                            }
                        }
                        // The task is built after selection and pending handling, so it sees the
                        // selection made above.
                        EpisodeLoadTask episodeLoadTask = new EpisodeLoadTask(session, details, seriesDetailActivity, episodes);
                        Executor executor = V0.p_2.a(-4);
                        ConcurrentHashMap taskExecutors = V0.p_2.c;
                        // A task instance may only be registered and executed once
                        boolean alreadyRegistered = false;
                        // Registration happens under the map's lock, so a task instance already
                        // present is logged and not run again. The execute call itself happens
                        // outside the lock.
                        synchronized (taskExecutors) {
                            if (taskExecutors.get(episodeLoadTask) != null) {
                                Log.e("ThreadUtils", "Task can only be executed once.");
                                alreadyRegistered = true;
                            } else {
                                taskExecutors.put(episodeLoadTask, executor);
                            }
                        }
                        if (!alreadyRegistered) {
                            executor.execute(episodeLoadTask);
                        }
                        // Without a profile the stats fall back to 0 works and 0 fans and a null
                        // avatar. These only show when a creator name exists.
                        int creatorWorkCount = creatorUserProfileVo != null ? creatorUserProfileVo.getWorkNum() : 0;
                        int creatorFansCount = creatorUserProfileVo != null ? creatorUserProfileVo.getFansCount() : 0;
                        String creatorAvatar = creatorUserProfileVo != null ? creatorUserProfileVo.getAvatar() : null;
                        boolean showCreator = !r_2.T(creatorName);
                        SeriesDetailBinding creatorTitleBinding = seriesDetailActivity.binding;
                        if (creatorTitleBinding == null) {
                            j_2.l("binding");
                            throw null;
                        }
                        View creatorTitleView = creatorTitleBinding.tvCreatorTitle;
                        j_2.e(creatorTitleView, "tvCreatorTitle");
                        creatorTitleView.setVisibility(showCreator ? 0 : 8);
                        SeriesDetailBinding creatorCardBinding = seriesDetailActivity.binding;
                        if (creatorCardBinding == null) {
                            j_2.l("binding");
                            throw null;
                        }
                        View creatorCardView = creatorCardBinding.clCreatorCard;
                        j_2.e(creatorCardView, "clCreatorCard");
                        creatorCardView.setVisibility(showCreator ? 0 : 8);
                        if (showCreator) {
                            SeriesDetailBinding creatorNameBinding = seriesDetailActivity.binding;
                            if (creatorNameBinding == null) {
                                j_2.l("binding");
                                throw null;
                            }
                            creatorNameBinding.tvCreatorName.setText(creatorName);
                            SeriesDetailBinding creatorStatsBinding = seriesDetailActivity.binding;
                            if (creatorStatsBinding == null) {
                                j_2.l("binding");
                                throw null;
                            }
                            String creatorStats = seriesDetailActivity.getString(R.string.series_detail_creator_subtitle, new Object[]{Integer.valueOf(creatorWorkCount), NovelUtilKt.formatCount(creatorFansCount)});
                            j_2.e(creatorStats, "getString(...)");
                            creatorStatsBinding.tvCreatorStats.setText(creatorStats);
                            SeriesDetailBinding creatorAvatarBinding = seriesDetailActivity.binding;
                            if (creatorAvatarBinding == null) {
                                j_2.l("binding");
                                throw null;
                            }
                            ImageView ivCreatorAvatar = creatorAvatarBinding.ivCreatorAvatar;
                            j_2.e(ivCreatorAvatar, "ivCreatorAvatar");
                            AppHelper.loadImage(seriesDetailActivity, ivCreatorAvatar, creatorAvatar);
                        }
                    } else {
                        // A null detail for an accepted id is treated as "not found", and the
                        // screen closes.
                        String notFoundMessage = seriesDetailActivity.getString(R.string.series_detail_not_found_msg);
                        j_2.e(notFoundMessage, "getString(...)");
                        SeriesDetailActivity.finishWithMessage(seriesDetailActivity, notFoundMessage);
                    }
                }
                return q_2.a;
            }
            case 1: {
                String errorMessage = (String) obj;
                SeriesDetailActivity seriesDetailActivity = this.activity;
                // Errors for a series id the view model no longer accepts are ignored.
                if (seriesDetailActivity.getViewModel().acceptsDetailError(seriesDetailActivity.seriesId)) {
                    j_2.c(errorMessage);
                    if (!r_2.T(errorMessage)) {
                        String notFoundMessage = seriesDetailActivity.getString(R.string.series_detail_not_found_msg);
                        j_2.e(notFoundMessage, "getString(...)");
                        // A non-blank error matching the not-found string or the fixed literal
                        // closes the screen with the server's own message. Every other error,
                        // blank ones included, shows the retry panel.
                        if (N5.j_2.Z(errorMessage, notFoundMessage, false) || N5.j_2.Z(errorMessage, "剧集不存在", false)) {
                            SeriesDetailActivity.finishWithMessage(seriesDetailActivity, errorMessage);
                            return q_2.a;
                        }
                    }
                    // The loading flag is cleared before the panel is shown, and the play button
                    // is refreshed last so it sees the cleared flag.
                    seriesDetailActivity.detailLoading = false;
                    SeriesDetailBinding feedbackBinding = seriesDetailActivity.binding;
                    if (feedbackBinding == null) {
                        j_2.l("binding");
                        throw null;
                    }
                    View feedbackView = feedbackBinding.detailFeedback;
                    j_2.e(feedbackView, "detailFeedback");
                    feedbackView.setVisibility(0);
                    SeriesDetailBinding feedbackTextBinding = seriesDetailActivity.binding;
                    if (feedbackTextBinding == null) {
                        j_2.l("binding");
                        throw null;
                    }
                    feedbackTextBinding.tvDetailFeedback.setText(R.string.series_detail_load_failed_retry);
                    SeriesDetailBinding retryBinding = seriesDetailActivity.binding;
                    if (retryBinding == null) {
                        j_2.l("binding");
                        throw null;
                    }
                    View retryView = retryBinding.btnDetailRetry;
                    j_2.e(retryView, "btnDetailRetry");
                    retryView.setVisibility(0);
                    seriesDetailActivity.refreshPlayButton();
                }
                return q_2.a;
            }
            case 2: {
                CollectResultEvent event = (CollectResultEvent) obj;
                SeriesDetailActivity seriesDetailActivity = this.activity;
                // Both checks compare against event.seriesId, so selectedEpisodeId must hold the
                // series id for the event to apply. The id is cleared before the favorite state is
                // set.
                if (j_2.a(event.seriesId, seriesDetailActivity.seriesId) && j_2.a(seriesDetailActivity.selectedEpisodeId, event.seriesId)) {
                    seriesDetailActivity.selectedEpisodeId = null;
                    seriesDetailActivity.favorited = event.collectStatus == 1;
                    seriesDetailActivity.updateFavoriteButton();
                }
                return q_2.a;
            }
            case 3: {
                String deletedEpisodeId = (String) obj;
                SeriesDetailActivity seriesDetailActivity = this.activity;
                // Only a matching id clears the selection. Other deletions leave it untouched.
                if (j_2.a(seriesDetailActivity.selectedEpisodeId, deletedEpisodeId)) {
                    seriesDetailActivity.selectedEpisodeId = null;
                }
                return q_2.a;
            }
            case 4: {
                Boolean collected = (Boolean) obj;
                j_2.c(collected);
                SeriesDetailActivity seriesDetailActivity = this.activity;
                seriesDetailActivity.favorited = collected.booleanValue();
                seriesDetailActivity.updateFavoriteButton();
                return q_2.a;
            }
            case 5: {
                BasePageResponse page = (BasePageResponse) obj;
                SeriesDetailActivity seriesDetailActivity = this.activity;
                Iterable recommendSource = page.getRows();
                if (recommendSource == null) {
                    recommendSource = l4.s_2.a;
                }
                Collection otherSeries = new ArrayList();
                for (Object element : recommendSource) {
                    SeriesListBean candidate = (SeriesListBean) element;
                    // The current series is filtered out before the list goes to the adapter, so
                    // the screen never recommends itself.
                    if (!j_2.a(candidate.getSeriesId(), seriesDetailActivity.seriesId)) {
                        otherSeries.add(element);
                    }
                }
                List items = l4.k_2.R0((List) otherSeries, 9);
                seriesDetailActivity.getRecommendAdapter().x(items);
                SeriesDetailBinding recommendTitleBinding = seriesDetailActivity.binding;
                if (recommendTitleBinding == null) {
                    j_2.l("binding");
                    throw null;
                }
                View recommendTitleView = recommendTitleBinding.tvRecommendTitle;
                j_2.e(recommendTitleView, "tvRecommendTitle");
                // The title and list are hidden together when nothing is left after filtering.
                recommendTitleView.setVisibility(items.isEmpty() ^ true ? 0 : 8);
                SeriesDetailBinding recommendListBinding = seriesDetailActivity.binding;
                if (recommendListBinding == null) {
                    j_2.l("binding");
                    throw null;
                }
                View recommendListView = recommendListBinding.rvRecommend;
                j_2.e(recommendListView, "rvRecommend");
                recommendListView.setVisibility(items.isEmpty() ^ true ? 0 : 8);
                return q_2.a;
            }
            case 6: {
                VipPaySuccessEvent event = (VipPaySuccessEvent) obj;
                // A reload needs both a payment raised from this screen and a series id that
                // matches the current one.
                if (j_2.a(event.source, "series_detail")) {
                    SeriesDetailActivity seriesDetailActivity = this.activity;
                    String currentSeriesId = seriesDetailActivity.seriesId;
                    if (j_2.a(event.seriesId, currentSeriesId)) {
                        seriesDetailActivity.loadDetail();
                    }
                }
                return q_2.a;
            }
            // Every id not listed above plays the received episode.
            default: {
                SeriesEpisodeList episode = (SeriesEpisodeList) obj;
                j_2.f(episode, "episode");
                this.activity.playEpisode(episode);
                return q_2.a;
            }
        }
    }
}
