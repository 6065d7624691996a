package app.adapter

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

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_COMMENT -> {
                val view = inflater.inflate(2131427463, parent, false)
                // Each required child is looked up once per holder. A missing one throws at once
                // through missingView, with the resource name in the message, rather than failing
                // later during bind.
                val ivAvatar = view.findViewById<View>(2131231200) as ImageView? ?: missingView(view, 2131231200)
                val ivLike = view.findViewById<View>(2131231228) as ImageView? ?: missingView(view, 2131231228)
                val likeLayout = view.findViewById<View>(2131231304) as LinearLayout? ?: missingView(view, 2131231304)
                val tvBadge = view.findViewById<View>(2131231732) as TextView? ?: missingView(view, 2131231732)
                val tvContent = view.findViewById<View>(2131231751) as TextView? ?: missingView(view, 2131231751)
                val tvDelete = view.findViewById<View>(2131231761) as TextView? ?: missingView(view, 2131231761)
                val tvExpand = view.findViewById<View>(2131231784) as TextView? ?: missingView(view, 2131231784)
                val tvLikeCount = view.findViewById<View>(2131231805) as TextView? ?: missingView(view, 2131231805)
                val tvNickname = view.findViewById<View>(2131231822) as TextView? ?: missingView(view, 2131231822)
                val tvReplyButton = view.findViewById<View>(2131231865) as TextView? ?: missingView(view, 2131231865)
                val tvTime = view.findViewById<View>(2131231909) as TextView? ?: missingView(view, 2131231909)
                // The binding is built once per holder and reused on every bind, so bind code must
                // reset every field it changes.
                val b = GuideOverlay(
                    view as ConstraintLayout, ivAvatar, ivLike, likeLayout, tvBadge, tvContent,
                    tvDelete, tvExpand, tvLikeCount, tvNickname, tvReplyButton, tvTime
                )
                CommentItemHolder(this, b)
            }
            TYPE_EXPAND -> {
                val view = inflater.inflate(2131427465, parent, false)
                view.findViewById<View>(2131231282) ?: missingView(view, 2131231282)
                val textView = view.findViewById<View>(2131231915) as TextView? ?: missingView(view, 2131231915)
                val b = ExpandBinding(view as ConstraintLayout, textView, 1)
                ExpandHolder(this, b)
            }
            else -> {
                val view = inflater.inflate(2131427464, parent, false)
                val progress = view.findViewById<View>(2131231469) as LoadingProgressView? ?: missingView(view, 2131231469)
                val text = view.findViewById<View>(2131231790) as TextView? ?: missingView(view, 2131231790)
                val b = ListBinding(view as LinearLayout, progress, text, 13)
                LoadingHolder(this, b)
            }
        }
    }

    /** 布局中缺少必需的子 View 时抛出 */
    private fun missingView(view: View, id: Int): Nothing =
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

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
        val indent = r.getDimensionPixelSize(2131100223) +
            if (item.parentId != null) r.getDimensionPixelSize(2131100103) else 0
        // Padding is set on every bind because a recycled holder may move between top-level and
        // reply rows. Only the start padding changes, and replies add a second dimension to it.
        binding.root.setPaddingRelative(
            indent,
            binding.root.paddingTop,
            binding.root.paddingEnd,
            binding.root.paddingBottom
        )

        // 头像
        val dp = r.getDimensionPixelSize(
            if (item.parentId != null) 2131100102 else 2131100099
        )
        // Avatar size also depends on parentId, so it is reassigned each bind for the same
        // recycling reason.
        binding.ivAvatar.layoutParams = binding.ivAvatar.layoutParams.apply {
            width = dp; height = dp
        }
        val ctx = binding.root.context
        AppHelper.loadImage(ctx, binding.ivAvatar, with(AppHelper) { comment.avatar.toOssUrl() })

        // 昵称
        val name = comment.nickname.ifBlank { ctx.getString(2131689840) }
        binding.tvNickname.text = name

        // 徽章
        binding.tvBadge.visibility = if (item.parentId == null && comment.hasCreatorReply())
            View.VISIBLE else View.GONE

        // 正文
        val replyto = comment.replyToNickname?.takeIf { !it.isBlank() && item.parentId != null }
        val body = if (replyto != null)
            ctx.getString(2131689849, replyto, comment.content)
        else comment.content
        binding.tvContent.text = body

        // This runs after the content text is set, so the collapse logic below sees the current
        // text.
        updateContentExpandState(holder, item)

        // 展开
        binding.tvExpand.setOnClickListener(ActionClickListener(holder.owner, item, 0))

        // 时间
        val locale = r.configuration.locales[0]
        // Any locale whose language does not start with "en" gets the Chinese time format, not
        // only Chinese locales.
        val useChinese = !locale.language.startsWith("en")
        binding.tvTime.text = AppHelper.relativeTime(comment.createTime, useChinese)

        // 回复按钮
        binding.tvReplyButton.setOnClickListener(ActionClickListener(holder.owner, item, 1))

        // 删除按钮
        binding.tvDelete.visibility = if (item.mine) View.VISIBLE else View.GONE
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
        // A comment counts as liked only when isLike() returns exactly 1. Any other value is
        // treated as not liked.
        val liked = comment.isLike == 1
        binding.ivLike.setImageResource(
            if (liked) 2131558421 else 2131558420
        )
        // A count of zero or below shows no number, and the view is removed from layout.
        binding.tvLikeCount.text = if (comment.likeCount > 0) comment.likeCount.toString() else ""
        binding.tvLikeCount.visibility = if (comment.likeCount > 0) View.VISIBLE else View.GONE
        binding.tvLikeCount.setTextColor(
            context.getColor(
                if (liked) 2131034203 else 2131034325
            )
        )
        val state = context.getString(if (liked) 2131689839 else 2131689836)
        // The spoken description always includes the count, even when the visible count is hidden.
        binding.likeLayout.contentDescription =
            context.getString(2131689837, state, comment.likeCount)
        ViewCompat.setStateDescription(
            binding.likeLayout,
            context.getString(if (liked) 2131689500 else 2131689499)
        )
        binding.likeLayout.setOnClickListener(ActionClickListener(holder.owner, item, 3))
    }

    private fun updateContentExpandState(holder: CommentItemHolder, item: CommentItem) {
        val binding = holder.binding
        val r = binding.root.resources

        val maxLines = r.getInteger(2131296265)
        // An expanded comment has no line limit. A collapsed one is capped by an integer resource.
        binding.tvContent.maxLines = if (item.textExpanded) Integer.MAX_VALUE else maxLines

        binding.tvExpand.setText(if (item.textExpanded) 2131689812 else 2131689832)
        // When the text is collapsed, the toggle starts hidden and the rest is left to a task
        // posted on tvContent. That task runs later on the UI thread, after this bind has
        // returned.
        binding.tvExpand.visibility = if (item.textExpanded) View.VISIBLE else View.GONE

        if (item.textExpanded) return

        binding.tvContent.post(ReflowTask(
            21, holder))
    }

    // ─── ExpandHolder ───

    /** 绑定展开/加载更多 */
    private fun bindToggle(holder: ExpandHolder, item: ToggleItem) {
        val binding = holder.binding
        val ctx = binding.root.context
        // Branch order sets priority: loading overrides guest, and guest overrides the mode.
        val text = when {
            item.loading -> ctx.getString(2131689842)
            item.guest -> ctx.getString(2131689834, item.remaining)
            item.mode == ToggleMode.EXPAND -> ctx.getString(2131689831, item.remaining)
            item.mode == ToggleMode.MORE -> ctx.getString(2131689846, item.remaining)
            else -> ctx.getString(2131689811)
        }
        binding.textView.text = text
        // While loading, the row is disabled but keeps its listener.
        binding.textView.isEnabled = !item.loading

        binding.textView.setOnClickListener(MultiClickListener(holder.owner, 7, item))
    }

    // ─── LoadingHolder ───

    /** 绑定底部加载/错误/无更多 */
    private fun bindFooter(holder: LoadingHolder, state: LoadState) {
        val binding = holder.binding
        val ctx = binding.root.context
        // Both loading states show the spinner and the same text.
        val showSpinner = state == LoadState.LOADING_MORE || state == LoadState.LOADING
        binding.progress.visibility = if (showSpinner) View.VISIBLE else View.GONE

        val text = when (state) {
            LoadState.LOADING_MORE, LoadState.LOADING ->
                ctx.getString(2131689842)
            LoadState.ERROR, LoadState.MORE -> ctx.getString(2131689825)
            LoadState.END -> ctx.getString(2131689852)
            LoadState.EMPTY -> ctx.getString(2131689845)
        }
        binding.text.text = text

        // Only ERROR and MORE get the link colour and a click action.
        val clickable = state == LoadState.ERROR || state == LoadState.MORE
        val linkColor = ctx.getColor(
            if (clickable) 2131034203 else 2131034325
        )
        binding.text.setTextColor(linkColor)
        binding.text.isClickable = clickable
        binding.text.isFocusable = clickable

        // A null listener drops any listener left over from an earlier bind of this holder.
        val clickListener = if (clickable) MultiClickListener(holder.owner, 6, state) else null
        binding.text.setOnClickListener(clickListener)
    }
}
