/*
 * Shows a paged list of comments, reply toggles and a footer row, with row diffing done by
 * ListAdapter through CommentDiffCallback. getItemViewType picks one of three row kinds from the
 * entry's class, and onCreateViewHolder inflates the matching layout and wraps its child views in
 * a binding object for a holder. onBindViewHolder sends each entry to a bind method that sets
 * text, sizes, visibility and accessibility strings. Clicks are handed to listeners built from the
 * holder's owner plus a numeric code and the bound item or state.
 */
package app.adapter

import com.talvatro.erwofm.R
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.bookshelf.AppHelper
import app.bookshelf.CommentItem
import app.bookshelf.FooterItem
import app.bookshelf.ListEntry
import app.bookshelf.LoadState
import app.bookshelf.ToggleItem
import app.bookshelf.ToggleMode
import app.overlay.GuideOverlay
import com.talvatro.erwofm.ui.view.LoadingProgressView
import androidx.core.view.ViewCompat
import app.misc.MultiClickListener
import databinding.ExpandBinding
import core.ListBinding
import core.ReflowTask

/**
 * 评论列表 Adapter，支持分页加载
 *
 * 使用 AsyncListDiffer 实现 DiffUtil
 */
class CommentAdapter2(
    val callbacks: SheetContract
) : ListAdapter<ListEntry, RecyclerView.ViewHolder>(CommentDiffCallback) {

    // ─── Companion ───

    companion object {
        /**
         * View type codes that tie getItemViewType to the layout chosen in onCreateViewHolder;
         * each value must stay distinct.
         */
        private const val TYPE_COMMENT = 1
        private const val TYPE_EXPAND = 2
        private const val TYPE_LOADING = 3
    }

    // ─── Adapter override ───

    override fun getItemViewType(position: Int): Int {
        // ListEntry is a Java class, so the compiler needs an else branch: any row that is neither a
        // comment nor a toggle is taken as the footer.
        return when (getItem(position)) {
            is CommentItem -> TYPE_COMMENT
            is ToggleItem -> TYPE_EXPAND
            else -> TYPE_LOADING
        }
    }

    /**
     * Each required child is looked up by id; a missing one throws a NullPointerException naming
     * the resource, while a view of the wrong class fails the cast with a ClassCastException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_COMMENT -> {
                val view = inflater.inflate(R.layout.layout_comment_adapter2, parent, false)
                val ivAvatar = view.findViewById<View>(R.id.iv_avatar) as ImageView? ?: missingView(view, R.id.iv_avatar)
                val ivLike = view.findViewById<View>(R.id.iv_like) as ImageView? ?: missingView(view, R.id.iv_like)
                val likeLayout = view.findViewById<View>(R.id.like_layout) as LinearLayout? ?: missingView(view, R.id.like_layout)
                val tvBadge = view.findViewById<View>(R.id.tv_badge) as TextView? ?: missingView(view, R.id.tv_badge)
                val tvContent = view.findViewById<View>(R.id.tv_content) as TextView? ?: missingView(view, R.id.tv_content)
                val tvDelete = view.findViewById<View>(R.id.tv_delete) as TextView? ?: missingView(view, R.id.tv_delete)
                val tvExpand = view.findViewById<View>(R.id.tv_expand) as TextView? ?: missingView(view, R.id.tv_expand)
                val tvLikeCount = view.findViewById<View>(R.id.tv_like_count) as TextView? ?: missingView(view, R.id.tv_like_count)
                val tvNickname = view.findViewById<View>(R.id.tv_nickname) as TextView? ?: missingView(view, R.id.tv_nickname)
                val tvReplyButton = view.findViewById<View>(R.id.tv_reply_button) as TextView? ?: missingView(view, R.id.tv_reply_button)
                val tvTime = view.findViewById<View>(R.id.tv_time) as TextView? ?: missingView(view, R.id.tv_time)
                // The root is cast to ConstraintLayout, so the comment layout's root must be one.
                val b = GuideOverlay(
                    view as ConstraintLayout, ivAvatar, ivLike, likeLayout, tvBadge, tvContent,
                    tvDelete, tvExpand, tvLikeCount, tvNickname, tvReplyButton, tvTime
                )
                CommentItemHolder(this, b)
            }
            TYPE_EXPAND -> {
                val view = inflater.inflate(R.layout.layout_comment_adapter2_2, parent, false)
                // The result is discarded; this lookup only makes inflation fail early if the
                // divider is missing from the layout.
                view.findViewById<View>(R.id.expand_line) ?: missingView(view, R.id.expand_line)
                val textView = view.findViewById<View>(R.id.tv_expand_replies) as TextView? ?: missingView(view, R.id.tv_expand_replies)
                val b = ExpandBinding(view as ConstraintLayout, textView, 1)
                ExpandHolder(this, b)
            }
            else -> {
                // Any view type other than comment or toggle gets the footer layout, whose root is
                // cast to LinearLayout.
                val view = inflater.inflate(R.layout.layout_comment_adapter2_3, parent, false)
                val progress = view.findViewById<View>(R.id.progress) as LoadingProgressView? ?: missingView(view, R.id.progress)
                val text = view.findViewById<View>(R.id.tv_loading_more) as TextView? ?: missingView(view, R.id.tv_loading_more)
                val b = ListBinding(view as LinearLayout, progress, text, 13)
                LoadingHolder(this, b)
            }
        }
    }

    /** 布局中缺少必需的子 View 时抛出 */
    private fun missingView(view: View, id: Int): Nothing =
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

    /**
     * The holder casts rely on getItemViewType having chosen the holder for this same entry class;
     * an entry matching none of the three branches is left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = getItem(position)) {
            is CommentItem -> bindComment(holder as CommentItemHolder, item)
            is ToggleItem -> bindToggle(holder as ExpandHolder, item)
            is FooterItem -> bindFooter(holder as LoadingHolder, item.state)
        }
    }

    // ─── CommentItemHolder ───

    /** 绑定一级/二级评论 */
    private fun bindComment(holder: CommentItemHolder, item: CommentItem) {
        val binding = holder.binding
        val r = binding.root.resources
        val comment = item.item

        // 缩进
        val indent = r.getDimensionPixelSize(R.dimen.content_padding_horizontal) +
            if (item.parentId != null) r.getDimensionPixelSize(R.dimen.reply_indent) else 0
        // Holders are recycled, so the start padding is written on every bind and a row reused
        // from a reply loses its indent; the other three paddings keep their current values.
        binding.root.setPaddingRelative(
            indent,
            binding.root.paddingTop,
            binding.root.paddingEnd,
            binding.root.paddingBottom
        )

        // 头像
        val dp = r.getDimensionPixelSize(
            if (item.parentId != null) R.dimen.reply_avatar_size else R.dimen.comment_avatar_size
        )
        // Assigning the changed params back requests a new layout, so the new avatar size takes
        // effect.
        binding.ivAvatar.layoutParams = binding.ivAvatar.layoutParams.apply {
            width = dp; height = dp
        }
        val ctx = binding.root.context
        AppHelper.loadImage(ctx, binding.ivAvatar, with(AppHelper) { comment.avatar.toOssUrl() })

        // 昵称
        val name = comment.nickname.ifBlank { ctx.getString(R.string.anonymous_user) }
        binding.tvNickname.text = name

        // 徽章
        binding.tvBadge.visibility = if (item.parentId == null && comment.hasCreatorReply())
            View.VISIBLE else View.GONE

        // 正文
        val replyto = comment.replyToNickname?.takeIf { !it.isBlank() && item.parentId != null }
        val body = if (replyto != null)
            ctx.getString(R.string.comment_reply_format, replyto, comment.content)
        else comment.content
        binding.tvContent.text = body

        // Runs after the body text is set, because the line limit and the expand link depend on
        // that text.
        updateContentExpandState(holder, item)

        // 展开
        binding.tvExpand.setOnClickListener(ActionClickListener(holder.owner, item, 0))

        // 时间
        val locale = r.configuration.locales[0]
        val useChinese = !locale.language.startsWith("en")
        binding.tvTime.text = AppHelper.relativeTime(comment.createTime, useChinese)

        // 回复按钮
        binding.tvReplyButton.setOnClickListener(ActionClickListener(holder.owner, item, 1))

        // 删除按钮
        binding.tvDelete.visibility = if (item.mine) View.VISIBLE else View.GONE
        // The delete listener is set even when the button is hidden for comments that are not the
        // user's own.
        binding.tvDelete.setOnClickListener(ActionClickListener(holder.owner, item, 2))

        setupLikeButton(holder, item, ctx)
    }

    private fun setupLikeButton(
        holder: CommentItemHolder,
        item: CommentItem,
        context: Context
    ) {
        val binding = holder.binding
        val comment = item.item
        // Only the value 1 counts as liked; any other value is shown as not liked.
        val liked = comment.isLike == 1
        binding.ivLike.setImageResource(
            if (liked) R.mipmap.comment2_liked else R.mipmap.comment2_liked_liked
        )
        // A count of zero or less clears the text and hides the view, so no "0" is shown.
        binding.tvLikeCount.text = if (comment.likeCount > 0) comment.likeCount.toString() else ""
        binding.tvLikeCount.visibility = if (comment.likeCount > 0) View.VISIBLE else View.GONE
        binding.tvLikeCount.setTextColor(
            context.getColor(
                if (liked) R.color.comment_like_active else R.color.comment_like_inactive
            )
        )
        // The spoken description combines the liked state with the raw count, so the count is read
        // out even when it is zero.
        val state = context.getString(if (liked) R.string.comment_state_liked else R.string.comment_state_not_liked)
        binding.likeLayout.contentDescription =
            context.getString(R.string.comment_like_description, state, comment.likeCount)
        // The selected state is also exposed separately as a state description for accessibility
        // services.
        ViewCompat.setStateDescription(
            binding.likeLayout,
            context.getString(if (liked) R.string.state_selected else R.string.state_not_selected)
        )
        binding.likeLayout.setOnClickListener(ActionClickListener(holder.owner, item, 3))
    }

    private fun updateContentExpandState(holder: CommentItemHolder, item: CommentItem) {
        val binding = holder.binding
        val r = binding.root.resources

        val maxLines = r.getInteger(R.integer.comment_max_lines)
        // Integer.MAX_VALUE removes the line limit when the text is expanded; otherwise the limit
        // comes from the resource.
        binding.tvContent.maxLines = if (item.textExpanded) Integer.MAX_VALUE else maxLines

        binding.tvExpand.setText(if (item.textExpanded) R.string.comment_collapse_text else R.string.comment_expand_text)
        // The link text and visibility are reset on every bind so a recycled holder does not keep
        // a previous row's state.
        binding.tvExpand.visibility = if (item.textExpanded) View.VISIBLE else View.GONE

        // Expanded rows stop here; only collapsed rows post the ReflowTask, which runs after the
        // TextView's pending layout.
        if (item.textExpanded) return

        binding.tvContent.post(ReflowTask(
            21, holder))
    }

    // ─── ExpandHolder ───

    /** 绑定展开/加载更多 */
    private fun bindToggle(holder: ExpandHolder, item: ToggleItem) {
        val binding = holder.binding
        val ctx = binding.root.context
        // The branches are checked in order: loading wins over guest, and guest wins over mode, so
        // a loading guest row shows the loading text; any mode other than EXPAND or MORE shows the
        // collapse text.
        val text = when {
            item.loading -> ctx.getString(R.string.comment_list_loading)
            item.guest -> ctx.getString(R.string.comment_sign_in_for_replies, item.remaining)
            item.mode == ToggleMode.EXPAND -> ctx.getString(R.string.comment_expand_replies, item.remaining)
            item.mode == ToggleMode.MORE -> ctx.getString(R.string.comment_more_replies, item.remaining)
            else -> ctx.getString(R.string.comment_collapse_replies)
        }
        binding.textView.text = text
        // A disabled view does not dispatch clicks, so the toggle cannot be tapped again while its
        // replies are loading.
        binding.textView.isEnabled = !item.loading

        binding.textView.setOnClickListener(MultiClickListener(holder.owner, 7, item))
    }

    // ─── LoadingHolder ───

    /** 绑定底部加载/错误/无更多 */
    private fun bindFooter(holder: LoadingHolder, state: LoadState) {
        val binding = holder.binding
        val ctx = binding.root.context
        // Both loading states show the spinner; ERROR, MORE, END and EMPTY hide it.
        val showSpinner = state == LoadState.LOADING_MORE || state == LoadState.LOADING
        binding.progress.visibility = if (showSpinner) View.VISIBLE else View.GONE

        // Every LoadState value is named, so the when needs no else branch.
        val text = when (state) {
            LoadState.LOADING_MORE, LoadState.LOADING ->
                ctx.getString(R.string.comment_list_loading)
            LoadState.ERROR, LoadState.MORE -> ctx.getString(R.string.comment_load_more)
            LoadState.END -> ctx.getString(R.string.comment_all_loaded)
            LoadState.EMPTY -> ctx.getString(R.string.comment_list_empty)
        }
        binding.text.text = text

        // Only ERROR and MORE act as a retry or load-more link; the other states are plain text.
        val clickable = state == LoadState.ERROR || state == LoadState.MORE
        val linkColor = ctx.getColor(
            if (clickable) R.color.comment_like_active else R.color.comment_like_inactive
        )
        binding.text.setTextColor(linkColor)
        binding.text.isClickable = clickable
        binding.text.isFocusable = clickable

        // A null listener is set for states that can't be clicked, so a recycled footer drops any
        // listener left from an earlier bind.
        val clickListener = if (clickable) MultiClickListener(holder.owner, 6, state) else null
        binding.text.setOnClickListener(clickListener)
    }
}
