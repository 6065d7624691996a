package app.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.talvatro.erwofm.R

/**
 * Child clicks in one comment's reply list, handed to the comment adapter's row callbacks: the
 * like, delete and avatar clicks get the reply's ids, a reply click the reply with its comment's
 * index and its own.
 */
class EntrancePresenter(
    val replyAdapter: ReplyAdapter,
    val commentAdapter: CommentAdapter,
    val commentPosition: Int
) : (BaseQuickAdapter<*, *>, View, Int) -> Unit {
    override fun invoke(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val reply = replyAdapter.data[position]
        when (view.id) {
            R.id.iv_like -> commentAdapter.onLikeClick?.invoke(reply.commentId)
            R.id.tv_reply -> commentAdapter.onReplyExpandClick?.invoke(reply, commentPosition, position)
            R.id.iv_avatar -> commentAdapter.onAvatarClick?.invoke(reply.userId)
            R.id.iv_delete -> commentAdapter.onDeleteClick?.invoke(reply.commentId)
        }
    }
}
