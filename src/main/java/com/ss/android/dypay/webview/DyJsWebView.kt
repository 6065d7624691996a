/*
 * Wraps a single ContentWebView inside a FrameLayout and exposes its settings, URL, progress and
 * client setters. When the view is attached to a window, it turns on JavaScript and DOM storage,
 * turns off file and content access, and uses the compatibility mode for mixed content. The header
 * map set through setHeaderParams is only stored and exposed by this class.
 */
package com.ss.android.dypay.webview

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout

/**
 * js交互webview
 */
class DyJsWebView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Anyone can read this map, but it can only be changed through setHeaderParams.
     */
    var headerParams: Map<String, String>? = null
        private set

    /**
     * The web view is created and added as the only child during construction, so the setters and
     * getters work before the view is attached.
     */
    private val contentWebView: ContentWebView = ContentWebView(context).also(::addView)

    /**
     * The settings are applied again on every attach, so any values a caller set for these keys
     * before attaching are replaced here.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        settings.apply {
            // 开启javascript
            javaScriptEnabled = true
            // 设置编码
            defaultTextEncodingName = "UTF-8"
            // 禁止文件操作
            allowFileAccess = false
            allowContentAccess = false

            // 其他可以保留的安全设置
            domStorageEnabled = true
            cacheMode = WebSettings.LOAD_DEFAULT
            savePassword = false

            // 禁用文件相关操作
            allowFileAccess = false
            allowFileAccessFromFileURLs = false
            allowUniversalAccessFromFileURLs = false
            // 混合内容采用兼容模式，不加载非 HTTPS 的脚本
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
        contentWebView.isVerticalScrollBarEnabled = true
    }



    val settings: WebSettings
        get() = contentWebView.settings

    val webView: WebView
        get() = contentWebView

    fun setWebViewClient(webViewClient: WebViewClient) {
        contentWebView.webViewClient = webViewClient
    }

    fun setWebChromeClient(webChromeClient: WebChromeClient?) {
        contentWebView.webChromeClient = webChromeClient
    }

    val progress: Int
        get() = contentWebView.progress

    /**
     * The URL is null before any page loads, and in that case an empty string is returned.
     */
    val url: String
        get() = contentWebView.url.orEmpty()

    /**
     * Passing null keeps the map that was set before, so this method cannot clear it.
     */
    fun setHeaderParams(headerParams: Map<String, String>?) {
        if (headerParams != null) {
            this.headerParams = headerParams
        }
    }

}
