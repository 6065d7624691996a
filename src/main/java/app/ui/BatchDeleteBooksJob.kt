/*
 * Deletes the selected books from the bookshelf one at a time, then refreshes the catalog fragment
 * and reports how many deletes failed. BatchDeleteBooksJob wraps that suspend function as a
 * coroutine block, and the two extensions give the jobs the fragment's list binding and refresh.
 */
package app.ui

import android.content.Context
import com.talvatro.erwofm.R
import com.talvatro.erwofm.network.bean.NovelBook
import app.bookshelf.BookshelfRepository
import app.bookshelf.NovelSession
import app.bookshelf.showToast
import java.util.concurrent.CancellationException
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * selectedFlags is indexed by book position, so it must be at least as long as books. Example:
 * five books with three flagged, one returning false and one throwing, leaves failCount at 2 and
 * shows the plural hint for 2.
 */
suspend fun batchDeleteBooks(
    books: List<NovelBook>,
    fragment: NovelCatalogFragment,
    session: NovelSession,
    context: Context,
    selectedFlags: BooleanArray
) {
    var failCount = 0
    books.filterIndexed { i, _ -> selectedFlags[i] }.forEach { item ->
        if (!session.isCurrent()) return
        try {
            val ok = BookshelfRepository.setBookshelfState(context, session, item, false)
            if (!ok) failCount++
        } catch (e: CancellationException) {
            // Cancellation is rethrown so it stops the loop instead of counting as a failed
            // delete.
            throw e
        } catch (e: Exception) { // 单本失败不影响后续删除，计入失败数
            failCount++
        }
    }
    // If the view or session is gone, nothing is refreshed and no toast is shown.
    fragment.viewBinding ?: return
    if (!session.isCurrent()) return
    fragment.refreshBooks()
    if (failCount > 0) {
        showToast(
            context.resources.getQuantityString(
                R.plurals.backup_batch_delete_partial_hint,
                failCount,
                failCount
            )
        )
    }
}

/** batchDeleteBooks as a coroutine block (DialogButtonClickListener kind 1). */
class BatchDeleteBooksJob(
    val books: List<NovelBook>,
    val fragment: NovelCatalogFragment,
    val session: NovelSession,
    val context: Context,
    val selectedFlags: BooleanArray,
    completion: kotlin.coroutines.Continuation<*>?
) : (kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<Unit>) -> Any? {
    override fun invoke(scope: kotlinx.coroutines.CoroutineScope, completion: kotlin.coroutines.Continuation<Unit>): Any? =
        suspend { batchDeleteBooks(books, fragment, session, context, selectedFlags) }.startCoroutineUninterceptedOrReturn(completion)
}

/** The book jobs' names for the fragment's list binding (null once its view is gone) and its refresh. */
internal val NovelCatalogFragment.viewBinding get() = listBinding
internal fun NovelCatalogFragment.refreshBooks() = refresh()
