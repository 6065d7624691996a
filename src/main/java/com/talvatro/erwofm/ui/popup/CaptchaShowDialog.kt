/*
 * Shows a captcha page loaded from the app's assets in a WebView inside a centered popup, with
 * loading, timeout and retry states. onCreate configures the WebView, exposes CaptchaJsBridge as
 * "captchaBridge", wires the close, retry and page-client handlers, and starts the first load.
 * Each loadCaptcha posts a 12-second timeoutRunnable on the WebView. onCaptchaLoaded cancels that
 * timeout and hides the status views, while showRetry offers another load. isDestroyed is set
 * first in onDestroy and checked by every entry point, so nothing touches the WebView after it has
 * been destroyed.
 */
package com.talvatro.erwofm.ui.popup

import appcontext.AppContextHolder
import android.graphics.Point
import android.view.View
import android.view.WindowManager
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.Button
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.talvatro.erwofm.R
import com.lxj.xpopup.core.CenterPopupView
import com.ss.android.dypay.activity.ActivityWebViewClient
import app.ui.handlers.CaptchaClickListener
import app.ui.handlers.CaptchaJsBridge

class CaptchaShowDialog(
    mActivity: AppCompatActivity,
    @JvmField
    val callback: (String) -> Unit
) : CenterPopupView(mActivity) {
    @JvmField
    val activity: AppCompatActivity = mActivity
    @JvmField
    var isDestroyed = false
    /**
     * Each view is looked up lazily on first access, after the popup's layout has been inflated,
     * and is then cached.
     */
    private val closeLazy = lazy { findViewById<ImageButton>(R.id.captcha_close) }
    private val progressLazy = lazy { findViewById<ProgressBar>(R.id.captcha_progress) }
    private val retryLazy = lazy { findViewById<Button>(R.id.captcha_retry) }
    private val statusLazy = lazy { findViewById<TextView>(R.id.captcha_status) }
    private val webviewLazy = lazy { findViewById<WebView>(R.id.captcha_webview) }
    private val close: ImageButton by closeLazy
    private val progress: ProgressBar by progressLazy
    private val retry: Button by retryLazy
    private val status: TextView by statusLazy
    private val webview: WebView by webviewLazy

    // 加载超时后显示重试
    private val timeoutRunnable = Runnable {
        // The status check makes a timeout that fires late harmless: onCaptchaLoaded has already
        // hidden the status, so no retry is shown over a loaded captcha.
        if (!isDestroyed && status.visibility == View.VISIBLE) {
            showRetry()
        }
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_captcha_show

    override fun getMaxWidth(): Int {
        // "window" is the system-service name for WindowManager.
        val windowManager = AppContextHolder.getApplication().getSystemService("window") as WindowManager?
        val screenWidth = if (windowManager == null) {
            -1
        } else {
            val point = Point()
            windowManager.defaultDisplay.getRealSize(point)
            point.x
        }
        // The real screen width minus a 32dp margin, rounded; for example, 1080px at density 3
        // gives 1080 - (96 + 0.5).toInt() = 984.
        return screenWidth - (32.0f * context.resources.displayMetrics.density + 0.5f).toInt()
    }

    /**
     * The popup always takes the full computed max width.
     */
    override fun getPopupWidth(): Int = maxWidth

    override fun onCreate() {
        webview.apply {
            // A transparent background lets the popup's own background show behind the page.
            setBackgroundColor(0)
            isHorizontalScrollBarEnabled = false
            overScrollMode = View.OVER_SCROLL_NEVER
            getSettings().apply {
                // This is a static call, so it turns off debugging for every WebView in the
                // process, not just this one.
                WebView.setWebContentsDebuggingEnabled(false)
                useWideViewPort = true
                loadWithOverviewMode = true
                // With no cache, each load or retry fetches the page fresh.
                cacheMode = WebSettings.LOAD_NO_CACHE
                javaScriptEnabled = true
                domStorageEnabled = true
            }
            // Page scripts reach the dialog through this name; onDestroy removes the same name
            // again.
            addJavascriptInterface(CaptchaJsBridge(this@CaptchaShowDialog), "captchaBridge")
        }
        close.setOnClickListener(CaptchaClickListener(this, 0))
        retry.setOnClickListener(CaptchaClickListener(this, 1))
        webview.webViewClient = ActivityWebViewClient(this, 2)
        loadCaptcha()
    }

    override fun onDestroy() {
        // Set before teardown so a queued timeout or late bridge call sees the dialog as gone.
        isDestroyed = true
        webview.removeCallbacks(timeoutRunnable)
        webview.stopLoading()
        webview.removeJavascriptInterface("captchaBridge")
        // Blanking the page and clearing history before destroy() stops the old page from running
        // any further.
        webview.loadUrl("about:blank")
        webview.clearHistory()
        webview.destroy()
        super.onDestroy()
    }

    fun loadCaptcha() {
        if (isDestroyed) return
        // Drops any earlier timeout so that at most one is pending per load.
        webview.removeCallbacks(timeoutRunnable)
        progress.visibility = View.VISIBLE
        status.setText(R.string.account_verify_ing)
        status.visibility = View.VISIBLE
        retry.visibility = View.GONE
        webview.loadUrl("file:///android_asset/index.html")
        // If neither onCaptchaLoaded nor showRetry cancels it within 12000 ms, the timeout
        // switches the dialog to its retry state.
        webview.postDelayed(timeoutRunnable, 12000L)
    }

    fun showRetry() {
        if (isDestroyed) return
        // The retry state is already on screen, so a pending timeout would be redundant.
        webview.removeCallbacks(timeoutRunnable)
        progress.visibility = View.GONE
        status.setText(R.string.account_verify_load)
        status.visibility = View.VISIBLE
        retry.visibility = View.VISIBLE
    }

    companion object {
        // 验证码加载完成后隐藏加载状态
        @JvmStatic
        fun onCaptchaLoaded(dialog: CaptchaShowDialog) {
            // Ignored after destroy; otherwise it cancels the timeout and clears all three
            // loading-state views.
            if (!dialog.isDestroyed) {
                dialog.webview.removeCallbacks(dialog.timeoutRunnable)
                dialog.progress.visibility = View.GONE
                dialog.status.visibility = View.GONE
                dialog.retry.visibility = View.GONE
            }
        }

        // The 12-second load timeout, as CaptchaRunnable kind 0 runs it.
        @JvmStatic
        fun onLoadTimeout(dialog: CaptchaShowDialog) = dialog.timeoutRunnable.run()
    }
}
