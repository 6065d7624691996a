package com.talvatro.erwofm

import android.content.ComponentName
import android.os.Looper
import api.ApiServiceProvider
import app.bookshelf.AppHelper
import app.db.dao.WatchTimeRepository
import com.talvatro.erwofm.musicplayer.MusicPlayerService
import com.talvatro.erwofm.ui.activity.DramaPlayActivity
import com.talvatro.erwofm.ui.activity.SeriesDetailActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import com.talvatro.erwofm.db.AppDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

/** Playback jobs (issue 10): the drama player, speed and sleep timer, episode list, locked episodes, the music service. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PlaybackTest {
    private val api get() = ApiServiceProvider.getApiService()

    private fun seriesId(title: String) = runBlocking {
        api.seriesSearch(hashMapOf("keyword" to title, "type" to "broadcast_drama", "pageNum" to "1", "pageSize" to "20")).data.rows.single().seriesId
    }

    /** Robolectric runs no bound service by itself: creates the music service and hands its binder to the app's bindService. */
    private fun service(): MusicPlayerService {
        val app = RuntimeEnvironment.getApplication()
        val service = Robolectric.buildService(MusicPlayerService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, MusicPlayerService::class.java), service.onBind(null))
        return service
    }

    /** Opens the series' detail page, taps its play button and opens the player with the intent it starts. */
    private fun openPlayer(title: String): DramaPlayActivity {
        val app = RuntimeEnvironment.getApplication()
        val detail = Robolectric.buildActivity(SeriesDetailActivity::class.java, AppHelper.createSeriesDetailIntent(app, seriesId(title))).setup().get()
        AppRun.settle()
        detail.binding.btnPlay.performClick()
        val intent = shadowOf(detail).nextStartedActivity
        service()
        val play = Robolectric.buildActivity(DramaPlayActivity::class.java, intent).setup().get()
        AppRun.settle()
        return play
    }

    /** Lets seconds pass on Robolectric's clock (the player stand-in counts its position by it), then lets background work finish. */
    private fun pass(seconds: Long) {
        AppRun.settle(10)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))
        AppRun.settle(10)
    }

    /** Asserts the player is at about `seconds` (the stand-in reports its position every few hundred ms). */
    private fun assertAt(seconds: Long) {
        val at = MusicPlayerService.instance.getPosition()
        assertTrue("at $at ms, not $seconds s", at in seconds * 1000 - 1000..seconds * 1000 + 1000)
    }

    @Test
    fun playsAnEpisodeSavesItsRecordAndCountsListeningTime() {
        AppRun.login("13800000013")
        val play = openPlayer("长夜电台")
        val b = play.binding
        val service = MusicPlayerService.instance
        println("== play: " + AppRun.texts(play.window.decorView).joinToString(" | "))
        AppRun.png("drama-play", play)
        assertTrue(service.playing)
        val third = service.currentMusic!!
        assertEquals("第三集 黎明", third.title)
        assertTrue(b.tvEpisode.text.startsWith("第三集 黎明") && b.tvTitle.text == "长夜电台")

        pass(20)
        assertAt(20)
        assertTrue(b.tvTimeCurrent.text.toString() in listOf("00:19", "00:20", "00:21"))
        b.ivSkipForward.performClick()
        AppRun.settle(5)
        assertAt(35)
        b.ivSkipBackward.performClick()
        AppRun.settle(5)
        assertAt(20)

        b.ivPlayPause.performClick()
        AppRun.settle(5)
        assertFalse(service.playing)
        pass(5)
        assertAt(20)
        b.ivPlayPause.performClick()
        AppRun.settle(5)
        assertTrue(service.playing)

        b.ivPrevious.performClick()
        AppRun.settle(5)
        assertEquals("第二集 回声", service.currentMusic!!.title)
        assertTrue(b.tvEpisode.text.startsWith("第二集 回声"))
        b.ivNext.performClick()
        AppRun.settle(5)
        assertEquals("第三集 黎明", service.currentMusic!!.title)
        pass(45)
        assertAt(45)
        b.ivPlayPause.performClick()
        AppRun.settle(20)
        println("== paused: " + AppRun.texts(play.window.decorView).joinToString(" | "))

        val userId = AppHelper.getPrefString("useId")
        val record = runBlocking(Dispatchers.IO) { AppDatabase.getInstance(play).watchDramaDao().findByDramaIds(userId, play.seriesId, third.mid!!)!! }
        println("== record ${record.currentPlayTime} at ${service.getPosition()} shown ${b.tvTimeCurrent.text}")
        assertEquals(service.getPosition(), record.currentPlayTime)
        val remote = runBlocking { api.getPlayRecords(hashMapOf("pageNum" to "1", "pageSize" to "10")).data.rows }.single { it.seriesId == play.seriesId }
        assertEquals(third.mid, remote.lastEpisodeId)
        val listened = runBlocking { WatchTimeRepository.queryTodayWatchTime(userId) }
        assertTrue("listened $listened", listened >= 65)
        val task = runBlocking { api.signInTaskList(null).data }.first()
        assertEquals(listened / 60, task.todayWatchTime)
    }
}
