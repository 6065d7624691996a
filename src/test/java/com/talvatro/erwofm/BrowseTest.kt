package com.talvatro.erwofm

import android.app.Activity
import android.view.inputmethod.EditorInfo
import api.ApiServiceProvider
import app.bookshelf.AppHelper
import com.talvatro.erwofm.ui.activity.SearchActivity
import com.talvatro.erwofm.ui.activity.SeriesDetailActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Browse jobs (issue 9): series detail with collect/uncollect, and search with its history. */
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

    private fun android.view.ViewGroup.findViewWithText(text: String): android.view.View {
        val out = ArrayList<android.view.View>()
        findViewsWithText(out, text, android.view.View.FIND_VIEWS_WITH_TEXT)
        return out.first()
    }
}
