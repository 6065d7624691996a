package com.talvatro.erwofm

import android.app.NotificationManager
import android.content.Intent
import android.media.AudioManager
import android.os.Looper
import app.playback.PlaybackController
import app.playback.SessionCallbackAdapter
import com.talvatro.erwofm.ui.activity.OpenVipActivity
import com.talvatro.erwofm.ui.activity.MainActivity
import com.talvatro.erwofm.ui.popup.SeriesEpisodeListPopup
import org.robolectric.shadows.ShadowDialog
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.talvatro.erwofm.ui.popup.PlaySpeedPopup
import com.talvatro.erwofm.ui.popup.PlayTimerCustomDialog
import com.talvatro.erwofm.ui.popup.PlayTimerPopup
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

/** Playback jobs: the drama player, speed and sleep timer, episode list, locked episodes, the music service. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PlaybackTest {
    private val api get() = ApiServiceProvider.getApiService()

    private fun seriesId(title: String) = runBlocking {
        api.seriesSearch(hashMapOf("keyword" to title, "type" to "broadcast_drama", "pageNum" to "1", "pageSize" to "20")).data.rows.single().seriesId
    }

    private fun service(): MusicPlayerService = AppRun.musicService()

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
        if (MusicPlayerService.instance.playRequest.playWhenReady) awaitPlaying()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))
        AppRun.settle(10)
    }

    /** Waits (real time) while the player thread prepares and starts the track. */
    private fun awaitPlaying(): Boolean {
        repeat(40) { if (!MusicPlayerService.instance.playing) AppRun.settle(5) }
        return MusicPlayerService.instance.playing
    }

    /** Asserts the player is at about `seconds` (the stand-in reports its position every few hundred ms). */
    private fun assertAt(seconds: Long) {
        val at = MusicPlayerService.instance.getPosition()
        assertTrue("at $at ms, not $seconds s", at in seconds * 1000 - 1000..seconds * 1000 + 1000)
    }

    @Test
    fun playsAnEpisodeSavesItsRecordAndCountsListeningTime() {
        AppRun.login("13800000023") // no play record yet: the detail page offers the latest episode

        val play = openPlayer("长夜电台")
        val b = play.binding
        val service = MusicPlayerService.instance
        println("== play: " + AppRun.texts(play.window.decorView).joinToString(" | "))
        AppRun.png("drama-play", play)
        assertTrue(service.playing)
        // A media controller's prepare, as the session hands it on, leaves the playing track playing.
        SessionCallbackAdapter(service.mediaSessionHelper).onPrepare()
        AppRun.settle(5)
        assertTrue(service.playing)
        val third = service.currentMusic!!
        assertEquals("第三集 黎明", third.title)
        assertTrue(b.tvEpisode.text.startsWith("第三集 黎明") && b.tvTitle.text == "长夜电台")
        // The playing track's notification is on the service's silent playback channel.
        val notifications = play.getSystemService(android.app.NotificationManager::class.java)!!
        val channel = notifications.getNotificationChannel("music_tianju_playback_v2")!!
        assertTrue(channel.sound == null && !channel.shouldVibrate() && !channel.shouldShowLights() && !channel.canShowBadge())
        assertEquals(channel.id, shadowOf(notifications).getNotification(291).channelId)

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
        assertEquals(listened / 60, server.ApiServer.todayWatchTime(userId.toLong()))
    }

    /** Opens the player on an episode with the intent the detail page starts it with. */
    private fun openPlayerAt(title: String, episodeIndex: Int): DramaPlayActivity {
        val seriesId = seriesId(title)
        val episodeId = runBlocking { api.seriesDetails(seriesId).data.episodes[episodeIndex].episodeId }
        service()
        val play = Robolectric.buildActivity(DramaPlayActivity::class.java,
            AppHelper.createDramaPlayIntent(RuntimeEnvironment.getApplication(), seriesId, episodeId)).setup().get()
        AppRun.settle()
        return play
    }

    /** The popup of type T shown over the activity (XPopup adds it to the decor view). */
    private inline fun <reified T : View> popup(activity: DramaPlayActivity): T {
        val decor = activity.window.decorView as ViewGroup
        return (0 until decor.childCount).map { decor.getChildAt(it) }.filterIsInstance<T>().last()
    }

    private fun RecyclerView.clickRow(position: Int) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        AppRun.settle(10)
    }

    @Test
    fun speedAndSleepTimerStopPlayback() {
        AppRun.login("13800000013")
        val play = openPlayerAt("长夜电台", 0)
        val b = play.binding
        val service = MusicPlayerService.instance
        val first = service.currentMusic!!
        assertTrue(service.playing)

        b.llTimer.performClick()
        AppRun.settle(10)
        popup<PlayTimerPopup>(play).findViewById<RecyclerView>(R.id.rv_list)!!.clickRow(0)
        val custom = popup<PlayTimerCustomDialog>(play)
        custom.findViewById<EditText>(R.id.etCount)!!.setText("1")
        custom.findViewById<View>(R.id.btnConfirm)!!.performClick()
        AppRun.settle(10)
        assertTrue(b.tvTimer.isShown)

        b.llSpeed.performClick()
        AppRun.settle(10)
        popup<PlaySpeedPopup>(play).rvList.value.clickRow(0)
        assertEquals(0.75f, service.getSpeed())
        assertTrue(b.tvSpeed.text.contains("0.75x"))
        pass(20)
        assertAt(15)
        pass(41)
        println("== timer out: " + AppRun.texts(play.window.decorView).joinToString(" | "))
        assertFalse(service.playing)
        assertAt(45)
        assertEquals(first.mid, service.currentMusic!!.mid)
        assertFalse(b.tvTimer.isShown)

        // "After this episode": the episode ends and the next one does not start.
        b.ivPlayPause.performClick()
        AppRun.settle(10)
        assertTrue(service.playing)
        b.llTimer.performClick()
        AppRun.settle(10)
        popup<PlayTimerPopup>(play).findViewById<RecyclerView>(R.id.rv_list)!!.clickRow(1)
        assertTrue(b.tvTimer.isShown)
        pass(30)
        assertFalse(service.playing)
        assertEquals(first.mid, service.currentMusic!!.mid)
        assertFalse(b.tvTimer.isShown)
    }

    @Test
    fun episodeListLikeAndComments() {
        AppRun.login("13800000013")
        val play = openPlayerAt("长夜电台", 0)
        val b = play.binding
        val service = MusicPlayerService.instance
        b.ivEpisodes.performClick()
        AppRun.settle(10)
        val list = popup<SeriesEpisodeListPopup>(play)
        println("== episodes: " + AppRun.texts(list).joinToString(" | "))
        list.findViewById<RecyclerView>(R.id.rvEpisodes)!!.clickRow(1)
        assertEquals("第二集 回声", service.currentMusic!!.title)
        assertTrue(awaitPlaying())

        b.llLike.performClick()
        AppRun.settle(10)
        assertEquals(1, runBlocking { api.seriesDetails(play.seriesId).data.episodes[1].isLike })
        assertEquals(play.getString(R.string.action_unlike), b.llLike.contentDescription)

        b.btnAction.performClick()
        AppRun.settle(10)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        ShadowDialog.getLatestDialog().dismiss()
    }

    @Test
    fun lockedEpisodeAsksForVip() {
        AppRun.login("13800000013")
        // A VIP episode asked for by a non-VIP: the player starts the first free one instead.
        val play = openPlayerAt("山海旅人", 1)
        val b = play.binding
        val service = MusicPlayerService.instance
        println("== locked: " + AppRun.texts(play.window.decorView).joinToString(" | "))
        assertEquals("第一集 出发", service.currentMusic!!.title)
        assertTrue(b.tvEpisode.text.contains(play.getString(2131689927)))
        b.ivNext.performClick()
        AppRun.settle(10)
        assertEquals("第一集 出发", service.currentMusic!!.title)

        b.ivEpisodes.performClick()
        AppRun.settle(10)
        popup<SeriesEpisodeListPopup>(play).findViewById<RecyclerView>(R.id.rvEpisodes)!!.clickRow(1)
        val vip = shadowOf(play).nextStartedActivity
        assertEquals(OpenVipActivity::class.java.name, vip.component!!.className)
        assertEquals("drama_play", vip.getStringExtra("extra_open_vip_source"))
        assertEquals("第一集 出发", service.currentMusic!!.title)
    }

    @Test
    fun musicServiceNotificationHeadsetAndAudioFocus() {
        AppRun.login("13800000013")
        openPlayerAt("长夜电台", 0)
        val service = MusicPlayerService.instance
        AppRun.settle(10)
        assertTrue(service.playing)
        assertTrue(shadowOf(service).lastForegroundNotification != null)
        fun action() = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java))
            .getNotification(291).actions.single()
        assertEquals("pause", action().title)
        action().actionIntent.send()
        AppRun.settle(10)
        assertFalse(service.playing)
        assertEquals("play", action().title)
        action().actionIntent.send()
        AppRun.settle(10)
        assertTrue(service.playing)

        // Unplugging the headset pauses.
        service.sendBroadcast(Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY).setPackage(service.packageName))
        AppRun.settle(10)
        assertFalse(service.playing)

        // A short loss of audio focus pauses, regaining it resumes.
        PlaybackController.playPause()
        AppRun.settle(10)
        assertTrue(service.playing)
        val focus = service.audioFocus.contextRef as AudioManager.OnAudioFocusChangeListener
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT)
        AppRun.settle(10)
        assertFalse(service.playing)
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN)
        AppRun.settle(10)
        assertTrue(service.playing)
        PlaybackController.pause()
        AppRun.settle(10)
    }

    @Test
    fun miniPlayerBarOnMainActivity() {
        AppRun.login("13800000013")
        openPlayerAt("长夜电台", 1)
        val service = MusicPlayerService.instance
        assertTrue(awaitPlaying())
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        AppRun.settle()
        val bar = main.homePlayFloatHelper!!.binding
        val root = bar.root!!
        println("== mini bar: " + AppRun.texts(root).joinToString(" | "))
        AppRun.png("mini-player", main)
        assertTrue(root.isShown)
        assertTrue(AppRun.texts(root).any { it.contains("长夜电台") || it.contains("第二集 回声") })
        (bar.subMessageView as View).performClick()
        AppRun.settle(10)
        assertFalse(service.playing)
        (bar.subMessageView as View).performClick()
        AppRun.settle(10)
        assertTrue(awaitPlaying())
        PlaybackController.pause()
        AppRun.settle(10)
    }
}
