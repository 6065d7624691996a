package com.talvatro.erwofm

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.ui.NovelCatalogFragment
import com.talvatro.erwofm.ui.activity.MainActivity
import com.talvatro.erwofm.ui.activity.NovelReaderActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.RuntimeEnvironment
import android.net.Uri
import android.os.Looper
import android.webkit.WebResourceRequest
import api.NovelApi
import api.ApiServiceProvider
import android.content.DialogInterface
import com.talvatro.erwofm.ui.activity.ComicReaderActivity
import app.reader.ui.ReaderWebViewClient
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.talvatro.erwofm.ui.activity.OpenVipActivity
import com.talvatro.erwofm.ui.view.NovelReaderView
import kotlinx.coroutines.runBlocking
import java.time.Duration

/** Reading jobs: the novels tab, the novel reader, the comic reader, the bookshelf. */
@RunWith(RobolectricTestRunner::class)
class ReadingTest {

    private fun novelsTab(): Pair<MainActivity, NovelCatalogFragment> {
        AppRun.login("13800000014")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        AppRun.settle()
        main.selectTab(2)
        AppRun.settle()
        return main to main.novelFragment!!
    }

    /** The titles of the books the list shows (the adapter's rows; the window shows the first ones). */
    private fun rows(tab: NovelCatalogFragment) = tab.bookAdapter!!.currentList.map { (it as com.talvatro.erwofm.network.bean.NovelBook).title }

    /** Clicks the nearest clickable view holding the text. */
    private fun click(root: View, text: String) {
        val out = ArrayList<View>()
        root.findViewsWithText(out, text, View.FIND_VIEWS_WITH_TEXT)
        var v: View? = out.first { it is TextView && it.text.toString() == text && it.isShown }
        while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
        v!!.performClick()
        AppRun.settle()
    }

    @Test
    fun novelsTabListsCategoriesShowsADetailAndContinuesReading() {
        val (main, tab) = novelsTab()
        println("== novels: " + AppRun.texts(tab.getListBinding().root as View).joinToString(" | "))
        assertTrue(rows(tab).containsAll(listOf("雾港来信", "云上书院")))
        val top = tab.getSearchBinding()
        top.tabCategoryFirst.performClick()
        AppRun.settle()
        assertTrue(rows(tab).contains("雾港来信") && !rows(tab).contains("云上书院"))
        top.tabCategorySecond.performClick()
        AppRun.settle()
        assertTrue(rows(tab).contains("云上书院") && !rows(tab).contains("雾港来信"))
        top.tabAll.performClick()
        AppRun.settle()

        click(tab.getListBinding().recyclerView as View, "雾港来信")
        val sheet = ShadowDialog.getLatestDialog()
        val detail = AppRun.texts(sheet.window!!.decorView)
        println("== detail: " + detail.joinToString(" | "))
        assertTrue(detail.containsAll(listOf("雾港来信", "一封来自雾港的信，牵出三十年前的旧案。")))
        click(sheet.window!!.decorView, main.getString(R.string.btn_start_reading))
        val open = shadowOf(main).nextStartedActivity
        assertEquals(NovelReaderActivity::class.java.name, open.component!!.className)
        val reader = Robolectric.buildActivity(NovelReaderActivity::class.java, open).setup().get()
        AppRun.settle()
        reader.finish()
        AppRun.settle()

        tab.refresh()
        AppRun.settle()
        val card = AppRun.texts(tab.getSearchBinding().continueCard)
        println("== continue: " + card.joinToString(" | "))
        assertTrue(card.contains("雾港来信"))
        top.btnContinue.performClick()
        AppRun.settle()
        assertEquals(open.getStringExtra("novel_id"), shadowOf(main).nextStartedActivity.getStringExtra("novel_id"))
    }

    private fun novelId(title: String) = runBlocking { NovelApi().searchNovels(title, 1, null).rows!!.single().seriesId!! }

    private fun openReader(id: String): NovelReaderActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), NovelReaderActivity::class.java).putExtra("novel_id", id)
        return Robolectric.buildActivity(NovelReaderActivity::class.java, intent).setup().get().also { AppRun.settle() }
    }

    @Test
    fun novelReaderLoadsChaptersAndKeepsTheReadingPosition() {
        AppRun.login("13800000014")
        val id = novelId("雾港来信")
        val reader = openReader(id)
        val page = reader.readerView!!
        println("== reader: " + AppRun.texts(reader.window.decorView).joinToString(" | "))
        assertTrue(reader.binding.readerContainer.isShown)
        assertFalse(reader.binding.statePanel.isShown)
        assertEquals("雾港来信", reader.binding.tvTitle.text.toString())
        assertEquals("https://appassets.androidplatform.net/reader/index.html", shadowOf(page).lastLoadedUrl)
        // What the page reads: its own files, the chapters parsed from the server's text, its options.
        fun fetch(path: String) = ReaderWebViewClient(page, reader).shouldInterceptRequest(page, request("https://appassets.androidplatform.net$path"))!!
        assertEquals("application/javascript", fetch("/reader/reader.js").mimeType)
        assertEquals(403, fetch("/reader/secret.txt").statusCode)
        val chapters = JsonParser.parseString(fetch("/reader/book.json").data.reader().readText()).asJsonArray
        assertEquals(listOf("正文", "第1章 信", "第2章 码头", "第3章 归来"), chapters.map { it.asJsonObject["title"].asString })
        assertEquals("三十年后，写信的人终于回到了雾港。", chapters.last().asJsonObject["paragraphs"].asJsonArray.single().asString)
        assertTrue(options(page)["position"] == null || options(page)["position"].isJsonNull)

        // The page's snapshot (asked every 400 ms) is stored on the shelf: the last chapter, half read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(450))
        assertTrue(shadowOf(page).lastEvaluatedJavascript.contains("NovelReader.snapshot()"))
        val position = """{"chapter":3,"offset":0.5,"progress":0.875}"""
        shadowOf(page).lastEvaluatedJavascriptCallback.onReceiveValue(JsonPrimitive("""{"status":"ready","immersive":true,"settings":{"theme":"night","fontSize":20},"position":$position}""").toString())
        AppRun.settle()
        assertFalse(reader.binding.readerToolbar.isShown)
        reader.finish()
        AppRun.settle()

        val again = openReader(id)
        assertEquals(JsonParser.parseString(position), options(again.readerView!!)["position"])
        assertEquals("night", options(again.readerView!!)["settings"].asJsonObject["theme"].asString)
    }

    private fun options(page: NovelReaderView) = JsonParser.parseString(String(page.assetMap["/reader/options.json"]!!)).asJsonObject

    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl() = Uri.parse(url)
        override fun isForMainFrame() = false
        override fun isRedirect() = false
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    @Test
    fun aPaidBookAsksANonVipReaderToBecomeVipAndAMissingBookSaysRemoved() {
        AppRun.login("13800000014")
        val reader = openReader(novelId("云上书院"))
        val shown = AppRun.texts(reader.window.decorView)
        println("== paid: " + shown.joinToString(" | "))
        assertTrue(reader.readerView == null)
        assertTrue(shown.contains(reader.getString(R.string.toast_signed_in)))
        reader.binding.btnAction.performClick()
        assertEquals(OpenVipActivity::class.java.name, shadowOf(reader).nextStartedActivity.component!!.className)

        val missing = openReader("999999")
        assertTrue(AppRun.texts(missing.window.decorView).contains(missing.getString(R.string.novel_released_removed)))
        assertTrue(missing.readerView == null)
    }

    @Test
    fun comicReaderShowsPagesTurnsAndKeepsThePage() {
        AppRun.login("13800000014")
        val newsId = runBlocking {
            ApiServiceProvider.getApiService().getNewsList(hashMapOf("pageNum" to "1", "pageSize" to "50")).data.rows.single { it.title == "【漫画】星河漫游" }.newsId
        }
        fun open() = Robolectric.buildActivity(ComicReaderActivity::class.java, Intent(RuntimeEnvironment.getApplication(), ComicReaderActivity::class.java).putExtra("comic_news_id", newsId))
            .setup().also { AppRun.settle(80) }
        val controller = open()
        val comic = controller.get()
        println("== comic: " + AppRun.texts(comic.window.decorView).joinToString(" | "))
        assertEquals("星河漫游", comic.binding.tvTitle.text.toString())
        assertEquals(3, comic.pageUrls.size)
        assertTrue(comic.pageReady && comic.binding.comicImage.isReady)
        assertEquals(comic.getString(R.string.comic_page_indicator, 1, 3), comic.binding.pageIndicator.text.toString())
        assertFalse(comic.binding.btnPrev.isEnabled)

        comic.binding.btnNext.performClick()
        AppRun.settle(80)
        assertEquals(comic.getString(R.string.comic_page_indicator, 2, 3), comic.binding.pageIndicator.text.toString())
        assertTrue(comic.pageReady && comic.binding.btnPrev.isEnabled && comic.binding.btnNext.isEnabled)
        comic.binding.btnNext.performClick()
        AppRun.settle(80)
        assertFalse(comic.binding.btnNext.isEnabled)
        comic.binding.btnPrev.performClick()
        AppRun.settle(80)
        controller.pause()
        AppRun.settle()

        val again = open().get()
        assertEquals(1, again.pageIndex)
        assertEquals(comic.getString(R.string.comic_page_indicator, 2, 3), again.binding.pageIndicator.text.toString())
    }

    @Test
    fun bookshelfAddsListsAndBatchDeletesBooks() {
        val (main, tab) = novelsTab()
        val top = tab.getSearchBinding()
        val empty = main.getString(R.string.empty_shelf)
        top.tabShelf.performClick()
        AppRun.settle()
        assertEquals(empty, tab.getFooterBinding().tvEmpty.text.toString())
        assertFalse(top.btnManage.isShown)

        val api = ApiServiceProvider.getApiService()
        val ids = listOf("雾港来信", "云上书院").map { novelId(it) }
        for (filter in listOf(top.tabCategoryFirst, top.tabCategorySecond)) {
            filter.performClick()
            AppRun.settle()
            click(tab.getListBinding().recyclerView as View, rows(tab).single()!!)
            val sheet = ShadowDialog.getLatestDialog()
            click(sheet.window!!.decorView, main.getString(R.string.btn_on_shelf))
            assertTrue(AppRun.texts(sheet.window!!.decorView).contains(main.getString(R.string.bookshelf_added)))
            sheet.dismiss()
        }
        assertTrue(ids.all { runBlocking { api.isCollected(it, null).data } })
        top.tabShelf.performClick()
        AppRun.settle()
        assertEquals(listOf("雾港来信", "云上书院"), rows(tab).sortedBy { ids.indexOf(novelId(it!!)) })

        top.btnManage.performClick()
        AppRun.settle()
        val dialog = tab.sortDialog!!
        val list = dialog.listView
        for (i in 0 until list.adapter.count) list.performItemClick(null, i, list.getItemIdAtPosition(i))
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppRun.settle()
        assertTrue(rows(tab).isEmpty())
        assertEquals(empty, tab.getFooterBinding().tvEmpty.text.toString())
        assertTrue(ids.none { runBlocking { api.isCollected(it, null).data } })
    }
}

