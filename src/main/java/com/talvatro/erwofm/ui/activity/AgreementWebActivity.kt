/*
 * Shows an agreement or similar page in a WebView, taking the URL either from a "direct_url"
 * intent extra or from a config value that ConfigViewModel loads under a "config_key" extra.
 * getContentView builds the binding that initViews, the URL loader and onDestroy all read, so it
 * must run first. The direct path loads only https URLs that have a host and shows an error state
 * otherwise. The config path picks a title by key, asks the view model for the value, and receives
 * results through the LiveData observers registered in initListeners. pageTracked pairs each
 * FloatingTipManager.show with a single release.
 */
package com.talvatro.erwofm.ui.activity

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import app.ui.callbacks.AgreementChromeClient
import app.ui.callbacks.AgreementWebCallback
import app.ui.callbacks.AgreementWebViewModelInit
import com.talvatro.erwofm.R
import com.talvatro.erwofm.base.BaseActivity
import com.ss.android.dypay.activity.ActivityWebViewClient
import dialog.LoadingDialog
import app.ui.handlers.FloatingTipManager
import androidx.core.view.ViewCompat
import app.insets.PaddingInsetsApplier
import app.compat2.ObserverWrapper
import app.scope.PageStateController
import app.api.requests.ConfigViewModel
import com.talvatro.erwofm.databinding.PageStateBinding

class AgreementWebActivity : BaseActivity() {
    /**
     * Assigned only in getContentView; any access before that throws.
     */
    lateinit var binding: LoadingDialog
    @JvmField
    var configKey = "agreement_user"
    /**
     * True while a FloatingTipManager.show is outstanding, so the tip is shown at most once and
     * released at most once.
     */
    @JvmField
    var pageTracked = false
    @JvmField
    var loadedUrl: String? = null
    /**
     * Set together with loadedUrl, and only after loadDirectUrl has validated the URL.
     */
    @JvmField
    var hasLoadedUrl = false
    /**
     * Null when the extra is absent or blank after trimming; this decides which path initViews
     * takes.
     */
    @JvmField
    var directUrl: String? = null
    val viewModel: ConfigViewModel by lazy { ViewModelProvider(this)[ConfigViewModel::class.java] }
    lateinit var contentState: PageStateController

    override fun getContentView(): View {
        applyStatusBarStyle(true)
        val view = layoutInflater.inflate(R.layout.activity_agreement_web, null, false)
        val layout = view as ConstraintLayout
        // Id of the next required view; reported if its lookup fails
        var missingId = R.id.iv_back
        // The lookups are nested so that the first missing view is reported: if the toolbar is
        // absent, missingId is R.id.toolbar when the throw is reached.
        val backButton = view.findViewById<View>(R.id.iv_back) as ImageView?
        if (backButton != null) {
            missingId = R.id.toolbar
            val toolbar = view.findViewById<View>(R.id.toolbar) as Toolbar?
            if (toolbar != null) {
                missingId = R.id.text2
                val titleView = view.findViewById<View>(R.id.text2) as TextView?
                if (titleView != null) {
                    missingId = R.id.tabTextView
                    val webView = view.findViewById<View>(R.id.tabTextView) as WebView?
                    if (webView != null) {
                        binding = LoadingDialog(layout, layout, backButton, toolbar, titleView, webView, 2)
                        return layout
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initViews() {
        setupEdgeToEdge()
        setLightStatusBarIcons(true)

        val dp20 = resources.getDimensionPixelSize(R.dimen.dp20)
        // Applies window insets as padding on the root; the request forces an inset pass so the
        // listener runs even if insets were already dispatched.
        ViewCompat.setOnApplyWindowInsetsListener(binding.layout as ConstraintLayout, PaddingInsetsApplier(dp20, 1, this))
        ViewCompat.requestApplyInsets(binding.layout as ConstraintLayout)
        (binding.messageView as ImageView).setOnClickListener { finish() }

        // Inflated with the root as parent only for its layout params, then added by hand with
        // constraints.
        contentState = PageStateController(PageStateBinding.bind(
            LayoutInflater.from((binding.layout as View).context)
                .inflate(R.layout.view_page_state, binding.layout as ConstraintLayout, false)))
        (binding.layout as ConstraintLayout).addView(contentState.root, ConstraintLayout.LayoutParams(0, 0).apply {
            // A 0x0 size with these constraints makes it cover exactly the web view's area; 0 is
            // ConstraintLayout's PARENT_ID.
            topToTop = R.id.tabTextView; bottomToBottom = R.id.tabTextView
            startToStart = 0; endToEnd = 0
        })
        contentState.hideContent()

        (binding.contextRef as WebView).apply {
            isHorizontalScrollBarEnabled = false; overScrollMode = View.OVER_SCROLL_NEVER
            // Mixed content is blocked, so an https page cannot pull http subresources.
            settings.apply { javaScriptEnabled = true; domStorageEnabled = true; useWideViewPort = true
                loadWithOverviewMode = true; mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW }
            webViewClient = ActivityWebViewClient(this@AgreementWebActivity, 1)
            webChromeClient = AgreementChromeClient(this@AgreementWebActivity)
        }

        // For example, an extra of "  " trims to "", becomes null, and falls through to the config
        // path.
        directUrl = intent.getStringExtra("direct_url")?.trim()?.takeIf { it.isNotEmpty() }
        if (directUrl != null) {
            val title = intent.getStringExtra("page_title").orEmpty()
            if (title.isNotEmpty()) (binding.logoOrList as TextView).text = title
            // requireNotNull is needed because directUrl is a mutable property and cannot be
            // smart-cast. The return skips the config lookup; loadDirectUrl shows the tip itself.
            loadDirectUrl(requireNotNull(directUrl))
            return
        }

        // A missing extra falls back to "agreement_user", and an unknown key gets the default
        // title.
        configKey = intent.getStringExtra("config_key") ?: "agreement_user"
        (binding.logoOrList as TextView).setText(when (configKey) {
            "agreement_user" -> R.string.me_agreement_user
            "agreement_privacy" -> R.string.me_agreement_privacy
            "kf_url" -> R.string.me_customer_service
            "vip_agreement" -> R.string.me_vip_agreement
            else -> R.string.title_agreement_default
        })
        // A non-blank page_title overrides the title chosen from the key.
        intent.getStringExtra("page_title")?.takeIf { it.isNotBlank() }?.let { (binding.logoOrList as TextView).text = it }

        if (!pageTracked) { pageTracked = true; FloatingTipManager.instance.show(this, false) }
        // The result arrives through the observers registered in initListeners.
        viewModel.loadConfigValue(configKey)
    }

    override fun initListeners() {
        // Both observers are bound to this activity's lifecycle and differ only in the callback's
        // second argument.
        viewModel.uploadLiveData.observe(this, ObserverWrapper(2, AgreementWebCallback(this, 0)))
        viewModel.uploadStateLiveData.observe(this, ObserverWrapper(2, AgreementWebCallback(this, 1)))
    }

    fun loadDirectUrl(url: String) {
        val uri = Uri.parse(url)
        val scheme = if (uri.scheme.equals("https", ignoreCase = true)) uri.scheme else ""
        val host = uri.host.orEmpty()
        if (scheme.isNullOrEmpty() || host.isBlank()) {
            // When directUrl is set, the error is shown without a retry action; otherwise a retry
            // handler is attached.
            showErrorState(directUrl == null); return
        }
        loadedUrl = url; hasLoadedUrl = true; contentState.hideContent()
        (binding.contextRef as WebView).visibility = View.VISIBLE
        if (!pageTracked) { pageTracked = true; FloatingTipManager.instance.show(this, false) }
        (binding.contextRef as WebView).loadUrl(url)
    }

    /**
     * Releases the tip if it was shown, hides the web view and shows error_default over its area.
     */
    fun showErrorState(isNetworkError: Boolean) {
        if (pageTracked) { pageTracked = false; FloatingTipManager.release(null) }
        (binding.contextRef as WebView).visibility = View.GONE
        contentState.showError(R.string.error_default,
            if (isNetworkError) AgreementWebViewModelInit(this, 1) else null)
    }

    /**
     * The page is blanked and loading is stopped before the WebView is detached and destroyed. The
     * plain WebViewClient replaces the activity-bound client first.
     */
    override fun onDestroy() {
        if (pageTracked) { pageTracked = false; FloatingTipManager.release(null) }
        (binding.contextRef as WebView).apply { loadUrl("about:blank"); stopLoading()
            webViewClient = WebViewClient(); (binding.layout as ConstraintLayout).removeView(this); destroy() }
        super.onDestroy()
    }

    companion object { const val DEFAULT_MODE = 0
    }
}
