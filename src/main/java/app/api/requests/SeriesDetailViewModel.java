package app.api.requests;

import app.bookshelf.NovelUtilKt;
import app.bookshelf.Ticket;
import app.json.JsonUtils;
import app.math.AppHelper;
import com.talvatro.erwofm.network.param.EpisodeSourcesParam;
import com.talvatro.erwofm.network.param.PageRequestParam;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.Map;

/**
 * View model that keeps one job field per request kind. Each load method cancels the job still
 * held in its field before launching a replacement, so a given field tracks at most one running
 * job.
 */
public final class SeriesDetailViewModel extends BaseActivity2 {
    public O5.u0_2 seriesJob;
    public O5.u0_2 seriesInfoJob;
    public O5.u0_2 listJob;
    public O5.u0_2 playJob;
    public O5.u0_2 episodeSourcesJob;
    public O5.u0_2 typeJob;
    public O5.u0_2 searchJob;
    public Ticket primarySeriesRequest;
    public Ticket secondarySeriesRequest;
    public O5.u0_2 recommendJob;
    public O5.u0_2 pageJob;
    public O5.u0_2 loadJob;
    public O5.u0_2 sourcesJob;
    public O5.u0_2 detailJob;
    public final androidx.lifecycle.F_2 seriesLiveData = new androidx.lifecycle.F_2();
    public final androidx.lifecycle.F_2 seriesDetailLiveData = new androidx.lifecycle.F_2();
    public final androidx.lifecycle.F_2 episodeLiveData = new androidx.lifecycle.F_2();
    public final androidx.lifecycle.F_2 errorLiveData = new androidx.lifecycle.F_2();
    public final androidx.recyclerview.widget.i seriesCache = new androidx.recyclerview.widget.i(2);
    public int retryCount = 0;
    public final androidx.lifecycle.F_2 sourcesLiveData = new androidx.lifecycle.F_2();
    public final androidx.lifecycle.F_2 sourcesStateLiveData = new androidx.lifecycle.F_2();
    public final androidx.recyclerview.widget.i sourcesCache = new androidx.recyclerview.widget.i(2);
    public final androidx.lifecycle.F_2 listLiveData = new androidx.lifecycle.F_2();
    public final androidx.lifecycle.F_2 infoLiveData = new androidx.lifecycle.F_2();
    public final androidx.lifecycle.F_2 playLiveData = new androidx.lifecycle.F_2();
    public final androidx.lifecycle.F_2 pageLiveData = new androidx.lifecycle.F_2();
    public final androidx.lifecycle.F_2 pageStateLiveData = new androidx.lifecycle.F_2();
    public final androidx.recyclerview.widget.i pageCache = new androidx.recyclerview.widget.i(2);
    public final androidx.lifecycle.F_2 typeLiveData = new androidx.lifecycle.F_2();
    public final androidx.lifecycle.F_2 typeStateLiveData = new androidx.lifecycle.F_2();
    public final androidx.recyclerview.widget.i typeCache = new androidx.recyclerview.widget.i(2);
    public final androidx.lifecycle.F_2 searchLiveData = new androidx.lifecycle.F_2();
    public final androidx.lifecycle.F_2 searchStateLiveData = new androidx.lifecycle.F_2();
    public final androidx.recyclerview.widget.i searchCache = new androidx.recyclerview.widget.i(2);
    public final androidx.lifecycle.F_2 recommendLiveData = new androidx.lifecycle.F_2();
    public final androidx.lifecycle.F_2 recommendStateLiveData = new androidx.lifecycle.F_2();
    public final androidx.lifecycle.F_2 favoriteLiveData = new androidx.lifecycle.F_2();
    public final androidx.lifecycle.F_2 favoriteStateLiveData = new androidx.lifecycle.F_2();
    public final androidx.recyclerview.widget.i favoriteCache = new androidx.recyclerview.widget.i(2);
    public final androidx.lifecycle.F_2 historyLiveData = new androidx.lifecycle.F_2();
    public final androidx.lifecycle.F_2 historyStateLiveData = new androidx.lifecycle.F_2();
    public final androidx.recyclerview.widget.i historyCache = new androidx.recyclerview.widget.i(2);
    public final androidx.lifecycle.F_2 rankLiveData = new androidx.lifecycle.F_2();
    public final androidx.lifecycle.F_2 rankStateLiveData = new androidx.lifecycle.F_2();
    public final androidx.lifecycle.F_2 tagLiveData = new androidx.lifecycle.F_2();
    public final androidx.lifecycle.F_2 tagStateLiveData = new androidx.lifecycle.F_2();
    public final androidx.lifecycle.F_2 topicLiveData = new androidx.lifecycle.F_2();
    public final androidx.lifecycle.F_2 topicStateLiveData = new androidx.lifecycle.F_2();
    public final androidx.lifecycle.F_2 commentLiveData = new androidx.lifecycle.F_2();
    public final androidx.recyclerview.widget.i commentCache = new androidx.recyclerview.widget.i(2);
    public final androidx.lifecycle.F_2 commentStateLiveData = new androidx.lifecycle.F_2();
    public final androidx.lifecycle.F_2 replyLiveData = new androidx.lifecycle.F_2();
    public final androidx.lifecycle.F_2 replyStateLiveData = new androidx.lifecycle.F_2();
    public final androidx.lifecycle.F_2 likeLiveData = new androidx.lifecycle.F_2();
    public final androidx.lifecycle.F_2 likeStateLiveData = new androidx.lifecycle.F_2();
    public final androidx.lifecycle.F_2 shareLiveData = new androidx.lifecycle.F_2();
    public final androidx.lifecycle.F_2 shareStateLiveData = new androidx.lifecycle.F_2();
    public final androidx.lifecycle.F_2 downloadLiveData = new androidx.lifecycle.F_2();
    public final androidx.lifecycle.F_2 downloadStateLiveData = new androidx.lifecycle.F_2();
    public final androidx.lifecycle.F_2 offlineLiveData = new androidx.lifecycle.F_2();
    public final androidx.lifecycle.F_2 offlineStateLiveData = new androidx.lifecycle.F_2();
    public final androidx.lifecycle.F_2 subtitleLiveData = new androidx.lifecycle.F_2();
    public final androidx.lifecycle.F_2 subtitleStateLiveData = new androidx.lifecycle.F_2();
    public final androidx.lifecycle.F_2 castLiveData = new androidx.lifecycle.F_2();
    public final androidx.lifecycle.F_2 castStateLiveData = new androidx.lifecycle.F_2();
    public final androidx.recyclerview.widget.i castCache = new androidx.recyclerview.widget.i(3);
    public final androidx.lifecycle.F_2 errorStateLiveData = new androidx.lifecycle.F_2();
    public final androidx.lifecycle.F_2 loadingLiveData = new androidx.lifecycle.F_2();
    public O5.u0_2 clearJob;

    /**
     * Cancels the previous type job and sets offlineStateLiveData and subtitleLiveData to null
     * before relaunching, so observers see both cleared while the new request runs.
     */
    public final void loadByType(final String type) {
        Intrinsics.f(type, "type");
        O5.o0_2 job = this.typeJob;
        if (job != null) {
            job.e(null);
        }
        this.offlineStateLiveData.i(null);
        this.subtitleLiveData.i(null);
        ApiRequestCoroutine apiRequestCoroutine = new ApiRequestCoroutine(7, type, null);
        this.typeJob = AppHelper.launchWithLoadingDefaults(this, apiRequestCoroutine, new SeriesViewModelCallback(this, 2), new SeriesViewModelCallback(this, 3), null, 20000L, 8);
    }

    /**
     * The request key is built from the map returned by P, so two calls with equal entries get the
     * same key in pageCache. The ticket is fetched before the old job is cancelled and is handed
     * to both the success and the error callback.
     */
    public final void loadSeriesList(HashMap<String, String> hashMap) {
        Map<String, String> pMap = l4.x_2.P(hashMap);
        RequestKey requestKey = JsonUtils.toRequestKey(pMap);
        Ticket ticket = this.pageCache.a(requestKey);
        O5.o0_2 job = this.loadJob;
        if (job != null) {
            job.e(null);
        }
        this.loadJob = AppHelper.launchWithLoadingDefaults(this, new ListRequest(pMap, null, 2), new TicketResultCallback(this, ticket, 0), new TicketResultCallback(this, ticket, 1), null, 20000L, 8);
    }

    /**
     * Same sequence as loadSeriesList, but against seriesCache and seriesInfoJob, with callback
     * indices 12 and 13.
     */
    public final void loadSeriesDetail(HashMap<String, String> hashMap) {
        Map<String, String> pMap = l4.x_2.P(hashMap);
        RequestKey requestKey = JsonUtils.toRequestKey(pMap);
        Ticket ticket = this.seriesCache.a(requestKey);
        O5.o0_2 job = this.seriesInfoJob;
        if (job != null) {
            job.e(null);
        }
        this.seriesInfoJob = AppHelper.launchWithLoadingDefaults(this, new ListRequest(pMap, null, 5), new TicketResultCallback(this, ticket, 12), new TicketResultCallback(this, ticket, 13), null, 20000L, 8);
    }

    /**
     * Tickets here come from searchCache, keyed by the raw seriesId. The two RequestActive checks
     * below read the same cache.
     */
    public final void loadSeriesInfo(final String seriesId) {
        Intrinsics.f(seriesId, "seriesId");
        O5.o0_2 job = this.seriesJob;
        if (job != null) {
            job.e(null);
        }
        final Ticket requestTicket = this.searchCache.a(seriesId);
        this.seriesJob = AppHelper.launchWithLoadingDefaults(this, new ApiRequestCoroutine(12, seriesId, null), new TicketResultCallback(this, requestTicket, 14), new TicketResultCallback(this, requestTicket, 15), null, 20000L, 8);
    }

    public final void loadPage(PageRequestParam pageRequestParam) {
        O5.o0_2 job = this.pageJob;
        if (job != null) {
            job.e(null);
        }
        this.pageJob = AppHelper.launchWithLoadingDefaults(this, new HomeListLoader(pageRequestParam, null, 1), new SeriesViewModelCallback(this, 6), new SeriesViewModelCallback(this, 7), null, 20000L, 8);
    }

    /**
     * The key pairs seriesId with the episode id, so two episodes of one series get separate
     * tickets, e.g. ("s1", "e1") and ("s1", "e2").
     */
    public final void loadEpisodeSources(final String seriesId, EpisodeSourcesParam episodeSourcesParam) {
        Intrinsics.f(seriesId, "seriesId");
        androidx.recyclerview.widget.i cache = this.typeCache;
        // Invalidate the previous request before starting a new one
        cache.b += 1L;
        cache.c = null;
        O5.o0_2 job = this.episodeSourcesJob;
        if (job != null) {
            job.e(null);
        }
        // Cleared before the relaunch, so that if toParamMap or the launch throws, the field does
        // not keep the job that was just cancelled.
        this.episodeSourcesJob = null;
        String episodeId = episodeSourcesParam.getEpisodeId();
        final Ticket requestTicket = cache.a(new Pair(seriesId, episodeId));
        HashMap queries = NovelUtilKt.toParamMap(episodeSourcesParam);
        this.episodeSourcesJob = AppHelper.launchWithLoadingDefaults(this, new SeriesListCoroutine(queries, null, 0), new TicketResultCallback(this, requestTicket, 2), new TicketResultCallback(this, requestTicket, 3), null, 20000L, 8);
    }

    /**
     * The returned job is not stored, so a later call cannot cancel it and repeated calls run side
     * by side. Failures go to ActionLambda.action13, which shows the message as a toast.
     */
    public final void submitSeries(final String seriesId) {
        Intrinsics.f(seriesId, "seriesId");
        AppHelper.launchWithLoadingDefaults(this, new ApiRequestCoroutine(11, seriesId, null), new SeriesViewModelCallback(this, 13), ActionLambda.action13, null, null, 24);
    }

    /**
     * Increments b and clears c on castCache, in the same order as loadEpisodeSources, then
     * cancels and drops clearJob. Nothing new is launched.
     */
    public final void clearCastRequest() {
        androidx.recyclerview.widget.i cache = this.castCache;
        cache.b += 1L;
        cache.c = null;
        O5.o0_2 job = this.clearJob;
        if (job != null) {
            job.e(null);
        }
        this.clearJob = null;
    }

    /**
     * True only when a secondary ticket exists, its key equals seriesId and searchCache.g accepts
     * it. A null ticket yields false without touching the cache.
     */
    public final boolean isSecondarySeriesRequestActive(String seriesId) {
        Intrinsics.f(seriesId, "seriesId");
        Ticket ticket = this.secondarySeriesRequest;
        return ticket != null && Intrinsics.areEqual(ticket.key, seriesId) && this.searchCache.g(ticket);
    }

    /**
     * Mirror of the secondary check, applied to primarySeriesRequest.
     */
    public final boolean isPrimarySeriesRequestActive(String seriesId) {
        Intrinsics.f(seriesId, "seriesId");
        Ticket ticket = this.primarySeriesRequest;
        return ticket != null && Intrinsics.areEqual(ticket.key, seriesId) && this.searchCache.g(ticket);
    }

    /**
     * As in submitSeries, the job is not kept. Both callbacks are built with the seriesId.
     */
    public final void sendSeriesRequest(String seriesId) {
        Intrinsics.f(seriesId, "seriesId");
        AppHelper.launchWithLoadingDefaults(this, new ApiRequestCoroutine(13, seriesId, null), new SeriesIdCallback(this, seriesId, 5), new SeriesIdCallback(this, seriesId, 6), null, null, 24);
    }
}
