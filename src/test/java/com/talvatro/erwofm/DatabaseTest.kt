package com.talvatro.erwofm

import app.bookshelf.AppHelper
import app.db.dao.WatchTimeRepository
import com.talvatro.erwofm.bean.EpisodeDownloadEntity
import com.talvatro.erwofm.bean.EpisodeWatchRecordEntity
import com.talvatro.erwofm.db.AppDatabase
import com.talvatro.erwofm.db.EpisodeDownloadDao_Impl
import com.talvatro.erwofm.db.EpisodeWatchRecordDao_Impl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The Room database (AppDatabase and the hand-written DAO classes, which nothing in the app opens besides the listening time): the day's listening time, watch records, downloads. */
@RunWith(RobolectricTestRunner::class)
class DatabaseTest {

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

    @Test
    fun watchRecordsKeepTheLatestEpisodePerSeriesAndDownloadsAreSummedPerSeries() = runBlocking(Dispatchers.IO) {
        val db = AppDatabase.getInstance(RuntimeEnvironment.getApplication())
        val records = EpisodeWatchRecordDao_Impl(db)
        records.upsert(EpisodeWatchRecordEntity("u1", "s1", "e1", 30, 1L, "长夜电台", "", 1, "broadcast_drama"))
        records.upsert(EpisodeWatchRecordEntity("u1", "s1", "e2", 45, 2L, "长夜电台", "", 2, "broadcast_drama"))
        assertEquals("e2", records.getBySeries("u1", "s1")!!.episodeId)
        assertEquals(1, records.getAllByUser("u1").size)

        val downloads = EpisodeDownloadDao_Impl(db)
        downloads.upsert(EpisodeDownloadEntity("u1", "e1", "hd", "s1", "v1", "长夜电台", "", "第1集", 1, "", "broadcast_drama",
            "mp4", 0, "/tmp/e1.mp4", 1000L, 60, 2, 100, 0, 0, 0, 1L))
        assertEquals(60, downloads.getByEpisodeQuality("u1", "e1", "hd")!!.durationSec)
        val summary = downloads.getSeriesSummaries("u1", "broadcast_drama", 2).single()
        assertEquals(1, summary.episodeCount)
        assertEquals(1000L, summary.totalSize)
    }
}
