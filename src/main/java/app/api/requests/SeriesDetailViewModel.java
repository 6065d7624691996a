package app.api.requests;

import app.bookshelf.TicketRegistry;
import app.bookshelf.NovelUtilKt;
import app.bookshelf.Ticket;
import app.math.AppHelper;
import com.talvatro.erwofm.network.param.EpisodeSourcesParam;
import com.talvatro.erwofm.network.param.PageRequestParam;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.Map;
import androidx.lifecycle.MutableLiveData;
import kotlin.collections.MapsKt;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import kotlinx.coroutines.Job;
import api.ApiServiceProvider;
import app.event.ReplyPageResult;
import com.talvatro.erwofm.network.bean.BasePageResponse;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.Continuation;

/**
 * View model that keeps one job field per request kind. Each load method cancels the job still
 * held in its field before launching a replacement, so a given field tracks at most one running
 * job.
 */
public final class SeriesDetailViewModel extends LoadingCounter {
    public Job seriesJob;
    public Job seriesInfoJob;
    public Job listJob;
    public Job playJob;
    public Job episodeSourcesJob;
    public Job typeJob;
    public Job searchJob;
    public Ticket primarySeriesRequest;
    public Ticket secondarySeriesRequest;
    public Job recommendJob;
    public Job pageJob;
    public Job loadJob;
    public Job sourcesJob;
    public Job detailJob;
    public final MutableLiveData seriesLiveData = new MutableLiveData();
    public final MutableLiveData seriesDetailLiveData = new MutableLiveData();
    public final MutableLiveData episodeLiveData = new MutableLiveData();
    public final MutableLiveData errorLiveData = new MutableLiveData();
    public final TicketRegistry seriesCache = new TicketRegistry(2);
    public int retryCount = 0;
    public final MutableLiveData sourcesLiveData = new MutableLiveData();
    public final MutableLiveData sourcesStateLiveData = new MutableLiveData();
    public final TicketRegistry sourcesCache = new TicketRegistry(2);
    public final MutableLiveData listLiveData = new MutableLiveData();
    public final MutableLiveData infoLiveData = new MutableLiveData();
    public final MutableLiveData playLiveData = new MutableLiveData();
    public final MutableLiveData pageLiveData = new MutableLiveData();
    public final MutableLiveData pageStateLiveData = new MutableLiveData();
    public final TicketRegistry pageCache = new TicketRegistry(2);
    public final MutableLiveData typeLiveData = new MutableLiveData();
    public final MutableLiveData typeStateLiveData = new MutableLiveData();
    public final TicketRegistry typeCache = new TicketRegistry(2);
    public final MutableLiveData searchLiveData = new MutableLiveData();
    public final MutableLiveData searchStateLiveData = new MutableLiveData();
    public final TicketRegistry searchCache = new TicketRegistry(2);
    public final MutableLiveData recommendLiveData = new MutableLiveData();
    public final MutableLiveData recommendStateLiveData = new MutableLiveData();
    public final MutableLiveData favoriteLiveData = new MutableLiveData();
    public final MutableLiveData favoriteStateLiveData = new MutableLiveData();
    public final TicketRegistry favoriteCache = new TicketRegistry(2);
    public final MutableLiveData historyLiveData = new MutableLiveData();
    public final MutableLiveData historyStateLiveData = new MutableLiveData();
    public final TicketRegistry historyCache = new TicketRegistry(2);
    public final MutableLiveData rankLiveData = new MutableLiveData();
    public final MutableLiveData rankStateLiveData = new MutableLiveData();
    public final MutableLiveData tagLiveData = new MutableLiveData();
    public final MutableLiveData tagStateLiveData = new MutableLiveData();
    public final MutableLiveData topicLiveData = new MutableLiveData();
    public final MutableLiveData topicStateLiveData = new MutableLiveData();
    public final MutableLiveData commentLiveData = new MutableLiveData();
    public final TicketRegistry commentCache = new TicketRegistry(2);
    public final MutableLiveData commentStateLiveData = new MutableLiveData();
    public final MutableLiveData replyLiveData = new MutableLiveData();
    public final MutableLiveData replyStateLiveData = new MutableLiveData();
    public final MutableLiveData likeLiveData = new MutableLiveData();
    public final MutableLiveData likeStateLiveData = new MutableLiveData();
    public final MutableLiveData shareLiveData = new MutableLiveData();
    public final MutableLiveData shareStateLiveData = new MutableLiveData();
    public final MutableLiveData downloadLiveData = new MutableLiveData();
    public final MutableLiveData downloadStateLiveData = new MutableLiveData();
    public final MutableLiveData offlineLiveData = new MutableLiveData();
    public final MutableLiveData offlineStateLiveData = new MutableLiveData();
    public final MutableLiveData subtitleLiveData = new MutableLiveData();
    public final MutableLiveData subtitleStateLiveData = new MutableLiveData();
    public final MutableLiveData castLiveData = new MutableLiveData();
    public final MutableLiveData castStateLiveData = new MutableLiveData();
    public final TicketRegistry castCache = new TicketRegistry(3);
    public final MutableLiveData errorStateLiveData = new MutableLiveData();
    public final MutableLiveData loadingLiveData = new MutableLiveData();
    public Job clearJob;
    /** Tickets of AllDramaActivity's filtered list requests (TicketResultCallback kinds 4 and 5). */
    public final TicketRegistry repository = new TicketRegistry(2);
    /** A loaded filtered page, as FilteredPage(ticket, page). */
    public final MutableLiveData filterLiveData = new MutableLiveData();
    /** The ticket of a failed filtered page request. */
    public final MutableLiveData filterErrorLiveData = new MutableLiveData();
    /** The news detail screen's comment page job. */
    public Job commentListJob;

    /**
     * Loads one page of a comment's replies; the ReplyPageResult, loaded or failed, goes to
     * commentStateLiveData.
     */
    public final void loadReplies(final String commentId, PageRequestParam param) {
        Intrinsics.checkNotNullParameter(commentId, "commentId");
        final HashMap queries = NovelUtilKt.toParamMap(param);
        AppHelper.launchWithLoadingDefaults(this, continuation -> ApiServiceProvider.getApiService().getRepliesList(commentId, queries, null, (Continuation) continuation), data -> {
            this.commentStateLiveData.setValue(new ReplyPageResult(commentId, true, (BasePageResponse) data, ""));
            return Unit.INSTANCE;
        }, message -> {
            this.commentStateLiveData.setValue(new ReplyPageResult(commentId, false, null, message != null ? (String) message : ""));
            return Unit.INSTANCE;
        }, null, 20000L, 8);
    }

    /** True while ticket is still the newest filtered list request. */
    public final boolean isCurrentFilterRequest(Ticket ticket) {
        return this.repository.isCurrent(ticket);
    }

    /**
     * Cancels the previous type job and sets offlineStateLiveData and subtitleLiveData to null
     * before relaunching, so observers see both cleared while the new request runs.
     */
    public final void loadByType(final String type) {
        Intrinsics.checkNotNullParameter(type, "type");
        Job job = this.typeJob;
        if (job != null) {
            job.cancel((java.util.concurrent.CancellationException) null);
        }
        this.offlineStateLiveData.setValue(null);
        this.subtitleLiveData.setValue(null);
        ApiRequestCoroutine apiRequestCoroutine = new ApiRequestCoroutine(7, type, null);
        this.typeJob = AppHelper.launchWithLoadingDefaults(this, apiRequestCoroutine, new ReaderLiveDataSink(this, 2), new ReaderLiveDataSink(this, 3), null, 20000L, 8);
    }

    /**
     * The request key is built from the map returned by P, so two calls with equal entries get the
     * same key in pageCache. The ticket is fetched before the old job is cancelled and is handed
     * to both the success and the error callback.
     */
    public final void loadSeriesList(HashMap<String, String> hashMap) {
        Map<String, String> pMap = MapsKt.toMap(hashMap);
        RequestHandle requestKey = new RequestHandle(pMap);
        Ticket ticket = this.pageCache.next(requestKey);
        Job job = this.loadJob;
        if (job != null) {
            job.cancel((java.util.concurrent.CancellationException) null);
        }
        this.loadJob = AppHelper.launchWithLoadingDefaults(this, new ListRequest(pMap, null, 2), new TicketResultCallback(this, ticket, 0), new TicketResultCallback(this, ticket, 1), null, 20000L, 8);
    }

    /**
     * Same sequence as loadSeriesList, but against seriesCache and seriesInfoJob, with callback
     * indices 12 and 13.
     */
    public final void loadSeriesDetail(HashMap<String, String> hashMap) {
        Map<String, String> pMap = MapsKt.toMap(hashMap);
        RequestHandle requestKey = new RequestHandle(pMap);
        Ticket ticket = this.seriesCache.next(requestKey);
        Job job = this.seriesInfoJob;
        if (job != null) {
            job.cancel((java.util.concurrent.CancellationException) null);
        }
        this.seriesInfoJob = AppHelper.launchWithLoadingDefaults(this, new ListRequest(pMap, null, 5), new TicketResultCallback(this, ticket, 12), new TicketResultCallback(this, ticket, 13), null, 20000L, 8);
    }

    /**
     * Tickets here come from searchCache, keyed by the raw seriesId. The two RequestActive checks
     * below read the same cache.
     */
    public final void loadSeriesInfo(final String seriesId) {
        Intrinsics.checkNotNullParameter(seriesId, "seriesId");
        Job job = this.seriesJob;
        if (job != null) {
            job.cancel((java.util.concurrent.CancellationException) null);
        }
        final Ticket requestTicket = this.searchCache.next(seriesId);
        this.seriesJob = AppHelper.launchWithLoadingDefaults(this, new ApiRequestCoroutine(12, seriesId, null), new TicketResultCallback(this, requestTicket, 14), new TicketResultCallback(this, requestTicket, 15), null, 20000L, 8);
    }

    public final void loadPage(PageRequestParam pageRequestParam) {
        Job job = this.pageJob;
        if (job != null) {
            job.cancel((java.util.concurrent.CancellationException) null);
        }
        this.pageJob = AppHelper.launchWithLoadingDefaults(this, new HomeListLoader(pageRequestParam, null, 1), new ReaderLiveDataSink(this, 6), new ReaderLiveDataSink(this, 7), null, 20000L, 8);
    }

    /**
     * The key pairs seriesId with the episode id, so two episodes of one series get separate
     * tickets, e.g. ("s1", "e1") and ("s1", "e2").
     */
    public final void loadEpisodeSources(final String seriesId, EpisodeSourcesParam episodeSourcesParam) {
        Intrinsics.checkNotNullParameter(seriesId, "seriesId");
        TicketRegistry cache = this.typeCache;
        // Invalidate the previous request before starting a new one
        cache.generation += 1L;
        cache.current = null;
        Job job = this.episodeSourcesJob;
        if (job != null) {
            job.cancel((java.util.concurrent.CancellationException) null);
        }
        // Cleared before the relaunch, so that if toParamMap or the launch throws, the field does
        // not keep the job that was just cancelled.
        this.episodeSourcesJob = null;
        String episodeId = episodeSourcesParam.getEpisodeId();
        final Ticket requestTicket = cache.next(new Pair(seriesId, episodeId));
        HashMap queries = NovelUtilKt.toParamMap(episodeSourcesParam);
        this.episodeSourcesJob = AppHelper.launchWithLoadingDefaults(this, new SeriesListCoroutine(queries, null, 0), new TicketResultCallback(this, requestTicket, 2), new TicketResultCallback(this, requestTicket, 3), null, 20000L, 8);
    }

    /**
     * The returned job is not stored, so a later call cannot cancel it and repeated calls run side
     * by side. Failures go to ActionLambda.action13, which shows the message as a toast.
     */
    public final void submitSeries(final String seriesId) {
        Intrinsics.checkNotNullParameter(seriesId, "seriesId");
        AppHelper.launchWithLoadingDefaults(this, new ApiRequestCoroutine(11, seriesId, null), new ReaderLiveDataSink(this, 13), ActionLambda.action13, null, null, 24);
    }

    /**
     * Increments the generation and clears the current ticket of castCache, in the same order as loadEpisodeSources, then
     * cancels and drops clearJob. Nothing new is launched.
     */
    public final void clearCastRequest() {
        TicketRegistry cache = this.castCache;
        cache.generation += 1L;
        cache.current = null;
        Job job = this.clearJob;
        if (job != null) {
            job.cancel((java.util.concurrent.CancellationException) null);
        }
        this.clearJob = null;
    }

    /**
     * True only when a secondary ticket exists, its key equals seriesId and searchCache.isCurrent accepts
     * it. A null ticket yields false without touching the cache.
     */
    public final boolean isSecondarySeriesRequestActive(String seriesId) {
        Intrinsics.checkNotNullParameter(seriesId, "seriesId");
        Ticket ticket = this.secondarySeriesRequest;
        return ticket != null && Intrinsics.areEqual(ticket.key, seriesId) && this.searchCache.isCurrent(ticket);
    }

    /**
     * Mirror of the secondary check, applied to primarySeriesRequest.
     */
    public final boolean isPrimarySeriesRequestActive(String seriesId) {
        Intrinsics.checkNotNullParameter(seriesId, "seriesId");
        Ticket ticket = this.primarySeriesRequest;
        return ticket != null && Intrinsics.areEqual(ticket.key, seriesId) && this.searchCache.isCurrent(ticket);
    }

    /**
     * As in submitSeries, the job is not kept. Both callbacks are built with the seriesId.
     */
    public final void sendSeriesRequest(String seriesId) {
        Intrinsics.checkNotNullParameter(seriesId, "seriesId");
        AppHelper.launchWithLoadingDefaults(this, new ApiRequestCoroutine(13, seriesId, null), new SeriesIdCallback(this, seriesId, 5), new SeriesIdCallback(this, seriesId, 6), null, null, 24);
    }

    /**
     * Role detail of SeriesRoleDetailActivity: the bean goes to recommendLiveData, the failure text
     * to recommendStateLiveData (ReaderLiveDataSink kinds 9 and 10).
     */
    public final void getRoleDetail(String roleId) {
        Intrinsics.checkNotNullParameter(roleId, "roleId");
        AppHelper.launchWithLoadingDefaults(this, new ApiRequestCoroutine(10, roleId, null), new ReaderLiveDataSink(this, 9), new ReaderLiveDataSink(this, 10), null, null, 24);
    }

    /** HistoryFragment's name for listLiveData: a loaded page of play records. */
    public final MutableLiveData getPlayRecords() {
        return this.listLiveData;
    }

    /** HistoryFragment's name for infoLiveData: a play records load failed. */
    public final MutableLiveData getPlayRecordsError() {
        return this.infoLiveData;
    }

    /** HistoryFragment's name for playLiveData: a delete result (ErrorSignalAction). */
    public final MutableLiveData getPlayRecordsEvent() {
        return this.playLiveData;
    }

    /** HistoryFragment's name for playJob, the running play records request. */
    public final Job getPlayRecordsJob() {
        return this.playJob;
    }

    public final void setPlayRecordsJob(Job job) {
        this.playJob = job;
    }

    /**
     * Loads one page of play records. Each call bumps retryCount, so ReaderResultHandler publishes
     * only the newest request's answer.
     */
    public final void loadPlayRecords(PageRequestParam pageRequestParam) {
        Job job = this.playJob;
        if (job != null) {
            job.cancel((java.util.concurrent.CancellationException) null);
        }
        int requestId = ++this.retryCount;
        HomeListLoader loader = new HomeListLoader(1, pageRequestParam);
        this.playJob = AppHelper.launchRequest(this, (Function1<Object, Object>) continuation -> loader.runRequest((Continuation) continuation), new ReaderResultHandler(requestId, 0, this), new ReaderResultHandler(requestId, 1, this));
    }

    /**
     * CollectFragment's page of collected series (query map pageNum/pageSize), published like
     * loadPlayRecords: the page to listLiveData, a failure to infoLiveData.
     */
    public final void fetchSeriesList(HashMap<String, String> params) {
        Job job = this.listJob;
        if (job != null) {
            job.cancel((java.util.concurrent.CancellationException) null);
        }
        int requestId = ++this.retryCount;
        ListRequest request = new ListRequest(params, 2);
        this.listJob = AppHelper.launchRequest(this, (Function1<Object, Object>) continuation -> request.run((Continuation) continuation), new ReaderResultHandler(requestId, 0, this), new ReaderResultHandler(requestId, 1, this));
    }

    /** Cancels CollectFragment's running list request when its view goes. */
    public final void clearJobs() {
        Job job = this.listJob;
        if (job != null) {
            job.cancel((java.util.concurrent.CancellationException) null);
        }
        this.listJob = null;
    }

    /** DramaPlayActivity: the like of an episode (EpisodeLikeUiState). */
    public final MutableLiveData shareResult = new MutableLiveData();
    /** DramaPlayActivity: the episode id whose like request failed. */
    public final MutableLiveData unlockResult = new MutableLiveData();

    /** The screen's view model, from the owner's ViewModelProvider. */
    public static SeriesDetailViewModel get(ViewModelStoreOwner owner) {
        return new ViewModelProvider(owner).get(SeriesDetailViewModel.class);
    }

    /** DramaPlayActivity's name for typeCache, the registry of episode source requests. */
    public final TicketRegistry getSourceRequest() {
        return this.typeCache;
    }

    /** DramaPlayActivity's name for episodeSourcesJob. */
    public final Job getSourceJob() {
        return this.episodeSourcesJob;
    }

    public final void setSourceJob(Job job) {
        this.episodeSourcesJob = job;
    }

    /** DramaPlayActivity: loads the series details (loadSeriesInfo). */
    public final void loadSeriesDetail(String seriesId) {
        loadSeriesInfo(seriesId);
    }

    /** DramaPlayActivity: the user's collect state of the series (submitSeries, to topicLiveData). */
    public final void loadUserSeriesState(String seriesId) {
        submitSeries(seriesId);
    }

    /** SeriesDetailActivity: the user's collect state of the series (submitSeries, to topicLiveData). */
    public final void favorStatus(String seriesId) {
        submitSeries(seriesId);
    }

    /** DramaPlayClickListener: toggles the collect state (sendSeriesRequest). */
    public final void refreshSeries(String seriesId) {
        sendSeriesRequest(seriesId);
    }

    /** DramaPlayHandler's and SeriesDetailCallback's names for the series detail checks. */
    public final boolean isSecondarySeriesCached(String seriesId) {
        return isSecondarySeriesRequestActive(seriesId);
    }

    public final boolean isPrimarySeriesCached(String seriesId) {
        return isPrimarySeriesRequestActive(seriesId);
    }

    public final boolean acceptsDetail(String seriesId) {
        return isSecondarySeriesRequestActive(seriesId);
    }

    public final boolean acceptsDetailError(String seriesId) {
        return isPrimarySeriesRequestActive(seriesId);
    }

    /** DramaPlayActivity's stream names. Series details (SeriesDetails). */
    public final MutableLiveData getSeriesDetailResult() {
        return this.searchLiveData;
    }

    /** The series details failure text. */
    public final MutableLiveData getEpisodeSourceResult() {
        return this.searchStateLiveData;
    }

    /** Whether the user collected the series (Boolean). */
    public final MutableLiveData getOrderResult() {
        return this.topicLiveData;
    }

    /** A collect toggle result. */
    public final MutableLiveData getCollectResult() {
        return this.tagLiveData;
    }

    /** The series id whose collect toggle failed. */
    public final MutableLiveData getLikeResult() {
        return this.tagStateLiveData;
    }

    /** Loaded episode sources (EpisodeSourcesResult). */
    public final MutableLiveData getEpisodeDetailResult() {
        return this.typeLiveData;
    }

    /** The ticket of a failed episode sources request. */
    public final MutableLiveData getUserStateResult() {
        return this.typeStateLiveData;
    }

    /** Failure message of the collect tab's list (BroadcastCollectFragment); "" after a page arrives. */
    public final MutableLiveData<String> errorMsg = new MutableLiveData<>();

    /**
     * UserWorksFragment's page of one user's series (query map pageNum/pageSize/userId): the page
     * to episodeLiveData as a CommentPageResult, a failure to errorLiveData as a CommentLoadState,
     * each with the request it answers (NewsPageResultHandler applies only the fragment's latest).
     */
    public final void fetchUserWorks(HashMap<String, String> params) {
        ListRequest request = new ListRequest(params, 3);
        RequestHandle handle = new RequestHandle(params);
        AppHelper.launchRequest(this, (Function1<Object, Object>) continuation -> request.run((Continuation) continuation), data -> {
            this.episodeLiveData.setValue(new CommentPageResult(handle, data));
            return Unit.INSTANCE;
        }, message -> {
            this.errorLiveData.setValue(new CommentLoadState(handle, (String) message));
            return Unit.INSTANCE;
        });
    }

    /**
     * BroadcastCollectFragment's page of collected series (pageNum/pageSize/type): the page to
     * listLiveData as a CommentPageResult with the request it answers, a failure message to errorMsg.
     */
    public final void loadCollectList(HashMap<String, String> params) {
        Job job = this.listJob;
        if (job != null) {
            job.cancel((java.util.concurrent.CancellationException) null);
        }
        ListRequest request = new ListRequest(params, 2);
        this.listJob = AppHelper.launchRequest(this, (Function1<Object, Object>) continuation -> request.run((Continuation) continuation), data -> {
            this.listLiveData.setValue(new CommentPageResult(new RequestHandle(params), data));
            this.errorMsg.setValue("");
            return Unit.INSTANCE;
        }, message -> {
            this.errorMsg.setValue((String) message);
            return Unit.INSTANCE;
        });
    }

    /**
     * NewDramaCalendarActivity's page of series for one date (query map pageNum/pageSize/type/
     * date): the page to listLiveData as a CommentPageResult, a failure to errorLiveData as a
     * CommentLoadState, each with the request it answers.
     */
    public final void loadList(HashMap<String, String> params) {
        RequestHandle request = new RequestHandle(params);
        AppHelper.launchRequest(this, (Function1<Object, Object>) continuation -> ApiServiceProvider.getApiService().seriesList(params, (Continuation) continuation), it -> {
            listLiveData.setValue(new CommentPageResult(request, it));
            return Unit.INSTANCE;
        }, msg -> {
            errorLiveData.setValue(new CommentLoadState(request, (String) msg));
            return Unit.INSTANCE;
        });
    }

    /** BroadcastFragment's banner (favoriteCache) and home list (historyCache) requests. */
    public Job favoriteJob;
    public Job historyJob;

    /** SeriesRankActivity's tabs: the rank lists of a type (getSeriesRankin); the list goes to downloadLiveData, an error is toasted. */
    public final void getIndexClass(String type) {
        AppHelper.launchWithLoadingDefaults(this, new ApiRequestCoroutine(9, type, null), new ReaderLiveDataSink(this, 8), ActionLambda.action12, null, null, 24);
    }
}
