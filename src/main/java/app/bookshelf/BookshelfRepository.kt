/*
 * Keeps a signed-in user's local shelf and the server's collection list in step. The shared mutex
 * serializes syncFromServer and setBookshelfState. A sync first pushes pending local entries to
 * the server, then reads the remote list page by page and hands it to a merge step on the IO
 * dispatcher. session.isCurrent() is checked again between network calls, so a session change ends
 * the work with an IllegalStateException.
 */
package app.bookshelf

import android.content.Context
import api.ApiServiceProvider
import com.talvatro.erwofm.network.bean.NovelBook
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/** 书架同步仓库：处理登录后的云端合并、收藏接口调用和冲突收敛。 */
object BookshelfRepository {
    /**
     * kotlinx Mutex is not reentrant, so setCollected never takes it; it only runs inside callers
     * that already hold it.
     */
    val lock = Mutex()

    /**
     * Reads the server flag first and calls toggleCollect only on a mismatch. Afterwards a data
     * value of 1 is taken to mean collected, and any other outcome throws the retry message.
     */
    suspend fun setCollected(session: NovelSession, bookId: String, flag: Boolean) {
        check(session.isCurrent())
        val current = ApiServiceProvider.getApiService().isCollected(bookId, "Bearer ${session.token}")
        check(current.code == 200)
        check(session.isCurrent())
        // Missing data throws IllegalArgumentException instead of being treated as false.
        if (requireNotNull(current.data) != flag) {
            val toggled = ApiServiceProvider.getApiService().toggleCollect(bookId, "Bearer ${session.token}")
            check(toggled.code == 200)
            check((toggled.data == 1) == flag) { "书架状态已变化，请重试" }
        }
        // Fails the caller if the session changed while the toggle was in flight.
        check(session.isCurrent())
    }

    suspend fun syncFromServer(context: Context, session: NovelSession) {
        lock.withLock {
            // Without a local owner there is nothing to sync, so it returns quietly.
            val owner = session.localOwner ?: return
            val token = session.token
            if (token.isBlank() || !session.isCurrent()) return
            val prefs = context.getSharedPreferences("novel_reading", Context.MODE_PRIVATE)
            val local = NovelShelf(context, owner)
            val legacy = NovelShelf(context, "guest")
            // Each pending entry is confirmed as collected on the server before ShelfStateSaver
            // runs for it. A throw stops the loop at that entry.
            io<List<NovelShelfEntry>>(ShelfPendingCollector(local, legacy, prefs, owner, null)).forEach { pending ->
                val seriesId = requireNotNull(pending.book.seriesId)
                setCollected(session, seriesId, true)
                io<Any?>(ShelfStateSaver(session, local, seriesId, prefs, owner, pending, null))
            }

            val remote = ArrayList<NovelBook>()
            var page = 1
            // With a total of 120, pages 1 to 3 are fetched, and 3*50 >= 120 ends the loop. At
            // most 200 pages are read before the size check throws.
            while (true) {
                check(session.isCurrent())
                val response = ApiServiceProvider.getApiService().collectSeriesList(
                    hashMapOf("type" to "novel", "pageNum" to page.toString(), "pageSize" to "50"),
                    "Bearer $token"
                )
                check(response.code == 200)
                val data = requireNotNull(response.data)
                // Keep only novel entries whose series id is a positive number that fits in a Long
                val validSeries = data.rows.toMutableList().filter {
                    val id = it.seriesId
                    // "9999999999999999999" passes the 19-digit regex, but toLongOrNull returns
                    // null because it exceeds Long.MAX_VALUE, so the entry is dropped.
                    it.type == "novel" && id != null &&
                        id.matches(Regex("[1-9][0-9]{0,18}")) && id.toLongOrNull() != null
                }
                remote.addAll(validSeries.map {
                    NovelBook(it.seriesId, it.title, it.description, it.coverUrl, it.billingMode)
                })
                // An empty page also stops the loop, even when total claims there are more rows.
                if (data.rows.isEmpty() || page * 50 >= data.total) break
                check(page < 200) { "书架过大，请稍后重试" }
                page++
            }
            // The merge runs only after every page has loaded, so a failed page leaves local data
            // unmerged.
            io<Any?>(ShelfMergeSync(session, remote, local, prefs, owner, null))
        }
    }

    suspend fun setBookshelfState(
        context: Context,
        session: NovelSession,
        book: NovelBook,
        saved: Boolean
    ): Boolean {
        return lock.withLock {
            val owner = session.localOwner ?: return@withLock false
            val id = book.seriesId ?: return@withLock false
            // Uses the same id rule as the sync filter. An invalid id or stale session returns
            // false before any network call.
            if (!id.matches(Regex("[1-9][0-9]{0,18}")) || id.toLongOrNull() == null || !session.isCurrent()) return@withLock false
            // A blank token skips the server and only the local upsert runs. Its Boolean becomes
            // the result.
            if (!session.token.isBlank()) setCollected(session, id, saved)
            io<Boolean>(ShelfUpsertAction(session, context, owner, id, book, saved, null))
        }
    }

    /** Runs one of the IO blocks below (compiled as suspend lambdas) on Dispatchers.IO. */
    @Suppress("UNCHECKED_CAST")
    private suspend fun <T> io(block: Any): T = withContext(Dispatchers.IO, block as suspend CoroutineScope.() -> T)
}
