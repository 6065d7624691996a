package com.talvatro.erwofm

import android.app.Activity
import android.view.inputmethod.EditorInfo
import api.ApiServiceProvider
import app.bookshelf.AppHelper
import com.talvatro.erwofm.ui.activity.SearchActivity
import com.talvatro.erwofm.ui.activity.SeriesDetailActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import app.insets.AllDramaLauncher
import androidx.recyclerview.widget.RecyclerView
import com.talvatro.erwofm.ui.activity.SeriesRoleDetailActivity
import com.talvatro.erwofm.ui.activity.DramaPlayActivity
import com.talvatro.erwofm.ui.activity.AllDramaActivity
import com.talvatro.erwofm.ui.activity.NewDramaCalendarActivity
import com.talvatro.erwofm.network.bean.FilterOptionBean
import com.talvatro.erwofm.network.param.PlayRecordParam
import com.talvatro.erwofm.ui.activity.MainActivity
import com.talvatro.erwofm.ui.activity.LoginActivity
import com.talvatro.erwofm.ui.activity.OpenVipActivity
import com.talvatro.erwofm.ui.activity.InviteFriendsActivity
import app.ui.BroadcastCollectFragment
import app.ui.HistoryFragment
import com.talvatro.erwofm.ui.popup.SeriesSharePopup
import org.robolectric.Shadows.shadowOf
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Browse jobs: series detail with collect/uncollect, and search with its history. */
@RunWith(RobolectricTestRunner::class)
class BrowseTest {

    private fun texts(activity: Activity) = AppRun.texts(activity.window.decorView)

    @Test
    fun seriesDetailShowsTheSeriesAndCollectToggles() {
        AppRun.login("13800000001")
        val api = ApiServiceProvider.getApiService()
        val seriesId = runBlocking {
            api.seriesSearch(hashMapOf("keyword" to "长夜电台", "type" to "broadcast_drama", "pageNum" to "1", "pageSize" to "20")).data.rows.single().seriesId
        }
        val app = RuntimeEnvironment.getApplication()
        val detail = Robolectric.buildActivity(SeriesDetailActivity::class.java, AppHelper.createSeriesDetailIntent(app, seriesId)).setup().get()
        AppRun.settle()
        val shown = texts(detail)
        println("== detail: " + shown.joinToString(" | "))
        assertTrue(shown.contains("长夜电台"))
        assertTrue(shown.contains("深夜电台主播与神秘来电者的故事。"))
        assertTrue(shown.containsAll(listOf("第一集 来电", "第二集 回声", "第三集 黎明")))

        val collect = detail.binding.btnCollect
        val before = collect.text.toString()
        collect.performClick()
        AppRun.settle()
        assertTrue(detail.favorited)
        assertTrue(runBlocking { api.isCollected(seriesId, null).data })
        val collected = collect.text.toString()
        collect.performClick()
        AppRun.settle()
        assertFalse(detail.favorited)
        assertFalse(runBlocking { api.isCollected(seriesId, null).data })
        assertTrue(collected == detail.getString(R.string.btn_favorited) && before == detail.getString(R.string.btn_favorite))
        assertTrue(collect.text.toString() == before)
    }

    @Test
    fun searchShowsMatchesAndNoResultsAndKeepsHistory() {
        AppRun.server()
        val app = RuntimeEnvironment.getApplication()
        val search = Robolectric.buildActivity(SearchActivity::class.java, AppHelper.createSearchIntent(app)).setup().get()
        AppRun.settle()
        val input = search.binding.searchInput
        fun submit(keyword: String) {
            input.setText(keyword)
            input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
            AppRun.settle()
        }
        submit("山海")
        var results = AppRun.texts(search.binding.rvResults)
        println("== search 山海: " + results.joinToString(" | "))
        assertTrue(results.containsAll(listOf("山海旅人", "两位旅人穿越山海寻找失落的地图。")))
        assertFalse(results.contains("长夜电台"))

        submit("雾港")
        results = AppRun.texts(search.binding.rvResults)
        println("== search 雾港: " + results.joinToString(" | "))
        search.binding.rvResults.scrollToPosition(search.binding.rvResults.adapter!!.itemCount - 1)
        AppRun.settle(5)
        val novels = AppRun.texts(search.binding.rvResults)
        println("== novels 雾港: " + novels.joinToString(" | "))
        assertTrue(novels.contains("雾港来信"))
        search.binding.rvResults.scrollToPosition(0)

        submit("没有这部剧")
        results = AppRun.texts(search.binding.rvResults)
        println("== search none: " + results.joinToString(" | "))
        assertFalse(results.contains("山海旅人"))
        assertTrue(results.contains(search.getString(R.string.empty_search)))

        submit("")
        var shown = texts(search)
        println("== history: " + shown.joinToString(" | "))
        assertTrue(shown.containsAll(listOf("没有这部剧", "山海")))
        val reopened = Robolectric.buildActivity(SearchActivity::class.java, AppHelper.createSearchIntent(app)).setup().get()
        AppRun.settle()
        assertTrue(AppRun.texts(reopened.binding.recentSearches) == listOf(search.getString(R.string.recent_searches), search.getString(R.string.clear_history), "没有这部剧", "雾港", "山海"))
        search.binding.recentSearches.findViewWithText(search.getString(R.string.clear_history)).performClick()
        AppRun.settle()
        shown = texts(search)
        assertFalse(shown.contains("山海"))
        assertTrue(search.binding.recentSearches.visibility == android.view.View.GONE)
    }

    private fun seriesId(title: String) = runBlocking {
        ApiServiceProvider.getApiService().seriesSearch(hashMapOf("keyword" to title, "type" to "broadcast_drama", "pageNum" to "1", "pageSize" to "20")).data.rows.single().seriesId
    }

    private fun openDetail(title: String): SeriesDetailActivity {
        val detail = Robolectric.buildActivity(SeriesDetailActivity::class.java, AppHelper.createSeriesDetailIntent(RuntimeEnvironment.getApplication(), seriesId(title))).setup().get()
        AppRun.settle()
        return detail
    }

    private fun RecyclerView.item(position: Int): android.view.View {
        measure(0, 0); layout(0, 0, 1080, 1920)
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun seriesDetailOpensARoleSharesTheLinkAndStartsPlayback() {
        AppRun.login("13800000012")
        val detail = openDetail("长夜电台")
        val series = detail.seriesDetails!!

        detail.binding.rvCast.item(0).performClick()
        val role = Robolectric.buildActivity(SeriesRoleDetailActivity::class.java, shadowOf(detail).nextStartedActivity).setup().get()
        AppRun.settle()
        assertTrue(texts(role).toString(), texts(role).containsAll(listOf("《长夜电台》", "主播", "深夜电台主播，声音温柔。", "阿青")))

        detail.binding.ivShare.performClick()
        val decor = detail.window.decorView as android.view.ViewGroup
        val popup = (0 until decor.childCount).map { decor.getChildAt(it) }.filterIsInstance<SeriesSharePopup>().single()
        assertTrue(AppRun.texts(popup).containsAll(listOf("长夜电台", "深夜电台主播与神秘来电者的故事。", "悬疑")))
        popup.findViewById<android.view.View>(R.id.llWeChatFriends)!!.performClick()
        AppRun.settle()
        val link = (detail.getSystemService(android.content.Context.CLIPBOARD_SERVICE) as android.content.ClipboardManager).primaryClip!!.getItemAt(0).text.toString()
        assertEquals(System.getProperty("app.server") + "pages/series/detail?seriesId=" + series.seriesVo.seriesId, link)
        assertEquals(detail.getString(R.string.copy_suc), AppRun.toast())
        assertTrue(java.net.URL(link).readText().contains("<h1>长夜电台</h1>"))
        popup.findViewById<android.view.View>(R.id.vTransFull)!!.performClick()
        val send = shadowOf(detail).nextStartedActivity.getParcelableExtra<android.content.Intent>(android.content.Intent.EXTRA_INTENT)!!
        assertEquals(link, send.getStringExtra(android.content.Intent.EXTRA_TEXT))
        // The long picture goes to the album as a PNG (Robolectric's own media provider refuses the
        // "image/*" type ImageUtils inserts, so a plain one stands in for the album).
        val saved = android.net.Uri.parse("content://media/external/images/media/1")
        val png = java.io.ByteArrayOutputStream()
        org.robolectric.shadows.ShadowContentResolver.registerProviderInternal("media", object : android.content.ContentProvider() {
            override fun onCreate() = true
            override fun insert(uri: android.net.Uri, values: android.content.ContentValues?) = saved
            override fun update(uri: android.net.Uri, values: android.content.ContentValues?, where: String?, args: Array<out String>?) = 1
            override fun query(uri: android.net.Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?) =
                android.database.MatrixCursor(arrayOf("_data")).apply { addRow(arrayOf<Any>("/sdcard/Pictures/share.png")) }
            override fun delete(uri: android.net.Uri, s: String?, a: Array<out String>?) = 0
            override fun getType(uri: android.net.Uri) = "image/png"
        })
        shadowOf(detail.contentResolver).registerOutputStream(saved, png)
        popup.findViewById<android.view.View>(R.id.llWeChatTimeline)!!.performClick()
        AppRun.settle()
        assertEquals(detail.getString(R.string.image_saved_to_album), AppRun.toast())
        assertEquals("PNG", String(png.toByteArray().copyOfRange(1, 4)))
        popup.findViewById<android.view.View>(R.id.ivClose)!!.performClick()

        detail.binding.rvEpisodes.item(1).performClick()
        val play = shadowOf(detail).nextStartedActivity
        assertEquals(DramaPlayActivity::class.java.name, play.component!!.className)
        assertEquals(series.seriesVo.seriesId, play.getStringExtra("series_id"))
        assertEquals(series.episodes[1].episodeId, play.getStringExtra("episode_id"))
        assertTrue(play.getBooleanExtra("auto_play", false))
    }

    @Test
    fun aVipEpisodeOpensTheVipPageWhileTheFreeFirstEpisodePlays() {
        AppRun.login("13800000012")
        val detail = openDetail("山海旅人")
        detail.binding.rvEpisodes.item(1).performClick()
        val next = shadowOf(detail).nextStartedActivity
        assertEquals(OpenVipActivity::class.java.name, next.component!!.className)
        assertEquals(detail.seriesId, next.getStringExtra("extra_open_vip_series_id"))
        assertEquals(detail.seriesDetails!!.episodes[1].episodeId, next.getStringExtra("extra_open_vip_episode_id"))
        AppRun.settle(60) // past the list's double-tap throttle
        detail.binding.rvEpisodes.item(0).performClick()
        assertEquals(DramaPlayActivity::class.java.name, shadowOf(detail).nextStartedActivity.component!!.className)
    }

    @Test
    fun commentSheetPublishesRepliesLikesAndDeletes() {
        val token = AppRun.login("13800000012")
        val detail = openDetail("长夜电台")
        val api = ApiServiceProvider.getApiService()
        fun server() = runBlocking { api.getCommentList(hashMapOf("targetId" to detail.seriesId, "targetType" to "broadcast_drama", "pageNum" to "1", "pageSize" to "10"), "Bearer $token").data.rows }
        (detail.binding.discussionEntry.dialogOrView as android.view.View).performClick()
        AppRun.settle()
        val sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog().window!!.decorView
        val list = sheet.findViewById<RecyclerView>(R.id.rv_discussion)!!
        fun rows() = (0 until list.adapter!!.itemCount).map { AppRun.texts(list.item(it)) }
        fun send(text: String) {
            sheet.findViewById<android.widget.EditText>(R.id.et_comment)!!.setText(text)
            sheet.findViewById<android.view.View>(R.id.btn_send)!!.performClick()
            AppRun.settle()
        }
        send("第三集太精彩了")
        assertEquals(detail.getString(R.string.comment_submit_success), AppRun.toast())
        assertEquals(listOf("浏览员小K", "第三集太精彩了", "Just now", "Reply", "Delete"), rows()[0])
        assertTrue(server().any { it.content == "第三集太精彩了" })

        val listener = rows().indexOfFirst { it.contains("主播的声音太好听了！") }
        list.item(listener).findViewById<android.view.View>(R.id.tv_reply_button)!!.performClick()
        assertTrue(AppRun.texts(sheet).contains("Replying to 听友小王"))
        send("我也这么觉得")
        assertTrue(rows().any { it.contains("Reply to 听友小王: 我也这么觉得") && it.contains("Delete") })

        list.item(listener).findViewById<android.view.View>(R.id.like_layout)!!.performClick()
        AppRun.settle()
        val liked = server().single { it.content == "主播的声音太好听了！" }
        assertTrue(liked.isLike == 1 && liked.likeCount == 1)
        assertEquals("1", list.item(listener).findViewById<android.widget.TextView>(R.id.tv_like_count)!!.text.toString())

        val reply = rows().indexOfFirst { it.contains("Reply to 听友小王: 我也这么觉得") }
        list.item(reply).findViewById<android.view.View>(R.id.tv_delete)!!.performClick()
        (org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        AppRun.settle()
        assertEquals(detail.getString(R.string.comment_delete_success), AppRun.toast())
        assertFalse(rows().any { it.contains("Reply to 听友小王: 我也这么觉得") })
        assertFalse(runBlocking { api.getRepliesList(liked.commentId, hashMapOf("pageNum" to "1", "pageSize" to "10"), "Bearer $token").data.rows }.any { it.content == "我也这么觉得" })
    }

    @Test
    fun aRecommendedSeriesOpensItsOwnDiscussion() {
        AppRun.login("13800000012")
        val detail = openDetail("长夜电台")
        val first = detail.seriesId
        detail.binding.rvRecommend.item(detail.recommendAdapter.data.indexOfFirst { (it as com.talvatro.erwofm.network.bean.SeriesListBean).seriesId != first }).performClick()
        AppRun.settle()
        assertFalse(detail.seriesId == first)
        (detail.binding.discussionEntry.dialogOrView as android.view.View).performClick()
        AppRun.settle()
        val list = org.robolectric.shadows.ShadowDialog.getLatestDialog().window!!.decorView.findViewById<RecyclerView>(R.id.rv_discussion)!!
        assertFalse((0 until list.adapter!!.itemCount).any { AppRun.texts(list.item(it)).contains("主播的声音太好听了！") })
    }

    @Test
    fun aGuestsCommentAndCollectTapsOpenTheLoginScreen() {
        AppRun.server()
        app.bookshelf.SessionManager.logout(false)
        val detail = openDetail("长夜电台")
        (detail.binding.discussionEntry.dialogOrView as android.view.View).performClick()
        AppRun.settle()
        val sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog().window!!.decorView
        assertFalse(sheet.findViewById<android.view.View>(R.id.et_comment)!!.isShown)
        assertTrue(AppRun.texts(sheet.findViewById<RecyclerView>(R.id.rv_discussion)!!.item(0)).contains("主播的声音太好听了！"))
        sheet.findViewById<android.view.View>(R.id.btn_guest)!!.performClick()
        assertEquals(LoginActivity::class.java.name, shadowOf(detail).nextStartedActivity.component!!.className)
        detail.binding.btnCollect.performClick()
        assertEquals(LoginActivity::class.java.name, shadowOf(detail).nextStartedActivity.component!!.className)
        assertFalse(detail.favorited)
    }

    @Test
    fun allSeriesFiltersAndTheCalendarScreenLoad() {
        AppRun.login("13800000012")
        val app = RuntimeEnvironment.getApplication()
        val all = Robolectric.buildActivity(AllDramaActivity::class.java, AllDramaLauncher.newIntent(app, null, null, 12)).setup().get()
        AppRun.settle()
        assertTrue(texts(all).containsAll(listOf("长夜电台", "山海旅人", "城南旧事录")))
        val group = all.filterList.first { it.filterKey == "classId" }
        group.recyclerView.item((group.adapter.data as List<FilterOptionBean>).indexOfFirst { it.label == "悬疑" }).performClick()
        AppRun.settle()
        var shown = texts(all)
        assertTrue(shown.contains("长夜电台") && !shown.contains("山海旅人") && !shown.contains("城南旧事录"))
        // Opened with preselected labels (a home column's "会员" card): the VIP series only.
        val vip = Robolectric.buildActivity(AllDramaActivity::class.java, AllDramaLauncher.newIntent(app, listOf("会员", "收费"), null, 8)).setup().get()
        AppRun.settle()
        shown = texts(vip)
        assertTrue(shown.contains("山海旅人") && !shown.contains("长夜电台"))

        val calendar = Robolectric.buildActivity(NewDramaCalendarActivity::class.java, android.content.Intent(app, NewDramaCalendarActivity::class.java)).setup().get()
        AppRun.settle()
        assertEquals(7, (calendar.binding.rvDates as RecyclerView).adapter!!.itemCount)
    }

    @Test
    fun bingeTabListsCollectionsAndHistoryAndBatchDeletesHistory() {
        val token = AppRun.login("13800000012")
        val api = ApiServiceProvider.getApiService()
        val ids = listOf("长夜电台", "山海旅人").map { seriesId(it) }
        runBlocking {
            for (id in ids) {
                if (!api.isCollected(id, null).data) api.toggleCollect(id, "Bearer $token")
                api.playRecord(PlayRecordParam(api.seriesDetails(id).data.episodes[0].episodeId, 0, 30, id))
            }
        }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        AppRun.settle()
        main.selectTab(1)
        AppRun.settle()
        val tabs = main.playerFragment!!
        val collect = tabs.childFragmentManager.fragments.filterIsInstance<BroadcastCollectFragment>().single()
        val collected = AppRun.texts(collect.requireView())
        assertTrue(collected.toString(), collected.containsAll(listOf("长夜电台", "山海旅人")))
        // The page is the baseline of the "new episodes" mark: each collected series is kept as seen.
        assertTrue(app.support.ComponentHolder(main).loadFollowMap(app.support.ComponentHolder.getUserId()).keys.containsAll(ids))
        app.api.requests.ClickThrottle.lastItemClick = 0L
        collect.binding.rvCollect.item(0).performClick()
        assertEquals(SeriesDetailActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)

        tabs.selectTab(1)
        AppRun.settle()
        val history = tabs.childFragmentManager.fragments.filterIsInstance<HistoryFragment>().single()
        val binding = history.requireBinding()
        assertTrue(AppRun.texts(binding.recyclerView).containsAll(listOf("长夜电台", "山海旅人")))
        binding.button1.performClick()
        val row = (0 until history.adapter.items.size).first { history.adapter.items[it].title == "长夜电台" }
        binding.recyclerView.item(row).performClick()
        binding.button.performClick()
        (org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        AppRun.settle()
        val left = AppRun.texts(binding.recyclerView)
        assertTrue(left.contains("山海旅人") && !left.contains("长夜电台"))
        assertEquals(listOf("山海旅人"), runBlocking { api.getPlayRecords(hashMapOf("pageNum" to "1", "pageSize" to "20")).data.rows.map { it.title } })
    }

    @Test
    fun serverPopupIsShownOnceAndItsShowAndClickAreRecorded() {
        AppRun.login("13800000012")
        val api = ApiServiceProvider.getApiService()
        fun popup() = runBlocking { api.popupList().data.single { it.name == "invite" } }
        val before = popup()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        AppRun.settle()
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertTrue(dialog.isShowing && AppRun.texts(dialog.window!!.decorView).contains("邀请好友"))
        assertEquals(before.showCount + 1, popup().showCount)
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        AppRun.settle()
        assertEquals(before.clickCount + 1, popup().clickCount)
        assertEquals(InviteFriendsActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)

        // Back on the home tab (the activity resumed again): the popup is not shown a second time.
        controller.pause().stop().restart().start().resume()
        AppRun.settle()
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog() === dialog && !dialog.isShowing)
        assertEquals(before.showCount + 1, popup().showCount)
    }

    private fun android.view.ViewGroup.findViewWithText(text: String): android.view.View {
        val out = ArrayList<android.view.View>()
        findViewsWithText(out, text, android.view.View.FIND_VIEWS_WITH_TEXT)
        return out.first()
    }
}
