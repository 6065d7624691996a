/*
 * View model for a news feed and its detail screen; each request is launched through AppHelper
 * with a success and a failure callback object that write into the LiveData fields here. Page
 * loads key a ticket from pageSignal on the request parameters and cancel the previous page job,
 * so only the newest page request keeps running. Follow requests are gated by followingState,
 * which ResultHandler's failure branch resets. Several getters return fields whose names do not
 * match the getter, so wire observers by the getter's code, not the field name.
 */
package app.api.requests;

import app.bookshelf.TicketRegistry;
import com.talvatro.erwofm.network.param.PageRequestParam;

import app.bookshelf.NovelUtilKt;
import app.bookshelf.Ticket;
import app.math.AppHelper;

import java.util.Map;
import androidx.lifecycle.MutableLiveData;
import kotlin.collections.MapsKt;
import kotlinx.coroutines.Job;

public final class NewsViewModel extends LoadingCounter {
    public final MutableLiveData listResult = new MutableLiveData();
    /**
     * Job of the latest loadPage request; each call cancels it and stores the new one.
     */
    public Job pageJob;
    public final MutableLiveData stateResult = new MutableLiveData();
    public final TicketRegistry pageSignal = new TicketRegistry(2);
    public final MutableLiveData likeResult = new MutableLiveData();
    public final MutableLiveData followResult = new MutableLiveData();
    public final MutableLiveData collectResult = new MutableLiveData();
    public final MutableLiveData shareResult = new MutableLiveData();
    public final MutableLiveData commentResult = new MutableLiveData();
    public final MutableLiveData replyResult = new MutableLiveData();
    public final MutableLiveData loadingResult = new MutableLiveData(Boolean.FALSE);
    public final MutableLiveData errorResult = new MutableLiveData();
    public final MutableLiveData messageResult = new MutableLiveData();
    /**
     * TRUE while a follow request from setFollowed is outstanding; ResultHandler's failure branch
     * sets it back to FALSE so a new request can start.
     */
    public final MutableLiveData followingState = new MutableLiveData(Boolean.FALSE);

    /** The loaded news detail (a NewsBean), which likeResult holds. */
    public final MutableLiveData getDetailResult() {
        return this.likeResult;
    }

    /**
     * Ids of zero or below return without a request; visibilityScope must be non-null and is
     * passed through to AppHelper.launch with NewsCallback kind 3 for success and kind 4 for
     * failure.
     */
    public final void loadDetail(long j, VisibilityScope visibilityScope) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(visibilityScope, "loading");
        if (j <= 0L) {
            return;
        }
        AppHelper.launch(this, new IdRequestCoroutine(j, null, 3), new NewsCallback(this, 3), new NewsCallback(this, 4), visibilityScope, 20000L);
    }

    public final void loadPage(PageRequestParam pageRequestParam) {
        Map map = MapsKt.toMap(NovelUtilKt.toParamMap(pageRequestParam));
        // The ticket is keyed on the same parameter map the request sends, and both
        // PageResultHandler kinds receive it, so a result can be matched to the request that
        // produced it.
        RequestHandle newsResultCallback = new RequestHandle(map);
        Ticket ticket = this.pageSignal.next(newsResultCallback);
        Job job = this.pageJob;
        // Cancelling the previous page job before launching stops an older page from completing
        // after a newer request.
        if (job != null) {
            job.cancel((java.util.concurrent.CancellationException) null);
        }
        this.pageJob = AppHelper.launchWithLoadingDefaults(this, new ListRequest(map, null, 0), new PageResultHandler(this, ticket, 0), new PageResultHandler(this, ticket, 1), null, 20000L, 8);
    }

    public final void setFollowed(long j, boolean z) {
        MutableLiveData state = this.followingState;
        Object val = state.getValue();
        Boolean pending = Boolean.TRUE;
        // Skips while a follow request is still running.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(val, pending) && j > 0L) {
            state.setValue(pending);
            // The wanted state z goes to LikeToggleHandler on success; on failure ResultHandler
            // kind 1 clears followingState and posts the id to messageResult.
            AppHelper.launchWithLoadingDefaults(this, new IdRequestCoroutine(j, null, 4), new LikeToggleHandler(this, j, z), new ResultHandler(this, j, 1), null, 20000L, 8);
        }
    }

    /** NewsListFragment's names for the page results and states below: the page, its failure, the removed post's id (delete), a failed delete, the like result, a failed like's id. */
    public final MutableLiveData getNewsLiveData() {
        return this.listResult;
    }

    public final MutableLiveData getNewsStateLiveData() {
        return this.stateResult;
    }

    public final MutableLiveData getLikeLiveData() {
        return this.collectResult;
    }

    public final MutableLiveData getFollowLiveData() {
        return this.shareResult;
    }

    public final MutableLiveData getLoadingLiveData() {
        return this.errorResult;
    }

    public final MutableLiveData getErrorLiveData() {
        return this.messageResult;
    }

    /** NewsListFragment's page request: the news list page of loadPage. */
    public final void loadNews(PageRequestParam pageRequestParam) {
        loadPage(pageRequestParam);
    }
}
