package com.talvatro.erwofm

import android.app.Activity
import android.view.View
import com.talvatro.erwofm.ui.activity.MainActivity
import com.talvatro.erwofm.ui.activity.SplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The README's start command, not a test (surefire runs it only when named):
 *   mvn -q test -Dtest=StartApp [-Dactivity=com.talvatro.erwofm.ui.activity.SearchActivity] [-Dlogin=13800000002]
 * Starts the server stand-in, opens SplashActivity, accepts the agreement, (with -Dlogin logs that
 * seeded user in, password abc12345, through the app's login call and session), lands on MainActivity and
 * writes what each tab shows (texts on stdout, PNGs under target/start/); -Dactivity then opens
 * that screen the same way.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        AppRun.server()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        AppRun.settle()
        show("splash", splash)
        splash.window.decorView.findViewById<View>(R.id.btnAgree)!!.performClick()
        AppRun.settle()
        System.getProperty("login")?.takeIf { it.isNotBlank() }?.let { AppRun.login(it) }
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        AppRun.settle()
        for (tab in 0..3) {
            main.selectTab(tab)
            AppRun.settle()
            show("tab$tab", main)
        }
        System.getProperty("activity")?.takeIf { it.isNotBlank() }?.let {
            @Suppress("UNCHECKED_CAST")
            val screen = Robolectric.buildActivity(Class.forName(it) as Class<Activity>).setup().get()
            AppRun.settle()
            show(it.substringAfterLast('.'), screen)
        }
    }

    private fun show(name: String, activity: Activity) {
        println("== $name: " + AppRun.texts(activity.window.decorView, onScreen = true).joinToString(" | "))
        AppRun.png(name, activity)
    }
}
