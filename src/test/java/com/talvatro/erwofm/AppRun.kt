package com.talvatro.erwofm

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import api.ApiServiceProvider
import app.bookshelf.SessionManager
import com.talvatro.erwofm.network.param.LoginParam
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Helpers of the start command and the tests: the server stand-in, the main looper, what a screen shows. */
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
