package app.api.requests;

import app.bookshelf.Ticket;
import com.talvatro.erwofm.network.bean.BasePageResponse;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.List;

/**
 * Request callback of SeriesDetailViewModel that carries the ticket its request was started with;
 * kind picks the branch. Kind 4 publishes a loaded filtered page and kind 5 a failed one
 * (AllDramaActivity.loadPage); the observer drops results of stale tickets. The view model's own
 * kinds publish only while their registry still holds the ticket: 0/1 series list page
 * (pageCache), 2/3 episode sources (typeCache; 2 as EpisodeSourcesResult, 3 the ticket, as
 * DramaPlayHandler reads them), 12/13 series detail list (seriesCache). Kinds 14/15
 * (loadSeriesInfo) keep the ticket as secondary/primary request, and the screens check it through
 * isSecondary/isPrimarySeriesRequestActive (details / failure). 6/7 (favoriteCache) and 10/11
 * (historyCache) are BroadcastFragment's two home requests. Other even kinds carry the data,
 * odd kinds the failure text.
 */
public final class TicketResultCallback extends Lambda implements Function1 {
    public final int kind;
    public final Ticket ticket;
    public final SeriesDetailViewModel viewModel;

    public TicketResultCallback(SeriesDetailViewModel viewModel, Ticket ticket, int kind) {
        super(1);
        this.kind = kind;
        this.viewModel = viewModel;
        this.ticket = ticket;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                if (this.viewModel.pageCache.isCurrent(this.ticket)) {
                    this.viewModel.pageLiveData.setValue(obj);
                }
                break;
            case 1:
                if (this.viewModel.pageCache.isCurrent(this.ticket)) {
                    this.viewModel.pageStateLiveData.setValue(obj);
                }
                break;
            case 2:
                if (this.viewModel.typeCache.isCurrent(this.ticket)) {
                    this.viewModel.typeLiveData.setValue(new EpisodeSourcesResult(this.ticket, (List) obj));
                }
                break;
            case 3:
                if (this.viewModel.typeCache.isCurrent(this.ticket)) {
                    this.viewModel.typeStateLiveData.setValue(this.ticket);
                }
                break;
            case 12:
                if (this.viewModel.seriesCache.isCurrent(this.ticket)) {
                    this.viewModel.episodeLiveData.setValue(obj);
                }
                break;
            case 13:
                if (this.viewModel.seriesCache.isCurrent(this.ticket)) {
                    this.viewModel.errorLiveData.setValue(obj);
                }
                break;
            case 14:
                this.viewModel.secondarySeriesRequest = this.ticket;
                this.viewModel.searchLiveData.setValue(obj);
                break;
            case 15:
                this.viewModel.primarySeriesRequest = this.ticket;
                this.viewModel.searchStateLiveData.setValue(obj);
                break;
            case 6:
                if (this.viewModel.favoriteCache.isCurrent(this.ticket)) {
                    this.viewModel.favoriteLiveData.setValue(obj);
                }
                break;
            case 7:
                if (this.viewModel.favoriteCache.isCurrent(this.ticket)) {
                    this.viewModel.favoriteStateLiveData.setValue(obj);
                }
                break;
            case 10:
                if (this.viewModel.historyCache.isCurrent(this.ticket)) {
                    this.viewModel.historyLiveData.setValue(obj);
                }
                break;
            case 11:
                if (this.viewModel.historyCache.isCurrent(this.ticket)) {
                    this.viewModel.historyStateLiveData.setValue(obj);
                }
                break;
            case 4:
                this.viewModel.filterLiveData.setValue(new FilteredPage(this.ticket, (BasePageResponse) obj));
                break;
            case 5:
                this.viewModel.filterErrorLiveData.setValue(this.ticket);
                break;
        }
        return Unit.INSTANCE;
    }
}
