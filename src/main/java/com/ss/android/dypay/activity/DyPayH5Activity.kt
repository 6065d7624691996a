/*
 * Hosts a payment web page in a WebView, adds SDK, device and status-bar details to the incoming
 * URL, and reports timing and lifecycle events. setupWindow finds the views and wires the WebView
 * clients and the DyPayJsBridge interface. initialize then reads the intent, applies URL-driven
 * window options, loads the page and starts the loading spinner. onBackPressed walks web history
 * first, then offers one retain dialog before closing. finish picks the exit transition, and
 * onDestroy tears down the WebView. Every reportEvent duration is measured from startTime, which
 * onCreate sets first.
 */
package com.ss.android.dypay.activity

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import android.webkit.WebChromeClient
import android.webkit.WebViewClient
import android.widget.Toast
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop
import com.talvatro.erwofm.R
import com.ss.android.dypay.api.DyPayConstant
import com.ss.android.dypay.views.DyPayConfirmDialog
import com.ss.android.dypay.webview.DyJsWebView
import com.ss.android.dypay.webview.JsBridge
import com.ss.android.dypay.webview.WebViewCallback
import common.AppContextHolder
import org.json.JSONObject
import app.pay.PayUtilsKt
import app.calendar.style.PayEventReporter
import app.support.ComponentHolder
import tasks.DetectResult
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Also serves as the WebViewCallback given to JsBridge, so page script calls come back into this
 * activity.
 */
class DyPayH5Activity : DyPayBaseActivity(), WebViewCallback {
    @JvmField
    var jsWebView: DyJsWebView? = null
    private var titleBar: View? = null
    private var backView: View? = null
    @JvmField
    var loadingView: View? = null
    private var loadingIcon: View? = null
    @JvmField
    var rotationAnimator: ObjectAnimator? = null
    /**
     * Holds the disable_animation query value; "1" makes finish call AppContextHolder.exit instead
     * of overriding the transition.
     */
    private var disableAnimation = "0"
    private var scene: String? = null
    private var failReason: String? = null
    private var monitorReason: String? = null
    /**
     * Limits the retain dialog to one showing: the second back press with no web history closes
     * the page.
     */
    private var retainDialogShown = false

    private var startTime: Long = 0
    /**
     * Keeps the first timestamp recorded for each key; markTime never overwrites one.
     */
    private val eventTimes = ConcurrentHashMap<String, Long>()
    private val isFinishState = AtomicBoolean(false)

    companion object {
        // Reports a process node in the "h5" category, with the time in milliseconds since
        // onCreate as the duration parameter.
        fun reportEvent(
            activity: DyPayH5Activity,
            action: String,
            result: String = ""
        ) {
            val params = JSONObject()
            // Example: onCreate at 1000 and a call at 3500 gives a duration of 2500.
            val duration = System.currentTimeMillis() - activity.startTime
            try {
                params.put("duration", duration)
            } catch (_: Exception) {}

            PayEventReporter.reportProcessNode(
                "h5",
                action,
                result,
                params, null, 0
            )
        }

        @JvmStatic
        fun markTime(activity: DyPayH5Activity, key: String) {
            val now = System.currentTimeMillis()
            // putIfAbsent keeps the earliest time, so calling markTime("load_url") again leaves it
            // unchanged.
            activity.eventTimes.putIfAbsent(key, now)
        }

        /** reportEvent in the form Java callers use: mask bit 2 means result was left at its default. */
        @JvmStatic
        fun reportEvent(activity: DyPayH5Activity, action: String, result: String?, mask: Int) =
            if (mask and 2 != 0) reportEvent(activity, action) else reportEvent(activity, action, result.orEmpty())
    }


    override fun initialize(savedInstanceState: Bundle?) {
        val reporter = PayEventReporter.DEFAULT_INSTANCE

        val url = intent.getStringExtra("url")
        scene = intent.getStringExtra("scene")
        // With no URL there is nothing to show, so the activity returns RESULT_OK carrying code 2
        // and finishes.
        if (url.isNullOrEmpty()) {
            val result = Intent().apply {
                putExtra("code", 2)
            }
            setResult(Activity.RESULT_OK, result)
            finish()
            return
        }
        // This scene means a wallet app could not be opened; its reasons are kept and later
        // appended to the URL, and a retry toast is shown unless show_toast is false.
        if (scene == "try_continue_pay") {
            failReason = intent.getStringExtra("fail_reason")
            monitorReason = intent.getStringExtra("monitor_reason")
            val showToast = intent.getBooleanExtra("show_toast", true)
            if (showToast) {
                Toast.makeText(this, "唤起抖音APP失败，请重试", Toast.LENGTH_SHORT).show()
            }
        }

        val uri = Uri.parse(url)
        // A failure while applying the URL options is only reported, so the page still loads with
        // whatever was already applied.
        try {
            val hideTitle = uri.getQueryParameter("hide_title_bar")
            if (hideTitle == "1") {
                titleBar?.visibility = View.GONE
            }
            val transStatus = uri.getQueryParameter("trans_status_bar")
            if (transStatus == "1") {
                // The content root stops fitting system windows only when the title bar is also
                // hidden, so the page itself draws under the transparent status bar.
                if (hideTitle == "1") {
                    this@DyPayH5Activity.contentRoot?.fitsSystemWindows = false
                }
                val window = this@DyPayH5Activity.window
                if (window != null) {
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                    window.statusBarColor = Color.TRANSPARENT
                    val decorView = window.decorView
                    decorView.systemUiVisibility = decorView.systemUiVisibility or
                            (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
                }
                AppContextHolder.adjustForStatusBar(this@DyPayH5Activity, this@DyPayH5Activity.contentRoot, false)
            }

            disableAnimation = uri.getQueryParameter("disable_animation") ?: "0"
        } catch (e: Exception) {
            val msg = "DyPayH5Activity_exception: ${e.message}"
            PayEventReporter.reportException(msg)
        }

        reporter.reportPageShow("a24331.b53008.c0.d0")
        // Records when loading starts; the key is kept only on the first call.
        markTime(this, "load_url")

        val payInfo = intent.getStringExtra("payInfo")
        val sdkExt = intent.getStringExtra("sdk_ext")
        val newUrl = Uri.parse(url).buildUpon().run {
            appendQueryParameter("sdk_version", "1.1.0.7")
            appendQueryParameter("user_unique_id", PayUtilsKt.getSdkVersionId())
            appendQueryParameter("out_pay_info_param", payInfo)
            val sbHeight = AppContextHolder.getStatusBarHeight(this@DyPayH5Activity)
            val res = this@DyPayH5Activity.resources
            // Converts status-bar pixels to scaled units for the page, e.g. 72 px with
            // scaledDensity 3.0 gives "24".
            val dip = (sbHeight * 1.0f).toDouble() / res.displayMetrics.scaledDensity
            appendQueryParameter("status_bar_height", dip.toInt().toString())
            appendQueryParameter("sdk_ext", sdkExt)
            // The retry reasons are appended only when non-empty, so the page sees them only when
            // the intent supplied real values.
            if (scene == "try_continue_pay") {
                appendQueryParameter("try_continue_pay", "1")
                failReason?.takeIf { it.length > 0 }?.let { appendQueryParameter("fail_reason", it) }
                monitorReason?.takeIf { it.length > 0 }?.let { appendQueryParameter("monitor_reason", it) }
            }
            this
        }.toString()

        val web = jsWebView
        if (web != null && newUrl.isNotEmpty()) {
            val headers = web.headerParams
            val content = web.webView
            // Headers from the container are sent with the request only when it provides them.
            if (headers != null) {
                JSHookAop.loadUrl(content, newUrl, headers)
                content.loadUrl(newUrl, headers)
            } else {
                JSHookAop.loadUrl(content, newUrl)
                content.loadUrl(newUrl)
            }
        }
        // The spinner runs from the load request onward; onDestroy hides it and cancels the
        // animator.
        loadingView?.visibility = View.VISIBLE
        rotationAnimator?.start()
    }

    override fun getLayoutResId(): Int {
        return R.layout.dypay_activity_h5_layout
    }

    override fun setupWindow() {
        super.setupWindow()
        jsWebView = findViewById(R.id.dy_pay_webview)
        titleBar = findViewById(R.id.dy_pay_webview_title_bar)
        backView = findViewById(R.id.dy_pay_back_view)
        loadingView = findViewById(R.id.dy_pay_loading_view)
        loadingIcon = findViewById(R.id.dy_pay_iv_loading)
        // The back view's click goes to a DetectResult built with 7 and this activity.
        backView?.setOnClickListener(DetectResult(7, this))

        loadingIcon?.let {
            // One full turn per second, repeating forever at constant speed, drives the loading
            // icon.
            val animator = ObjectAnimator.ofFloat(it, "rotation", 0f, 360f)
            animator.duration = 1000L
            animator.repeatMode = ValueAnimator.RESTART
            animator.repeatCount = ValueAnimator.INFINITE
            animator.interpolator = LinearInterpolator()
            rotationAnimator = animator
        }

        jsWebView?.setBackgroundColor(Color.parseColor("#ffffff"))
        jsWebView?.webView?.let {
            it.setBackgroundColor(Color.parseColor("#ffffff"))
            // Plain clients are set on the inner WebView first; the container is then given an
            // ActivityWebViewClient in mode 0.
            it.webViewClient = WebViewClient()
            it.webChromeClient = WebChromeClient()
        }

        jsWebView?.let {
            // Exposes the bridge to page script as window.DyPayJsBridge, with this activity as
            // both context and callback.
            val jsBridge = JsBridge(this, this)
            it.webView.addJavascriptInterface(jsBridge, "DyPayJsBridge")
        }

        jsWebView?.setWebViewClient(ActivityWebViewClient(this, 0))
    }

    override fun finish() {
        super.finish()
        // The default slide pair is replaced only when the configured map has both the add-in and
        // remove-out keys; a map with just one of them is treated as absent.
        if (disableAnimation != "1") {
            var anims = intArrayOf(
                R.anim.dy_pay_activity_add_in_animation,
                R.anim.dy_pay_activity_remove_out_animation
            )
            var map: Map<String, Int>? = payconfig.ClassRefs.animationResourceMap
            if (map != null) {
                if (!map.containsKey(DyPayConstant.DY_PAY_SDK_ACTIVITY_ADD_IN_ANIMATION_KEY) ||
                    !map.containsKey(DyPayConstant.DY_PAY_SDK_ACTIVITY_REMOVE_OUT_ANIMATION_KEY)) {
                    map = null
                }
                if (map != null) {
                    val enterId = map[DyPayConstant.DY_PAY_SDK_ACTIVITY_ADD_IN_ANIMATION_KEY]!!
                    val exitId = map[DyPayConstant.DY_PAY_SDK_ACTIVITY_REMOVE_OUT_ANIMATION_KEY]!!
                    anims[0] = enterId
                    anims[1] = exitId
                }
            }
            val enterAnim = anims[0]
            val exitAnim = anims[1]
            overridePendingTransition(enterAnim, exitAnim)
        } else {
            AppContextHolder.exit(this)
        }
    }

    override fun onBackPressed() {
        // Back navigates web history first, so the user leaves the page only when there is nothing
        // to go back to.
        if (jsWebView?.webView?.canGoBack() == true) {
            jsWebView?.webView?.goBack()
            return
        }
        if (!retainDialogShown) {
            val dialog = DyPayConfirmDialog(this, ComponentHolder(7, this))
            dialog.show()
            retainDialogShown = true
            DyPayH5Activity.reportEvent(this, "retain_show")
        } else {
            finish()
            DyPayH5Activity.reportEvent(this, "close")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // startTime is set before the "launch" report, so that event's duration is close to zero
        // and later durations count from here.
        startTime = System.currentTimeMillis()

        eventTimes.putIfAbsent("on_create", startTime)
        reportEvent(this, "launch")
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        loadingView?.visibility = View.GONE
        rotationAnimator?.cancel()

        jsWebView?.let { container ->
            val webView = container.webView
            // The WebView is detached from its parent before it is stopped, cleared and destroyed.
            webView.parent?.let { parentView ->
                (parentView as ViewGroup).removeView(webView)
            }
            webView.stopLoading()
            val settings = webView.settings
            // Script is disabled before clearing, so the page can no longer call the bridge during
            // teardown.
            settings.javaScriptEnabled = false
            webView.clearHistory()
            webView.clearView()
            webView.removeAllViews()
            webView.destroy()
        }
    }

    override fun onPause() {
        super.onPause()
        // Pausing and resuming the WebView with the activity keeps its timers and script in step
        // with visibility.
        jsWebView?.webView?.onPause()
    }

    override fun onResume() {
        super.onResume()
        jsWebView?.webView?.onResume()
    }

    override fun onStop() {
        super.onStop()
        reportEvent(this, "on_stop")
    }

    /** Set once load_finished is reported (ActivityWebViewClient mode 0), so it is reported once. */
    @JvmField
    var loadFinishReported = false
}
