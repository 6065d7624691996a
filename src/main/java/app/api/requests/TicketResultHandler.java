package app.api.requests;

import app.bookshelf.SearchTicket;
import com.talvatro.erwofm.network.bean.BasePageResponse;
import x4.Intrinsics;

/**
 * Publishes cast results only while the ticket still equals the one held in castCache. A late
 * answer for a superseded search is dropped.
 */
public final class TicketResultHandler extends x4.k_2 implements w4.l_2 {
    // selects the page (0) or failure callback
    public final int variant;
    public final SearchTicket ticket;
    public final SeriesDetailViewModel viewModel;

    public TicketResultHandler(SeriesDetailViewModel seriesDetailViewModel, SearchTicket searchTicket, int i) {
        super(1);
        this.variant = i;
        this.viewModel = seriesDetailViewModel;
        this.ticket = searchTicket;
    }

    @Override
    public final Object n(Object obj) {
        k4.q_2 unit = k4.q_2.a;
        SeriesDetailViewModel seriesDetailViewModel = this.viewModel;
        SearchTicket searchTicket = this.ticket;
        switch (this.variant) {
            case 0:
                BasePageResponse basePageResponse = (BasePageResponse) obj;
                // Freshness rests on SearchTicket.equals, so two tickets that compare equal count
                // as the same search.
                if (searchTicket.equals((SearchTicket) seriesDetailViewModel.castCache.c)) {
                    seriesDetailViewModel.castLiveData.i(new SearchPage(searchTicket, basePageResponse));
                }
                return unit;
            default:
                // The failure text must be non-null. It is wrapped together with its ticket so
                // observers can tell which search failed.
                Intrinsics.f((String) obj, "it");
                if (searchTicket.equals((SearchTicket) seriesDetailViewModel.castCache.c)) {
                    seriesDetailViewModel.castStateLiveData.i(new SearchFailure(searchTicket, (String) obj));
                }
                return unit;
        }
    }
}
