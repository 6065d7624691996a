package app.adapter

import android.view.View
import android.widget.CheckBox
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.bookshelf.AppHelper
import app.bookshelf.formatPlayCount
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import androidx.core.view.ViewCompat
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talvatro.erwofm.R
import com.talvatro.erwofm.bean.WatchDramaBean
import com.talvatro.erwofm.network.bean.PlayRecordsBean
import kotlin.math.max

/**
 * 观看历史适配器
 * 负责渲染历史列表中的卡片信息
 */
class WatchHistoryAdapter :
    BaseQuickAdapter<PlayRecordsBean, BaseViewHolder>(R.layout.item_history, null),
    LoadMoreModule {

    companion object {
        /**
         * Reads the ratio stored in source.tag and does nothing if the tag is not a Float.
         * Example: a 300 px width with ratio 0.4 gives 120 px, and the width is never below 1. The
         * layout params are only reassigned when the width changes, because this runs from a
         * layout listener. The target must use ConstraintLayout params.
         */
        fun syncWidth(source: View, target: View) {
            val ratio = source.tag as? Float ?: return
            val newWidth = (source.width * ratio).toInt().coerceAtLeast(1)
            if (target.layoutParams.width != newWidth) {
                target.layoutParams = (target.layoutParams as ConstraintLayout.LayoutParams).apply { width = newWidth }
            }
        }
    }

    var selectionListener: ((PlayRecordsBean) -> Unit)? = null

    var isSelectionMode: Boolean = false

    var watchDramaMap: Map<String, WatchDramaBean> = emptyMap()

    var selectedIds: Set<String> = emptySet()

    /** The fragment's name for isSelectionMode. */
    @set:JvmName("updateSelectionMode")
    var selectionMode: Boolean
        get() = isSelectionMode
        set(value) {
            isSelectionMode = value
        }

    /** Receives the seriesId of a row whose checkbox is clicked (through selectionListener). */
    var itemClickListener: Function1<String, Any?>? = null
        set(value) {
            field = value
            selectionListener = if (value == null) null else { item -> item.seriesId?.let { value.invoke(it) } }
        }

    /** The rows shown. */
    val items: List<PlayRecordsBean>
        get() = data

    /** Replaces every row. */
    fun setItems(list: List<PlayRecordsBean>) {
        setList(list)
    }

    override fun convert(holder: BaseViewHolder, item: PlayRecordsBean) {
        bindItem(holder, item)
    }

    override fun convert(holder: BaseViewHolder, item: PlayRecordsBean, payloads: List<Any>) {
        if (payloads.isEmpty()) {
            bindItem(holder, item)
        } else if (payloads.all { it == "history-selection" }) {
            updateSelection(holder, item)
        } else {
            bindItem(holder, item)
        }
    }

    /**
     * 更新各业务元素
     */
    fun bindItem(holder: BaseViewHolder, item: PlayRecordsBean) {
        // Watch details are used only when their dramaSeriesId matches lastEpisodeId, or when
        // either one is blank. A missing map entry stays null.
        val dramaMeta = watchDramaMap[item.seriesId.orEmpty()].takeIf {
            val responseId = it?.dramaSeriesId?.trim().orEmpty()
            val recordEpisodeId = item.lastEpisodeId?.trim().orEmpty()
            recordEpisodeId.isEmpty() || responseId.isEmpty() || responseId == recordEpisodeId
        }
        val context = context

        // 计算播放进度
        var playTime = item.progress.coerceAtLeast(0)
        // currentPlayTime is in milliseconds, while progress is in seconds. The larger of the two
        // wins.
        val watchSeconds = ((dramaMeta?.currentPlayTime ?: 0L) / 1000L).toInt()
        if (dramaMeta != null && watchSeconds > playTime) playTime = watchSeconds

        var totalSeconds = (dramaMeta?.totalTime ?: 0L).let {
            // Example: 600000 ms gives 600 s. Any positive total under 1000 ms becomes 1 s, not 0.
            if (it <= 0L) 0 else ((it / 1000L).toInt()).coerceAtLeast(1)
        }

        if (totalSeconds <= 0) {
            val durationRaw = item.lastEpisodeDuration?.trim().orEmpty()
            if (durationRaw.isNotEmpty()) {
                // A plain number of 10000 or more is read as milliseconds, so "95000" gives 95 s;
                // smaller numbers are seconds. Otherwise the value is read as "h:m:s" or "m:s", so
                // "1:02:03" gives 3723 s. Anything unparseable gives 0, and then no bar is shown.
                totalSeconds = durationRaw.toIntOrNull()?.let {
                    if (it >= 10_000) (it / 1000).coerceAtLeast(1) else it.coerceAtLeast(1)
                } ?: run {
                    val parts = durationRaw.split(":")
                    when (parts.size) {
                        3 -> {
                            val h = parts[0].toIntOrNull()
                            val m = parts[1].toIntOrNull()
                            val s = parts[2].toIntOrNull()
                            if (h != null && m != null && s != null) max((h * 3600 + m * 60 + s), 1) else 0
                        }
                        2 -> {
                            val m = parts[0].toIntOrNull()
                            val s = parts[1].toIntOrNull()
                            if (m != null && s != null) max((m * 60 + s), 1) else 0
                        }
                        else -> 0
                    }
                }
            }
        }

        val ratio = when {
            // Within one second of the end counts as finished: a total of 600 with a play time of
            // 599 gives ratio 1 and the watched text.
            totalSeconds > 0 && playTime > 0 && playTime >= totalSeconds - 1 -> 1f
            totalSeconds > 0 && playTime > 0 -> (playTime / totalSeconds.toFloat()).coerceIn(0f, 1f)
            else -> 0f
        }

        val progressText = when {
            totalSeconds > 0 && playTime > 0 && playTime >= totalSeconds - 1 -> context.getString(R.string.progress_watched)
            // The text still shows when the total is unknown. Example: 125 s shows as 2 min 5 s.
            playTime > 0 -> {
                val minutes = playTime / 60
                val seconds = playTime % 60
                if (minutes > 0) {
                    context.getString(R.string.progress_watching, minutes, seconds)
                } else {
                    context.getString(R.string.progress_watching_seconds, seconds)
                }
            }

            else -> ""
        }

        // 获取剧集名称
        val latestEpisodeLabel = item.lastEpisodeId?.takeIf { it.isNotBlank() }
            ?: dramaMeta?.dramaSeriesId?.takeIf { it.isNotBlank() }

        // 获取标题，标题为空时使用观看详情中的名称兜底
        val seriesTitle = item.title
            .orEmpty()
            .ifBlank { dramaMeta?.dramaName.orEmpty() }

        val coverUrl = item.coverUrl
            .orEmpty()
            .ifBlank { dramaMeta?.dramaPic.orEmpty() }

        val tagList = item.tags.orEmpty()
            .mapNotNull { it.name?.takeIf { text -> text.isNotBlank() } }
        val tagText = tagList.joinToString(" · ")

        val watchCount = item.playCount.formatPlayCount()
        val watchStatusText = context.getString(R.string.history_list_item_play_count, watchCount)

        val hasPlayProgress = totalSeconds > 0 && playTime > 0

        holder.setText(R.id.tv_title, seriesTitle)
        updateSelection(holder, item)
        holder.setText(R.id.item_history_tv_tags, tagText)
        holder.setGone(R.id.item_history_tv_tags, tagText.isBlank())
        holder.setText(R.id.item_history_tv_watch_count, watchStatusText)
        holder.setText(R.id.item_history_tv_progress_hint, progressText)
        holder.getView<View>(R.id.item_history_tv_progress_hint).isVisible = progressText.isNotBlank()
        AppHelper.loadImageWithOssProcessing(
            context,
            holder.getView(R.id.iv_cover),
            coverUrl,
            AppHelper.pxToDp(context)
        )

        val progressContainer = holder.getView<View>(R.id.item_history_progress_container)
        val progressBar = holder.getView<View>(R.id.item_history_progress_foreground)

        if (!hasPlayProgress) {
            progressContainer.isVisible = false
        } else {
            // syncWidth reads the ratio from this tag.
            progressBar.tag = ratio.coerceIn(0f, 1f)
            progressContainer.isVisible = true

            // 只注册一次布局监听，用 tag 标记
            if (progressBar.getTag(R.id.item_history_progress_foreground) != true) {
                progressBar.setTag(R.id.item_history_progress_foreground, true)
                progressBar.addOnLayoutChangeListener { view, _, _, _, _, _, _, _, _ ->
                    syncWidth(view, progressContainer)
                }
            }
            // Posted so the first sync runs once the view has a measured width.
            progressBar.post { syncWidth(progressBar, progressContainer) }
        }
    }

    /**
     * 用于更新当前是否为选择状态
     */
    fun updateSelection(holder: BaseViewHolder, item: PlayRecordsBean) {
        // Selection is matched by seriesId. Outside selection mode nothing shows as selected.
        val collected = isSelectionMode && selectedIds.contains(item.seriesId)
        holder.itemView.isSelected = collected

        val checkBox = holder.getView<CheckBox>(R.id.history_item_selected_cb)
        checkBox.isVisible = isSelectionMode == true
        checkBox.isChecked = collected
        checkBox.contentDescription =
            context.getString(R.string.accessibility_checkbox, item.title ?: "")
        // Set again on every bind so the click reports the item currently shown.
        checkBox.setOnClickListener { selectionListener?.invoke(item) }
        ViewCompat.setStateDescription(
            holder.itemView,
            if (isSelectionMode) {
                context.getString(
                    if (collected) R.string.accessibility_checkbox_checked else R.string.accessibility_checkbox_unchecked
                )
            } else {
                null
            }
        )
    }

}
