/*
 * Fills the series role detail screen from a loaded detail, or shows a message and closes the
 * screen. With switchId 0 the argument is a nullable detail. Null gives a toast and finish;
 * otherwise it fills the text rows, tag chips, slogan and avatar. Any other switchId expects a
 * String error message.
 */
package app.ui.callbacks

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.bookshelf.AppHelper
import app.bookshelf.showToast
import com.talvatro.erwofm.R
import com.talvatro.erwofm.network.bean.SeriesRoleDetailBean
import com.talvatro.erwofm.ui.activity.SeriesRoleDetailActivity

/**
 * [SeriesRoleDetailActivity] 的回调：0 处理详情结果，其余处理错误消息
 */
class SeriesRoleDetailCallback(
    private val activity: SeriesRoleDetailActivity,
    private val switchId: Int // 回调类型标识：0=详情结果回调；其余=错误消息回调
) : Function1<Any?, Unit> {

    override fun invoke(p: Any?) {
        when (switchId) {
            // 详情结果回调：为空时提示并关闭，否则按字段填充详情 + 头像
            0 -> {
                val detail = p as SeriesRoleDetailBean?
                if (detail == null) {
                    showToast(activity.getString(R.string.series_role_detail_empty))
                    // The return after finish stops filling views on a screen that is closing.
                    activity.finish()
                    return
                }

                activity.binding.tvPlayName.text = detail.playName.orEmpty()

                // The core label header is hidden every time a detail is shown.
                activity.binding.tvCoreLabel.visibility = View.GONE

                // 角色标签：按空白拆分为多个标签 -> 逐个标签 TextView 推入横向滑动容器，标签之间加起始间距
                val tags = detail.roleLabel?.takeIf { it.isNotBlank() }
                    ?.trim()?.split(Regex("\\s+"))?.filter { it.isNotBlank() }
                    .orEmpty()
                // Old chips are removed first so repeated callbacks do not stack tags. Example: "
                // brave   loyal " trims and splits to ["brave", "loyal"], while a null or blank
                // label gives an empty list.
                activity.binding.tagContainer.removeAllViews()
                if (tags.isEmpty()) {
                    // The scroll container is hidden when there are no tags.
                    activity.binding.hsvRoleTags.visibility = View.GONE
                } else {
                    activity.binding.hsvRoleTags.visibility = View.VISIBLE
                    // The gap is resolved to pixels once and reused for every chip.
                    val gapPx = activity.resources.getDimensionPixelSize(R.dimen.common_12dp)
                    tags.forEachIndexed { index, tag ->
                        val tv = LayoutInflater.from(activity)
                            .inflate(R.layout.item_series_role_tag, activity.binding.tagContainer, false) as TextView
                        tv.text = tag
                        // Only chips after the first get a start margin, so the row starts flush.
                        // Inflating with the container as parent but attachToRoot false gives the
                        // chip the LinearLayout params this cast needs.
                        if (index > 0) {
                            (tv.layoutParams as LinearLayout.LayoutParams).marginStart = gapPx
                        }
                        activity.binding.tagContainer.addView(tv)
                    }
                }

                // 角色语：字段为空白时隐藏
                val slogan = detail.slogan?.trim().orEmpty()
                // The slogan is trimmed before both the visibility test and display.
                activity.binding.tvSlogan.visibility =
                    if (slogan.isNotBlank()) View.VISIBLE else View.GONE
                activity.binding.tvSlogan.text = slogan

                // CP
                SeriesRoleDetailActivity.setRowText(activity.binding.rowCp, detail.cp)
                // 核心标签
                SeriesRoleDetailActivity.setRowText(activity.binding.rowCoreLabel, detail.coreLabel)
                // 核心类型
                SeriesRoleDetailActivity.setRowText(activity.binding.rowCoreGen, detail.coreGen)
                // 角色简介
                SeriesRoleDetailActivity.setRowText(activity.binding.rowSummary, detail.roleSummary)

                AppHelper.loadImageWithOssProcessing(
                    activity,
                    activity.binding.ivAvatar,
                    detail.avatarUrl,
                    9
                )
            }

            // 错误消息回调：消息为空白时使用默认提示，随后关闭页面
            else -> {
                val message = p as String
                // A blank message falls back to the same text used for a null detail.
                showToast(message.takeIf { msg -> msg.isNotBlank() } ?: activity.getString(R.string.series_role_detail_empty))
                activity.finish()
            }
        }
    }
}
