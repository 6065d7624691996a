package app.api.requests;

import app.bookshelf.Ticket;
import com.talvatro.erwofm.network.bean.BasePageResponse;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Request callback of SeriesDetailViewModel that carries the ticket its request was started with;
 * kind picks the branch. Kind 4 publishes a loaded filtered page and kind 5 a failed one
 * (AllDramaActivity.loadPage); the observer drops results of stale tickets. The view model's own
 * kinds (0-3, 12-15) are not written here yet.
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
