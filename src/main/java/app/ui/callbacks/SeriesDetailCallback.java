/*
 * Routes one-argument results and events of the series detail screen into its activity: each
 * instance pairs an activity with a fixed id, and invoke casts its argument according to that id
 * before updating the activity's fields and bound views. The id 0 path does most of the work. It
 * fills the header, description, cast, episode access summary, episode list and creator card,
 * selects an episode, and submits an episode-load task to the IO pool. The id 1 path either
 * finishes the screen on a not-found message or shows the retry state. Branches that touch views
 * read them through activity.binding, which must already be set, or an uninitialized-property
 * exception is thrown.
 */
package app.ui.callbacks;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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
import app.api.requests.CollectResult;
import app.support.ComponentHolder;
import core.ReflowTask;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import org.json.JSONObject;

/** Single-argument callbacks of the series detail screen; {@link #id} selects which one runs. */
public final class SeriesDetailCallback extends Lambda implements Function1 {
    /**
     * Fixed at construction; invoke switches on it, and any value outside 0 to 6 falls through to
     * the play-episode branch, so an unexpected id casts its argument to an episode.
     */
    public final int id;
    /**
     * Shared target whose fields (seriesId, binding, favorited, collectRequestId, pendingEpisodeId
     * and others) the branches read and write directly rather than through a view model.
     */
    public final SeriesDetailActivity activity;

    /**
     * Arity 1 is passed to Lambda because invoke always takes exactly one argument.
     */
    public SeriesDetailCallback(SeriesDetailActivity activity, int id) {
        super(1);
        this.id = id;
        this.activity = activity;
    }

    /**
     * Dispatches on id: 0 detail loaded, 1 detail error, 2 collect result, 3 episode deleted, 4
     * favorite flag, 5 recommendations, 6 VIP payment, anything else plays an episode. Every
     * branch returns Unit.INSTANCE.
     */
    @Override
    public final Object invoke(Object obj) {
        switch (this.id) {
            case 0: {
                // The detail may be null; a null value that passes the view-model check is treated
                // as a missing series and finishes the screen in the else branch below.
                SeriesDetails details = (SeriesDetails) obj;
                SeriesDetailActivity seriesDetailActivity = this.activity;
                // acceptsDetail decides by the current seriesId whether this delivery still
                // applies; when it returns false the result is dropped and nothing on screen
                // changes.
                if (seriesDetailActivity.getViewModel().acceptsDetail(seriesDetailActivity.seriesId)) {
                    if (details != null) {
                        seriesDetailActivity.seriesDetails = details;
                        // Loading is cleared before any view work so that later reads of the flag
                        // see the finished state.
                        seriesDetailActivity.detailLoading = false;
                        SeriesDetailBinding feedbackBinding = seriesDetailActivity.binding;
                        if (feedbackBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        View feedbackView = feedbackBinding.detailFeedback;
                        Intrinsics.checkNotNullExpressionValue(feedbackView, "detailFeedback");
                        // The feedback panel is VISIBLE (0) only when the detail has no episodes
                        // and GONE (8) otherwise; the retry button below uses the same test, so
                        // both appear or hide together.
                        feedbackView.setVisibility(details.getEpisodes().isEmpty() ? 0 : 8);
                        SeriesDetailBinding feedbackTextBinding = seriesDetailActivity.binding;
                        if (feedbackTextBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // This text is set on every accepted detail, so it is what the panel shows
                        // whenever it is visible because the episode list came back empty.
                        feedbackTextBinding.tvFeedback.setText(R.string.series_detail_load_failed);
                        SeriesDetailBinding retryBinding = seriesDetailActivity.binding;
                        if (retryBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        View retryView = retryBinding.btnDetailRetry;
                        Intrinsics.checkNotNullExpressionValue(retryView, "btnDetailRetry");
                        int retryVisibility = details.getEpisodes().isEmpty() ? 0 : 8;
                        retryView.setVisibility(retryVisibility);
                        SeriesListBean series = details.getSeriesVo();
                        // A fresh ComponentHolder is given the series bean to update the follow
                        // state before the rest of the header is filled.
                        new ComponentHolder(seriesDetailActivity).updateFollow(series);
                        // Once flagUnused is set, later deliveries skip the analytics event, so a
                        // reload does not track SeriesDetailView a second time.
                        if (!seriesDetailActivity.flagUnused) {
                            seriesDetailActivity.flagUnused = true;
                            String seriesId = series.getSeriesId();
                            String seriesName = series.getTitle();
                            // Both values must be non-null; a series without an id or title throws
                            // here before any event is built.
                            Intrinsics.checkNotNullParameter(seriesId, "seriesId");
                            Intrinsics.checkNotNullParameter(seriesName, "seriesName");
                            // LinkedHashMap keeps the insertion order of the four properties when
                            // they are turned into the JSON object.
                            Map<String, Object> eventParams = new LinkedHashMap<>();
                            eventParams.put("series_id", seriesId);
                            eventParams.put("series_name", seriesName);
                            eventParams.put("content_type", "drama");
                            eventParams.put("source", "series_detail");
                            SensorsDataAPI.sharedInstance().track("SeriesDetailView", new JSONObject(eventParams));
                        }
                        UserInfoBean creatorUserProfileVo = details.getCreatorUserProfileVo();
                        // The creator id falls back to an empty string when the profile or its id
                        // is missing, and is stored in lastSeriesId as it is.
                        String creatorId = creatorUserProfileVo != null ? creatorUserProfileVo.getUserId() : null;
                        if (creatorId == null) {
                            creatorId = "";
                        }
                        seriesDetailActivity.lastSeriesId = creatorId;
                        // Nickname first, then username; blank values count as missing
                        String creatorName = creatorUserProfileVo != null ? creatorUserProfileVo.getNickname() : null;
                        // Example: nickname "  " is blank, so the username is tried; username "ab"
                        // gives "ab", while a missing profile or blank username ends at "" below.
                        if (creatorName != null && StringsKt.isBlank(creatorName)) {
                            creatorName = null;
                        }
                        if (creatorName == null) {
                            if (creatorUserProfileVo == null || (creatorName = creatorUserProfileVo.getUsername()) == null || StringsKt.isBlank(creatorName)) {
                                creatorName = null;
                            }
                        }
                        if (creatorName == null) {
                            creatorName = "";
                        }
                        SeriesDetailBinding coverBinding = seriesDetailActivity.binding;
                        if (coverBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ImageView coverView = coverBinding.ivCover;
                        Intrinsics.checkNotNullExpressionValue(coverView, "ivCover");
                        // The cover URL goes through the OSS-processing loader with the pxToDp
                        // result as its size argument.
                        AppHelper.loadImageWithOssProcessing(seriesDetailActivity, coverView, series.getCoverUrl(), AppHelper.pxToDp(seriesDetailActivity));
                        SeriesDetailBinding titleBinding = seriesDetailActivity.binding;
                        if (titleBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        titleBinding.tvSeriesTitle.setText(series.getTitle());
                        SeriesDetailBinding authorBinding = seriesDetailActivity.binding;
                        if (authorBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        TextView authorView = authorBinding.tvAuthor;
                        // The author line shows the creator name when it is non-blank, otherwise
                        // the series title, and an empty string if the title is also null.
                        String authorText = series.getTitle();
                        if (!StringsKt.isBlank(creatorName)) {
                            authorText = creatorName;
                        }
                        if (authorText == null) {
                            authorText = "";
                        }
                        authorView.setText(authorText);
                        SeriesDetailBinding tagsBinding = seriesDetailActivity.binding;
                        if (tagsBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // joinTagNames turns the tag list into a single string; its result drives
                        // the visibility test below.
                        tagsBinding.tvTags.setText(NovelUtilKt.joinTagNames(series.getTags()));
                        SeriesDetailBinding tagsViewBinding = seriesDetailActivity.binding;
                        if (tagsViewBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        View tagsView = tagsViewBinding.tvTags;
                        Intrinsics.checkNotNullExpressionValue(tagsView, "tvTags");
                        SeriesDetailBinding tagsTextBinding = seriesDetailActivity.binding;
                        if (tagsTextBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        CharSequence text = tagsTextBinding.tvTags.getText();
                        Intrinsics.checkNotNullExpressionValue(text, "getText(...)");
                        // The tags view is read back after setText so visibility follows the
                        // rendered text: a blank join hides the view.
                        tagsView.setVisibility(!StringsKt.isBlank(text) ? 0 : 8);
                        // Episode count is taken from the loaded list, not from the series bean;
                        // the clamp below keeps it non-negative for the format arguments.
                        int episodeSize = details.getEpisodes().size();
                        SeriesDetailBinding infoBinding = seriesDetailActivity.binding;
                        if (infoBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        TextView infoView = infoBinding.tvGenre;
                        String statusText = NovelUtilKt.serializationStatusText(series.getSerializationStatus(), seriesDetailActivity);
                        String playCount = NovelUtilKt.formatPlayCount(series.getPlayCount());
                        if (episodeSize < 0) {
                            episodeSize = 0;
                        }
                        String infoText;
                        // The full format is used when the series reports no total or fewer than
                        // were loaded; example: total 20 with 12 loaded gives the partial text
                        // with 12 and 20, while total 10 with 12 loaded gives the full text with
                        // 12.
                        if (series.getEpisodeCount() <= 0 || series.getEpisodeCount() < episodeSize) {
                            infoText = seriesDetailActivity.getString(R.string.series_detail_info_full, new Object[]{statusText, Integer.valueOf(episodeSize), playCount});
                            Intrinsics.checkNotNullExpressionValue(infoText, "getString(...)");
                        } else {
                            infoText = seriesDetailActivity.getString(R.string.series_detail_info_partial, new Object[]{statusText, Integer.valueOf(episodeSize), Integer.valueOf(series.getEpisodeCount()), playCount});
                            Intrinsics.checkNotNullExpressionValue(infoText, "getString(...)");
                        }
                        infoView.setText(infoText);
                        String description = series.getDescription();
                        // A null description is treated as empty, and surrounding whitespace is
                        // trimmed before the blank test, so whitespace-only text hides the view.
                        CharSequence trimmedDescription = StringsKt.trim(description != null ? description : "");
                        String summary = trimmedDescription.toString();
                        boolean hasDescription = !StringsKt.isBlank(summary);
                        SeriesDetailBinding descriptionBinding = seriesDetailActivity.binding;
                        if (descriptionBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        View descriptionView = descriptionBinding.tvDescription;
                        Intrinsics.checkNotNullExpressionValue(descriptionView, "tvDescription");
                        descriptionView.setVisibility(hasDescription ? 0 : 8);
                        SeriesDetailBinding descToggleBinding = seriesDetailActivity.binding;
                        if (descToggleBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        View descToggleView = descToggleBinding.tvExpand;
                        Intrinsics.checkNotNullExpressionValue(descToggleView, "tvDescToggle");
                        // The expand toggle is hidden and the expanded flag reset on every load;
                        // only the task posted below can reveal the toggle again.
                        descToggleView.setVisibility(8);
                        seriesDetailActivity.descriptionExpanded = false;
                        if (!hasDescription) {
                            SeriesDetailBinding descriptionClearBinding = seriesDetailActivity.binding;
                            if (descriptionClearBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            descriptionClearBinding.tvDescription.setText("");
                        } else {
                            SeriesDetailBinding descriptionTextBinding = seriesDetailActivity.binding;
                            if (descriptionTextBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            descriptionTextBinding.tvDescription.setText(summary);
                            SeriesDetailBinding descriptionLinesBinding = seriesDetailActivity.binding;
                            if (descriptionLinesBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            TextView descriptionText = descriptionLinesBinding.tvDescription;
                            // The description is first shown with unlimited lines and no ellipsis
                            // so its full length is laid out before any collapsing.
                            descriptionText.setMaxLines(Integer.MAX_VALUE);
                            SeriesDetailBinding descriptionEllipsizeBinding = seriesDetailActivity.binding;
                            if (descriptionEllipsizeBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            descriptionEllipsizeBinding.tvDescription.setEllipsize(null);
                            SeriesDetailBinding descriptionPostBinding = seriesDetailActivity.binding;
                            if (descriptionPostBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            // Posting defers ReflowTask to the UI thread's message queue, so it
                            // runs after this callback has finished setting the text and line
                            // limits.
                            descriptionPostBinding.tvDescription.post(new ReflowTask(20, seriesDetailActivity));
                        }
                        // The favorite flag comes from the series bean and the button is redrawn
                        // right after, keeping the two in step.
                        seriesDetailActivity.favorited = series.isCollect();
                        seriesDetailActivity.updateFavoriteButton();
                        // A null role list is replaced by an empty list so the filter below never
                        // sees null.
                        Iterable castSource = details.getRoles();
                        if (castSource == null) {
                            castSource = CollectionsKt.emptyList();
                        }
                        // Keep roles that have a play name or a role name
                        Collection visibleRoleList = new ArrayList();
                        // Example: a role with play name "" and role name "x" is kept; a role with
                        // both names null or blank is dropped.
                        for (Object element : castSource) {
                            SeriesRoleVo role = (SeriesRoleVo) element;
                            String playName = role.getPlayName();
                            if (playName == null || StringsKt.isBlank(playName)) {
                                String roleName = role.getRoleName();
                                if (roleName == null || StringsKt.isBlank(roleName)) {
                                    continue;
                                }
                            }
                            visibleRoleList.add(element);
                        }
                        List visibleRoles = (List) visibleRoleList;
                        ((SeriesRoleAdapter) seriesDetailActivity.getCastAdapter()).setList(visibleRoles);
                        boolean hasRoles = !visibleRoles.isEmpty();
                        SeriesDetailBinding castTitleBinding = seriesDetailActivity.binding;
                        if (castTitleBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        View castTitleView = castTitleBinding.tvCastLabel;
                        Intrinsics.checkNotNullExpressionValue(castTitleView, "tvCastTitle");
                        castTitleView.setVisibility(hasRoles ? 0 : 8);
                        SeriesDetailBinding castListBinding = seriesDetailActivity.binding;
                        if (castListBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        View castListView = castListBinding.rvCast;
                        Intrinsics.checkNotNullExpressionValue(castListView, "rvCast");
                        castListView.setVisibility(hasRoles ? 0 : 8);
                        List<SeriesEpisodeList> episodes = details.getEpisodes();
                        // Count episodes with billing mode 0 and billing mode 1
                        int freeCount;
                        // Episodes with a null billing mode are counted in neither total; the
                        // increment-then-check throws ArithmeticException if a count ever wraps
                        // below zero.
                        if (episodes.isEmpty()) {
                            freeCount = 0;
                        } else {
                            Iterator<SeriesEpisodeList> freeIterator = episodes.iterator();
                            freeCount = 0;
                            while (freeIterator.hasNext()) {
                                Integer billingMode = freeIterator.next().getBillingMode();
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
                        // The same billing-mode-1 test used for paidCount builds the list from
                        // which the lowest episode number is taken.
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
                        // With no billing-mode-1 episodes the number stays null; example: paid
                        // episodes numbered 7, 4 and 9 leave 4.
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
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // The count text uses every loaded episode, including those whose billing
                        // mode is neither 0 nor 1.
                        episodeCountTextBinding.tvEpisodeCount.setText(seriesDetailActivity.getString(R.string.series_detail_episode_count, new Object[]{Integer.valueOf(episodes.size())}));
                        SeriesDetailBinding accessSummaryBinding = seriesDetailActivity.binding;
                        if (accessSummaryBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        TextView accessSummaryText = accessSummaryBinding.tvEpisodeHint;
                        int gateCount = freeCount + paidCount;
                        String accessSummary;
                        // Example: 3 mode-0 and 0 mode-1 episodes pick the gate summary with 3; 0
                        // and 5 pick the free-range text with 5; 3 and 5 with lowest paid number 4
                        // pick the multiple text with 3 and 4; no episode in either mode leaves
                        // the summary empty.
                        if (gateCount == 0) {
                            accessSummary = "";
                        } else if (paidCount == 0) {
                            accessSummary = seriesDetailActivity.getString(R.string.series_single_episode_gate_summary, new Object[]{Integer.valueOf(freeCount)});
                            Intrinsics.checkNotNullExpressionValue(accessSummary, "getString(...)");
                        } else if (freeCount == 0) {
                            accessSummary = seriesDetailActivity.getString(R.string.series_single_episode_free_range, new Object[]{Integer.valueOf(paidCount)});
                            Intrinsics.checkNotNullExpressionValue(accessSummary, "getString(...)");
                        } else if (episodeNumber != null) {
                            accessSummary = seriesDetailActivity.getString(R.string.series_gate_free_range_free_multiple, new Object[]{Integer.valueOf(freeCount), episodeNumber});
                            Intrinsics.checkNotNullExpressionValue(accessSummary, "getString(...)");
                        } else {
                            accessSummary = "";
                        }
                        accessSummaryText.setText(accessSummary);
                        SeriesDetailBinding accessSummaryViewBinding = seriesDetailActivity.binding;
                        if (accessSummaryViewBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        View accessSummaryView = accessSummaryViewBinding.tvEpisodeHint;
                        Intrinsics.checkNotNullExpressionValue(accessSummaryView, "tvEpisodeAccessSummary");
                        int summaryVisibility;
                        // The summary is shown only when episodes exist and the text just set is
                        // non-empty, so an empty summary never leaves a blank row.
                        if (!episodes.isEmpty()) {
                            SeriesDetailBinding accessSummaryTextBinding = seriesDetailActivity.binding;
                            if (accessSummaryTextBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            CharSequence summaryText = accessSummaryTextBinding.tvEpisodeHint.getText();
                            Intrinsics.checkNotNullExpressionValue(summaryText, "getText(...)");
                            summaryVisibility = summaryText.length() > 0 ? 0 : 8;
                        } else {
                            summaryVisibility = 8;
                        }
                        accessSummaryView.setVisibility(summaryVisibility);
                        // The episode adapter receives the full list in server order, whatever the
                        // billing modes.
                        seriesDetailActivity.getEpisodeAdapter().setList(episodes);
                        SeriesDetailBinding episodeTitleBinding = seriesDetailActivity.binding;
                        if (episodeTitleBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        View episodeTitleView = episodeTitleBinding.tvEpisodeLabel;
                        Intrinsics.checkNotNullExpressionValue(episodeTitleView, "tvEpisodeTitle");
                        // `^ true` negates isEmpty; the label, count, more link and list all share
                        // this test and appear or hide together.
                        episodeTitleView.setVisibility(episodes.isEmpty() ^ true ? 0 : 8);
                        SeriesDetailBinding episodeCountBinding = seriesDetailActivity.binding;
                        if (episodeCountBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        View episodeCountView = episodeCountBinding.tvEpisodeCount;
                        Intrinsics.checkNotNullExpressionValue(episodeCountView, "tvEpisodeCount");
                        episodeCountView.setVisibility(episodes.isEmpty() ^ true ? 0 : 8);
                        SeriesDetailBinding episodeAllBinding = seriesDetailActivity.binding;
                        if (episodeAllBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        View episodeAllView = episodeAllBinding.tvEpisodeMore;
                        Intrinsics.checkNotNullExpressionValue(episodeAllView, "tvEpisodeAll");
                        episodeAllView.setVisibility(episodes.isEmpty() ^ true ? 0 : 8);
                        SeriesDetailBinding episodesListBinding = seriesDetailActivity.binding;
                        if (episodesListBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        View episodesListView = episodesListBinding.rvEpisodes;
                        Intrinsics.checkNotNullExpressionValue(episodesListView, "rvEpisodes");
                        episodesListView.setVisibility(episodes.isEmpty() ^ true ? 0 : 8);
                        // The session is captured here and handed to the load task below.
                        NovelSession session = NovelUtilKt.currentSession();
                        // A pending episode id wins over the current selection when choosing which
                        // episode to highlight.
                        String preferredEpisodeId = seriesDetailActivity.pendingEpisodeId;
                        if (preferredEpisodeId == null) {
                            preferredEpisodeId = seriesDetailActivity.selectedEpisodeId;
                        }
                        // The first episode whose id matches is kept; when none matches, or no id
                        // is set, selectEpisode receives null.
                        Iterator<SeriesEpisodeList> episodeIterator = episodes.iterator();
                        Object next;
                        while (true) {
                            if (!episodeIterator.hasNext()) {
                                next = null;
                                break;
                            } else {
                                next = episodeIterator.next();
                                if (Intrinsics.areEqual(((SeriesEpisodeList) next).getEpisodeId(), preferredEpisodeId)) {
                                    break;
                                }
                            }
                        }
                        seriesDetailActivity.selectEpisode((SeriesEpisodeList) next);
                        // A pending id that is not in the list is discarded together with
                        // continueAfterGate, and a toast tells the user the episode is missing.
                        String pendingEpisodeId = seriesDetailActivity.pendingEpisodeId;
                        if (pendingEpisodeId != null) {
                            boolean pendingFound = false;
                            if (!episodes.isEmpty()) {
                                Iterator<SeriesEpisodeList> pendingIterator = episodes.iterator();
                                while (pendingIterator.hasNext()) {
                                    if (Intrinsics.areEqual(pendingIterator.next().getEpisodeId(), pendingEpisodeId)) {
                                        pendingFound = true;
                                        break;
                                    }
                                }
                            }
                            if (!pendingFound) {
                                seriesDetailActivity.pendingEpisodeId = null;
                                seriesDetailActivity.continueAfterGate = false;
                                String missingMessage = seriesDetailActivity.getString(R.string.series_detail_episode_missing_after_unlock);
                                Intrinsics.checkNotNullExpressionValue(missingMessage, "getString(...)");
                                NovelUtilKt.showToast(missingMessage);
                            }
                        }
                        // The task gets the session, the detail, the activity and the episode
                        // list, and runs on the IO pool off the UI thread.
                        EpisodeLoadTask episodeLoadTask = new EpisodeLoadTask(session, details, seriesDetailActivity, episodes);
                        Executor executor = com.blankj.utilcode.util.ThreadUtils.getIoPool();
                        ConcurrentHashMap taskExecutors = new ConcurrentHashMap();
                        // A task instance may only be registered and executed once
                        boolean alreadyRegistered = false;
                        // Lookup and insert happen under the map's monitor so the check and the
                        // registration cannot interleave.
                        synchronized (taskExecutors) {
                            if (taskExecutors.get(episodeLoadTask) != null) {
                                Log.e("ThreadUtils", "Task can only be executed once.");
                                alreadyRegistered = true;
                            } else {
                                taskExecutors.put(episodeLoadTask, executor);
                            }
                        }
                        // The task is executed only when it was newly put into the map; otherwise
                        // only an error is logged.
                        if (!alreadyRegistered) {
                            executor.execute(episodeLoadTask);
                        }
                        // Work count and fan count default to 0 and the avatar to null when the
                        // detail has no creator profile.
                        int creatorWorkCount = creatorUserProfileVo != null ? creatorUserProfileVo.getWorkNum() : 0;
                        int creatorFansCount = creatorUserProfileVo != null ? creatorUserProfileVo.getFansCount() : 0;
                        String creatorAvatar = creatorUserProfileVo != null ? creatorUserProfileVo.getAvatar() : null;
                        // The creator title and card share one test on the same name used for the
                        // author line, so they are hidden when that name resolved to "".
                        boolean showCreator = !StringsKt.isBlank(creatorName);
                        SeriesDetailBinding creatorTitleBinding = seriesDetailActivity.binding;
                        if (creatorTitleBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        View creatorTitleView = creatorTitleBinding.tvCreatorTitle;
                        Intrinsics.checkNotNullExpressionValue(creatorTitleView, "tvCreatorTitle");
                        creatorTitleView.setVisibility(showCreator ? 0 : 8);
                        SeriesDetailBinding creatorCardBinding = seriesDetailActivity.binding;
                        if (creatorCardBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        View creatorCardView = creatorCardBinding.clCreatorCard;
                        Intrinsics.checkNotNullExpressionValue(creatorCardView, "clCreatorCard");
                        creatorCardView.setVisibility(showCreator ? 0 : 8);
                        if (showCreator) {
                            SeriesDetailBinding creatorNameBinding = seriesDetailActivity.binding;
                            if (creatorNameBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            creatorNameBinding.tvCreatorName.setText(creatorName);
                            SeriesDetailBinding creatorStatsBinding = seriesDetailActivity.binding;
                            if (creatorStatsBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            // The subtitle combines the raw work count with the fan count
                            // formatted by the same helper used for play counts.
                            String creatorStats = seriesDetailActivity.getString(R.string.series_detail_creator_subtitle, new Object[]{Integer.valueOf(creatorWorkCount), NovelUtilKt.formatPlayCount(creatorFansCount)});
                            Intrinsics.checkNotNullExpressionValue(creatorStats, "getString(...)");
                            creatorStatsBinding.tvCreatorStats.setText(creatorStats);
                            SeriesDetailBinding creatorAvatarBinding = seriesDetailActivity.binding;
                            if (creatorAvatarBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            ImageView ivCreatorAvatar = creatorAvatarBinding.ivCreatorAvatar;
                            Intrinsics.checkNotNullExpressionValue(ivCreatorAvatar, "ivCreatorAvatar");
                            // The avatar URL may be null when the profile has none; it is passed
                            // to loadImage as it is.
                            AppHelper.loadImage(seriesDetailActivity, ivCreatorAvatar, creatorAvatar);
                        }
                    } else {
                        // A null detail that passed the view-model check closes the screen with
                        // the localized not-found message.
                        String notFoundMessage = seriesDetailActivity.getString(R.string.series_detail_not_found_msg);
                        Intrinsics.checkNotNullExpressionValue(notFoundMessage, "getString(...)");
                        seriesDetailActivity.finishWithMessage(notFoundMessage);
                    }
                }
                return Unit.INSTANCE;
            }
            case 1: {
                // Error text from the detail request, checked for null below before any string
                // test.
                String errorMessage = (String) obj;
                SeriesDetailActivity seriesDetailActivity = this.activity;
                // acceptsDetailError applies the same seriesId gate as the success path; rejected
                // errors change nothing.
                if (seriesDetailActivity.getViewModel().acceptsDetailError(seriesDetailActivity.seriesId)) {
                    // A null message throws here instead of falling through to the retry state.
                    Intrinsics.checkNotNull(errorMessage);
                    if (!StringsKt.isBlank(errorMessage)) {
                        String notFoundMessage = seriesDetailActivity.getString(R.string.series_detail_not_found_msg);
                        Intrinsics.checkNotNullExpressionValue(notFoundMessage, "getString(...)");
                        // Matching is case-sensitive (ignoreCase false) against the localized
                        // not-found text or a fixed literal; on a match the screen finishes with
                        // the server's own message, not the localized one.
                        if (StringsKt.contains(errorMessage, notFoundMessage, false) || StringsKt.contains(errorMessage, "剧集不存在", false)) {
                            seriesDetailActivity.finishWithMessage(errorMessage);
                            return Unit.INSTANCE;
                        }
                    }
                    // Any other error clears loading and shows the panel, retry text and button
                    // regardless of episodes, then redraws the play button so it reflects the
                    // failed load.
                    seriesDetailActivity.detailLoading = false;
                    SeriesDetailBinding feedbackBinding = seriesDetailActivity.binding;
                    if (feedbackBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    View feedbackView = feedbackBinding.detailFeedback;
                    Intrinsics.checkNotNullExpressionValue(feedbackView, "detailFeedback");
                    feedbackView.setVisibility(0);
                    SeriesDetailBinding feedbackTextBinding = seriesDetailActivity.binding;
                    if (feedbackTextBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    feedbackTextBinding.tvFeedback.setText(R.string.series_detail_load_failed_retry);
                    SeriesDetailBinding retryBinding = seriesDetailActivity.binding;
                    if (retryBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    View retryView = retryBinding.btnDetailRetry;
                    Intrinsics.checkNotNullExpressionValue(retryView, "btnDetailRetry");
                    retryView.setVisibility(0);
                    seriesDetailActivity.refreshPlayButton();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                // Result of a collect toggle, applied only to the matching series and request.
                CollectResult event = (CollectResult) obj;
                SeriesDetailActivity seriesDetailActivity = this.activity;
                // Both checks compare against event.seriesId, so collectRequestId must hold the
                // series id for the event to apply. The id is cleared before the favorite state is
                // set.
                if (Intrinsics.areEqual(event.seriesId, seriesDetailActivity.seriesId) && Intrinsics.areEqual(seriesDetailActivity.collectRequestId, event.seriesId)) {
                    seriesDetailActivity.collectRequestId = null;
                    // State 1 means collected; any other value clears the favorite flag.
                    seriesDetailActivity.favorited = event.state == 1;
                    seriesDetailActivity.updateFavoriteButton();
                }
                return Unit.INSTANCE;
            }
            case 3: {
                // The argument is compared with collectRequestId, so it is treated as a series id
                // whatever it is called here.
                String deletedEpisodeId = (String) obj;
                SeriesDetailActivity seriesDetailActivity = this.activity;
                // Only the series whose collect toggle failed clears the pending collect; other ids leave it.
                if (Intrinsics.areEqual(seriesDetailActivity.collectRequestId, deletedEpisodeId)) {
                    seriesDetailActivity.collectRequestId = null;
                }
                return Unit.INSTANCE;
            }
            case 4: {
                // A null flag throws; otherwise the favorite state is set directly, with no
                // series-id or pending-request check.
                Boolean collected = (Boolean) obj;
                Intrinsics.checkNotNull(collected);
                SeriesDetailActivity seriesDetailActivity = this.activity;
                seriesDetailActivity.favorited = collected.booleanValue();
                seriesDetailActivity.updateFavoriteButton();
                return Unit.INSTANCE;
            }
            case 5: {
                // Page of recommended series; null rows are treated as empty.
                BasePageResponse page = (BasePageResponse) obj;
                SeriesDetailActivity seriesDetailActivity = this.activity;
                Iterable recommendSource = page.getRows();
                if (recommendSource == null) {
                    recommendSource = CollectionsKt.emptyList();
                }
                Collection otherSeries = new ArrayList();
                for (Object element : recommendSource) {
                    SeriesListBean candidate = (SeriesListBean) element;
                    // The current series is dropped; example: 12 other series leave the first 9
                    // after take, and 5 leave all 5.
                    if (!Intrinsics.areEqual(candidate.getSeriesId(), seriesDetailActivity.seriesId)) {
                        otherSeries.add(element);
                    }
                }
                List items = CollectionsKt.take((List) otherSeries, 9);
                seriesDetailActivity.getRecommendAdapter().setList(items);
                SeriesDetailBinding recommendTitleBinding = seriesDetailActivity.binding;
                if (recommendTitleBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View recommendTitleView = recommendTitleBinding.tvRecommendLabel;
                Intrinsics.checkNotNullExpressionValue(recommendTitleView, "tvRecommendTitle");
                // The recommend title and list hide together when no other series remain.
                recommendTitleView.setVisibility(items.isEmpty() ^ true ? 0 : 8);
                SeriesDetailBinding recommendListBinding = seriesDetailActivity.binding;
                if (recommendListBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View recommendListView = recommendListBinding.rvRecommend;
                Intrinsics.checkNotNullExpressionValue(recommendListView, "rvRecommend");
                recommendListView.setVisibility(items.isEmpty() ^ true ? 0 : 8);
                return Unit.INSTANCE;
            }
            case 6: {
                VipPaySuccessEvent event = (VipPaySuccessEvent) obj;
                // Only payments started from this screen and for the same series trigger
                // loadDetail; events from other sources or series are ignored.
                if (Intrinsics.areEqual(event.source, "series_detail")) {
                    SeriesDetailActivity seriesDetailActivity = this.activity;
                    String currentSeriesId = seriesDetailActivity.seriesId;
                    if (Intrinsics.areEqual(event.seriesId, currentSeriesId)) {
                        seriesDetailActivity.loadDetail();
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                // Fallback for every other id: a null episode throws before playEpisode is called.
                SeriesEpisodeList episode = (SeriesEpisodeList) obj;
                Intrinsics.checkNotNullParameter(episode, "episode");
                this.activity.playEpisode(episode);
                return Unit.INSTANCE;
            }
        }
    }
}
