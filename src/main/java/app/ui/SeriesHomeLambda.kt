/*
 * Routes the results of the home screen's data loads and clicks to a `BroadcastFragment`, choosing
 * the branch by a fixed `caseIndex`. The branches fill the banner and its indicator row, build the
 * deduplicated series columns and pick a featured drama, record failure or empty results, handle
 * update and popup data, and open screens for a series or a column. The data branches write shared
 * fragment state such as `loading`, `refreshing`, `tags`, `selectedIndex`, `loadFailed`,
 * `emptyResult` and `featuredSeries`, and then call `updateStateView`, which reads that state.
 */
package app.ui

import android.animation.ValueAnimator
import android.content.Intent
import android.os.Build
import android.provider.Settings
import android.view.View
import android.widget.LinearLayout
import app.adapter.HomeBannerAdapter
import app.bookshelf.AppHelper
import app.bookshelf.SessionManager
import app.bookshelf.containsAny
import app.comment.PopupSortOrderComparator
import appcontext.AppContextHolder
import app.insets.AllDramaLauncher
import com.talvatro.erwofm.network.bean.AppUpdateInfoBean
import com.talvatro.erwofm.network.bean.BannerBean
import com.talvatro.erwofm.network.bean.PopupBean
import com.talvatro.erwofm.network.bean.SeriesListBeanX
import com.talvatro.erwofm.network.bean.SeriesVo
import com.talvatro.erwofm.ui.activity.NewDramaCalendarActivity
import com.youth.banner.Banner
import dialog.LoadingDialog
import kotlin.jvm.internal.Lambda

/**
 * Each instance is bound to one fragment and one `caseIndex`, so several instances of this one
 * class can serve as separate one-argument observers or click callbacks.
 */
class SeriesHomeLambda(
    val fragment: BroadcastFragment,
    val caseIndex: Int
) : Lambda<Any>(1), Function1<Any?, Any> {
    /**
     * Casts `p1` to the type its branch expects, so a value of the wrong type throws
     * `ClassCastException`; every path returns `Unit`.
     */
    override fun invoke(p1: Any?): Any {
        when (caseIndex) {
            0 -> {
                // A null banner list returns at once and leaves all fragment state unchanged.
                val tags = p1 as List<BannerBean>?
                if (tags == null) {
                    return Unit
                }
                // Clears the flag first, so `stopRefreshing` runs only when a banner load was
                // still marked as pending.
                if (fragment.loading) {
                    fragment.loading = false
                    fragment.stopRefreshing()
                }
                val b2 = fragment.headerBinding
                (b2.banner as Banner<*, *>).visibility = if (tags.isNotEmpty()) View.VISIBLE else View.GONE
                val b3 = fragment.headerBinding
                (b3.tabs as LinearLayout).visibility = if (tags.size > 1) View.VISIBLE else View.GONE
                if (tags.isNotEmpty()) {
                    val b5 = fragment.headerBinding
                    val ctx = fragment.requireContext()
                    // From API 26 on, `ValueAnimator` reports whether animators are enabled. Below
                    // that, the global animator duration scale is read with a default of 1.0, and
                    // only a scale of 0 gives level 0.
                    val speedLevel = if (Build.VERSION.SDK_INT >= 26) {
                        if (ValueAnimator.areAnimatorsEnabled()) 1 else 0
                    } else {
                        val scale = Settings.Global.getFloat(
                            ctx.getContentResolver(),
                            Settings.Global.ANIMATOR_DURATION_SCALE,
                            1.0f
                        )
                        if (scale > 0.0f) 1 else 0
                    }
                    // Animations switched off by the system: scroll almost instantly
                    val scrollDuration = (if (speedLevel == 0) 1 else 500)
                    // Sets the scroll time, turns off auto-looping, and applies the gallery effect
                    // with zero margins and a scale of 1.0.
                    val banner = (b5.banner as Banner<BannerBean, HomeBannerAdapter>).setScrollTime(scrollDuration)
                    banner.isAutoLoop(false).setBannerGalleryEffect(0, 0, 0, 1.0f)
                    val adapterTmp = (fragment.headerBinding.banner as Banner<BannerBean, HomeBannerAdapter>).adapter
                    var adapter = adapterTmp as? HomeBannerAdapter
                    // These ids are compared with the ids stored from the previous delivery to
                    // decide whether the current position can be kept.
                    val newIds = tags.map { it.id }
                    var savedIndex = 0
                    // The position is restored only when an adapter already exists and the id list
                    // is equal in content and order. For example, with 4 unchanged ids and a
                    // `currentItem` that `getRealPosition` maps to 2, `savedIndex` becomes 2,
                    // capped at `tags.lastIndex`.
                    if (adapter != null && fragment.tags == newIds) {
                        val oldIndex = adapter.getRealPosition(
                            (fragment.headerBinding.banner as Banner<BannerBean, HomeBannerAdapter>).currentItem
                        )
                        savedIndex = oldIndex.coerceAtMost(tags.lastIndex)
                    }
                    // On the first delivery the adapter is built from a mutable copy of the list;
                    // later deliveries reuse the adapter and only replace its data.
                    if (adapter == null) {
                        val d2 = tags.toMutableList()
                        adapter = HomeBannerAdapter(d2)
                        (fragment.headerBinding.banner as Banner<BannerBean, HomeBannerAdapter>).setAdapter(adapter)
                    } else {
                        adapter.setDatas(tags)
                    }
                    // A new listener is set on every delivery and replaces the previous one.
                    val clickHandler = HomeFragmentCallbacks(fragment)
                    (fragment.headerBinding.banner as Banner<BannerBean, HomeBannerAdapter>).setOnBannerListener(clickHandler as com.youth.banner.listener.OnBannerListener<BannerBean>)
                    fragment.tags = newIds
                    fragment.selectedIndex = savedIndex
                    // The indicator views are removed and rebuilt on each delivery, one view per
                    // banner item.
                    val count = tags.size
                    (fragment.headerBinding.tabs as LinearLayout).removeAllViews()
                    val selectedWidth = fragment.getResources().getDimensionPixelSize(com.talvatro.erwofm.R.dimen.home_banner_indicator_selected_width)
                    val normalSize = fragment.getResources().getDimensionPixelSize(com.talvatro.erwofm.R.dimen.home_banner_indicator_size)
                    val gap = fragment.getResources().getDimensionPixelSize(com.talvatro.erwofm.R.dimen.home_banner_indicator_gap)
                    var i2 = 0
                    while (true) {
                        if (i2 >= count) {
                            break
                        }
                        val view = View(fragment.requireContext())
                        // Position 0 is built wide with the first drawable as if it were selected,
                        // and every later dot gets the normal size plus a start margin of `gap`.
                        // `highlightTab(savedIndex)` is called once the loop ends.
                        val lp = LinearLayout.LayoutParams(if (i2 == 0) selectedWidth else normalSize, normalSize)
                        if (i2 > 0) {
                            lp.setMarginStart(gap)
                        }
                        view.setLayoutParams(lp)
                        view.setBackgroundResource(if (i2 == 0) com.talvatro.erwofm.R.drawable.home_radius_999_fff7e09a else com.talvatro.erwofm.R.drawable.home_radius_999_fff0f0f0)
                        (fragment.headerBinding.tabs as LinearLayout).addView(view)
                        i2++
                    }
                    fragment.highlightTab(savedIndex)
                    val host = fragment.headerBinding.banner as Banner<*, *>
                    // `post` runs the jump later on the UI thread, after the adapter update above.
                    // Passing `false` moves to the saved page without a scroll animation.
                    host.post {
                        host.setCurrentItem(savedIndex, false)
                    }
                } else {
                    // Clearing the stored ids means the next non-empty list cannot match them, so
                    // it starts from position 0.
                    fragment.tags = emptyList()
                }
                fragment.updateStateView()
                return Unit
            }
            1 -> {
                // A null value is ignored; a non-null `Unit` marks the load as failed.
                val error = p1 as Unit?
                if (error == null) {
                    return Unit
                }
                // This branch only sets `loadFailed`; it never clears the flag.
                fragment.loadFailed = true
                if (fragment.loading) {
                    fragment.loading = false
                    fragment.stopRefreshing()
                }
                fragment.updateStateView()
                return Unit
            }
            2 -> {
                // Builds the column list. A series already shown in an earlier column is dropped
                // from later non-ranking columns, and the response order decides which column
                // keeps it.
                val responseData = p1 as List<SeriesListBeanX>?
                if (responseData == null) {
                    return Unit
                }
                if (fragment.refreshing) {
                    fragment.refreshing = false
                    fragment.stopRefreshing()
                }
                // Holds the ids of every series shown so far and grows across columns in response
                // order.
                val usedSeriesIds = java.util.LinkedHashSet<String?>()
                var index = 0
                val processed = java.util.ArrayList<SeriesListBeanX>()
                while (index < responseData.size) {
                    val listBean = responseData.get(index)
                    // A null `seriesVos` counts as empty, null entries are dropped, and the loop
                    // below also drops series whose `seriesId` is null or blank.
                    val allSeries = (listBean.seriesVos ?: emptyList()).filterNotNull()
                    val validSeries = java.util.ArrayList<SeriesVo>()
                    for (item in allSeries) {
                        if (!item.seriesId.isNullOrBlank()) {
                            validSeries.add(item)
                        }
                    }
                    // Ranking columns may repeat series already shown in earlier columns
                    val isRankColumn = (listBean.columnName ?: "").contains("\u6392\u884c", false) || (listBean.columnName ?: "").contains("\u699c", false)
                    // Non-ranking columns keep only series whose ids are not yet in
                    // `usedSeriesIds`, while ranking columns keep all of their valid series.
                    val filteredSeries = if (!isRankColumn) {
                        val filtered = java.util.ArrayList<SeriesVo>()
                        for (item in validSeries) {
                            if (!usedSeriesIds.contains(item.seriesId)) {
                                filtered.add(item)
                            }
                        }
                        filtered
                    } else {
                        validSeries
                    }
                    // A column is skipped only when it had valid series and every one of them was
                    // already used. A column with no valid series at all is still kept, with an
                    // empty list.
                    if (validSeries.isNotEmpty() && filteredSeries.isEmpty()) {
                        index++
                    } else {
                        var displaySeries = filteredSeries
                        // If deduplication leaves fewer than min(3, valid count) items, the full
                        // valid list is shown, repeats included. For example, 5 valid and 2 left
                        // gives 2 < 3, so all 5 show; 5 valid and 3 left keeps the 3.
                        if (filteredSeries.size < Math.min(3, validSeries.size)) {
                            displaySeries = validSeries
                        }
                        // The ids actually displayed are recorded, repeats from the fallback
                        // included, so later columns deduplicate against what the user sees.
                        for (item in displaySeries) {
                            usedSeriesIds.add(item.seriesId)
                        }
                        // The copy replaces null string fields with empty strings and puts in the
                        // chosen series list.
                        val updatedBean = listBean.copy(
                            columnId = listBean.columnId ?: "",
                            columnName = listBean.columnName ?: "",
                            createTime = listBean.createTime ?: "",
                            language = listBean.language ?: "",
                            layout = listBean.layout ?: "",
                            parameter = listBean.parameter ?: "",
                            seriesVos = displaySeries,
                            type = listBean.type ?: "",
                            iconUrl = listBean.iconUrl ?: "",
                            url = listBean.url ?: ""
                        )
                        if (updatedBean != null) {
                            processed.add(updatedBean)
                        }
                        index++
                    }
                }
                // All displayed series, flattened in column order, form the pool the featured
                // drama is taken from.
                val allSeriesList = java.util.ArrayList<SeriesVo>()
                for (item in processed) {
                    allSeriesList.addAll(item.seriesVos.orEmpty())
                }
                // Prefer a recommended broadcast drama, else any broadcast drama
                val newFeature = allSeriesList.firstOrNull { item ->
                    item.type == "broadcast_drama" && item.isRecommend == 1
                }
                // When no series is both `broadcast_drama` and recommended, the first
                // `broadcast_drama` in column order is used instead.
                if (newFeature == null) {
                    val broadcastSeries = java.util.ArrayList<SeriesVo>()
                    var i3 = 0
                    while (true) {
                        if (i3 >= processed.size) {
                            break
                        }
                        val item = processed.get(i3)
                        broadcastSeries.addAll(item.seriesVos.orEmpty())
                        i3++
                    }
                    val result = broadcastSeries.firstOrNull { item ->
                        item.type == "broadcast_drama"
                    }
                    // `featuredSeries` becomes null when no column holds any `broadcast_drama`
                    // series.
                    fragment.featuredSeries = if (result != null) result else null
                } else {
                    fragment.featuredSeries = if (newFeature != null) newFeature else null
                }
                fragment.bindFeaturedDrama()
                // The list is compared by equality, so an identical rebuilt list does not reset
                // the adapter.
                if (fragment.seriesAdapter.data != processed) {
                    fragment.seriesAdapter.setList(processed)
                }
                val browseAllBtn = fragment.browseAllButton
                if (browseAllBtn != null) {
                    // The button exists only when the fragment holds one, and it is shown only
                    // when at least one column is kept.
                    browseAllBtn.visibility = if (processed.isNotEmpty()) View.VISIBLE else View.GONE
                }
                fragment.updateStateView()
                return Unit
            }
            3 -> {
                // A null value is ignored; a non-null `Unit` marks the result as empty and ends a
                // pending refresh.
                val emptyError = p1 as Unit?
                if (emptyError == null) {
                    return Unit
                }
                fragment.emptyResult = true
                if (fragment.refreshing) {
                    fragment.refreshing = false
                    fragment.stopRefreshing()
                }
                fragment.updateStateView()
                return Unit
            }
            4 -> {
                // A popup whose download is running is dismissed first. The new info is stored and
                // shown only when `versionNum` is above 122.
                val updateInfo = p1 as AppUpdateInfoBean
                val popup = fragment.updatePopup
                if (popup != null && popup.isDownloadRunning) {
                    popup.dismiss()
                }
                if (updateInfo.versionNum > 122) {
                    fragment.pendingUpdateInfo = updateInfo
                    fragment.showUpdatePopup()
                }
                return Unit
            }
            5 -> {
                // Resets the upgrade button, but only when a popup exists and its download is
                // running.
                val popup = fragment.updatePopup
                if (popup != null && popup.isDownloadRunning) {
                    popup.resetUpgradeButton()
                }
                return Unit
            }
            6 -> {
                // This branch does nothing unless a user is logged in.
                val rawUpgradePopups = p1 as List<PopupBean>?
                if (SessionManager.isLoggedIn()) {
                    val host = fragment.requireActivity()
                    if (fragment.updateBinding == null) {
                        // The dialog is created once and kept in `updateBinding`, so later
                        // deliveries reuse it.
                        fragment.updateBinding = LoadingDialog(host, fragment.featuredViewModel, HomeFragmentLambda(fragment, 1))
                    }
                    val updateDialog = fragment.updateBinding
                    if (updateDialog != null) {
                        // A null popup list throws here once the dialog exists.
                        val popupBeans = rawUpgradePopups!!
                        // Open popups are dismissed before new ones are queued, and the dialog
                        // gets the user id stored in shared preferences, or an empty string if
                        // none is stored.
                        updateDialog.dismissAll()
                        val appContext = AppContextHolder.getApplication().applicationContext
                        val userId = appContext.getSharedPreferences("tianjv_" + appContext.getPackageName(), 0).getString("useId", "")!!
                        updateDialog.userId = userId
                        val enabledPopupBeans = java.util.ArrayList<PopupBean>()
                        for (bean in popupBeans) {
                            // A popup is kept only with status 1, a positive `popupId`, and
                            // content for its type: a non-blank `imageUrl` when `popupType` is 0,
                            // otherwise non-blank `content`.
                            if (bean.status == 1 && bean.popupId > 0) {
                                val hasContent = if (bean.popupType == 0) !bean.imageUrl.isBlank() else !bean.content.isBlank()
                                if (hasContent) {
                                    enabledPopupBeans.add(bean)
                                }
                            }
                        }
                        val uniquePopups = java.util.ArrayList<PopupBean>()
                        val seenIds = java.util.HashSet<Long>()
                        for (bean in enabledPopupBeans) {
                            // `HashSet.add` returns false for an id it already holds, so the first
                            // popup with each id wins.
                            if (seenIds.add(bean.popupId)) {
                                uniquePopups.add(bean)
                            }
                        }
                        // The sorted popups are appended with `addAll`, after any items the queue
                        // already holds.
                        val ordered = uniquePopups.sortedWith(PopupSortOrderComparator())
                        updateDialog.popupQueue.addAll(ordered)
                    }
                    // Called on every logged-in delivery, whether or not any popup passed the
                    // filter.
                    fragment.showUpdatePopup()
                }
                return Unit
            }
            7 -> {
                // Opens the detail screen for the clicked series by its `seriesId`.
                val series = p1 as SeriesVo
                fragment.startActivity(
                    AppHelper.createSeriesDetailIntent(fragment.baseActivity, series.seriesId)
                )
                return Unit
            }
            else -> {
                // Picks the screen for a column from keywords in its name. The checks run in order
                // and the first match wins, so a name that also matches a ranking keyword opens
                // the ranking screen.
                val column = p1 as SeriesListBeanX
                val activity = fragment.baseActivity
                if (containsAny(column.columnName, "本周排名", "排行")) {
                    activity.startActivity(
                        AppHelper.createSeriesRankIntent(activity, "热播榜")
                    )
                } else {
                    if (containsAny(column.columnName, "独播剧场", "会员", "收费")) {
                        // These tags and the mode value 8 go to the all-dramas screen, where other
                        // branches pass null tags and 12.
                        val includeTags = listOf("会员", "收费")
                        val cardIntent = AllDramaLauncher.newIntent(
                            activity, includeTags, null, 8
                        )
                        activity.startActivity(cardIntent)
                    } else if (containsAny(column.columnName, "新剧")) {
                        activity.startActivity(
                            AppHelper.createSeriesRankIntent(activity, "新剧榜")
                        )
                    } else if (containsAny(column.columnName, "最新上映")) {
                        activity.startActivity(
                            Intent(activity, NewDramaCalendarActivity::class.java)
                        )
                    } else if (containsAny(column.columnName, "热播系列", "飙升")) {
                        activity.startActivity(
                            AppHelper.createSeriesRankIntent(activity, "飙升榜")
                        )
                    } else if (containsAny(column.columnName, "全部剧集")) {
                        val cardIntent = AllDramaLauncher.newIntent(
                            activity, null, null, 12
                        )
                        activity.startActivity(cardIntent)
                    } else {
                        // Names that match no keyword open the same all-dramas screen as the
                        // branch above.
                        val cardIntent = AllDramaLauncher.newIntent(
                            activity, null, null, 12
                        )
                        activity.startActivity(cardIntent)
                    }
                }
            }
        }
        // Reached only from the column-click branch, which has no `return` of its own.
        return Unit

    }

}
