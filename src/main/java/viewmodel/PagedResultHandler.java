package viewmodel;

import app.api.requests.CommentLoadState;
import app.api.requests.CommentPageResult;
import app.api.requests.RequestHandle;
import app.api.requests.UserViewModel;
import app.bookshelf.Ticket;
import app.bookshelf.TicketRegistry;
import com.talvatro.erwofm.network.bean.BasePageResponse;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Result of an exchange-history page request. Kind 0 gets the page (null means failure), any
 * other kind the error message. Only the ticket still current in pageStates is applied: a page
 * goes to historyResult, a failure to noticeResult.
 */
public final class PagedResultHandler extends Lambda implements Function1 {
    public final UserViewModel viewModel;
    public final Ticket request;
    public final int kind;

    public PagedResultHandler(UserViewModel viewModel, Ticket request, int kind) {
        super(1);
        this.viewModel = viewModel;
        this.request = request;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object it) {
        TicketRegistry gate = viewModel.pageStates;
        if (gate.isCurrent(request)) {
            RequestHandle key = (RequestHandle) request.key;
            if (kind == 0) {
                BasePageResponse response = (BasePageResponse) it;
                if (response == null) {
                    viewModel.noticeResult.setValue(new CommentLoadState(key));
                } else {
                    viewModel.historyResult.setValue(new CommentPageResult(key, response));
                }
            } else {
                viewModel.noticeResult.setValue(new CommentLoadState(key, (String) it));
            }
        }
        return Unit.INSTANCE;
    }
}
