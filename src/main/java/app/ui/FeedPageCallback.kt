package app.ui

import app.api.requests.CommentLoadState
import app.api.requests.CommentPageResult

/**
 * UserFeedFragment's observers of NewsViewModel.loadPage: kind 0 a page of the user's posts
 * (listResult), 1 a failed page (stateResult).
 */
class FeedPageCallback(private val fragment: UserFeedFragment, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        if (result == null) return
        if (kind == 0) fragment.showFeedPage(result as CommentPageResult) else fragment.showFeedError(result as CommentLoadState)
    }
}
