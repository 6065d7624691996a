/*
 * Adds the watch time under today's local date, then reads back the user's stored daily total. The
 * total divided by 60 is uploaded on UsageTracker's scope without waiting for the upload.
 */
package app.bookshelf

import app.db.dao.WatchTimeRepository
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

suspend fun reportWatchTime(userId : String, watchTime : Int) {
    val today = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())

    val repository = WatchTimeRepository
    repository.addWatchTime(userId, watchTime, today)

    val todayTotal = (repository.queryTodayWatchTime(userId) / 60).toInt()
    UsageTracker.scope.launch {
        uploadWatchTime(todayTotal)
    }
}
