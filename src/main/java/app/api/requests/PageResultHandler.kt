/*
 * Delivers a paged request result to the view model that owns it, choosing the target by kind. A
 * result is published only while the pending Ticket is still current in pageSignal or
 * commentCache. owner is cast on every access, so its type must match kind or the cast throws.
 */
package app.api.requests

import app.bookshelf.Ticket
import com.talvatro.erwofm.network.bean.BasePageResponse
import com.talvatro.erwofm.network.bean.NewsBean

class PageResultHandler(
    private val owner: Any,
    private val pending: Ticket,
    private val kind: Int,
) : (Any?) -> Unit {
    // Kinds 0/1: a news list page of NewsViewModel; kinds 8/9: a comment page of the news detail
    // screen (SeriesDetailViewModel), whose result is dropped once a newer page request started.
    private val viewModel get() = owner as NewsViewModel
    private val commentViewModel get() = owner as SeriesDetailViewModel

    @Suppress("UNCHECKED_CAST")
    override fun invoke(result: Any?) = when (kind) {
        0 -> {
            val page = result as BasePageResponse<NewsBean>?
            with(viewModel) { if (pageSignal.isCurrent(pending)) {
                // A null page publishes a CommentLoadState for the request handle instead of a
                // list result.
                if (page == null) {
                    stateResult.value = CommentLoadState(pending.key as RequestHandle)
                } else {
                    // The page is published as a copy whose rows went through
                    // ensureNonNullStrings.
                    listResult.value = CommentPageResult(
                        pending.key as RequestHandle,
                        page.copy(rows = page.rows.map { it.ensureNonNullStrings() }),
                    )
                }
            } }
        }
        8 -> with(commentViewModel) { if (commentCache.isCurrent(pending)) {
            topicStateLiveData.value = CommentPageResult(pending.key as RequestHandle, result)
        } }
        9 -> with(commentViewModel) { if (commentCache.isCurrent(pending)) {
            // Unlike the other load-state branch, kind 9 lets a null String through.
            commentLiveData.value = CommentLoadState(pending.key as RequestHandle, result as String?)
        } }
        else -> with(viewModel) { if (pageSignal.isCurrent(pending)) {
            // Every kind not matched above, kind 1 included, expects a non-null String, so a null
            // result fails this cast.
            stateResult.value = CommentLoadState(pending.key as RequestHandle, result as String)
        } }
    }
}
