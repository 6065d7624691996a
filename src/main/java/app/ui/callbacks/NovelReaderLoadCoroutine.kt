/*
 * Writes a book's bookshelf state through the repository, then updates the reader's favourite flag
 * or shows a failure toast, and refreshes the action button.
 */
package app.ui.callbacks

import com.talvatro.erwofm.R
import com.talvatro.erwofm.network.bean.NovelBook
import com.talvatro.erwofm.ui.activity.NovelReaderActivity
import app.bookshelf.BookshelfRepository
import app.bookshelf.NovelSession
import app.bookshelf.showToast
import java.util.concurrent.CancellationException

suspend fun NovelReaderActivity.loadNovelBook(
    activity: NovelReaderActivity,
    repository: NovelSession,
    book: NovelBook,
    keepPosition: Boolean
) {
    val success = try {
        BookshelfRepository.setBookshelfState(activity.applicationContext, repository, book, keepPosition)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        false
    }
    // A session that is no longer current, or a screen that is not resumed, drops the result, so
    // no stale flag or toast is applied.
    if (!repository.isCurrent() || !activity.isResumed) return
    if (success) {
        activity.favorited = keepPosition
    } else {
        showToast(activity.getString(R.string.novel_chapter_failed))
    }
    activity.refreshActionButton()
}
