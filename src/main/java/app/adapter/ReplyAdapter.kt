/*
 * Binds one top-level comment's replies into rows, using the viewer's ids and nickname plus
 * parentCommentId, which CommentAdapter.bindComment sets before adding data. A reply to another
 * reply gets the formatted reply-to text, with that part colored by a span. A reply to the
 * top-level comment shows only the bare nickname. Any payload rebinds just the like icon and
 * count, which is how CommentAdapter forwards a reply id after a like.
 */
package app.adapter

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.bookshelf.AppHelper
import app.bookshelf.TimeFormatter
import app.tasks2.ActionRunnable
import com.chad.library.adapter.base.BaseQuickAdapter
import com.talvatro.erwofm.R
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talvatro.erwofm.network.bean.CommentListBean

/**
 * 回复列表适配器
 */
class ReplyAdapter : BaseQuickAdapter<CommentListBean, BaseViewHolder>(R.layout.item_comment_reply) {

    var currentUserId: Long = 0
    var currentUserIdText: String = ""
    var currentNickname: String = ""
    /**
     * Compared with each reply's replyCommentId to tell direct replies apart from replies to other
     * replies.
     */
    var parentCommentId: String = ""

    /** Rebinds every reply row. */
    fun refresh() = notifyDataSetChanged()

    init {
        addChildClickViewIds(
            R.id.iv_like,
            R.id.tv_reply,
            R.id.iv_avatar,
            R.id.iv_delete
        )
    }


    override fun convert(holder: BaseViewHolder, item: CommentListBean) {
        bindReply(holder, item)
    }

    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        val root = viewHolder.itemView as ViewGroup
        val sensorViews: Iterable<View> =
            listOf(viewHolder.getView<View>(R.id.iv_avatar))
        for (view in sensorViews) {
            view.isFocusable = true
        }
        root.addOnLayoutChangeListener(LayoutChangeListener(sensorViews, 1, root))
        root.post(ActionRunnable(root, 17, sensorViews))
    }

    override fun convert(holder: BaseViewHolder, item: CommentListBean, payloads: List<Any>) {
        // Any payload, whatever it holds, skips rebinding the text, avatar and visibility.
        if (payloads.isNotEmpty()) {
            bindLikeState(holder, item)
        } else {
            bindReply(holder, item)
        }
    }

    fun bindReply(holder: BaseViewHolder, item: CommentListBean) {
        val tvNickname = holder.getView<TextView>(R.id.tv_nickname)
        val nickname = item.nickname.orEmpty().trim()

        val replyToCommentId = item.replyCommentId.orEmpty().trim()
        val parentIdNormalized = parentCommentId.trim()
        // Example: with parentCommentId "10", a replyCommentId of "10" is a direct reply and "17"
        // is not; a blank id on either side also counts as direct.
        val hasTopLevelConversation = replyToCommentId.isNotEmpty() && parentIdNormalized.isNotEmpty() && replyToCommentId != parentIdNormalized
        val replyToNickname = item.replyToNickname.orEmpty().trim()
        val shouldShowReplyTo = hasTopLevelConversation &&
            replyToNickname.isNotEmpty()

        if (shouldShowReplyTo) {
            val replyToText = context.getString(R.string.discussion_reply_to, replyToNickname)
            val fullText = context.getString(R.string.discussion_reply_format, nickname, replyToText)
            val spannable = SpannableString(fullText)
            // The span covers the first occurrence of the reply-to text; if the full text does not
            // contain it, start is -1 and nothing is colored.
            val start = fullText.indexOf(replyToText)
            if (start >= 0) {
                spannable.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(context, R.color.comment_main_text)),
                    start,
                    start + replyToText.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            tvNickname.text = spannable
        } else {
            tvNickname.text = nickname
        }

        holder.getView<TextView>(R.id.tv_content).text = item.content.orEmpty()
        holder.getView<TextView>(R.id.tv_time).text =
            TimeFormatter.formatRelativeTime(context, item.createTime.orEmpty())

        holder.getView<TextView>(R.id.tv_self_tag).visibility =
            if (currentUserId > 0L && isSameUserId(item.userId.orEmpty(), currentUserId.toString())) View.VISIBLE else View.GONE

        holder.getView<ImageView>(R.id.iv_delete).visibility =
            if (canDeleteComment(
                    targetUserId = item.userId.orEmpty(),
                    nickname = item.nickname.orEmpty(),
                    currentUserId = currentUserIdText,
                    currentNickname = currentNickname,
                )
            ) android.view.View.VISIBLE else android.view.View.GONE

        bindLikeState(holder, item)

        AppHelper.loadImage(context, holder.getView(R.id.iv_avatar), item.avatar.orEmpty())
    }

    private fun bindLikeState(holder: BaseViewHolder, item: CommentListBean) {
        holder.getView<ImageView>(R.id.iv_like)
            .setImageResource(if (item.isLike == 1) R.drawable.ic_like_filled else R.drawable.ic_like_empty)
        holder.getView<TextView>(R.id.tv_like_count).text =
            if (item.likeCount >= 0) item.likeCount.toString() else "0"
    }
}
