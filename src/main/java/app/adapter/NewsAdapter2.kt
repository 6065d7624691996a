/*
 * Binds news items into rows of a paged list: author, relative time, title, description, counts, a
 * VIP label, a delete button shown only to the matching user, and a rounded cover loaded through
 * Glide. A full bind runs through bindNews. updateInteraction instead swaps in a copied item and
 * sends the "payload_interaction" payload, so the payload convert refreshes only the like icon and
 * the like and comment counts. currentUserId has to be set before rows bind for the delete button
 * to appear. When a row attaches, the avatar's hit rectangle becomes the row's touch delegate and
 * is reapplied on each later layout.
 */
package app.adapter

import android.graphics.Rect
import android.util.LruCache
import java.util.WeakHashMap
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import app.bookshelf.AppHelper
import app.bookshelf.TimeFormatter
import app.bookshelf.fileNames
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talvatro.erwofm.R
import com.talvatro.erwofm.network.bean.NewsBean

/**
 * 新闻列表适配器
 */
class NewsAdapter2 : BaseQuickAdapter<NewsBean, BaseViewHolder>(R.layout.item_news, null), LoadMoreModule {
    init {
        // Registers these five views with the base adapter, so taps on them reach its child-click
        // listener rather than the row's item click.
        addChildClickViewIds(
            R.id.iv_cover,
            R.id.item_news_iv_like,
            R.id.item_news_iv_comment,
            R.id.item_news_iv_delete,
            R.id.item_news_iv_avatar
        )
    }

    @JvmField
    val imageCache = LruCache<String, Float>(200)

    /**
     * Compared after trimming with each item's userId as a string, so a blank value hides every
     * delete button.
     */
    var currentUserId: String = ""

    /**
     * Keyed by row root. Weak keys let a detached row's entry go away once the view is collected.
     */
    private val layoutListeners = WeakHashMap<View, View.OnLayoutChangeListener>()

    /**
     * Linear scan that returns the first matching position, or -1 when no item has this id.
     */
    fun indexOfNews(newsId: Long): Int {
        for ((index, item) in data.withIndex()) {
            if (item.newsId == newsId) return index
        }
        return -1
    }

    /**
     * An out-of-range position returns silently. Otherwise the item is replaced by a copy, not
     * changed in place, and only the interaction views are redrawn.
     */
    fun updateInteraction(position: Int, isLike: Int, likeCount: Int, commentCount: Int) {
        val target = data.getOrNull(position) ?: return
        data[position] = target.copy(
            likeNum = likeCount,
            commentNum = commentCount,
            isLike = isLike
        )
        // This payload routes the rebind to the payload convert, which skips text, avatar and
        // cover reloading.
        notifyItemChanged(position, "payload_interaction")
    }

    override fun convert(holder: BaseViewHolder, item: NewsBean) {
        bindNews(holder, item)
    }

    override fun convert(
        holder: BaseViewHolder,
        item: NewsBean,
        payloads: List<Any>
    ) {
        // A full bind is needed for an ordinary rebind, and also for any payload list that lacks
        // the interaction marker.
        if (payloads.isEmpty() || !payloads.contains("payload_interaction")) {
            bindNews(holder, item)
            return
        }
        updateLikeState(holder, item)
        // Same rule as in bindNews: a negative count, such as -1, shows "0".
        holder.getView<TextView>(R.id.item_news_tv_comment).text =
            item.commentNum.takeIf { it >= 0 }?.toString() ?: "0"
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        val root = holder.itemView as ViewGroup
        // Holds at most one view, and none when the layout has no avatar.
        val focusTargets = listOfNotNull(holder.getViewOrNull<View>(R.id.item_news_iv_avatar))
        focusTargets.forEach { it.isFocusable = true }
        // Recomputes the delegate on every layout of the row, because the avatar's hit rectangle
        // moves whenever the row is laid out again.
        val listener = View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            focusTargets.forEach { target ->
                val bounds = Rect()
                target.getHitRect(bounds)
                root.touchDelegate = TouchDelegate(bounds, target)
            }
        }
        // put returns the listener stored by an earlier attach of the same root, and that one is
        // removed so listeners do not pile up across attach cycles.
        layoutListeners.put(root, listener)?.let { root.removeOnLayoutChangeListener(it) }
        root.addOnLayoutChangeListener(listener)
        // The layout listener only fires on a later layout change. Posting applies the delegate
        // once after the current layout pass has given the avatar real bounds.
        root.post {
            focusTargets.forEach { target ->
                val bounds = Rect()
                target.getHitRect(bounds)
                root.touchDelegate = TouchDelegate(bounds, target)
            }
        }
    }

    fun bindNews(holder: BaseViewHolder, item: NewsBean) {
        holder.getView<TextView>(R.id.item_news_tv_name).text = item.userName
        val timeStr = TimeFormatter.formatRelativeTime(context, item.createTime)
        holder.getView<TextView>(R.id.item_news_tv_time).text = timeStr
        holder.getView<TextView>(R.id.item_news_tv_title).text = item.title
        holder.getView<TextView>(R.id.item_news_tv_desc).text = item.newsTitle
        holder.getView<TextView>(R.id.item_news_tv_comment).text =
            item.commentNum.takeIf { it >= 0 }?.toString() ?: "0"
        holder.getView<TextView>(R.id.item_news_tv_vip).isVisible =
            (item.vipType == 1)
        // Example: currentUserId " 42 " trims to "42" and matches userId 42. A userId of 0 or
        // below always hides the button.
        val deleteView = holder.getView<View>(R.id.item_news_iv_delete)
        val savedUserId = currentUserId.trim()
        val showDelete = savedUserId.isNotBlank() &&
            item.userId > 0 &&
            savedUserId == item.userId.toString()
        deleteView.isVisible = showDelete

        updateLikeState(holder, item)

        AppHelper.loadImage(
            context,
            holder.getView(R.id.item_news_iv_avatar),
            item.userAvatar
        )

        // Only the first file name is used as the cover; no files gives an empty URL, which hides
        // the cover.
        val imageUrl = item.fileNames().firstOrNull().orEmpty()

        val imageView = holder.getView<ImageView>(R.id.iv_cover)

        imageView.isVisible = imageUrl.isNotBlank()

        // Clearing the Glide request and the tag keeps a recycled view from showing, or later
        // receiving, the previous row's image.
        if (imageUrl.isBlank()) {
            val glide = Glide.with(context)
            glide.clear(imageView)
            imageView.tag = null
            imageView.setImageDrawable(null)
        } else {
            // The tag records the URL last bound to this view. Rebinding the same URL skips the
            // cross-fade, so an unchanged cover does not flash.
            val shouldReuse = imageView.tag == imageUrl
            imageView.tag = imageUrl
            // Converts the px dimension to whole dp with rounding, and it is scaled back to px for
            // RoundedCorners. Example: 22 px at density 2.75 gives 8 dp, then 22 px.
            val cornerDp = (context.resources.getDimension(R.dimen.dp_8) / context.resources.displayMetrics.density + 0.5f).toInt()
            // Posting waits for layout so the view's measured width can size the request.
            imageView.post {
                // Before the first layout the width is 0, so the screen width minus the dp_30
                // dimension is used instead.
                val targetWidth = imageView.width.takeIf { it > 0 }
                    ?: context.resources.displayMetrics.widthPixels - context.resources.getDimension(R.dimen.dp_30).toInt()
                val targetHeight = AppHelper.calculateNewsImageHeight(targetWidth)

                val requestManager = Glide.with(context)
                val request = if (shouldReuse) {
                    requestManager.load(imageUrl)
                } else {
                    requestManager.load(imageUrl).transition(DrawableTransitionOptions.withCrossFade())
                }

                // Overriding the size makes Glide decode at exactly the width and computed height,
                // before rounding corners and storing the result at encode quality 90.
                request.override(targetWidth, targetHeight)
                    .transform(RoundedCorners((cornerDp * context.resources.displayMetrics.density).toInt()))
                    .encodeQuality(90)
                    .into(imageView)
            }
        }

    }

    companion object {

        /**
         * In the companion so both the full and the payload bind can share it. isLike 1 picks
         * like2, any other value picks like1, and a negative count shows "0".
         */
        fun updateLikeState(holder: BaseViewHolder, item: NewsBean) {
            holder.getView<ImageView>(R.id.item_news_iv_like)
                .setImageResource(if (item.isLike == 1) R.drawable.ic_comment_like2 else R.drawable.ic_comment_like1)
            holder.getView<TextView>(R.id.item_news_tv_like).text =
                if (item.likeNum >= 0) item.likeNum.toString() else "0"
        }


        /**
         * Sets the height to parentWidth times ratio. The ratio is clamped to 0..1 and the height
         * is at least 1 px. Example: width 1000 and ratio 0.5625 give 562, ratio 1.5 gives 1000,
         * and ratio 0 gives 1.
         */
        @JvmStatic
        fun applyRatioHeight(imageView: ImageView, parentWidth: Int, ratio: Float) {
            // A view that is not measured yet reports width 0, and the method does nothing in that
            // case.
            if (parentWidth <= 0) {
                return
            }
            val clampedRatio = ratio.coerceIn(0f, 1f)
            val targetHeight = (parentWidth * clampedRatio).toInt().coerceAtLeast(1)
            imageView.layoutParams?.let { params ->
                if (params.height != targetHeight) {
                    params.height = targetHeight
                    imageView.layoutParams = params
                }
            }
        }
    }
}
