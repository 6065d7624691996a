/*
 * Binds top-level comments into rows, each holding a nested ReplyAdapter that is built at bind
 * time and cached in replyAdapters by data index. rebuildReplyPositions keeps replyPositions,
 * which maps each trimmed reply id to its comment index and reply index. With it, refreshComment
 * and payload binds can reach one reply without rebinding whole rows. A String payload equal to
 * the row's comment id rebinds only its like state, while a reply id is forwarded to that
 * comment's cached ReplyAdapter. expandedCommentIds decides, through hasMoreReplies, whether a
 * reply list gets the expand footer, and row positions subtract one when a header layout is
 * present.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bookshelf.AppHelper
import app.bookshelf.TimeFormatter
import app.misc.MultiClickListener
import app.tasks2.ActionRunnable
import com.chad.library.adapter.base.BaseQuickAdapter
import com.talvatro.erwofm.R
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talvatro.erwofm.network.bean.CommentListBean
import app.api.requests.ClickThrottle

/**
 * 评论列表适配器
 */
class CommentAdapter : BaseQuickAdapter<CommentListBean, BaseViewHolder>(R.layout.item_comment), LoadMoreModule {

    /** 当前用户ID，用于判断是否显示“自己”的标记 */
    var mCurrentUserId: Long = 0
    /**
     * Used for the delete check in canDeleteComment, while mCurrentUserId drives the self tag;
     * both are copied into each ReplyAdapter.
     */
    var mCurrentUserIdText: String = ""
    var mCurrentNickname: String = ""
    /**
     * Keyed by comment index without the header offset; an entry is replaced on each bind and
     * removed when its row is recycled.
     */
    val replyAdapters = mutableMapOf<Int, ReplyAdapter>()
    /**
     * Holds only replies with a non-blank trimmed id; when an id appears twice, the last position
     * seen wins.
     */
    val replyPositions = mutableMapOf<String, Pair<Int, Int>>()
    /**
     * Trimmed comment ids whose replies count as fully shown, so hasMoreReplies returns false for
     * them.
     */
    val expandedCommentIds = mutableSetOf<String>()

    override fun addData(newData: Collection<CommentListBean>) {
        super.addData(newData)
        // Cached reply adapters are dropped here; rows register theirs again when they are next
        // bound.
        replyAdapters.clear()
        rebuildReplyPositions()
    }

    override fun setNewInstance(list: MutableList<CommentListBean>?) {
        // Unlike addData, the cached reply adapters are kept here; only the reply index is
        // rebuilt.
        super.setNewInstance(list)
        rebuildReplyPositions()
    }

    init {
        // 为父评论绑定子控件点击事件（子控件单独点击，非整个Item点击）
        addChildClickViewIds(
            R.id.iv_like,
            R.id.tv_reply,
            R.id.iv_avatar,
            R.id.iv_delete
        )
    }

    var headerHolder: ((Any?) -> Unit)? = null
    var footerHolder: ((Any?) -> Unit)? = null
    var loadMoreHolder: ((Any?) -> Unit)? = null
    var actionHolder: (() -> Unit)? = null
    var emptyHolder: ((Any?) -> Unit)? = null


    override fun convert(holder: BaseViewHolder, item: CommentListBean) {
        bindComment(holder, item)
    }

    override fun convert(holder: BaseViewHolder, item: CommentListBean, payloads: List<Any>) {
        // Only String payloads count and the last one wins, so an empty payload list or non-String
        // payloads fall through to a full bind.
        val commentId = payloads.mapNotNull { it as? String }.lastOrNull()?.trim().orEmpty()
        if (commentId.isNotEmpty()) {
            if (item.commentId.trim() == commentId) {
                bindLikeState(holder.getView(R.id.iv_like), holder.getView(R.id.tv_like_count), item)
            } else {
                // Example: with a header, adapter position 3 is data index 2.
                val parentPosition = holder.adapterPosition - if (hasHeaderLayout()) 1 else 0
                replyPositions[commentId]?.let { (commentPosition, replyPosition) ->
                    if (commentPosition == parentPosition) {
                        replyAdapters[commentPosition]?.notifyItemChanged(replyPosition, commentId)
                    }
                }
            }
        } else {
            bindComment(holder, item)
        }
    }

    fun bindComment(holder: BaseViewHolder, item: CommentListBean) {
        // The result is negative when the holder has no position yet, for example RecyclerView's
        // -1 minus 1 for a header; the row is then left unbound.
        val commentPosition = holder.adapterPosition - if (hasHeaderLayout()) 1 else 0
        if (commentPosition < 0) {
            return
        }

        holder.getView<TextView>(R.id.tv_nickname).text = item.nickname
        holder.getView<TextView>(R.id.tv_content).text = item.content
        // 使用 TimeFormatter 格式化时间
        holder.getView<TextView>(R.id.tv_time).text = TimeFormatter.formatRelativeTime(context, item.createTime)

        // 评论者就是当前用户时显示“自己”的标记
        holder.getView<TextView>(R.id.tv_self_tag).visibility =
            if (mCurrentUserId > 0L && isSameUserId(item.userId, mCurrentUserId.toString())) android.view.View.VISIBLE else android.view.View.GONE
        // 判断是否是自己的评论，显示删除按钮
        val deleteBtn = holder.getView<ImageView>(R.id.iv_delete)
        // Shown when the user ids match, or by nickname when the comment has no user id.
        deleteBtn.visibility =
            if (canDeleteComment(item.userId, item.nickname, mCurrentUserIdText, mCurrentNickname)) android.view.View.VISIBLE else android.view.View.GONE

        bindLikeState(holder.getView(R.id.iv_like), holder.getView(R.id.tv_like_count), item)

        AppHelper.loadImage(context, holder.getView(R.id.iv_avatar), item.avatar)

        // === 一级评论的回复列表 ===
        val replyRecycler = holder.getView<RecyclerView>(R.id.rv_replies)
        // A new adapter is made on every bind; it carries the viewer's identity and the parent id
        // that ReplyAdapter uses to decide on the reply-to prefix.
        val replyAdapter = ReplyAdapter().apply {
            currentUserId = mCurrentUserId
            currentUserIdText = mCurrentUserIdText
            currentNickname = mCurrentNickname
            parentCommentId = item.commentId
        }
        replyAdapters[commentPosition] = replyAdapter
        // Replies whose id is blank are left out of the nested list.
        val replies = (item.replies ?: emptyList()).filter { it.commentId.isNotBlank() }
        // The list stays visible with no loaded replies when more can be expanded, so the expand
        // footer alone still shows.
        replyRecycler.visibility = if (replies.isNotEmpty() || hasMoreReplies(item)) android.view.View.VISIBLE else android.view.View.GONE
        // Nested scrolling is turned off so that the inner list does not scroll on its own inside
        // the row.
        replyRecycler.isNestedScrollingEnabled = false
        app.math.AppHelper.setupRecyclerView(replyRecycler, LinearLayoutManager(context), replyAdapter)
        replyAdapter.addData(replies)
        // Reply child clicks go through ClickThrottle together with this row's comment index.
        ClickThrottle.throttleItemChildClick(
            replyAdapter,
            EntrancePresenter(replyAdapter, this, commentPosition)
        )
        addExpandButton(replyAdapter, item)
    }

    private fun bindLikeState(likeIcon: ImageView, likeCount: TextView, item: CommentListBean) {
        // Only isLike == 1 counts as liked; any other value shows the empty icon.
        likeIcon.setImageResource(if (item.isLike == 1) R.drawable.ic_like_filled else R.drawable.ic_like_empty)
        // A negative count is shown as 0.
        likeCount.text = if (item.likeCount >= 0) item.likeCount.toString() else "0"
    }

    /** 展开某条评论的回复：记录为已展开并移除其回复列表的“展开”按钮，回复列表未绑定时刷新整条评论 */
    fun expandReplies(parentId: String) {
        val targetId = parentId.trim()
        if (targetId.isBlank()) {
            return
        }
        expandedCommentIds.add(targetId)
        // When the comment is not loaded this returns without notifying, but the id stays in
        // expandedCommentIds, so a later bind adds no footer.
        val commentPosition = data.indexOfFirst { it.commentId.trim() == targetId }
        if (commentPosition < 0) {
            return
        }
        // A cached adapter only rebinds its reply rows; without one, the whole row is rebound at
        // its position plus the header offset.
        replyAdapters[commentPosition]?.refresh()
            ?: notifyItemChanged(commentPosition + if (hasHeaderLayout()) 1 else 0)
    }

    fun refreshComment(commentId: String) {
        val targetId = commentId.trim()
        if (targetId.isEmpty()) {
            return
        }
        // A reply id is refreshed inside its nested list, or its whole row is rebound when that list
        // is not cached. Otherwise the top-level row gets the id
        // as payload, so only its like state is rebound.
        replyPositions[targetId]?.let { (commentPosition, replyPosition) ->
            replyAdapters[commentPosition]?.notifyItemChanged(replyPosition, targetId)
                ?: notifyItemChanged(commentPosition + if (hasHeaderLayout()) 1 else 0)
            return
        }
        // When the id is not a reply, its top-level row is notified with the id as payload, so the
        // payload convert rebinds only the like state.
        data.indexOfFirst { it.commentId.trim() == targetId }
            .takeIf { it >= 0 }
            ?.let { notifyItemChanged(it + if (hasHeaderLayout()) 1 else 0, targetId) }
    }

    private fun rebuildReplyPositions() {
        // Cleared first so that ids of comments no longer in data do not remain.
        replyPositions.clear()
        data.forEachIndexed { commentIndex, comment ->
            comment.replies?.forEachIndexed { replyIndex, reply ->
                val replyId = reply.commentId.trim()
                if (replyId.isNotEmpty()) {
                    // Example: the second reply of the first comment is stored as (0, 1).
                    replyPositions[replyId] = Pair(commentIndex, replyIndex)
                }
            }
        }
    }

    fun hasMoreReplies(item: CommentListBean): Boolean {
        // Example: replyCount 5 with the id not yet expanded gives true; a replyCount of 3 or less
        // never does.
        return item.replyCount > 3 && !expandedCommentIds.contains(item.commentId.trim())
    }

    private fun addExpandButton(replyAdapter: ReplyAdapter, item: CommentListBean) {
        // The reply rows are rebound first, so this part runs even when no footer is added.
        replyAdapter.refresh()
        if (!hasMoreReplies(item)) {
            return
        }

        // The footer's click hands this adapter and the comment to MultiClickListener.
        val footer = LayoutInflater.from(context).inflate(R.layout.item_header_expand_replies, null)
        footer.setOnClickListener(MultiClickListener(this, 5, item))
        replyAdapter.addFooterView(footer)
    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        // Removes the entry at the position the holder has when recycled, less the header offset.
        replyAdapters.remove(holder.adapterPosition - if (hasHeaderLayout()) 1 else 0)
    }

    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        val root = viewHolder.itemView as ViewGroup
        val sensorViews: Iterable<View> =
            listOf(viewHolder.getView<View>(R.id.iv_avatar))
        for (view in sensorViews) {
            // The avatar is made focusable before the layout listener and the posted runnable
            // receive it.
            view.isFocusable = true
        }
        root.addOnLayoutChangeListener(LayoutChangeListener(sensorViews, 1, root))
        root.post(ActionRunnable(root, 17, sensorViews))
    }

    /** Row callbacks set by the screen; each gets the comment id, the reply one the reply, its comment index and its own index. */
    var onLikeClick: ((String) -> Unit)? = null
    var onReplyClick: ((String) -> Unit)? = null
    var onDeleteClick: ((String) -> Unit)? = null
    var onReplyExpandClick: ((CommentListBean, Int, Int) -> Any?)? = null
    var onAvatarClick: ((String) -> Unit)? = null

    /** Rebuilds the reply index after comments or replies were added or removed in place. */
    fun syncCommentState() = rebuildReplyPositions()

    /** Rebinds the like state of the comment or reply with this id. */
    fun notifyCommentChanged(commentId: String) = refreshComment(commentId)

    /** The comment's replies are all loaded: no expand footer from now on. */
    fun markRepliesFullyLoaded(commentId: String) = expandReplies(commentId)

    /** Adds or drops the expand footer of a bound reply list as the comment now needs. */
    fun updateReplyFooter(replyAdapter: ReplyAdapter, item: CommentListBean) {
        // Existing footers are removed first, so each list keeps at most one expand footer.
        replyAdapter.removeAllFooterView()
        addExpandButton(replyAdapter, item)
    }
}

/** 两个用户ID去掉首尾空白后相同，或都能解析为相等的数字时视为同一用户 */
internal fun isSameUserId(commentUserId: String, currentUserId: String): Boolean {
    // Example: " 42" and "042" differ as text, but both parse to 42, so they match; blank input
    // never matches.
    val target = commentUserId.trim()
    val current = currentUserId.trim()
    if (target.isBlank() || current.isBlank()) {
        return false
    }
    if (target == current) {
        return true
    }
    val targetNumber = target.toLongOrNull()
    val currentNumber = current.toLongOrNull()
    return targetNumber != null && currentNumber != null && targetNumber == currentNumber
}

/** 是否可删除：同一用户；或评论没有用户ID时按昵称与当前用户昵称比对 */
internal fun canDeleteComment(
    targetUserId: String,
    nickname: String,
    currentUserId: String,
    currentNickname: String
): Boolean {
    // Nicknames are compared only when the comment has no user id; the comment's nickname is
    // trimmed, but currentNickname is compared as given.
    if (isSameUserId(targetUserId, currentUserId)) {
        return true
    }
    return targetUserId.isBlank() && currentNickname.isNotBlank() && nickname.trim() == currentNickname
}
