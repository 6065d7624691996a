package com.talvatro.erwofm

import android.app.Activity
import android.content.ComponentName
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import api.ApiServiceProvider
import app.bookshelf.ReaderConstants
import app.bookshelf.SessionManager
import app.bookshelf.SessionTimer
import app.core.SingletonHolder
import com.talvatro.erwofm.musicplayer.MusicPlayerService
import com.talvatro.erwofm.network.param.LoginParam
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Helpers of the start command and the tests: the server stand-in, the main looper, the music service, what a screen shows. */
object AppRun {

    /** Starts the server stand-in and points the app's addresses at it (the app.server setting). */
    fun server(): String = server.ApiServer.start().also { System.setProperty("app.server", it) }

    /** Runs the main looper while the app's background work and the server answer. */
    fun settle(rounds: Int = 40) {
        repeat(rounds) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(25)
        }
    }

    /** The texts of the shown TextViews under root, in layout order; onScreen keeps only those on screen (not the pager's off-screen pages). */
    fun texts(root: View, onScreen: Boolean = false): List<String> {
        val out = ArrayList<String>()
        fun walk(v: View) {
            if (!v.isShown || onScreen && !v.getGlobalVisibleRect(Rect())) return
            if (v is TextView && v.text.isNotBlank()) out.add(v.text.toString())
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }

    /** Draws the activity's window into target/start/name.png. */
    fun png(name: String, activity: Activity) {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/start").mkdirs()
        File("target/start/$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** Starts the server and logs a seeded user (password abc12345) in through the app's own API and session code; returns the token. */
    fun login(account: String): String = runBlocking {
        server()
        val bean = ApiServiceProvider.getApiService().login(LoginParam(username = account, password = "abc12345")).data
        SessionManager.saveLogin(bean.token, bean.userId, "password", bean.isBlankPassword)
        bean.token
    }

    /** Robolectric runs no bound service by itself: creates the music service and hands its binder to the app's bindService. */
    fun musicService(): MusicPlayerService {
        val app = RuntimeEnvironment.getApplication()
        // One process has one event view model; Robolectric makes a new Application per test while SingletonHolder keeps the first.
        ProjectApplication.viewModel = SingletonHolder.getEventViewModel()
        // Speed and sleep timer are process-wide settings: each test starts at 1x without a timer.
        ReaderConstants.scale = 1f
        SessionTimer.startTimer(0, "0")
        // No saved queue from an earlier test is restored: each test starts like a fresh install.
        MusicPlayerService.preferences().edit().putInt("PlayPosition", -1).commit()
        val service = Robolectric.buildService(MusicPlayerService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, MusicPlayerService::class.java), service.onBind(null))
        settle(10) // the service restores the saved queue first
        return service
    }

    /** The text of the latest toast (the app's toasts carry their own view). */
    fun toast(): String? {
        fun find(v: View?): String? = when (v) {
            is TextView -> v.text.toString()
            is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        return ShadowToast.getLatestToast()?.let { find(it.view) ?: ShadowToast.getTextOfLatestToast() }
    }
}
