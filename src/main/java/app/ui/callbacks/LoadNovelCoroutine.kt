/*
 * Marks a book as shelved for the novel reader, then updates the activity's favorited flag and
 * action button. BookshelfRepository is tried first. Only if it throws does ShelfBookAdder run on
 * the IO dispatcher, and the outcome is then shown in the warning line. UI changes happen only
 * while isSessionCurrent(token, source) holds, so late results for an old session are dropped.
 */
package app.ui.callbacks

import android.view.View
import app.bookshelf.BookshelfRepository
import app.bookshelf.NovelSession
import app.bookshelf.ShelfBookAdder
import com.talvatro.erwofm.R
import com.talvatro.erwofm.network.bean.NovelBook
import com.talvatro.erwofm.ui.activity.NovelReaderActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

/**
 * [NovelReaderActivity] 的书架状态协程体：先设置书架状态，出错时改在 IO 线程加入书架并显示结果提示
 */
class LoadNovelCoroutine(
    private val activity: NovelReaderActivity,
    private val source: NovelSession,
    private val book: NovelBook,
    private val token: Int           // 与 source 一起判断页面是否仍为当前会话
) {

    suspend fun invoke() {
        val context = activity.applicationContext
        try {
            // Both checks must pass before the UI changes. A false result still returns without
            // trying the fallback.
            if (BookshelfRepository.setBookshelfState(context, source, book, true) && activity.isSessionCurrent(token, source)) {
                activity.favorited = true
                activity.refreshActionButton()
            }
            return
        } catch (e: CancellationException) {
            // Rethrown so cancellation stops the coroutine instead of reaching the fallback.
            throw e
        } catch (e: Exception) {
            // 出错时继续执行下方的回退流程
        }

        // 在 [Dispatchers.IO] 加入书架，完成后回到当前页面刷新状态
        val added = withContext(Dispatchers.IO, ShelfBookAdder(context, book, null, source) as suspend CoroutineScope.() -> Boolean)
        // Checked again after the IO work, since the session may have changed meanwhile.
        if (activity.isSessionCurrent(token, source)) {
            activity.favorited = added
            activity.refreshActionButton()
            activity.binding.apply {
                tvWarning.text = activity.getString(if (added) R.string.novel_in_bookshelf else R.string.novel_not_in_bookshelf)
                tvWarning.visibility = View.VISIBLE
            }
        }
    }
}
