/*
 * Adds up listening seconds per user and per day in a database table, and reads back today's
 * figure or the user's all-time total. Each public call first moves a daily counter kept in
 * preferences into the table for that user, then clears it, so that value is added only once. Day
 * keys are yyyy-MM-dd strings. Each write reads the stored row, adds the new seconds and inserts
 * the sum.
 */
package com.talvatro.erwofm.db

import com.talvatro.erwofm.bean.DailyListenTimeEntity
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import app.bookshelf.AppHelper
import com.talvatro.erwofm.ProjectApplication

object ListenTimeRepository {

    suspend fun addSeconds(
        userId: String,
        seconds: Int,
        date: String = todayDateKey()
    ) {
        // Blank users and zero or negative amounts write nothing. Example: 30 seconds on a stored
        // 120 gives a row of 150.
        if (userId.isBlank() || seconds <= 0) return

        migrateLegacyTodayIfNeeded(userId)
        val dao = getDao()
        // A missing row counts as 0, so the first write of a day stores just the given seconds.
        val current = dao.getListenSeconds(userId, date) ?: 0
        dao.insert(
            DailyListenTimeEntity(
                userId = userId,
                date = date,
                listenSeconds = current + seconds
            )
        )
    }

    suspend fun getTodaySeconds(userId: String): Int {
        if (userId.isBlank()) return 0
        migrateLegacyTodayIfNeeded(userId)
        return getDao().getListenSeconds(userId, todayDateKey()) ?: 0
    }

    suspend fun getTotalSeconds(userId: String): Int {
        if (userId.isBlank()) return 0
        migrateLegacyTodayIfNeeded(userId)
        return getDao().getTotalListenSeconds(userId)
    }

    private fun getDao(): DailyListenTimeDao {
        return AppDatabase.getInstance(ProjectApplication.instance).dailyListenTimeDao()
    }

    // Moves the old preference-based daily counter into the database, then clears it.
    private suspend fun migrateLegacyTodayIfNeeded(userId: String) {
        val legacyDate = AppHelper.prefs.getString("today_watch_time_date", "")!!
        // An empty date means there is nothing to move.
        if (legacyDate.isBlank()) return

        val legacySeconds = AppHelper.prefs.getInt("today_watch_time_seconds", 0)
        // Zero seconds only clears the preferences and inserts no row.
        if (legacySeconds <= 0) {
            clearLegacyWatchTimeCache()
            return
        }

        val dao = getDao()
        // The old seconds go into the row for the saved date, not today's row.
        val current = dao.getListenSeconds(userId, legacyDate) ?: 0
        dao.insert(
            DailyListenTimeEntity(
                userId = userId,
                date = legacyDate,
                listenSeconds = current + legacySeconds
            )
        )
        clearLegacyWatchTimeCache()
    }

    private fun clearLegacyWatchTimeCache() {
        AppHelper.setPrefString("today_watch_time_date", "")
        // The value comes before the key here.
        AppHelper.setPrefInt(0, "today_watch_time_seconds")
    }

    private fun todayDateKey(): String {
        return SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
    }
}
