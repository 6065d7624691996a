/*
 * Provides a shared base for screens that applies the saved locale, builds the content view and
 * reports page enter and leave analytics events. onCreate asks the subclass for its content view,
 * calls initViews and then initListeners, and for the screens named in miniPlayerScreens adds a
 * mini player panel below the content. The panel's attach, detach, refresh and callback cleanup
 * follow onStart, onStop, onResume and onDestroy. onResume and onPause keep
 * SessionManager.activityRef pointing at the foreground screen. onResume also triggers
 * onSessionRefresh when the session version has changed, and recreates the screen when the saved
 * language differs from the current one.
 */
package com.talvatro.erwofm.base


import dialog.LoadingDialog

import app.compat2.EditProfileListener
import app.compat2.PaddingInsetsListener


import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.talvatro.erwofm.ui.activity.SplashActivity

import java.lang.ref.WeakReference

import app.bookshelf.SessionManager
import app.bookshelf.applySavedLocale
import app.bookshelf.currentLanguageTag
import app.bookshelf.savedLanguage

import app.comment.MiniPlayerPanel

import app.api.requests.LoadingCounter

import org.json.JSONObject

abstract class BaseActivity : AppCompatActivity() {

    /**
     * Set by onResume and cleared by onPause, so each PageLeave follows exactly one PageEnter from
     * the same instance.
     */
    private var pageEntered = false
    private var enterTime = 0L
    private var overlayHelper: MiniPlayerPanel? = null
    /**
     * Read when the instance is constructed, so the first onResume only calls onSessionRefresh if
     * the version moved after construction.
     */
    private var lastSeenValue = SessionManager.sessionVersion.get()

    /**
     * Final so no subclass can skip wrapping the context; the saved locale is therefore in place
     * before any resources are resolved.
     */
    final override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(newBase.applySavedLocale())
    }

    // Screens whose content gets a mini player panel below it.
    private val miniPlayerScreens = setOf(
        "SearchActivity",
        "AllDramaActivity",
        "SeriesRankActivity",
        "NewDramaCalendarActivity",
        "SeriesDetailActivity",
        "CreatorCenterActivity",
        "CommunityActivity",
        "DiscoverNewsDetailActivity",
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val contentView = getContentView()
        // Matching is exact on the runtime class's simple name, so a subclass of a listed screen
        // does not get the panel unless its own name is listed.
        if (javaClass.simpleName !in miniPlayerScreens) {
            setContentView(contentView)
        } else {
            // Wrap the content in a vertical LinearLayout with the mini player
            // panel appended below it.
            val wrapper = LinearLayout(this).apply {
                orientation = LinearLayout.VERTICAL
                // A height of 0 with weight 1 makes the content take all space left after the
                // panel container, which is added below it.
                addView(contentView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
            }
            val container = FrameLayout(this)
            val miniBinding = LoadingDialog.inflate(layoutInflater, container, false)
            container.addView(miniBinding.root)
            wrapper.addView(container)

            overlayHelper = MiniPlayerPanel(this, miniBinding, this)
            // Show or hide the panel container.
            overlayHelper?.visibilityListener = { isShown ->
                container.visibility = if (isShown == true) android.view.View.VISIBLE else android.view.View.GONE
            }
            // Start hidden — refresh() runs in onResume for the real state.
            container.visibility = android.view.View.GONE

            // The listener is given the container so bottom insets can be handled with the panel
            // taken into account.
            ViewCompat.setOnApplyWindowInsetsListener(wrapper, EditProfileListener(this, container))

            setContentView(wrapper)
        }

        initViews()
        initListeners()
        // Runs after initViews so views added there are also scanned; only the subclass content is
        // walked, not the wrapper or the panel.
        markViewTree(contentView, insideToolbar = false)
    }

    override fun onDestroy() {
        overlayHelper?.let {
            // Removes pending panel updates so they cannot run against a destroyed screen.
            it.binding.root!!.removeCallbacks(it.updateRunnable)
        }
        super.onDestroy()
    }

    override fun onPause() {
        // The identity check stops a newer screen, which may already have set its own reference,
        // from being cleared by this one.
        if (SessionManager.activityRef.get() === this) {
            SessionManager.activityRef.clear()
        }
        if (this !is SplashActivity && !isChangingConfigurations && pageEntered) {
            pageEntered = false
            // The duration is truncated to whole seconds, for example entered at 10,000 ms and
            // left at 12,500 ms gives 2. It is clamped at 0 in case the clock went backwards.
            val durationSec = (System.currentTimeMillis() - enterTime).coerceAtLeast(0L) / 1000L
            SensorsDataAPI.sharedInstance().track("PageLeave", JSONObject(mapOf(
                "page" to javaClass.simpleName,
                "page_title" to title?.toString(),
                "duration_sec" to durationSec,
            )))
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        SessionManager.activityRef = WeakReference(this)

        // Only refresh when the session version moved since we last looked.
        val curVersion = SessionManager.sessionVersion.get()
        val changed = curVersion != lastSeenValue
        lastSeenValue = curVersion
        // The version is recorded even when logged out, so a change seen while logged out is not
        // replayed on a later resume.
        if (changed && SessionManager.isLoggedIn()) onSessionRefresh()

        overlayHelper?.refresh()

        // Recreate when the saved language differs from the current one.
        val saved = savedLanguage(this)
        if (saved != null && saved.lowercase() != currentLanguageTag(this).lowercase()) {
            // Returning here skips PageEnter for this instance; the recreated instance tracks its
            // own enter.
            recreate()
            return
        }

        // Skipped during configuration changes, matching onPause, so rotation does not produce
        // extra enter and leave pairs.
        if (this !is SplashActivity && !isChangingConfigurations) {
            enterTime = System.currentTimeMillis()
            pageEntered = true
            val page = javaClass.simpleName
            val pageTitle = title?.toString()
            SensorsDataAPI.sharedInstance().track("PageEnter", JSONObject().apply {
                put("page", page)
                put("page_title", pageTitle)
            })
        }
    }

    /**
     * Called on resume when the session version changed and the user is
     * logged in. Default no-op.
     */
    protected open fun onSessionRefresh() {}

    override fun onStart() {
        super.onStart()
        overlayHelper?.let {
            // Marks the panel attached before computing visibility and scheduling updates, which
            // stop again in detach from onStop.
            it.attached = true
            it.updateVisibility()
            it.scheduleUpdate()
        }
    }

    override fun onStop() {
        overlayHelper?.detach()
        super.onStop()
    }

    // ========== Abstract Methods ==========

    protected abstract fun getContentView(): View
    protected abstract fun initViews()
    protected abstract fun initListeners()

    /**
     * Prompt shown when the user is asked to log in on this page.
     */
    open fun getPromptText(): String = "登录后继续当前页面"

    /**
     * Marks non-clickable TextViews inside a Toolbar as accessibility headings.
     */
    private fun markViewTree(view: View, insideToolbar: Boolean) {
        val isToolbar = view is Toolbar
        // Once a Toolbar is seen, every descendant at any depth counts as inside it; the Toolbar
        // itself is only marked if it is nested in another.
        val nextInside = insideToolbar || isToolbar
        // Buttons are excluded explicitly because Button extends TextView.
        if (insideToolbar && view is TextView && !view.isClickable && view !is Button) {
            ViewCompat.setAccessibilityHeading(view, true)
        }
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                markViewTree(view.getChildAt(i), nextInside)
            }
        }
    }

    fun observeLoadStates(vararg counters: LoadingCounter) {
        counters.forEach { counter ->
            counter.loading.observe(this) { _ ->
                if (counters.any { other -> other.loading.value == true }) {
                    LoadingDialog.show(this)
                } else {
                    LoadingDialog.dismiss(this)
                }
            }
        }
    }

    /** The shared loading dialog, shown and hidden by hand rather than through a LoadingCounter. */
    open fun showLoading() = LoadingDialog.show(this)

    open fun dismissLoading() = LoadingDialog.dismiss(this)

    fun applyStatusBarStyle(isDark: Boolean) {
        // Passing false changes nothing, so it cannot undo a dark style applied earlier.
        if (isDark) {
            // Dark status bar style, automatic navigation bar style.
            enableEdgeToEdge(
                SystemBarStyle.dark(0),
            )
        }
    }

    /**
     * Installs a padding insets listener on the root view.
     */
    fun applyWindowInsets(rootView: View, sides: Int = -1) {
        // Padding is applied on the sides selected by sides; the default is -1.
        ViewCompat.setOnApplyWindowInsetsListener(rootView, PaddingInsetsListener(sides, true))
    }

    fun setupEdgeToEdge() {
        // Lets content draw behind the status and navigation bars, so insets must then be handled
        // by listeners such as applyWindowInsets.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // Transparent for edge-to-edge rendering.
        window.statusBarColor = ContextCompat.getColor(this, android.R.color.transparent)
        window.navigationBarColor = ContextCompat.getColor(this, android.R.color.transparent)

        // Disable Android 10+ automatic contrast enforcement (prevents black scrim)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            window.isStatusBarContrastEnforced = false
            window.isNavigationBarContrastEnforced = false
        }

        val currentWindow: Window = window
        val controller = WindowInsetsControllerCompat(currentWindow, currentWindow.decorView)
        // Makes sure the system bars are visible even if they were hidden earlier.
        controller.show(WindowInsetsCompat.Type.systemBars())
    }

    fun setLightStatusBarIcons(light: Boolean) {
        val currentWindow: Window = window
        val controller = WindowInsetsControllerCompat(currentWindow, currentWindow.decorView)
        // true asks for dark icons suited to a light status bar background; false asks for light
        // icons.
        controller.isAppearanceLightStatusBars = light
    }

    fun applyNavigationBarStyle(light: Boolean) {
        val currentWindow: Window = window
        val controller = WindowInsetsControllerCompat(currentWindow, currentWindow.decorView)
        // Same meaning as setLightStatusBarIcons, applied to the navigation bar buttons.
        controller.isAppearanceLightNavigationBars = light
    }

    /** The mini player panel (private overlayHelper), as the Java insets listener (EditProfileListener) reads it. */
    fun getOverlayHelper(): MiniPlayerPanel? = overlayHelper
}
