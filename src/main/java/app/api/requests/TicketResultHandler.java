/*
 * Answers one search request, bound to a SeriesDetailViewModel and the Ticket2 of that request.
 * Variant 0 takes a page, which may be null, and publishes it wrapped in a SearchPage on
 * castLiveData. Any other variant takes a non-null error String and publishes a SearchFailure on
 * castStateLiveData. Both publish only when the ticket equals castCache.current, so answers to
 * searches that have been replaced are dropped.
 */
package app.api.requests;

import app.bookshelf.Ticket2;
import com.talvatro.erwofm.network.bean.BasePageResponse;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class TicketResultHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    // selects the page (0) or failure callback
    public final int variant;
    public final Ticket2 ticket;
    public final SeriesDetailViewModel viewModel;

    public TicketResultHandler(SeriesDetailViewModel seriesDetailViewModel, Ticket2 searchTicket, int i) {
        super(1);
        this.variant = i;
        this.viewModel = seriesDetailViewModel;
        this.ticket = searchTicket;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        SeriesDetailViewModel seriesDetailViewModel = this.viewModel;
        Ticket2 searchTicket = this.ticket;
        switch (this.variant) {
            case 0:
                BasePageResponse basePageResponse = (BasePageResponse) obj;
                // Freshness rests on Ticket2.equals, so two tickets that compare equal count
                // as the same search.
                if (searchTicket.equals((Ticket2) seriesDetailViewModel.castCache.current)) {
                    seriesDetailViewModel.castLiveData.setValue(new SearchPage(searchTicket, basePageResponse));
                }
                return unit;
            default:
                Intrinsics.checkNotNullParameter((String) obj, "it");
                // The failure branch keeps the same freshness rule, so an error from a replaced
                // search does not reach castStateLiveData.
                if (searchTicket.equals((Ticket2) seriesDetailViewModel.castCache.current)) {
                    seriesDetailViewModel.castStateLiveData.setValue(new SearchFailure(searchTicket, (String) obj));
                }
                return unit;
        }
    }
}
