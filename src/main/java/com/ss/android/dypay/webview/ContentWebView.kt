package com.ss.android.dypay.webview

import android.content.Context
import android.webkit.WebView

/** The WebView a DyJsWebView holds as its only child. */
class ContentWebView(context: Context) : WebView(context)
