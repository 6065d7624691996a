/*
 * Removes one book from the bookshelf once pending tasks finish, and reports whether that
 * succeeded.
 */
package app.ui

import android.content.Context
import com.talvatro.erwofm.network.bean.NovelBook
import app.bookshelf.BookshelfRepository
import app.bookshelf.NovelSession
import app.bookshelf.awaitPendingTasks
import java.util.concurrent.CancellationException

suspend fun checkBookCollected(
    context: Context,
    session: NovelSession,
    item: NovelBook
): Boolean {
    awaitPendingTasks()
    // A stale session returns false without touching the shelf, and any error other than
    // cancellation also yields false.
    return if (session.isCurrent()) try {
        BookshelfRepository.setBookshelfState(context, session, item, false)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {  // 删除出现异常时视为失败
        false
    } else false
}
