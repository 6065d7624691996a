/*
 * Processes a finished page of play records off the main thread and then applies it to
 * HistoryFragment if that page is still wanted. It reads an account ID from SharedPreferences and,
 * if the ID is not blank, loads a series map on the IO dispatcher. It converts the records on the
 * Default dispatcher, then checks the fragment's paging and session state before it updates the
 * adapter, the selection, the load-more state and the page counter.
 */
package app.ui

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.bookshelf.NovelSession
import app.bookshelf.SeriesMapLoader
import com.talvatro.erwofm.bean.WatchDramaBean
import android.content.Context
import appcontext.AppContextHolder
import com.talvatro.erwofm.network.bean.PlayRecordsBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Implements a suspend function of CoroutineScope, so an instance can be passed directly as a
 * coroutine block.
 */
class HistoryLoadCoroutine(
    private val fragment: HistoryFragment,
    private val userAccount: NovelSession,
    private val records: List<PlayRecordsBean>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val appContext = AppContextHolder.getApplication().applicationContext
        val store = appContext.getSharedPreferences(
            "tianjv_" + appContext.packageName,
            0
        )
        val accountId = store.getString("useId", "")!!.trim()
        // A blank or missing account ID skips the IO lookup and leaves the adapter with an empty
        // series map.
        val seriesMap: Map<String, WatchDramaBean> = if (accountId.isBlank()) {
            emptyMap()
        } else {
            withContext(Dispatchers.IO, SeriesMapLoader(accountId))
        }

        val dramas = withContext(Dispatchers.Default, HistoryListTask(records))

        // 仅当请求仍对应当前页且账号未变时才更新列表
        if (fragment.isLoading && fragment.requestPage == fragment.page
            && userAccount.isCurrent() && fragment.currentUser == userAccount
        ) {
            // Reached only while the fragment still waits for exactly this page under the same
            // session; for example, after page 2 is applied, page becomes 3 while requestPage
            // stays 2, so a repeated page-2 result fails the check.
            fragment.loadingHolder?.removeFooter()
            fragment.adapter.watchDramaMap = seriesMap
            // Page 1 replaces the list and drops any selected ID whose series is no longer
            // present, and later pages are appended.
            if (fragment.requestPage == 1) {
                fragment.selectedIds.retainAll(
                    dramas.mapNotNull { it.seriesId }.toSet()
                )
                fragment.adapter.setItems(dramas)
            } else {
                fragment.adapter.addData(dramas)
            }

            val loadedCount = dramas.size
            fragment.requireBinding().swipeRefresh.isRefreshing = false
            // A short page marks the end of the data; for example, 13 rows against a pageSize of
            // 20 calls loadMoreEnd, while 20 rows allows another load-more.
            if (loadedCount < fragment.pageSize) {
                fragment.adapter.loadMoreModule.loadMoreEnd(false)
            } else {
                fragment.adapter.loadMoreModule.loadMoreComplete()
            }
            fragment.page++
            fragment.isLoading = false
            fragment.updateUi()
            // isLoading is cleared first because loadPage would otherwise defer the pending
            // refresh again.
            if (fragment.refreshPending) {
                fragment.refreshPending = false
                fragment.loadPage(true, false)
            }
            fragment.updateUi()
        }
    }
    /** The (fragment, session, records, completion) shape SelectionCallback builds for launch. */
    constructor(fragment: HistoryFragment, userAccount: NovelSession, records: List<PlayRecordsBean>, completion: kotlin.coroutines.Continuation<*>?) : this(fragment, userAccount, records)
}
