package model

import app.api.requests.CommentLoadState
import app.api.requests.CommentPageResult
import app.api.requests.RequestHandle
import app.api.requests.SeriesDetailViewModel
import app.bookshelf.Ticket

/**
 * Result of one comment-list page request of the news detail screen: kind 8 delivers the page to
 * topicStateLiveData, any other kind the failure message to commentLiveData. A result whose ticket
 * is no longer the current one in commentCache (a newer page request started) is dropped.
 */
class PageResultHandler(
    private val viewModel: SeriesDetailViewModel,
    private val pending: Ticket,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        if (!viewModel.commentCache.g(pending)) return
        val request = pending.key as RequestHandle
        when (kind) {
            8 -> viewModel.topicStateLiveData.value = CommentPageResult(request, result)
            else -> viewModel.commentLiveData.value = CommentLoadState(request, result as String?)
        }
    }
}
