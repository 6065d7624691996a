package com.talvatro.erwofm

import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import api.ApiServiceProvider
import app.ui.HomeTabsFragment
import app.ui.NewsListFragment
import app.ui.UserFeedFragment
import app.ui.UserWorksFragment
import com.talvatro.erwofm.network.bean.FollowerUserBean
import com.talvatro.erwofm.ui.activity.CommunityActivity
import com.talvatro.erwofm.ui.activity.CreatorCenterActivity
import com.talvatro.erwofm.ui.activity.DiscoverNewsDetailActivity
import com.talvatro.erwofm.ui.activity.MainActivity
import com.talvatro.erwofm.ui.activity.MyFansActivity
import com.talvatro.erwofm.ui.activity.PublishNewsActivity
import java.io.File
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
import org.robolectric.shadows.ShadowDialog

/** Community jobs: the feed, a post, publishing, people. Users 13800000015 (动态小陈) and 13800000025 (关注小李). */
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

        // A like toggles on the server and in the row (another test may have liked the post before).
        val post = adapter.data.indexOfFirst { it.newsTitle == "小李的新动态" }
        val before = adapter.data[post]
        val liked = 1 - before.isLike
        val likes = before.likeNum + if (liked == 1) 1 else -1
        feed.row(post).findViewById<View>(R.id.item_news_iv_like)!!.performClick()
        AppRun.settle()
        assertEquals(liked, adapter.data[post].isLike)
        assertEquals(likes, adapter.data[post].likeNum)
        assertEquals(liked, runBlocking { api.getNewsDetail(before.newsId.toString()).data.isLike })
        assertTrue(AppRun.texts(feed.row(post)).contains(likes.toString()))
        Thread.sleep(1000)
        feed.row(post).findViewById<View>(R.id.item_news_iv_like)!!.performClick()
        AppRun.settle()
        assertEquals(before.isLike, adapter.data[post].isLike)
        assertEquals(before.likeNum, adapter.data[post].likeNum)
        assertEquals(before.isLike, runBlocking { api.getNewsDetail(before.newsId.toString()).data.isLike })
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
        println("== more: " + AppRun.texts(feed.requireActivity().window.decorView).joinToString(" | "))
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
        assertEquals(400, runBlocking { api.deleteNews(othersId.toString()) }.code)
        assertTrue(runBlocking { api.getNewsList(hashMapOf("pageNum" to "1", "pageSize" to "200")).data.rows.any { it.newsId == othersId } })
    }

    private fun detail(feed: NewsListFragment, title: String): DiscoverNewsDetailActivity {
        feed.row(feed.newsAdapter.data.indexOfFirst { it.newsTitle == title }).performClick()
        val intent = shadowOf(feed.requireActivity()).nextStartedActivityForResult.intent
        val detail = Robolectric.buildActivity(DiscoverNewsDetailActivity::class.java, intent).setup().get()
        AppRun.settle()
        return detail
    }

    private fun sendInput(activity: Activity, text: String) {
        val root = activity.window.decorView
        root.findViewById<EditText>(R.id.et_comment)!!.setText(text)
        root.findViewById<View>(R.id.iv_send)!!.performClick()
        AppRun.settle()
    }

    @Test
    fun postShowsDetailLikesCommentsRepliesAndFollowsTheAuthor() {
        AppRun.login("13800000015")
        val detail = detail(feed(), "小李的新动态")
        val shown = AppRun.texts(detail.window.decorView)
        println("== detail: " + shown.joinToString(" | "))
        assertTrue(shown.containsAll(listOf("关注小李", "小李的新动态", "写得真好")))
        val newsId = detail.newsId
        val authorId = detail.newsBean!!.userId.toString()

        detail.binding.ivLike.performClick()
        AppRun.settle()
        assertEquals(1, runBlocking { api.getNewsDetail(newsId.toString()).data.isLike })
        assertEquals("1", detail.binding.tvLikeCount.text.toString())

        detail.binding.ivCollect.performClick()
        AppRun.settle()
        sendInput(detail, "小陈的评论")
        fun comments() = runBlocking { api.getCommentList(hashMapOf("targetId" to newsId.toString(), "targetType" to "news", "pageNum" to "1", "pageSize" to "20"), null).data.rows }
        assertTrue(comments().any { it.content == "小陈的评论" })
        println("== commented: " + AppRun.texts(detail.binding.rvContent).joinToString(" | "))
        assertTrue(AppRun.texts(detail.binding.rvContent).contains("小陈的评论"))

        val list = detail.binding.rvContent
        val position = detail.commentAdapter.data.indexOfFirst { it.content == "写得真好" } + detail.commentAdapter.headerLayoutCount
        list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.tv_reply)!!.performClick()
        AppRun.settle()
        println("== reply input: " + AppRun.texts(detail.window.decorView).joinToString(" | "))
        sendInput(detail, "小陈的回复")
        val parent = comments().first { it.content == "写得真好" }
        val replies = runBlocking { api.getRepliesList(parent.commentId, hashMapOf("pageNum" to "1", "pageSize" to "10"), null).data.rows }
        assertTrue(replies.any { it.content == "小陈的回复" })

        // Follow, then unfollow through the confirm popup; "keep following" keeps it.
        detail.binding.tvFollow.performClick()
        AppRun.settle()
        assertEquals(1, runBlocking { api.isFollowing(authorId).data })
        assertEquals(detail.getString(2131689775), detail.binding.tvFollow.text.toString())
        detail.binding.tvFollow.performClick()
        AppRun.settle()
        detail.window.decorView.findViewById<View>(R.id.tv_keep)!!.performClick()
        AppRun.settle()
        assertEquals(1, runBlocking { api.isFollowing(authorId).data })
        detail.binding.tvFollow.performClick()
        AppRun.settle()
        detail.window.decorView.findViewById<View>(R.id.tv_unsubscribe)!!.performClick()
        AppRun.settle()
        assertEquals(0, runBlocking { api.isFollowing(authorId).data })
        assertEquals(detail.getString(2131689774), detail.binding.tvFollow.text.toString())
    }

    /** Picks n PNG files through the album entry of the image-source popup (the gallery answers with their Uris). */
    private fun pickImages(publish: PublishNewsActivity, n: Int) {
        val grid = publish.binding.rvImages
        val add = grid.findViewHolderForAdapterPosition(publish.getAdapter().itemCount - 1)!!.itemView.findViewById<View>(R.id.iv_add_image)!!
        add.performClick()
        AppRun.settle(5)
        publish.window.decorView.findViewById<View>(R.id.tv_choose_from_library)!!.performClick()
        AppRun.settle(5)
        val request = shadowOf(publish).nextStartedActivityForResult
        val dir = File(publish.cacheDir, "picked").apply { mkdirs() }
        val uris = (1..n).map { i ->
            File(dir, "p$i.png").also { f -> f.outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) } }.let { Uri.fromFile(it) }
        }
        val data = Intent().apply { clipData = ClipData.newRawUri("", uris[0]).also { c -> uris.drop(1).forEach { c.addItem(ClipData.Item(it)) } } }
        shadowOf(publish).receiveResult(request.intent, Activity.RESULT_OK, data)
        AppRun.settle()
    }

    @Test
    fun publishesTextAndImagesShownInTheFeed() {
        AppRun.login("13800000015")
        val feed = feed()
        feed.requireBinding().subMessageView!!.let { (it as View).performClick() }
        val open = shadowOf(feed.requireActivity()).nextStartedActivityForResult
        val publish = Robolectric.buildActivity(PublishNewsActivity::class.java, open.intent).setup().get()
        AppRun.settle()
        // An empty post is refused before any request.
        publish.binding.publishButton.performClick()
        AppRun.settle()
        assertEquals(publish.getString(2131689789), AppRun.toast())
        assertFalse(publish.isFinishing)

        publish.binding.etTitle.setText("小陈的新帖")
        publish.binding.etContent.setText("今天录了一段新的广播剧")
        pickImages(publish, 2)
        assertEquals(2, publish.imagePaths.size)
        publish.binding.publishButton.performClick()
        AppRun.settle(80)
        assertTrue(publish.isFinishing)
        val posted = runBlocking { api.getNewsList(hashMapOf("pageNum" to "1", "pageSize" to "5")).data.rows }.first()
        assertEquals(listOf("小陈的新帖", "今天录了一段新的广播剧"), listOf(posted.title, posted.newsTitle))
        assertEquals(2, posted.newsFileList.size)
        shadowOf(feed.requireActivity()).receiveResult(open.intent, shadowOf(publish).resultCode, shadowOf(publish).resultIntent)
        AppRun.settle()
        println("== feed after publish: " + AppRun.texts(feed.row(0)).joinToString(" | "))
        assertEquals(posted.newsId, feed.newsAdapter.data[0].newsId)
        assertEquals(listOf("小陈的新帖", "今天录了一段新的广播剧"), listOf(R.id.item_news_tv_title, R.id.item_news_tv_desc).map { feed.row(0).findViewById<TextView>(it)!!.text.toString() })
    }

    @Test
    fun publishKeepsAtMostNineImages() {
        AppRun.login("13800000015")
        val intent = Intent(RuntimeEnvironment.getApplication(), PublishNewsActivity::class.java).putExtra("publish_comic_mode", false)
        val publish = Robolectric.buildActivity(PublishNewsActivity::class.java, intent).setup().get()
        AppRun.settle()
        pickImages(publish, 10)
        assertEquals(9, publish.imagePaths.size)
        assertEquals(publish.getString(R.string.publish_news_max_reached), AppRun.toast())
        assertEquals(9, publish.getAdapter().itemCount)
        // With nine picked, the grid has no add tile left.
        assertTrue((0 until 9).none { publish.binding.rvImages.findViewHolderForAdapterPosition(it)?.itemView?.findViewById<View>(R.id.iv_add_image)?.isShown == true })
    }

    @Test
    fun peopleFansFollowingAndAUsersFeedAndWorks() {
        AppRun.login("13800000015")
        val fans = Robolectric.buildActivity(MyFansActivity::class.java).setup().get()
        AppRun.settle()
        val rows = fans.binding.rvFans as RecyclerView
        println("== fans: " + AppRun.texts(rows).joinToString(" | "))
        val li = fans.fansAdapter.data.map { it as FollowerUserBean }.first { it.nickname == "关注小李" }.userId.toString()
        assertEquals(0, runBlocking { api.isFollowing(li).data })
        val button = rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.action_button)!!
        assertEquals(fans.getString(2131690248), button.text.toString())
        button.performClick()
        AppRun.settle()
        assertEquals(1, runBlocking { api.isFollowing(li).data })
        val followed = rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.action_button)!!
        println("== followed back: " + followed.text)
        assertEquals(fans.getString(2131690249), followed.text.toString())

        // The following list (the binge tab's third page) now shows her.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        AppRun.settle()
        main.selectTab(1)
        AppRun.settle()
        val tabs = main.supportFragmentManager.fragments.filterIsInstance<HomeTabsFragment>().single()
        tabs.selectTab(2)
        AppRun.settle()
        val following = tabs.findTabTwoFragment()!!
        println("== following: " + AppRun.texts(following.requireView()).joinToString(" | "))
        assertTrue(following.getAdapter().data.any { (it as FollowerUserBean).nickname == "关注小李" })
        assertTrue(AppRun.texts(following.requireView()).contains("关注小李"))

        // A user's page: its button unfollows her on the server and on the page; her feed tab lists her posts; the creator's works tab lists his series.
        val page = Robolectric.buildActivity(CreatorCenterActivity::class.java, Intent(RuntimeEnvironment.getApplication(), CreatorCenterActivity::class.java).putExtra("creator_user_id", li)).setup().get()
        AppRun.settle()
        assertEquals(page.getString(R.string.fans_title_followed), page.binding.tvFollow.text.toString())
        page.binding.tvFollow.performClick()
        AppRun.settle()
        assertEquals(0, runBlocking { api.isFollowing(li).data })
        assertEquals(page.getString(R.string.fans_title_follow), page.binding.tvFollow.text.toString())
        page.binding.tvFeedTab.performClick()
        AppRun.settle()
        val feed = page.supportFragmentManager.fragments.filterIsInstance<UserFeedFragment>().single()
        println("== her feed: " + AppRun.texts(feed.requireView()).joinToString(" | "))
        assertEquals(listOf("小李的新动态"), feed.getFeedAdapter().data.map { (it as com.talvatro.erwofm.network.bean.NewsBean).newsTitle })
        // Her works tab lists only her series (she has none); every seeded series is the creator's.
        assertTrue(page.supportFragmentManager.fragments.filterIsInstance<UserWorksFragment>().single().adapter.data.isEmpty())
        val creator = runBlocking { api.getNewsList(hashMapOf("pageNum" to "1", "pageSize" to "200")).data.rows }.first { it.userName == "创作者阿青" }.userId.toString()
        val works = Robolectric.buildActivity(CreatorCenterActivity::class.java, Intent(RuntimeEnvironment.getApplication(), CreatorCenterActivity::class.java).putExtra("creator_user_id", creator)).setup().get()
        AppRun.settle()
        val list = works.supportFragmentManager.fragments.filterIsInstance<UserWorksFragment>().single()
        println("== his works: " + AppRun.texts(list.requireView()).joinToString(" | "))
        val titles = list.adapter.data.map { (it as com.talvatro.erwofm.network.bean.SeriesListBean).title }
        assertTrue(titles.containsAll(listOf("长夜电台", "山海旅人", "城南旧事录")))
        assertTrue(AppRun.texts(list.requireView()).contains(titles.first()))
    }
}
