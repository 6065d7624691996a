/*
 * Binds series items into detail cards. Each card shows a cover, a title, a serialization status,
 * a description and a purchase badge. The first three positions also get recommendation icons, and
 * up to three tag chips are shown. Status and description views are hidden when their text is
 * blank. The chips are TextViews, inflated once per card container and reused on later binds.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.bookshelf.AppHelper
import app.comment.PurchaseDialogs
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talvatro.erwofm.R
import com.talvatro.erwofm.network.bean.SeriesVo

/**
 * 系列详情列表 Adapter
 * 用于显示剧集卡片的 RecyclerView 列表
 */
class SeriesDetailAdapter : BaseQuickAdapter<SeriesVo, BaseViewHolder>(R.layout.item_series_card, null) {

    override fun convert(holder: BaseViewHolder, item: SeriesVo) {
        val context = context

        // 封面图（尺寸以 dp 传入）
        AppHelper.loadImageWithOssProcessing(
            context,
            holder.getView(R.id.iv_cover),
            item.coverUrl,
            (context.resources.getDimension(R.dimen.dp_84) / context.resources.displayMetrics.density + 0.5f).toInt()
        )

        // 标题
        holder.setText(R.id.tv_title, item.title)

        // ===== 处理终结/连载状态 =====
        // 根据 serializationStatus 字段映射文本
        val statusText = when (item.serializationStatus) {
            "completed" -> context.getString(R.string.series_status_completed)
            "ongoing" -> context.getString(R.string.series_status_ongoing)
            // A null status hides the view. A value other than the two known ones is shown raw.
            null -> "" // 字段为空，不显示
            else -> item.serializationStatus ?: ""
        }

        // Visibility is set on every bind, so a recycled card never keeps an earlier row's status.
        holder.setGone(R.id.item_series_card_tv_status, statusText.isBlank())
        holder.setText(R.id.item_series_card_tv_status, statusText)


        // 描述
        val description = item.description ?: ""
        holder.setGone(R.id.item_series_card_tv_desc, description.isBlank())
        holder.setText(R.id.item_series_card_tv_desc, description)

        /* ===== 购买标签（复刻 PurchaseDialogs 逻辑） ===== */
        val tvPaid = holder.getView<View>(R.id.vip_badge_root)
        val tvUnique = holder.getView<TextView>(R.id.tv_unique_badge)

        val isUnique = item.isUnique
        val billingMode = item.billingMode

        when {
            // isUnique 1 takes precedence, so a unique item shows only the unique label whatever
            // its billingMode is.
            isUnique == 1 -> {
                // 唯一付费课程标签
                tvPaid.visibility = View.GONE
                tvUnique.visibility = View.VISIBLE
                tvUnique.setText(R.string.unique_paid_available)
            }

            // Any non-zero billingMode counts as paid.
            billingMode != 0 -> {
                // 收费课程：显示标签1，隐藏标签2
                tvPaid.visibility = View.VISIBLE
                tvUnique.visibility = View.GONE
            }

            else -> {
                // 完全免费
                tvPaid.visibility = View.GONE
                tvUnique.visibility = View.GONE
            }
        }
        /* ===== 购买标签结束 ===== */

        // 推荐图标（前3项）
        val imgRec = holder.getView<ImageView>(R.id.item_series_card_img_rec)
        // Positions 0, 1 and 2 use drawables _1, _3 and _2 in that order. Every other position
        // hides the icon, which also clears it on recycled views.
        when (holder.adapterPosition) {
            0 -> {
                imgRec.setImageResource(R.drawable.video_recommendation_1)
                imgRec.visibility = View.VISIBLE
            }
            1 -> {
                imgRec.setImageResource(R.drawable.video_recommendation_3)
                imgRec.visibility = View.VISIBLE
            }
            2 -> {
                imgRec.setImageResource(R.drawable.video_recommendation_2)
                imgRec.visibility = View.VISIBLE
            }
            else -> {
                imgRec.visibility = View.GONE
            }
        }

        // 标签
        val flTags = holder.getView<LinearLayout>(R.id.item_series_card_fl_tags)
        // Nameless and blank tags are dropped before taking three, so a list like ["", "A", null,
        // "B"] yields ["A", "B"].
        val tags = item.tags
            .orEmpty()
            .mapNotNull { it.name?.takeIf { n -> n.isNotBlank() } }
            .take(3)

        // 动态填满 3 帧 TextView（不足的填空，避免残留）
        val inflater = LayoutInflater.from(flTags.context)
        // Pads the container to exactly three chips. Later binds of the same view reuse them and
        // inflate nothing.
        while (flTags.childCount < 3) {
            val tv = inflater.inflate(R.layout.item_series_card_tag, flTags, false) as TextView
            flTags.addView(tv)
        }

        // 绑定数据
        flTags.visibility = if (tags.isNotEmpty()) View.VISIBLE else View.GONE
        // Unused chips are hidden rather than removed, so a recycled card cannot keep an earlier
        // row's tag text.
        for (i in 0 until 3) {
            val tv = flTags.getChildAt(i) as TextView
            val text = tags.getOrNull(i)
            tv.visibility = if (text == null) View.GONE else View.VISIBLE
            if (text != null) {
                tv.text = text
                // The background comes from ICON_IDS by chip index 0 to 2.
                tv.setBackgroundResource(PurchaseDialogs.ICON_IDS[i % 3])
            }
        }
    }
}
