/*
 * Keeps a per-user count of daily listening seconds in a database table, and folds in a pending
 * count held in shared preferences. Before each add or read, the pending seconds are added to the
 * row for their stored date and the preference values are reset. The read, sum and write steps run
 * under one shared mutex.
 */
package app.db.dao

import androidx.core.content.edit
import app.bookshelf.AppHelper
import app.core.SingletonHolder
import com.talvatro.erwofm.db.AppDatabase
import com.talvatro.erwofm.bean.DailyListenTimeEntity
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

object WatchTimeRepository {
    private val mutex = Mutex()

    /**
     * A blank user or a seconds value of zero or less is ignored. Otherwise the new seconds are
     * added to the stored total: for example, 120 stored plus 30 gives 150, written back for that
     * user and date.
     */
    suspend fun addWatchTime(userId: String, seconds: Int, date: String) {
        if (userId.isBlank() || seconds <= 0) {
            return
        }
        // Reading and then writing inside the lock stops two concurrent adds from reading the same
        // total and losing one of them.
        mutex.withLock {
            flushTodayWatchTime(userId)
            val dao = (SingletonHolder.databaseLazy.value as AppDatabase).dailyListenTimeDao()
            val current = dao.getListenSeconds(userId, date) ?: 0
            dao.insert(DailyListenTimeEntity(listenSeconds = current + seconds, userId = userId, date = date))
        }
    }

    suspend fun queryTodayWatchTime(userId: String): Int {
        if (userId.isBlank()) return 0
        mutex.withLock {
            flushTodayWatchTime(userId)
            val dao = (SingletonHolder.databaseLazy.value as AppDatabase).dailyListenTimeDao()
            // Today's key uses the yyyy-MM-dd pattern, so rows are found only if callers of
            // addWatchTime pass dates in that format.
            val today = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
            return dao.getListenSeconds(userId, today) ?: 0
        }
    }

    /**
     * This method takes no lock itself, and both callers above call it while holding the mutex.
     * The pending seconds go to whichever userId is passed in.
     */
    suspend fun flushTodayWatchTime(userId: String) {
        val date = AppHelper.getPrefString("today_watch_time_date")
        // A blank stored date means nothing is pending, so the method returns without touching the
        // preferences.
        if (date.isBlank()) return

        val seconds = AppHelper.prefs.getInt("today_watch_time_seconds", 0)
        if (seconds > 0) {
            val dao = (SingletonHolder.databaseLazy.value as AppDatabase).dailyListenTimeDao()
            val current = dao.getListenSeconds(userId, date) ?: 0
            dao.insert(DailyListenTimeEntity(listenSeconds = current + seconds, userId = userId, date = date))
        }

        //清空并保存
        AppHelper.prefs.edit {
            // The preferences are cleared even when the pending seconds were zero, so an old date
            // is not kept.
            putString("today_watch_time_date", "")
            putInt("today_watch_time_seconds", 0)
        }
    }
}
