/*
 * Delivers paged comment results into a UserViewModel, but only for requests that are still
 * current. Each instance holds the Ticket of the request it answers. Before publishing, invoke
 * asks the TicketRegistry tied to its $case whether isCurrent accepts that ticket. Cases come in
 * success and failure pairs per registry: 0/1 use logoutSignal and the fourth-page fields, 2/3 use
 * pageLoadingSignal and the first-page fields, 4/5 use pageSignal and the second-page fields, and
 * 6 with default uses refreshSignal with pageResult and pageErrorResult. The ticket's key is
 * wrapped together with the response or error.
 */
package app.api.requests;

import app.bookshelf.TicketRegistry;
import app.bookshelf.Ticket;
import com.talvatro.erwofm.network.bean.BasePageResponse;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ProfileCallback extends Lambda implements Function1 {
    public final int $case;
    public final UserViewModel this$0;
    /**
     * The request this callback answers; its key is read only after the gate accepts the ticket.
     */
    public final Ticket $request;

    public ProfileCallback(UserViewModel userViewModel, Ticket ticket, int i) {
        super(1);
        this.$case = i;
        this.this$0 = userViewModel;
        this.$request = ticket;
    }

    // Even cases deliver a page (null means failure), odd cases an error message.
    @Override
    public final Object invoke(Object it) {
        // Every publication uses setValue, so invoke must be called on the main thread.
        switch ($case) {
            case 0: {
                BasePageResponse response = (BasePageResponse) it;
                UserViewModel viewModel = this.this$0;
                TicketRegistry gate = viewModel.logoutSignal;
                Ticket request = this.$request;
                // When gate.isCurrent rejects the ticket, the result is dropped and the payload is never
                // read or cast.
                if (gate.isCurrent(request)) {
                    // The payload must be a RequestHandle, or the casts below throw ClassCastException.
                    Object key = request.key;
                    if (response == null) {
                        // A null page becomes a CommentLoadState that holds only the key, in the
                        // same failure field that case 1 fills with a message.
                        CommentLoadState failed = new CommentLoadState((RequestHandle) key);
                        viewModel.fourthPageFailed.setValue(failed);
                    } else {
                        CommentPageResult loaded = new CommentPageResult((RequestHandle) key, response);
                        viewModel.fourthPageLoaded.setValue(loaded);
                    }
                }
                return Unit.INSTANCE;
            }
            case 1: {
                String message = (String) it;
                // The null check runs before the gate, so a null message throws even when the
                // ticket is not current.
                Intrinsics.checkNotNullParameter(message, "message");
                UserViewModel viewModel = this.this$0;
                TicketRegistry gate = viewModel.logoutSignal;
                Ticket request = this.$request;
                if (gate.isCurrent(request)) {
                    CommentLoadState failed = new CommentLoadState((RequestHandle) request.key, message);
                    viewModel.fourthPageFailed.setValue(failed);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                BasePageResponse response = (BasePageResponse) it;
                UserViewModel viewModel = this.this$0;
                // Cases 2 and 3 share pageLoadingSignal, so the ticket must be current there for
                // either case to publish.
                TicketRegistry gate = viewModel.pageLoadingSignal;
                Ticket request = this.$request;
                if (gate.isCurrent(request)) {
                    Object key = request.key;
                    if (response == null) {
                        CommentLoadState failed = new CommentLoadState((RequestHandle) key);
                        viewModel.firstPageFailed.setValue(failed);
                    } else {
                        CommentPageResult loaded = new CommentPageResult((RequestHandle) key, response);
                        viewModel.firstPageLoaded.setValue(loaded);
                    }
                }
                return Unit.INSTANCE;
            }
            case 3: {
                String message = (String) it;
                Intrinsics.checkNotNullParameter(message, "message");
                UserViewModel viewModel = this.this$0;
                TicketRegistry gate = viewModel.pageLoadingSignal;
                Ticket request = this.$request;
                if (gate.isCurrent(request)) {
                    CommentLoadState failed = new CommentLoadState((RequestHandle) request.key, message);
                    viewModel.firstPageFailed.setValue(failed);
                }
                return Unit.INSTANCE;
            }
            case 4: {
                BasePageResponse response = (BasePageResponse) it;
                UserViewModel viewModel = this.this$0;
                // pageSignal gates the second-page fields and is a separate registry from the one
                // that cases 2 and 3 use.
                TicketRegistry gate = viewModel.pageSignal;
                Ticket request = this.$request;
                if (gate.isCurrent(request)) {
                    Object key = request.key;
                    if (response == null) {
                        CommentLoadState failed = new CommentLoadState((RequestHandle) key);
                        viewModel.secondPageFailed.setValue(failed);
                    } else {
                        CommentPageResult loaded = new CommentPageResult((RequestHandle) key, response);
                        viewModel.secondPageLoaded.setValue(loaded);
                    }
                }
                return Unit.INSTANCE;
            }
            case 5: {
                String message = (String) it;
                Intrinsics.checkNotNullParameter(message, "message");
                UserViewModel viewModel = this.this$0;
                TicketRegistry gate = viewModel.pageSignal;
                Ticket request = this.$request;
                if (gate.isCurrent(request)) {
                    CommentLoadState failed = new CommentLoadState((RequestHandle) request.key, message);
                    viewModel.secondPageFailed.setValue(failed);
                }
                return Unit.INSTANCE;
            }
            case 6: {
                BasePageResponse response = (BasePageResponse) it;
                UserViewModel viewModel = this.this$0;
                // refreshSignal gates the general pageResult and pageErrorResult fields rather
                // than a numbered page.
                TicketRegistry gate = viewModel.refreshSignal;
                Ticket request = this.$request;
                if (gate.isCurrent(request)) {
                    Object key = request.key;
                    if (response == null) {
                        CommentLoadState failed = new CommentLoadState((RequestHandle) key);
                        viewModel.pageErrorResult.setValue(failed);
                    } else {
                        CommentPageResult loaded = new CommentPageResult((RequestHandle) key, response);
                        viewModel.pageResult.setValue(loaded);
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                // Handles $case 7 and any other value outside 0 to 6 as the refresh failure path.
                String message = (String) it;
                Intrinsics.checkNotNullParameter(message, "message");
                UserViewModel viewModel = this.this$0;
                TicketRegistry gate = viewModel.refreshSignal;
                Ticket request = this.$request;
                if (gate.isCurrent(request)) {
                    CommentLoadState failed = new CommentLoadState((RequestHandle) request.key, message);
                    viewModel.pageErrorResult.setValue(failed);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
