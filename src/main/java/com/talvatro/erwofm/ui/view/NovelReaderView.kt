package com.talvatro.erwofm.ui.view

import android.content.Context
import android.os.Handler
import android.webkit.WebResourceResponse
import android.webkit.WebView
import app.reader.ui.ReaderWebViewClient
import app.resolution.SwitchLambda
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.ByteArrayInputStream
import java.util.concurrent.ConcurrentHashMap
import kotlin.jvm.internal.Ref

/**
 * The novel reader page. It is served only by ReaderWebViewClient: the book and its options from
 * assetMap, the page itself from the bundled assets on allowedAssets.
 */
class NovelReaderView(context: Context) : WebView(context) {
    /** Receives the reader's parsed results; cleared when the view is released. */
    var callback: ((JsonObject?) -> Unit)? = null

    /** In-memory content by request path; it wins over bundled files. */
    @JvmField
    var assetMap: Map<String, ByteArray> = emptyMap()

    /** The page data the reader is serving (assetMap). */
    var pageData: Map<String, ByteArray>
        get() = assetMap
        set(value) {
            assetMap = value
        }

    private var rendererGone: (() -> Unit)? = null

    init {
        settings.javaScriptEnabled = true
        webViewClient = ReaderWebViewClient(this, context)
    }

    fun getOnRendererGone(): (() -> Unit)? = rendererGone

    fun setOnRendererGone(listener: () -> Unit) {
        rendererGone = listener
    }

    /** Puts the book (JSON or EPUB by format) and its options in assetMap, then opens the page. */
    fun loadContent(options: JsonObject, content: ByteArray, format: String) {
        assetMap = mapOf(
            "/reader/options.json" to options.toString().toByteArray(),
            (if (format == "epub") "/reader/book.epub" else "/reader/book.json") to content,
        )
        loadUrl("https://$ASSET_HOST/reader/index.html")
    }

    /**
     * A script result is a JSON literal; JSON.stringify results arrive as a string holding the
     * object. Anything that is not an object gives null.
     */
    fun parseJson(result: String?): JsonObject? {
        if (result == null) return null
        return try {
            var element = JsonParser.parseString(result)
            if (element.isJsonPrimitive && element.asJsonPrimitive.isString) {
                element = JsonParser.parseString(element.asString)
            }
            if (element.isJsonObject) element.asJsonObject else null
        } catch (e: RuntimeException) {
            null
        }
    }

    companion object {
        const val ASSET_HOST = "appassets.androidplatform.net"

        /** Bundled reader files under assets/novel/ that the page may load. */
        @JvmField
        val allowedAssets: Set<String> = setOf("index.html", "reader.js", "reader.css")

        /** Bytes of the bundled files, by asset name, shared by every reader. */
        @JvmField
        val sessionRegistry = ConcurrentHashMap<String, ByteArray>()

        @JvmStatic
        fun okResponse(view: NovelReaderView, mimeType: String, bytes: ByteArray): WebResourceResponse =
            WebResourceResponse(mimeType, if (mimeType == "application/epub+zip") null else "UTF-8", ByteArrayInputStream(bytes))

        @JvmStatic
        fun blockedResponse(view: NovelReaderView): WebResourceResponse =
            WebResourceResponse("text/plain", "UTF-8", 403, "Forbidden", emptyMap(), ByteArrayInputStream(ByteArray(0)))

        /**
         * Ends a suspend request once: the first of the script reply, the timer or a failed call
         * hands result to callback and destroys the view; later ones do nothing. Java callers name
         * it releaseView.
         */
        @JvmStatic
        @JvmName("releaseView")
        fun finishSuspend(finished: Ref.BooleanRef, timer: Handler, view: NovelReaderView, callback: SwitchLambda, result: JsonObject?) {
            if (finished.element) return
            finished.element = true
            timer.removeCallbacksAndMessages(null)
            callback.invoke(result)
            view.stopLoading()
            view.removeAllViews()
            view.destroy()
        }
    }
}
