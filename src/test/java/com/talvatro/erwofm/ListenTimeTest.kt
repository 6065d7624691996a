package com.talvatro.erwofm

import app.bookshelf.AppHelper
import app.db.dao.WatchTimeRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The day's listening time, kept per user and date in the Room database (AppDatabase). */
@RunWith(RobolectricTestRunner::class)
class ListenTimeTest {

    @Test
    fun listeningTimeAddsUpPerUserAndTakesInThePendingSeconds() = runBlocking(Dispatchers.IO) {
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
        WatchTimeRepository.addWatchTime("u1", 120, today)
        WatchTimeRepository.addWatchTime("u1", 30, today)
        WatchTimeRepository.addWatchTime("u1", 0, today)
        WatchTimeRepository.addWatchTime("", 50, today)
        assertEquals(150, WatchTimeRepository.queryTodayWatchTime("u1"))
        assertEquals(0, WatchTimeRepository.queryTodayWatchTime("u2"))

        AppHelper.prefs.edit().putString("today_watch_time_date", today).putInt("today_watch_time_seconds", 40).apply()
        assertEquals(190, WatchTimeRepository.queryTodayWatchTime("u1"))
        assertEquals(190, WatchTimeRepository.queryTodayWatchTime("u1"))
    }
}
