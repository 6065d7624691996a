/*
 * Fetches one page of ten top-level comments for targetId and sourceType, merges it into comments
 * and records page, total and READY. With replace, the comment list, reply caches and expanded
 * threads are cleared first, and only after the fetch succeeded, so a failed reload keeps the old
 * list.
 */
package app.comment

import api.ApiServiceProvider
import app.bookshelf.NovelSession
import java.util.concurrent.CancellationException

/** 向后端请求一页顶层评论，并合并进本地列表。 */
suspend fun CommentSheet.loadCommentPage(
    pageNum: Int,
    expectedUser: NovelSession,
    replace: Boolean,
) {
    try {
        val response = ApiServiceProvider.getApiService().getCommentList(
            hashMapOf(
                "targetId" to targetId,
                "targetType" to sourceType,
                "pageNum" to pageNum.toString(),
                "pageSize" to "10",
            ),
            authHeader(expectedUser),
        )
        check(response.code == 200)
        if (!isCurrentUser(expectedUser)) return
        val data = requireNotNull(response.data)
        val rows = data.rows.map { it.ensureNonNullStrings() }
        if (replace) {
            comments.clear()
            repliesByThread.clear()
            expandedThreads.clear()
        }
        // Rows whose id is already present are skipped, so overlapping pages add no duplicates.
        comments.addAll(rows.filterNot { row -> comments.any { it.commentId == row.commentId } })
        page = pageNum
        total = data.total
        loadState = LoadState.READY
    } catch (e: CancellationException) {
        throw e
    } catch (_: Exception) {
        if (isCurrentUser(expectedUser)) {
            // ERROR when nothing is shown; MORE_ERROR when earlier pages stay visible, e.g. page 3
            // failing after two loaded pages.
            loadState = if (comments.isEmpty()) LoadState.ERROR else LoadState.MORE_ERROR
        }
    }
    if (isCurrentUser(expectedUser)) refreshList()
}
