package com.talvatro.erwofm

import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import api.ApiServiceProvider
import app.api.requests.ClickThrottle
import app.bookshelf.AppHelper
import app.ui.BroadcastFragment
import com.talvatro.erwofm.musicplayer.MusicPlayerService
import com.talvatro.erwofm.network.param.PlayRecordParam
import com.talvatro.erwofm.ui.activity.DramaPlayActivity
import com.talvatro.erwofm.ui.activity.LoginActivity
import com.talvatro.erwofm.ui.activity.MainActivity
import com.talvatro.erwofm.ui.activity.SeriesDetailActivity
import com.talvatro.erwofm.ui.activity.SeriesRankActivity
import com.youth.banner.Banner
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** The home tab (BroadcastFragment), the binge tab (HomeTabsFragment) and the rankings (SeriesRankActivity). A tall screen lays the whole home list out. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h2000dp")
class HomeTest {

    private val api get() = ApiServiceProvider.getApiService()

    private fun main(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { AppRun.settle() }

    private fun home(main: MainActivity) = main.supportFragmentManager.fragments.filterIsInstance<BroadcastFragment>().first()

    private fun opened(main: MainActivity) = shadowOf(main).nextStartedActivity

    /** The row of the home list that shows the column of that name. */
    private fun column(home: BroadcastFragment, name: String): View {
        val list = home.viewBinding.logoOrList as RecyclerView
        return (0 until list.childCount).map { list.getChildAt(it) }.first { it.findViewById<TextView>(R.id.text2)?.text == name }
    }

    @Test
    fun homeShowsTheServersBannersColumnsAndRecommendedSeriesAndABannerClickIsRecorded() {
        AppRun.server()
        val main = main()
        val home = home(main)
        val banners = runBlocking { api.getBannerList("broadcast_drama") }.data
        val banner = home.headerBinding.banner as Banner<*, *>
        assertEquals(banners.size, banner.realCount)
        assertEquals(banners.size, home.headerBinding.tabs.childCount)
        val texts = AppRun.texts(main.window.decorView)
        // The ranking columns repeat series; the last column, whose series all showed before, is dropped.
        assertTrue(texts.toString(), texts.containsAll(listOf("新剧", "本周排行", "飙升榜")) && "全部剧集" !in texts)
        val recommended = runBlocking { api.getHomeList("broadcast_drama") }.data.flatMap { it.seriesVos.orEmpty() }.first { it.isRecommend == 1 }
        assertEquals(recommended.title, (home.headerBinding.featuredDrama.tvTitle as TextView).text)

        val pager = banner.viewPager2
        (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(pager.currentItem)!!.itemView.performClick()
        AppRun.settle()
        val detail = opened(main)
        assertEquals(SeriesDetailActivity::class.java.name, detail.component!!.className)
        val seriesId = detail.getStringExtra("series_id")!!
        assertTrue(banners.any { it.seriesId == seriesId })
        assertEquals(1, server.ApiServer.bannerClicks(seriesId.toLong()))
    }

    @Test
    fun columnsSeriesAndQuickEntriesOpenTheirScreens() {
        AppRun.server()
        val main = main()
        val home = home(main)
        column(home, "本周排行").findViewById<View>(R.id.view_series_list)!!.performClick()
        val rank = opened(main)
        assertEquals(SeriesRankActivity::class.java.name, rank.component!!.className)
        assertEquals("热播榜", rank.getStringExtra("extra_tab_name"))

        val cards = column(home, "新剧").findViewById<RecyclerView>(R.id.book_list)!!
        cards.getChildAt(0).performClick()
        val newest = runBlocking { api.getHomeList("broadcast_drama") }.data.first { it.columnName == "新剧" }.seriesVos.first()
        assertEquals(newest.seriesId, opened(main).getStringExtra("series_id"))

        ClickThrottle.lastItemClick = 0L
        (home.headerBinding.quickEntryList as RecyclerView).getChildAt(1).performClick()
        assertEquals(SeriesRankActivity::class.java.name, opened(main).component!!.className)
    }

    @Test
    fun continueListeningShowsTheLastPlayRecordInsteadOfTheSameFeaturedSeries() {
        AppRun.login("13800000018")
        val series = runBlocking { api.getHomeList("broadcast_drama") }.data.flatMap { it.seriesVos.orEmpty() }.first { it.isRecommend == 1 }
        val episode = runBlocking { api.seriesDetails(series.seriesId) }.data.episodes[1]
        runBlocking { api.playRecord(PlayRecordParam(episode.episodeId, 0, 1, series.seriesId)) }
        val main = main()
        val home = home(main)
        val card = home.headerBinding.continueListening
        assertTrue((card.root as View).isShown)
        assertEquals(main.getString(R.string.continue_listening), (card.tvLabel as TextView).text)
        assertEquals(series.title, (card.tvTitle as TextView).text)
        assertTrue((card.tvSubtitle as TextView).text.startsWith(episode.title + " · " + main.getString(R.string.listened_seconds, 1)))
        assertFalse((home.headerBinding.featuredDrama.root as View).isShown)
        (card.btnAction as Button).performClick()
        val play = opened(main)
        assertEquals(if (episode.isAllowPlay) DramaPlayActivity::class.java.name else SeriesDetailActivity::class.java.name, play.component!!.className)
        assertEquals(series.seriesId, play.getStringExtra("series_id"))

        // An episode listened to its end (the server's episodes last 60 s) is not offered; the featured series is again.
        runBlocking { api.playRecord(PlayRecordParam(episode.episodeId, 0, 60, series.seriesId)) }
        val again = home(main())
        assertFalse((again.headerBinding.continueListening.root as View).isShown)
        assertEquals(series.title, (again.headerBinding.featuredDrama.tvTitle as TextView).text)
    }

    @Test
    fun continueListeningShowsTheLocalRecordOfAPlay() {
        AppRun.login("13800000002")
        val series = runBlocking { api.getHomeList("broadcast_drama") }.data.flatMap { it.seriesVos.orEmpty() }.first { it.isRecommend == 1 }
        val episode = runBlocking { api.seriesDetails(series.seriesId) }.data.episodes[0]
        // About 25 s of the episode in the player: the music service keeps the position in Room.
        AppRun.musicService()
        Robolectric.buildActivity(DramaPlayActivity::class.java, AppHelper.createDramaPlayIntent(RuntimeEnvironment.getApplication(), series.seriesId, episode.episodeId)).setup()
        repeat(40) { if (!MusicPlayerService.instance.playing) AppRun.settle(5) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(25))
        AppRun.settle(10)
        val main = main()
        val card = home(main).headerBinding.continueListening
        assertTrue((card.root as View).isShown)
        assertEquals(series.title, (card.tvTitle as TextView).text)
        // The local record wins over the server's, and says so.
        val subtitle = (card.tvSubtitle as TextView).text.toString()
        assertTrue(subtitle, subtitle.startsWith(episode.title) && subtitle.endsWith(main.getString(R.string.continue_resume_from_last)))
    }

    @Test
    fun bingeTabAsksAGuestToLogInAndListsWhomALoggedInUserFollows() {
        AppRun.server()
        var main = main()
        main.selectTab(1)
        AppRun.settle()
        assertTrue(main.findViewById<View>(R.id.guest_panel)!!.isShown)
        assertFalse(main.findViewById<View>(R.id.view_pager)!!.isShown)
        main.findViewById<View>(R.id.btn_to_login)!!.performClick()
        assertEquals(LoginActivity::class.java.name, opened(main).component!!.className)

        AppRun.login("13800000018")
        val seriesId = runBlocking { api.getHomeList("broadcast_drama") }.data.first().seriesVos.first().seriesId
        val creator = runBlocking { api.seriesDetails(seriesId) }.data.creatorUserProfileVo!!
        runBlocking { api.toggleFollow(creator.userId!!) }
        main = main()
        main.selectTab(1)
        AppRun.settle()
        assertFalse(main.findViewById<View>(R.id.guest_panel)!!.isShown)
        main.findViewById<View>(R.id.tab_follow)!!.performClick()
        AppRun.settle()
        assertEquals(2, main.findViewById<ViewPager2>(R.id.view_pager)!!.currentItem)
        val texts = AppRun.texts(main.window.decorView, onScreen = true)
        assertTrue(texts.toString(), texts.contains(creator.nickname))
        ClickThrottle.lastItemClick = 0L
        main.findViewById<RecyclerView>(R.id.rv_following)!!.getChildAt(0).performClick()
        assertEquals(creator.userId.toString(), opened(main).getStringExtra("creator_user_id"))
    }

    /** The series titles the rankings' shown page lists, in order. */
    private fun ranked(rank: SeriesRankActivity, titles: List<String>) = AppRun.texts(rank.window.decorView, onScreen = true).filter { it in titles }

    @Test
    fun viewAllOpensTheRankingsOnTheListItNamesEachTabShowsItsRankedSeriesAndAnEmptyListSaysSo() {
        AppRun.server()
        val main = main()
        column(home(main), "新剧").findViewById<View>(R.id.view_series_list)!!.performClick()
        val rank = Robolectric.buildActivity(SeriesRankActivity::class.java, opened(main)).setup().get()
        AppRun.settle()
        // The server's lists of the type, each series page loaded from its url.
        val lists = runBlocking { api.getSeriesRankin("broadcast_drama").data.associate { it.name to api.seriesListByUrl(it.url).data.rows.map { s -> s.title } } }
        val titles = lists.values.flatten()
        assertEquals("新剧榜", rank.binding.tvTitle.text.toString())
        assertEquals(lists["新剧榜"], ranked(rank, titles))
        ClickThrottle.lastItemClick = 0L
        rank.binding.tabList.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        AppRun.settle()
        assertEquals("热播榜", rank.binding.tvTitle.text.toString())
        assertEquals(lists["热播榜"], ranked(rank, titles))
        assertTrue(lists["热播榜"]!!.isNotEmpty() && lists["热播榜"] != lists["新剧榜"])

        // A type the server has no series of: the list says it is empty.
        val none = Robolectric.buildActivity(SeriesRankActivity::class.java, AppHelper.createSeriesRankIntent(main).putExtra("type", "audio_book")).setup().get()
        AppRun.settle()
        assertTrue(AppRun.texts(none.window.decorView, onScreen = true).contains(main.getString(R.string.home_list_empty)))
    }
}
