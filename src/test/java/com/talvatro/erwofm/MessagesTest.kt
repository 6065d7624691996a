package com.talvatro.erwofm

import analytics.SensorsConfigHolder
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import api.ApiServiceProvider
import app.ui.BroadcastFragment
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.talvatro.erwofm.tool.crash.CrashHandler
import com.talvatro.erwofm.tool.crash.RemoteCrashReporter
import com.talvatro.erwofm.ui.activity.AgreementWebActivity
import com.talvatro.erwofm.ui.activity.CreatorCenterActivity
import com.talvatro.erwofm.ui.activity.MainActivity
import com.talvatro.erwofm.ui.activity.OfficialMessagesActivity
import com.talvatro.erwofm.ui.activity.SplashActivity
import com.talvatro.erwofm.ui.activity.SupportActivity
import java.net.URL
import java.security.cert.X509Certificate
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.X509TrustManager
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The jobs of messages, feedback, creator centre, web pages, update, crash reports and analytics, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class MessagesTest {

    private val context: Context get() = RuntimeEnvironment.getApplication()

    /** The server's latest version is a setting of the process: unset, it is the app's own. */
    @After
    fun clearLatestVersion() {
        System.clearProperty("server.latestVersion")
    }

    /** The user's messages of one type, by title, with their read flag, as the server has them. */
    private fun readFlags(token: String, type: Int): Map<String, Int> = runBlocking {
        ApiServiceProvider.getApiService().myMessageList(hashMapOf("messageType" to "$type", "pageNum" to "1", "pageSize" to "20"), "Bearer $token")
            .data.rows.associate { it.title!! to it.isRead }
    }

    @Test
    fun messagesByTypeOpenOneAndMarkTheTypeRead() {
        val token = AppRun.login("13800000017")
        // The mine tab's Messages row opens the list with message_type 1.
        val intent = Intent(context, OfficialMessagesActivity::class.java).putExtra("message_type", 1)
        val screen = Robolectric.buildActivity(OfficialMessagesActivity::class.java, intent).setup().get()
        AppRun.settle()
        val shown = AppRun.texts(screen.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("System", "Comments", "Followers", "Likes", "Income", "新功能上线", "系统维护通知")))

        val list = screen.findViewById<RecyclerView>(R.id.rv_messages)!!
        list.measure(0, 0); list.layout(0, 0, 1080, 1600)
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        AppRun.settle()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(AppRun.texts(dialog.window!!.decorView).containsAll(listOf("系统维护通知", "本周六凌晨 2 点到 4 点系统维护。")))
        assertEquals(mapOf("新功能上线" to 0, "系统维护通知" to 1), readFlags(token, 1))
        dialog.dismiss()

        screen.findViewById<View>(R.id.tv_mark_read)!!.performClick()
        AppRun.settle()
        assertEquals(mapOf("新功能上线" to 1, "系统维护通知" to 1), readFlags(token, 1))
        assertEquals(mapOf("收益到账" to 0), readFlags(token, 7))
        list.layout(0, 0, 1080, 1600)
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.v_unread)!!.visibility)

        // The Income tab lists the type-7 message, still unread.
        screen.findViewById<LinearLayout>(R.id.ll_categories)!!.getChildAt(4).performClick()
        AppRun.settle()
        assertTrue(AppRun.texts(screen.window.decorView).contains("收益到账"))
    }

    /** The button of the screen whose text is text. */
    private fun button(activity: Activity, text: String): Button {
        fun find(v: View): Button? = when {
            v is Button && v.text.toString() == text -> v
            v is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        return find(activity.window.decorView)!!
    }

    @Test
    fun loggedOutTheMessagesAskToSignInAndOpenTheLoginScreen() {
        AppRun.server()
        val screen = Robolectric.buildActivity(OfficialMessagesActivity::class.java, Intent(context, OfficialMessagesActivity::class.java)).setup().get()
        AppRun.settle()
        assertEquals(listOf("System messages", "Sign in to see your messages", "Comments, likes, followers and notices appear here once you sign in.", "Sign in"), AppRun.texts(screen.window.decorView))
        screen.findViewById<View>(R.id.btn_action)!!.performClick()
        assertTrue(shadowOf(screen).nextStartedActivity.component!!.className.endsWith(".LoginActivity"))
    }

    @Test
    fun feedbackFormRefusesABlankTextAndOneOverFiveHundredCharactersWithTheContact() {
        AppRun.login("13800000017")
        fun stored() = runBlocking { ApiServiceProvider.getApiService().myFeedbackList(hashMapOf("pageNum" to "1", "pageSize" to "50")).data.total }
        val before = stored()
        val form = Robolectric.buildActivity(SupportActivity::class.java, Intent(context, SupportActivity::class.java).putExtra("mode", "form")).setup().get()
        AppRun.settle()
        form.draftInput!!.setText("   ")
        button(form, "提交").performClick()
        assertEquals("Describe the problem", form.draftInput!!.error.toString())
        // 490 characters fit, but with the contact line (21 more) the text is over 500.
        form.draftInput!!.setText("长".repeat(490))
        form.contactInput!!.setText("13800000017")
        button(form, "提交").performClick()
        AppRun.settle()
        assertEquals("The description is too long", form.draftInput!!.error.toString())
        assertEquals(before, stored())
    }

    /** The gallery app's images, as the picker's result names them: PNGs. */
    class Gallery : android.content.ContentProvider() {
        override fun onCreate() = true
        override fun getType(uri: android.net.Uri) = "image/png"
        override fun query(uri: android.net.Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) = null
        override fun insert(uri: android.net.Uri, values: android.content.ContentValues?) = null
        override fun delete(uri: android.net.Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: android.net.Uri, v: android.content.ContentValues?, s: String?, a: Array<String>?) = 0
    }

    @Test
    fun feedbackWithAnImageIsSubmittedAndMyFeedbackShowsItsReplies() {
        val token = AppRun.login("13800000017")
        // Settings' feedback row opens the form.
        val form = Robolectric.buildActivity(SupportActivity::class.java, Intent(context, SupportActivity::class.java).putExtra("mode", "form")).setup().get()
        AppRun.settle()
        val types: Spinner = form.categorySpinner!!
        assertEquals(listOf("账号问题", "播放问题", "支付问题", "其他"), (0 until types.adapter.count).map { types.adapter.getItem(it) })
        types.setSelection(1)
        AppRun.settle()
        form.draftInput!!.setText("小说页面字体太小。")

        // The picker hands back a gallery image (a content address of another app), which is uploaded to the server.
        Robolectric.setupContentProvider(Gallery::class.java, "gallery")
        val uri = android.net.Uri.parse("content://gallery/images/1")
        val png = java.io.ByteArrayOutputStream().also { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(context.contentResolver).registerInputStream(uri, png.toByteArray().inputStream())
        button(form, "添加图片").performClick()
        val pick = shadowOf(form).nextStartedActivityForResult
        shadowOf(form).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(uri))
        AppRun.settle()
        assertEquals(1, form.detailLayout!!.childCount)
        button(form, "提交").performClick()
        AppRun.settle()
        val done = ShadowDialog.getLatestDialog()
        assertTrue(AppRun.texts(done.window!!.decorView).containsAll(listOf("Feedback submitted", "My feedback")))
        val mine = runBlocking { ApiServiceProvider.getApiService().myFeedbackList(hashMapOf("pageNum" to "1", "pageSize" to "20")).data.rows }
        assertEquals("play", mine.first().category)
        assertEquals("小说页面字体太小。", mine.first().content)
        assertEquals(1, mine.first().attachUrl.size)

        // My feedback: newest first; the answered one opens with its reply.
        val list = Robolectric.buildActivity(SupportActivity::class.java, Intent(context, SupportActivity::class.java).putExtra("mode", "list")).setup().get()
        AppRun.settle()
        val rows = AppRun.texts(list.window.decorView)
        assertTrue(rows.toString(), rows.any { it.startsWith("待处理 · ") && it.endsWith("小说页面字体太小。") })
        val answered = rows.first { it.startsWith("已回复 · ") }
        button(list, answered).performClick()
        val detail = Robolectric.buildActivity(SupportActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        AppRun.settle()
        assertTrue(AppRun.texts(detail.window.decorView).containsAll(listOf("已回复", "第二集播放到一半会卡住。", "Replies")))
        assertTrue(AppRun.texts(detail.window.decorView).any { it.contains("已修复，请更新到最新版本后再试。") })
    }

    /** The page at an https address of the server stand-in (its certificate is self-signed). */
    private fun fetch(url: String): String {
        val trustAll = object : X509TrustManager {
            override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) {}
            override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) {}
            override fun getAcceptedIssuers(): Array<X509Certificate> = arrayOf()
        }
        val connection = URL(url).openConnection() as HttpsURLConnection
        connection.sslSocketFactory = SSLContext.getInstance("TLS").apply { init(null, arrayOf(trustAll), null) }.socketFactory
        connection.setHostnameVerifier { _, _ -> true }
        return connection.inputStream.use { it.readBytes().toString(Charsets.UTF_8) }
    }

    private fun openWeb(extras: Intent.() -> Unit): AgreementWebActivity {
        val page = Robolectric.buildActivity(AgreementWebActivity::class.java, Intent(context, AgreementWebActivity::class.java).apply(extras)).setup().get()
        AppRun.settle()
        return page
    }

    private fun loadedUrl(page: AgreementWebActivity): String? = shadowOf(page.findViewById<WebView>(R.id.tabTextView)!!).lastLoadedUrl

    @Test
    fun webPagesComeFromTheirConfigKeyOrADirectHttpsAddress() {
        AppRun.server()
        // Settings and the privacy pop-up open the pages by config key; the server names an https page of its own.
        for ((key, title, heading) in listOf(
            Triple("agreement_user", "User Agreement", "用户协议"),
            Triple("agreement_privacy", "Privacy Policy", "隐私政策"),
            Triple("kf_url", "Customer service", "在线客服"))) {
            val page = openWeb { putExtra("config_key", key) }
            assertTrue(AppRun.texts(page.window.decorView).contains(title))
            val url = loadedUrl(page)!!
            assertTrue(url, url.startsWith("https://127.0.0.1:") && url.endsWith("/pages/$key.html"))
            assertTrue(fetch(url).contains("<h3>$heading</h3>"))
        }
        // A direct https address loads as given, under the given title.
        val kf = loadedUrl(openWeb { putExtra("config_key", "kf_url") })!!
        val direct = openWeb { putExtra("direct_url", " $kf ").putExtra("page_title", "活动说明") }
        assertEquals(kf, loadedUrl(direct))
        assertTrue(AppRun.texts(direct.window.decorView).contains("活动说明"))
    }

    @Test
    fun aPlainHttpAddressIsRefusedAndAnUnknownConfigKeyOffersARetry() {
        AppRun.server()
        val refused = openWeb { putExtra("direct_url", "http://127.0.0.1/pages/agreement_user.html") }
        assertEquals(null, loadedUrl(refused))
        assertTrue(AppRun.texts(refused.window.decorView).contains("Could not load the page"))
        assertEquals(View.GONE, refused.findViewById<View>(R.id.retry)!!.visibility)

        val missing = openWeb { putExtra("config_key", "no_such_page") }
        assertEquals(null, loadedUrl(missing))
        assertTrue(AppRun.texts(missing.window.decorView).containsAll(listOf("Could not load the page", "Retry")))
    }

    private fun home(main: MainActivity): BroadcastFragment = main.supportFragmentManager.fragments.filterIsInstance<BroadcastFragment>().first()

    @Test
    fun aNewerVersionIsDownloadedFromTheServerAndHandedToTheInstaller() {
        System.setProperty("server.latestVersion", "1.2.3")
        AppRun.server()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        AppRun.settle()
        // The home tab checks the server's latest version on resume; 1.2.3 is newer than the app's 122.
        val popup = home(main).updatePopup!!
        assertTrue(popup.isShow)
        assertTrue(AppRun.texts(popup).containsAll(listOf("Version 1.2.3", "Update now", "Later")))

        // FileProvider keeps its roots per authority for the life of the process; each test here has a new data folder.
        FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.let { (it.get(null) as MutableMap<*, *>).clear() }
        popup.findViewById<TextView>(R.id.tv_upgrade)!!.performClick()
        repeat(10) { if (popup.downloadFile == null) AppRun.settle() }
        val apk = popup.downloadFile!!
        assertEquals("ErwoFm_v123.apk", apk.name)
        assertEquals("Install", popup.tvUpgrade.text.toString())

        // Without the install permission the app's settings page for it opens instead.
        shadowOf(context.packageManager).setCanRequestPackageInstalls(false)
        popup.tvUpgrade.performClick()
        assertEquals("android.settings.MANAGE_UNKNOWN_APP_SOURCES", shadowOf(main).nextStartedActivity.action)
        assertEquals("Allow installing apps from this source to update", AppRun.toast())
        shadowOf(context.packageManager).setCanRequestPackageInstalls(true)
        popup.tvUpgrade.performClick()
        val install = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
        assertEquals("content://com.talvatro.erwofm.fileProvider/files/ErwoFm_v123.apk", install.data.toString())
        val served = URL(AppRun.server() + "media/apk/ErwoFm_v123.apk").readBytes()
        assertTrue(served.contentEquals(apk.readBytes()))
    }

    @Test
    fun noNewerVersionShowsNoUpdatePopup() {
        AppRun.server()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        AppRun.settle()
        // Unset, the server's latest version is the app's own, 1.2.2: nothing is shown.
        assertEquals(null, home(main).updatePopup)
    }

    @Test
    fun anUncaughtErrorIsStoredAndReportedToTheServerAtTheNextStart() {
        AppRun.login("13800000017")
        val userId = context.getSharedPreferences("tianjv_" + context.packageName, Context.MODE_PRIVATE).getString("useId", "")
        // After storing the record the handler hands the error to the system's handler, which ends the process;
        // a stand-in takes the system's place here so the test's process lives on.
        val system = CrashHandler::class.java.getDeclaredField("defaultHandler").apply { isAccessible = true }
        val before = system.get(null)
        val handedOn = ArrayList<Throwable>()
        system.set(null, Thread.UncaughtExceptionHandler { _, e -> handedOn.add(e) })
        try {
            // The process ends before a report goes out: the record stays stored (no reporter in this run).
            CrashHandler.setReporter(null)
            val error = IllegalStateException("player state lost")
            CrashHandler.uncaughtException(Thread.currentThread(), error)
            assertEquals(listOf<Throwable>(error), handedOn)
            val stored = CrashHandler.getPendingRecords().single { it.message == "player state lost" }

            // The next start installs the server's reporter, which sends what is stored and deletes it.
            CrashHandler.setReporter(RemoteCrashReporter())
            repeat(40) { if (CrashHandler.getPendingRecords().isNotEmpty()) Thread.sleep(50) }
            assertEquals(emptyList<Any>(), CrashHandler.getPendingRecords())
            val log = JSONObject(server.ApiServer.exceptionReports().single { it.contains(stored.crashId) })
            assertEquals("java.lang.IllegalStateException", log.getString("exceptionClass"))
            assertEquals("player state lost", log.getString("message"))
            assertTrue(log.getString("stackTrace").contains("anUncaughtErrorIsStoredAndReportedToTheServerAtTheNextStart"))
            assertEquals(userId, log.getString("userId"))
        } finally {
            system.set(null, before)
            CrashHandler.setReporter(RemoteCrashReporter())
        }
    }

    @Test
    fun aFollowMessageOpensTheCreatorsPageWithTheirWorks() {
        AppRun.login("13800000017")
        val intent = Intent(context, OfficialMessagesActivity::class.java).putExtra("message_type", 4)
        val screen = Robolectric.buildActivity(OfficialMessagesActivity::class.java, intent).setup().get()
        AppRun.settle()
        val list = screen.findViewById<RecyclerView>(R.id.rv_messages)!!
        list.measure(0, 0); list.layout(0, 0, 1080, 1600)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertTrue(AppRun.texts(row).containsAll(listOf("新的关注", "From 创作者阿青", "View profile")))
        row.findViewById<View>(R.id.tv_action)!!.performClick()
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(CreatorCenterActivity::class.java.name, next.component!!.className)

        val page = Robolectric.buildActivity(CreatorCenterActivity::class.java, next).setup().get()
        AppRun.settle()
        val shown = AppRun.texts(page.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("创作者阿青", "用声音讲故事")))
    }

    @Test
    fun analyticsStartsOnlyAfterThePrivacyConsentAndOnlyOnce() {
        val base = AppRun.server()
        // As in a fresh process (an earlier test of this JVM may have started the SDK).
        SensorsConfigHolder.initialized = false
        val app = context as ProjectApplication
        app.initSensorsAnalytics()
        assertFalse(SensorsConfigHolder.initialized)

        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        AppRun.settle()
        splash.window.decorView.findViewById<View>(R.id.btnAgree)!!.performClick()
        AppRun.settle()
        assertTrue(SensorsConfigHolder.initialized)
        val sdk = SensorsDataAPI.sharedInstance()
        assertEquals(base + "sa?project=default", sdk.serverUrl)
        app.initSensorsAnalytics()
        assertSame(sdk, SensorsDataAPI.sharedInstance())
    }
}
