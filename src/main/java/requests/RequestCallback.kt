package requests

import app.api.requests.CommentLoadState
import app.api.requests.CommentPageResult
import app.api.requests.OrderViewModel
import app.api.requests.RequestHandle
import app.bookshelf.Ticket

/** Page handler of the recharge order list: kind 0 the loaded page, any other kind the error message. Results of an older request are dropped. */
class RequestCallback(
    private val viewModel: OrderViewModel,
    private val pending: Ticket,
    private val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(result: Any?) = with(viewModel) {
        if (pageSignal.isCurrent(pending)) {
            if (kind == 0 && result != null) {
                listResult.value = CommentPageResult(pending.key as RequestHandle, result)
            } else {
                loadingResult.value = CommentLoadState(pending.key as RequestHandle, if (kind == 0) null else result as String?)
            }
        }
    }
}
