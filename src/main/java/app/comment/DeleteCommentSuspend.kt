/*
 * Deletes a comment through the API, then patches the sheet's local state so the list matches
 * without a refetch. A reply is dropped from its root's replies, from the cached reply page and
 * from the root's reply count. A top-level comment is removed from comments, lowers total, and
 * loses its reply cache and expanded flag. Everything after the request is skipped when the
 * signed-in user no longer matches the user captured at launch. DeleteCommentSuspend wraps the
 * same call as a two-argument function so it can be started as a coroutine block.
 */
package app.comment

import api.ApiServiceProvider
import app.bookshelf.CommentItem
import app.bookshelf.DiscussionReplies
import app.bookshelf.NovelSession
import app.bookshelf.showToast
import com.talvatro.erwofm.R
import java.util.concurrent.CancellationException
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * 真正执行删除：调 API，成功后从本地列表移除（顶层评论一并移除其子回复缓存，子回复精确移除）。
 */
suspend fun CommentSheet.deleteComment(
    commentId: String,
    expectedUser: NovelSession,
    comment: CommentItem,
) {
    try {
        val response = ApiServiceProvider.getApiService()
            .deleteComment(commentId, authHeader(expectedUser))
        // A non-200 code throws IllegalStateException, which ends in the failure toast below.
        check(response.code == 200)
        // If the user changed while the request was running, the sheet now shows someone else's
        // data, so it returns with no toast and no local change.
        if (!isCurrentUser(expectedUser)) return
        loaded = true
        // 本地同步移除
        val rootId = comment.parentId
        // A non-null parentId marks a reply; its root is searched only among the loaded top-level
        // comments, so a reply whose root is not loaded changes nothing locally.
        if (rootId != null) {
            comments.firstOrNull { it.commentId == rootId }?.let { root ->
                // 子回复：按 commentId 精确移除这条
                root.replies?.removeAll { reply -> reply.commentId == commentId }
                // The cached page keeps its page number and drops the row; its total is lowered
                // but clamped, so a total of 0 stays 0 rather than becoming -1.
                repliesByThread[root.commentId]?.let { cached ->
                    repliesByThread[root.commentId] = DiscussionReplies(
                        cached.rows.filterNot { it.commentId == commentId },
                        cached.page,
                        (cached.total - 1).coerceAtLeast(0),
                    )
                }
                root.replyCount = (root.replyCount - 1).coerceAtLeast(0)
            }
        } else {
            // 顶层：连带移除其子回复缓存
            if (comments.removeAll { it.commentId == commentId }) {
                // total falls only when a row was really removed, so deleting an id twice does not
                // lower it twice.
                total = (total - 1).coerceAtLeast(0)
            }
            repliesByThread.remove(commentId)
            expandedThreads.remove(commentId)
        }
        // 若正在回复这条，清掉回复目标
        if (replyTarget?.let { it.item.commentId } == commentId) {
            replyTarget = null
            updateInputState()
        }
        showToast(activity.getString(R.string.comment_delete_success))
        refreshList()
    } catch (e: CancellationException) {
        // Cancellation is rethrown so the generic handler below does not swallow it.
        throw e
    } catch (_: Exception) {
        if (isCurrentUser(expectedUser)) {
            showToast(activity.getString(R.string.comment_delete_failed))
        }
    }
}

/**
 * deleteComment as the coroutine block DialogClickHandler launches from Java on the sheet's scope:
 * (comment id, sheet, expected user, row, completion), invoked by launch with (scope, continuation).
 */
class DeleteCommentSuspend(
    private val commentId: String,
    private val sheet: CommentSheet,
    private val expectedUser: NovelSession,
    private val comment: CommentItem,
    completion: kotlin.coroutines.Continuation<*>?
) : (Any?, Any?) -> Any? {
    /**
     * The scope argument is ignored; completion is cast to Continuation<Unit> and the block starts
     * directly on it, returning the suspension marker if it suspends or its result if it finishes
     * at once.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, completion: Any?): Any? =
        suspend { sheet.deleteComment(commentId, expectedUser, comment) }
            .startCoroutineUninterceptedOrReturn(completion as kotlin.coroutines.Continuation<Unit>)
}
