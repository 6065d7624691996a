/*
 * Runs the refresh sequence for NovelCatalogFragment. It first runs PrefetchCoroutine on the IO
 * dispatcher, then syncs the bookshelf from the server and records success or failure in
 * syncFailed only while the captured session is still current. It picks the most recently read
 * shelf entry and asks the view model to load series data with that book. It then refreshes the
 * fragment and stops the spinner once completedLoads has reached 3.
 */
package app.ui

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.bookshelf.BookshelfRepository
import app.bookshelf.NovelShelf
import app.bookshelf.currentSession
import app.ui.callbacks.PrefetchCoroutine
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NovelDetailCoroutine(
    private val fragment: NovelCatalogFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.IO, PrefetchCoroutine(2, null) as suspend CoroutineScope.() -> Unit)
        val currentSession = currentSession()
        try {
            val applicationContext = fragment.requireContext().applicationContext
            BookshelfRepository.syncFromServer(applicationContext, currentSession)
            if (currentSession.isCurrent()) {
                fragment.syncFailed = false
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // A failure is recorded only while the list view exists and the session has not
            // changed, so a stale sync cannot flag a newer session.
            if (fragment.listBinding != null && currentSession.isCurrent()) {
                fragment.syncFailed = true
            }
        }
        val userId = currentSession.localOwner
        // 取最近一次阅读时间大于 0 的书架条目
        val latestEntry = if (userId != null) {
            NovelShelf(fragment.requireContext(), userId).loadEntries()
                .filter { it.readAt > 0L }
                .maxByOrNull { it.readAt }
        } else {
            null
        }
        fragment.getViewModel().loadSeries(currentSession, latestEntry?.book, true)
        fragment.refresh()
        // Stopping the spinner waits until completedLoads has reached 3, so it stays visible while
        // fewer loads have finished.
        if (fragment.listBinding != null && fragment.completedLoads >= 3) {
            (fragment.getListBinding().swipeRefresh as SwipeRefreshLayout).isRefreshing = false
        }
    }

    /** The Java callers' (fragment, completion) shape (SearchFragmentCallbacks' refresh launch). */
    constructor(fragment: NovelCatalogFragment, completion: kotlin.coroutines.Continuation<*>?) : this(fragment)
}
