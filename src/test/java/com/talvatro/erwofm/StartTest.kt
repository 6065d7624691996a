package com.talvatro.erwofm

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.talvatro.erwofm.ui.activity.MainActivity
import com.talvatro.erwofm.ui.activity.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun firstStartAsksConsentThenMainShowsTabsWithServerContentAndSecondStartSkipsIt() {
        AppRun.server()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        AppRun.settle()
        splash.window.decorView.findViewById<View>(R.id.btnAgree)!!.performClick()
        AppRun.settle()
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)

        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        AppRun.settle()
        assertEquals(4, main.findViewById<ViewPager2>(2131231963)!!.adapter!!.itemCount)
        val home = AppRun.texts(main.window.decorView)
        // The featured card offers the recommended series from the server.
        assertTrue(home.toString(), home.any { it.contains("山海旅人") })

        val again = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        AppRun.settle()
        assertNull(again.window.decorView.findViewById(R.id.btnAgree))
        assertEquals(MainActivity::class.java.name, shadowOf(again).nextStartedActivity.component!!.className)
    }

    @Test
    fun refusingTheAgreementClosesTheApp() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        AppRun.settle()
        splash.window.decorView.findViewById<View>(R.id.btnDisagree)!!.performClick()
        AppRun.settle()
        assertTrue(splash.isFinishing)
        assertNull(shadowOf(splash).nextStartedActivity)
    }

    @Test
    fun mineTabShowsTheLoggedInUsersNicknameFromTheServer() {
        AppRun.login("13800000002")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        AppRun.settle()
        main.selectTab(3)
        AppRun.settle()
        val mine = AppRun.texts(main.window.decorView)
        println("== mine: " + mine.joinToString(" | "))
        assertTrue(mine.toString(), mine.contains("听友小王"))
    }
}
