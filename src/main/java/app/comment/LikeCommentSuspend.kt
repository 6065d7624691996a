/*
 * Likes or unlikes a comment and writes the new like state and count into the bean, restoring the
 * snapshot's values and showing a toast on failure. Afterwards, while the same user is signed in,
 * the comment's id leaves expandedIds and the list is redrawn.
 */
package app.comment

import api.ApiServiceProvider
import app.bookshelf.AppHelper
import app.bookshelf.NovelSession
import app.bookshelf.showToast
import com.talvatro.erwofm.R
import com.talvatro.erwofm.network.bean.CommentListBean
import java.util.concurrent.CancellationException

/** 点赞/取消点赞；失败时恢复为点赞前的快照状态。 */
suspend fun CommentSheet.likeComment(
    comment: CommentListBean,
    expectedUser: NovelSession,
    likeSnapshot: CommentListBean,
) {
    try {
        val response = ApiServiceProvider.getApiService().commentLike(
            comment.commentId,
            authHeader(expectedUser),
        )
        check(response.code == 200)
        // Returning here also skips the trailing refresh.
        if (!isCurrentUser(expectedUser)) return
        // 由点赞前的快照与接口返回计算新的点赞态与点赞数
        val liked = AppHelper.computeLikeState(likeSnapshot, response.data as Int?)
        comment.isLike = liked.first
        comment.likeCount = liked.second
        loaded = true
    } catch (e: CancellationException) {
        throw e
    } catch (_: Exception) {
        if (isCurrentUser(expectedUser)) {
            comment.isLike = likeSnapshot.isLike
            comment.likeCount = likeSnapshot.likeCount
            showToast(activity.getString(R.string.comment_like_failed))
        }
    }
    if (isCurrentUser(expectedUser)) {
        expandedIds.remove(comment.commentId)
        refreshList()
    }
}
