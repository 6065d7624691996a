/*
 * Binds series items into cards that show a cover, a title, a class name and a purchase badge.
 * Each card except the last gets an end margin, worked out from its adapter position at bind time.
 * The badge choice is left to PurchaseDialogs.updateBadgeVisibility.
 */
package app.adapter

import android.view.ViewGroup
import app.bookshelf.AppHelper
import app.comment.PurchaseDialogs
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talvatro.erwofm.R
import com.talvatro.erwofm.network.bean.SeriesVo

/**
 * 剧集卡片 Adapter
 * 除最后一项外，每个 item 右侧保留间距
 */
class SeriesCardAdapter2 : BaseQuickAdapter<SeriesVo, BaseViewHolder>(R.layout.item_card_series, null) {

    /**
     * Lazy, because the adapter's context can only be read once the adapter is attached to a list.
     */
    private val marginEnd by lazy { context.resources.getDimensionPixelSize(R.dimen.dp_12) }

    override fun convert(holder: BaseViewHolder, item: SeriesVo) {
        val context = context

        // 根据位置设置右边距（最后一项不需要右边距）
        val position = holder.adapterPosition
        val itemCount = itemCount
        // Example: with 5 items, position 4 gets margin 0 and positions 0 to 3 get dp_12. The
        // margin is recomputed on every bind.
        val isLastItem = position == itemCount - 1
        val newMarginEnd = if (isLastItem) 0 else marginEnd

        // The cast assumes the item layout's params carry margins; the RecyclerView's own params
        // do.
        holder.itemView.layoutParams = (holder.itemView.layoutParams as ViewGroup.MarginLayoutParams).apply {
            marginEnd = newMarginEnd
        }

        // 封面图（尺寸以 dp 传入）
        AppHelper.loadImageWithOssProcessing(
            context,
            holder.getView(R.id.iv_cover),
            item.coverUrl,
            (context.resources.getDimension(R.dimen.dp_98) / context.resources.displayMetrics.density + 0.5f).toInt()
        )

        // 标题
        holder.setText(R.id.item_card_series_tv_title, item.title)

        // 课程分类
        holder.setText(R.id.item_card_series_tv_intro, item.className)

        // 角标
        PurchaseDialogs.updateBadgeVisibility(
            holder.getView(R.id.vip_badge_root),
            holder.getView(R.id.tv_unique_badge),
            item.isUnique,
            item.billingMode
        )
    }
}
