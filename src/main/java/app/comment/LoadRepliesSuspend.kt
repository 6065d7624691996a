/*
 * Loads one page of ten replies for a root comment, merges it with the cached rows, stores the
 * result with pageNum and total in repliesByThread and marks the thread expanded. A failure shows
 * a toast and leaves the cache untouched. In both cases, while the same user is signed in,
 * replyToId is cleared and the list is redrawn.
 */
package app.comment

import api.ApiServiceProvider
import app.bookshelf.DiscussionReplies
import app.bookshelf.NovelSession
import app.bookshelf.mergeUniqueComments
import app.bookshelf.showToast
import com.talvatro.erwofm.R
import com.talvatro.erwofm.network.bean.CommentListBean
import java.util.concurrent.CancellationException

/** 请求某主评论的回复第 [pageNum] 页，缓存到 [repliesByThread]，并展开折叠区。 */
suspend fun CommentSheet.loadReplies(
    parent: CommentListBean,
    pageNum: Int,
    expectedUser: NovelSession,
) {
    try {
        val response = ApiServiceProvider.getApiService().getRepliesList(
            parent.commentId,
            hashMapOf(
                "pageNum" to pageNum.toString(),
                "pageSize" to "10",
            ),
            authHeader(expectedUser),
        )
        check(response.code == 200)
        // Returning here also skips clearing replyToId.
        if (!isCurrentUser(expectedUser)) return
        val data = requireNotNull(response.data)
        // With no cache for this thread, existing is empty and only the new page is merged.
        val existing = repliesByThread[parent.commentId]?.rows.orEmpty()
        val page = data.rows.map { it.ensureNonNullStrings() }
        val merged = mergeUniqueComments(existing, page, pageNum)
        repliesByThread[parent.commentId] = DiscussionReplies(
            merged,
            pageNum,
            data.total,
        )
        expandedThreads.add(parent.commentId)
    } catch (e: CancellationException) {
        throw e
    } catch (_: Exception) {
        if (isCurrentUser(expectedUser)) {
            showToast(activity.getString(R.string.comment_replies_failed))
        }
    }
    if (isCurrentUser(expectedUser)) {
        replyToId = null
        refreshList()
    }
}
