/*
 * A bottom sheet that lists a series' episodes in a two-column grid, with a header and a sort
 * toggle. The header shows the episode count and a title-and-author line. onCreate reads
 * everything from seriesDetails, sorts the episodes by episodeNumber according to expanded, and
 * hands them to a SeriesEpisodeAdapter. The tvExpand tap flips expanded, updates its label and
 * re-sorts the same source list. Episode taps go through ClickThrottle to ClickDispatcher kind 15,
 * and the close icon uses SeriesEpisodeListClickListener kind 0.
 */
package com.talvatro.erwofm.ui.popup

import app.adapter.SeriesEpisodeAdapter
import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.requests.ClickThrottle
import com.talvatro.erwofm.network.bean.SeriesDetails
import com.talvatro.erwofm.network.bean.SeriesEpisodeList
import com.talvatro.erwofm.network.bean.SeriesListBean
import com.talvatro.erwofm.network.bean.UserInfoBean
import com.lxj.xpopup.core.BottomPopupView
import app.reader.ui.GridSpacingDecoration
import app.math.AppHelper
import app.ui.handlers.SeriesEpisodeListClickListener
import app.misc.ClickDispatcher

class SeriesEpisodeListPopup(
    context: Context,
    val seriesDetails: SeriesDetails,
    val itemClick: (SeriesEpisodeList) -> Unit
) : BottomPopupView(context) {
    /**
     * Created on first access and reused, so re-sorting only replaces the adapter's list rather
     * than the adapter.
     */
    private val episodeAdapter: Lazy<SeriesEpisodeAdapter> =
        lazy(LazyThreadSafetyMode.NONE) { SeriesEpisodeAdapter() }

    /**
     * Starts true, so the first render sorts by ascending episode number and shows the collapse label.
     */
    private var expanded: Boolean = true

    private fun getEpisodeAdapter(): SeriesEpisodeAdapter {
        return episodeAdapter.value
    }

    override fun getImplLayoutId(): Int {
        return com.talvatro.erwofm.R.layout.dialog_series_episode_list
    }


    override fun onCreate() {
        val series: SeriesListBean = seriesDetails.seriesVo
        val creator: UserInfoBean? = seriesDetails.creatorUserProfileVo
        // Uses the nickname if it is non-blank, otherwise the username if it is non-blank,
        // otherwise an empty string; a null creator also ends in an empty string.
        val creatorName = creator?.nickname?.takeIf { !it.isBlank() }
            ?: creator?.username?.takeIf { !it.isBlank() }
            ?: ""
        // When no creator name is found, the series title stands in as the author.
        val authorName = creatorName.ifBlank { series.title.orEmpty() }
        findViewById<TextView>(com.talvatro.erwofm.R.id.tvCount)!!.text =
            context.getString(com.talvatro.erwofm.R.string.series_share_episode_count, seriesDetails.episodes.size)
        // Empty parts are dropped and duplicates are removed, so a title of "Moon" with no creator
        // shows "Moon" once, while "Moon" with nickname "Ann" shows "Moon · Ann".
        findViewById<TextView>(com.talvatro.erwofm.R.id.tvTips)!!.text = listOf(
            series.title.orEmpty().trim(),
            authorName.trim()
        )
        .filter { it.isNotEmpty() }
        .distinct()
        .joinToString(" \u00b7 ")

        findViewById<TextView>(com.talvatro.erwofm.R.id.tvExpand)!!.setText(
            if (expanded) com.talvatro.erwofm.R.string.series_episode_collapse else com.talvatro.erwofm.R.string.series_episode_expand
        )

        val rvEpisodes: RecyclerView = findViewById(com.talvatro.erwofm.R.id.rvEpisodes)!!
        val rowSpacing: Int = resources.getDimensionPixelSize(com.talvatro.erwofm.R.dimen.series_episode_grid_vertical_spacing)
        val colSpacing: Int = resources.getDimensionPixelSize(com.talvatro.erwofm.R.dimen.series_episode_grid_horizontal_spacing)
        val spanCount: Int = 2
        AppHelper.setupRecyclerView(rvEpisodes, GridLayoutManager(context, spanCount), getEpisodeAdapter())
        // Adds the spacing decoration only if none is present, so running onCreate again does not
        // stack gaps.
        if (rvEpisodes.itemDecorationCount == 0) {
            rvEpisodes.addItemDecoration(
                GridSpacingDecoration(spanCount, rowSpacing, false, colSpacing, 8, 0)
            )
        }
        val episodes: List<SeriesEpisodeList> = seriesDetails.episodes
        // sortedBy returns a new list, so seriesDetails.episodes keeps its order, and episodes
        // with equal numbers keep their relative order.
        getEpisodeAdapter().setList(
            if (expanded) {
                episodes.sortedBy { it.episodeNumber }
            } else {
                episodes.sortedByDescending { it.episodeNumber }
            }
        )
        ClickThrottle.throttleItemClick(getEpisodeAdapter(), ClickDispatcher(15, this))
        // The tap listener below re-reads tvExpand instead of capturing it, and each tap rebuilds
        // the sorted list from the original episodes, so repeated toggles do not depend on the
        // previous order.
        findViewById<ImageView>(com.talvatro.erwofm.R.id.ivClose)!!.setOnClickListener(SeriesEpisodeListClickListener(this, 0))
        findViewById<TextView>(com.talvatro.erwofm.R.id.tvExpand)!!.setOnClickListener {
            // Toggles the sort direction and re-applies it to the episode list
            expanded = !expanded
            findViewById<TextView>(com.talvatro.erwofm.R.id.tvExpand)!!.setText(
                if (expanded) com.talvatro.erwofm.R.string.series_episode_collapse else com.talvatro.erwofm.R.string.series_episode_expand
            )
            // Sorting starts from seriesDetails.episodes every time, so ascending order after two
            // taps matches the first render.
            val allEpisodes: List<SeriesEpisodeList> = seriesDetails.episodes
            getEpisodeAdapter().setList(
                if (expanded) {
                    allEpisodes.sortedBy { it.episodeNumber }
                } else {
                    allEpisodes.sortedByDescending { it.episodeNumber }
                }
            )
        }
    }

    companion object {
        /** The episode adapter, for ClickDispatcher kind 15 (the popup's episode click). */
        @JvmStatic
        fun getEpisodeAdapterFor(popup: SeriesEpisodeListPopup): SeriesEpisodeAdapter = popup.getEpisodeAdapter()

        /** SeriesEpisodeListClickListener's other kind: the sort toggle of tvExpand, as its tap runs it. */
        @JvmStatic
        fun toggleExpand(popup: SeriesEpisodeListPopup, view: android.view.View) {
            // Runs the listener that onCreate attached, so the toggle logic lives in one place;
            // before onCreate the view lookup yields null and the assertion throws.
            popup.findViewById<TextView>(com.talvatro.erwofm.R.id.tvExpand)!!.performClick()
        }
    }
}
