/*
 * Turns one untyped result into screen updates for the all-dramas screen, choosing the branch by
 * the fixed type given at construction. Type 0 builds one horizontal option row per filter group
 * from a list of FilterIndexBean. It registers each row in activity.filterList and
 * activity.filterParams, applies any starting selections, then calls refresh. Type 2 applies a
 * loaded page, and any type other than 0, 1 or 2 handles a failed page request. Both page paths
 * share the activity's pageNum, loading flag and adapter, and they drop any response that no
 * longer matches the current request or query.
 */
package app.ui.callbacks

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.FilterOptionAdapter
import app.api.requests.FilteredPage
import app.bookshelf.Ticket
import com.talvatro.erwofm.R
import com.talvatro.erwofm.network.bean.FilterIndexBean
import com.talvatro.erwofm.network.bean.FilterOptionBean
import com.talvatro.erwofm.ui.activity.AllDramaActivity
import app.math.AppHelper

class FilterResultLambda(
    private val activity: AllDramaActivity,
    private val type: Int,
) : (Any?) -> Unit {
    override fun invoke(data: Any?) {
        when (type) {
            0 -> {
                // A null list returns before any activity state is touched, so the existing rows
                // stay as they are.
                val filters = data as List<FilterIndexBean>? ?: return
                activity.initialized = true
                // Clearing the params, slots and views first means a repeated call rebuilds the
                // rows instead of appending a second set.
                activity.filterParams.clear()
                activity.filterList.clear()
                (activity.filterHeaderBinding.secondary as LinearLayout).removeAllViews()

                filters.forEachIndexed { index, filter ->
                    val adapter = FilterOptionAdapter()
                    // Only the first row sits flush at the top; each later row is pushed down by
                    // the filter_row_spacing dimension.
                    val topMargin = if (index > 0) {
                        activity.resources.getDimensionPixelSize(R.dimen.filter_row_spacing)
                    } else {
                        0
                    }
                    val recyclerView = RecyclerView(activity).apply {
                        layoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                        ).apply { marginStart = 0; if (topMargin > 0) this.topMargin = topMargin }
                        setPadding(0, 0, 0, 0)
                        clipToPadding = false
                        overScrollMode = View.OVER_SCROLL_NEVER
                        isNestedScrollingEnabled = false
                        setClipToPadding(false)
                        if (itemDecorationCount == 0) addItemDecoration(SpacingItemDecoration())
                    }
                    val slot = FilterGroupSlot(recyclerView, adapter, filter.key)
                    activity.filterList.add(slot)
                    // Every server option is copied as unselected, so the entry added next is the
                    // only one selected at the start.
                    val options = filter.options.map { option ->
                        option.copy(
                            selected = false
                        )
                    }.toMutableList()
                    // Inserting the "all" entry at index 0 moves every server option up by one, so
                    // server options always have an index of 1 or more.
                    options.add(
                        0,
                        FilterOptionBean(
                            "",
                            activity.getString(R.string.filter_all),
                            selected = true
                        )
                    )
                    AppHelper.setupRecyclerView(recyclerView,
                        LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false),
                        adapter
                    )
                    adapter.setList(options)
                    // Item clicks go through the throttle to an AllDramaClickHandler bound to this
                    // slot.
                    app.api.requests.ClickThrottle.throttleItemClick(adapter, AllDramaClickHandler(activity, 0, slot))
                    // Each key starts with the same value as the "all" entry, so an unfiltered
                    // query carries every key.
                    activity.filterParams[filter.key] = ""
                    (activity.filterHeaderBinding.secondary as LinearLayout).addView(recyclerView)
                }

                // The extra bundle maps filter keys to option values; a key with no matching slot,
                // or a value with no matching option, is skipped.
                activity.intent.getBundleExtra("extra_initial_filters")
                    ?.let { filters ->
                        filters.keySet().forEach { key ->
                            val slot = activity.filterList.find { it.filterKey == key }
                                ?: return@forEach
                            val optionIndex = (slot.adapter.data as List<FilterOptionBean>).indexOfFirst {
                                it.value == filters.getString(key)
                            }.takeIf { it >= 0 } ?: return@forEach
                            activity.selectFilterOption(slot, optionIndex)
                        }
                    }
                val tagLabels = activity.initialFilterLabels
                // The labels are cleared before use, so they are applied only once and a later
                // rebuild does not apply them again.
                activity.initialFilterLabels = emptyList()
                // A blank label is skipped. Each other label is searched across the slots in
                // order, with index 0 excluded by takeIf(it > 0). The first selectFilterOption
                // call that returns true ends the whole loop, so at most one label takes effect.
                if (tagLabels.isNotEmpty()) tagLoop@ for (label in tagLabels) {
                    if (label.isBlank()) continue
                    for (slot in activity.filterList) {
                        val optionIndex =
                            (slot.adapter.data as List<FilterOptionBean>).indexOfFirst { it.label == label }.takeIf { it > 0 }
                                ?: continue
                        if (activity.selectFilterOption(slot, optionIndex)) break@tagLoop
                    }
                }
                // The refresh runs after all starting selections, so the first request already
                // includes them.
                activity.refresh()
            }

            // A null result leaves the current state unchanged.
            1 -> if (data != null) {
                activity.contentState.showError(
                    R.string.load_failed,
                    AllDramaLambda(activity, 0)
                )
            }

            2 -> {
                val page = data as FilteredPage
                // The four checks below drop stale pages. For example, if pageNum is already 3
                // when the page-2 response arrives, the page does not match and is dropped.
                if (!activity.viewModel.isCurrentFilterRequest(page.ticket)) return
                val params = page.ticket.key as Map<String, String>
                if (!AllDramaActivity.isCurrentQuery(activity, params)) return
                val currentPage = params["pageNum"]?.toIntOrNull() ?: return
                if (currentPage != activity.pageNum || !activity.loading) return
                activity.loading = false
                // A missing page body is treated as zero rows.
                val records = page.page?.rows ?: emptyList<Any?>()
                activity.contentState.showError(R.string.state_content, null)
                // Page 1 replaces the list and any later page appends to it.
                if (currentPage == 1) activity.adapter.setList(records) else activity.adapter.addData(
                    records
                )
                // More pages are offered only if this page has at least 20 rows and the total has
                // not yet been reached. With total 45, 40 items loaded and 20 new rows, loading
                // continues; with 12 rows, it ends.
                if (records.size >= 20 && (page.page == null || activity.adapter.data.size < page.page.total)) activity.adapter.loadMoreModule.loadMoreComplete() else activity.adapter.loadMoreModule.loadMoreEnd(
                    false
                )
                // The next request asks for the page after the one just applied.
                activity.pageNum = currentPage + 1
            }

            else -> {
                val ticket = data as Ticket
                if (!activity.viewModel.isCurrentFilterRequest(ticket)) return
                val params = ticket.key as Map<String, String>
                if (!AllDramaActivity.isCurrentQuery(activity, params)) return
                // The page number is compared as text with the current pageNum, so a failure for
                // an earlier page is ignored.
                if (params["pageNum"] != activity.pageNum.toString()) return
                activity.loading = false
                // A failure on the first page replaces the content with an error state; a failure
                // on a later page only marks load-more as failed.
                if (activity.pageNum == 1) activity.contentState.showError(
                    R.string.load_failed,
                    AllDramaLambda(activity, 1)
                ) else activity.adapter.loadMoreModule.loadMoreFail()
            }
        }
    }
}
