package storage

import app.bookshelf.ComicShelfEntry
import app.bookshelf.EntryComparator
import appcontext.AppContextHolder
import com.google.gson.Gson
import com.google.gson.JsonArray

/**
 * Comic reading progress and collect state of one user, stored as one JSON array in the
 * "comic_reading" preferences under "comic_shelf_v1:" plus the user ID, newest read first.
 */
class ReadingProgressStore(userId: String, val kind: Int) {
    val key = "comic_shelf_v1:$userId"
    val prefs = AppContextHolder.getApplication().applicationContext.getSharedPreferences("comic_reading", 0)

    fun loadEntries(): List<ComicShelfEntry> = try {
        gson.fromJson(prefs.getString(key, "[]"), JsonArray::class.java)
            ?.mapNotNull { runCatching { gson.fromJson(it, ComicShelfEntry::class.java)?.clamped() }.getOrNull() }
            .orEmpty()
    } catch (e: RuntimeException) {
        emptyList()
    }

    fun loadEntry(newsId: Long): ComicShelfEntry? = loadEntries().firstOrNull { it.newsId == newsId }

    fun saveEntry(entry: ComicShelfEntry) {
        synchronized(lock) {
            val entries = (loadEntries().filter { it.newsId != entry.newsId } + entry).sortedWith(EntryComparator(0))
            prefs.edit().putString(key, gson.toJson(entries)).apply()
        }
    }

    companion object {
        val gson = Gson()
        val lock = Any()
    }
}
