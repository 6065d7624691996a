package com.talvatro.erwofm

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import api.ApiServiceProvider
import app.ui.NewsListFragment
import com.talvatro.erwofm.ui.activity.CommunityActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** Community jobs (issue 12): the feed, a post, publishing, people. Users 13800000015 (动态小陈) and 13800000025 (关注小李). */
@RunWith(RobolectricTestRunner::class)
class CommunityTest {

    private val api get() = ApiServiceProvider.getApiService()

    private fun feed(): NewsListFragment {
        val community = Robolectric.buildActivity(CommunityActivity::class.java).setup().get()
        AppRun.settle()
        return community.supportFragmentManager.findFragmentById(R.id.newsFragment) as NewsListFragment
    }

    private fun NewsListFragment.row(position: Int): View {
        val list = requireBinding().list as RecyclerView
        list.scrollToPosition(position)
        AppRun.settle(2)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun feedListsPagesAndLikes() {
        AppRun.login("13800000015")
        val feed = feed()
        val adapter = feed.newsAdapter
        val total = runBlocking { api.getNewsList(hashMapOf("pageNum" to "1", "pageSize" to "200")).data.total }
        println("== feed: " + AppRun.texts(feed.requireView()).joinToString(" | "))
        assertEquals(20, adapter.data.size)
        adapter.loadMoreModule.loadMoreToLoading()
        AppRun.settle()
        assertEquals(total, adapter.data.size)
        assertTrue(adapter.data.map { it.newsTitle }.containsAll(listOf("小陈的第1条动态", "小李的新动态", "新剧《山海旅人》开录")))

        val post = adapter.data.indexOfFirst { it.newsTitle == "小李的新动态" }
        val likes = adapter.data[post].likeNum
        feed.row(post).findViewById<View>(R.id.item_news_iv_like)!!.performClick()
        AppRun.settle()
        assertEquals(1, adapter.data[post].isLike)
        assertEquals(likes + 1, adapter.data[post].likeNum)
        assertEquals(1, runBlocking { api.getNewsDetail(adapter.data[post].newsId.toString()).data.isLike })
        assertTrue(AppRun.texts(feed.row(post)).contains((likes + 1).toString()))
        Thread.sleep(1000)
        feed.row(post).findViewById<View>(R.id.item_news_iv_like)!!.performClick()
        AppRun.settle()
        assertEquals(0, adapter.data[post].isLike)
        assertEquals(0, runBlocking { api.getNewsDetail(adapter.data[post].newsId.toString()).data.isLike })
    }

    @Test
    fun feedDeletesOwnPostsOnly() {
        AppRun.login("13800000015")
        val feed = feed()
        val adapter = feed.newsAdapter
        val mine = adapter.data.indexOfFirst { it.newsTitle == "小陈的第22条动态" }
        val other = adapter.data.indexOfFirst { it.newsTitle == "小李的新动态" }
        assertFalse(feed.row(other).findViewById<View>(R.id.item_news_iv_delete)!!.isShown)
        val newsId = adapter.data[mine].newsId
        feed.row(mine).findViewById<View>(R.id.item_news_iv_delete)!!.performClick()
        AppRun.settle()
        val popup = feed.requireActivity().window.decorView.rootView
        println("== more: " + AppRun.texts(popup).joinToString(" | "))
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog?)?.let { throw AssertionError("dialog before the popup's entry") }
        feed.requireActivity().window.decorView.findViewById<View>(R.id.tv_news_profile)!!.performClick()
        AppRun.settle()
        val confirm = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        confirm.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        AppRun.settle()
        assertEquals(feed.getString(R.string.news_load_failed), AppRun.toast())
        assertTrue(adapter.data.none { it.newsId == newsId })
        assertTrue(runBlocking { api.getNewsList(hashMapOf("pageNum" to "1", "pageSize" to "200")).data.rows.none { it.newsId == newsId } })
        // The server refuses someone else's post.
        val othersId = adapter.data[adapter.data.indexOfFirst { it.newsTitle == "小李的新动态" }].newsId
        val refused = runCatching { runBlocking { api.deleteNews(othersId.toString()) } }
        println("== delete other: $refused")
        assertTrue(runBlocking { api.getNewsList(hashMapOf("pageNum" to "1", "pageSize" to "200")).data.rows.any { it.newsId == othersId } })
    }
}
