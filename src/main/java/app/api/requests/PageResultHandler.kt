package app.api.requests

import app.bookshelf.Ticket
import com.talvatro.erwofm.network.bean.BasePageResponse
import com.talvatro.erwofm.network.bean.NewsBean

class PageResultHandler(
    private val viewModel: NewsViewModel,
    private val pending: Ticket,
    private val kind: Int,
) : (Any?) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(result: Any?) = when (kind) {
        0 -> {
            val page = result as BasePageResponse<NewsBean>?
            with(viewModel) { if (pageSignal.g(pending)) {
                // A null page becomes a load state with no message, unlike the error branch.
                if (page == null) {
                    stateResult.value = CommentLoadState(pending.key as RequestHandle)
                } else {
                    listResult.value = CommentPageResult(
                        pending.key as RequestHandle,
                        page.copy(rows = page.rows.map { it.ensureNonNullStrings() }),
                    )
                }
            } }
        }
        else -> with(viewModel) { if (pageSignal.g(pending)) {
            stateResult.value = CommentLoadState(pending.key as RequestHandle, result as String)
        } }
    }
}
