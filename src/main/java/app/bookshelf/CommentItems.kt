package app.bookshelf

import app.adapter.isSameUserId
import com.talvatro.erwofm.network.bean.CommentListBean

/**
 * Rows of the comment sheet: each comment, then its replies (the loaded pages when the thread is
 * expanded, otherwise the replies sent with the comment), then a toggle while it has replies. The
 * toggle offers EXPAND when the thread is closed and has more replies, MORE while loaded replies
 * fall short of the total, and COLLAPSE once all are shown; it shows loading while that thread's replies load.
 */
internal fun buildItems(
    comments: List<CommentListBean>,
    replies: Map<String, DiscussionReplies>,
    expandedThreads: Set<String>,
    expandedText: Set<String>,
    replyTargetId: String?,
    isLoggedIn: Boolean,
    currentUserId: String,
): List<ListEntry> {
    val items = ArrayList<ListEntry>()
    for (comment in comments) {
        items.add(CommentItem(comment, null, isLoggedIn && isSameUserId(comment.userId, currentUserId), comment.commentId in expandedText))
        val loaded = replies[comment.commentId]?.takeIf { comment.commentId in expandedThreads }
        val rows = loaded?.rows ?: comment.replies.orEmpty()
        for (reply in rows) {
            items.add(CommentItem(reply, comment.commentId, isLoggedIn && isSameUserId(reply.userId, currentUserId), reply.commentId in expandedText))
        }
        val remaining = maxOf((loaded?.total ?: comment.replyCount) - rows.size, 0)
        if (loaded == null && remaining == 0) continue
        val mode = if (loaded == null) ToggleMode.EXPAND else if (remaining > 0) ToggleMode.MORE else ToggleMode.COLLAPSE
        items.add(ToggleItem(comment.commentId, remaining, mode, !isLoggedIn, replyTargetId == comment.commentId))
    }
    return items
}
