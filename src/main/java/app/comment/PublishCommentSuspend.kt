/*
 * Sends a new top-level comment when replyTarget is null, otherwise a reply to the target's
 * comment id. On success it clears the input, the reply target and the keyboard. A top-level post
 * scrolls to the top and reloads from the first page. A reply raises the root's replyCount, drops
 * its cached replies and calls startReply on the root with 1. The trailing block then resets
 * sending and the input state while the same user is signed in.
 */
package app.comment

import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import api.ApiServiceProvider
import app.bookshelf.CommentItem
import app.bookshelf.NovelSession
import app.bookshelf.showToast
import com.talvatro.erwofm.R
import com.talvatro.erwofm.network.bean.CommentListBean
import com.talvatro.erwofm.network.param.PublishCommentParam
import com.talvatro.erwofm.network.param.ReplyCommentParam
import java.util.concurrent.CancellationException

/** 提交评论/回复；成功后清空输入并重新加载列表。 */
suspend fun CommentSheet.publishComment(
    replyTarget: CommentItem?,
    content: String,
    expectedUser: NovelSession,
    replyRootComment: CommentListBean?,
) {
    try {
        val response = if (replyTarget == null) {
            ApiServiceProvider.getApiService().publishComment(
                PublishCommentParam(
                    content = content,
                    targetId = targetId,
                    targetType = sourceType,
                ),
                authHeader(expectedUser),
            )
        } else {
            ApiServiceProvider.getApiService().replyComment(
                ReplyCommentParam(content = content, replyCommentId = replyTarget.item.commentId),
                authHeader(expectedUser),
            )
        }
        check(response.code == 200)
        // Returning here also skips the trailing reset of sending.
        if (!isCurrentUser(expectedUser)) return

        loaded = true
        (binding.etComment as EditText).text.clear()
        this.replyTarget = null
        hideKeyboard()
        showToast(activity.getString(R.string.comment_submit_success))
        if (replyRootComment == null) {
            // 主评论：滚动到顶部并重新加载第一页
            (binding.rvDiscussion as RecyclerView).scrollToPosition(0)
            loadComments(reset = true)
        } else {
            // 回复：回复数 +1，清掉该主评论的回复缓存后从第一页重新加载
            replyRootComment.replyCount += 1
            // Dropping the cache means no stale reply rows are kept for this root when replies are
            // loaded again.
            repliesByThread.remove(replyRootComment.commentId)
            sending = false
            startReply(replyRootComment, 1)
        }
    } catch (e: CancellationException) {
        throw e
    } catch (_: Exception) {
        if (isCurrentUser(expectedUser)) {
            showToast(activity.getString(R.string.comment_submit_failed))
        }
    }
    // This runs after both success and failure, but not after the early return for a changed user.
    if (isCurrentUser(expectedUser)) {
        sending = false
        updateInputState()
    }
}
