/*
 * Keeps the reader WebView confined to locally served content. Every navigation is cancelled.
 * Resource requests are answered only for in-memory documents held by the reader view or for
 * allowed files from the app's novel asset folder, and everything else gets the reader view's
 * blocked response. A crashed renderer is reported through the view's onRendererGone callback.
 */
package app.reader.ui;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.net.Uri;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;


import kotlin.io.CloseableKt;
import com.talvatro.erwofm.ui.view.NovelReaderView;

import java.io.InputStream;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.text.StringsKt;
import kotlin.io.ByteStreamsKt;

import kotlin.jvm.functions.Function0;


public final class ReaderWebViewClient extends WebViewClient {

    public final NovelReaderView readerView;
    public final Context context;

    public ReaderWebViewClient(NovelReaderView novelReaderView, Context context) {
        this.readerView = novelReaderView;
        this.context = context;
    }

    @Override // android.webkit.WebViewClient
    public final boolean onRenderProcessGone(WebView webView, RenderProcessGoneDetail renderProcessGoneDetail) {
        Intrinsics.checkNotNullParameter(webView, "view");
        Intrinsics.checkNotNullParameter(renderProcessGoneDetail, "detail");
        Function0<Unit> callback = this.readerView.getOnRendererGone();
        if (callback != null) {
            callback.invoke();
        }
        // Returning true tells WebView the app has handled the renderer loss, so the app process
        // stays alive even when no callback is set.
        return true;
    }

    @Override // android.webkit.WebViewClient
    public final WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
        boolean startsWithReader;
        Intrinsics.checkNotNullParameter(webView, "view");
        Intrinsics.checkNotNullParameter(webResourceRequest, "request");
        Uri url = webResourceRequest.getUrl();
        boolean isGet = Intrinsics.areEqual(webResourceRequest.getMethod(), "GET");
        NovelReaderView novelReaderView = this.readerView;
        // Only GET requests over https to the appassets.androidplatform.net host, with no explicit
        // port and no query string, pass; any other method, scheme, host, port or query is
        // blocked.
        if (!isGet || !Intrinsics.areEqual(url.getScheme(), "https") || !Intrinsics.areEqual(url.getHost(), "appassets.androidplatform.net") || url.getPort() != -1 || url.getQuery() != null) {
            return NovelReaderView.blockedResponse(novelReaderView);
        }
        String str = "";
        String path = url.getPath();
        if (path == null) {
            path = str;
        }
        // In-memory documents are looked up by the full path first and served as EPUB when the
        // path ends in .epub, otherwise as JSON.
        byte[] storedBytes = (byte[]) novelReaderView.assetMap.get(path);
        if (storedBytes != null) {
            boolean isEpub = StringsKt.endsWith(path, ".epub", false);
            String str2 = "application/json";
            if (isEpub) {
                str2 = "application/epub+zip";
            }
            return NovelReaderView.okResponse(novelReaderView, str2, storedBytes);
        }
        // For /reader/a/b.js the asset name is a/b.js; it must appear in allowedAssets, and its
        // extension picks JavaScript, CSS, or HTML for everything else.
        String assetName = StringsKt.substringAfter(path, "/reader/", path);
        startsWithReader = StringsKt.startsWith(path, "/reader/", false);
        if (startsWithReader && NovelReaderView.allowedAssets.contains(assetName)) {
            if (StringsKt.endsWith(assetName, ".js", false)) {
                str = "application/javascript";
            } else if (StringsKt.endsWith(assetName, ".css", false)) {
                str = "text/css";
            } else {
                str = "text/html";
            }
            try {
                // Asset bytes are cached in the shared static map under the asset name and are
                // read from novel/<name> on the first request.
                ConcurrentHashMap cache = NovelReaderView.sessionRegistry;
                Object cachedBytes = cache.get(assetName);
                if (cachedBytes == null) {
                    InputStream stream = this.context.getApplicationContext().getAssets().open("novel/".concat(assetName));
                    byte[] bytes;
                    try {
                        Intrinsics.checkNotNull(stream);
                        bytes = ByteStreamsKt.readBytes(stream);
                    } catch (Throwable error) {
                        try {
                            throw error;
                        } catch (Throwable rethrown) {
                            CloseableKt.closeFinally(stream, error);
                            throw rethrown;
                        }
                    }
                    CloseableKt.closeFinally(stream, null);
                    // putIfAbsent lets two threads loading the same asset agree: if another thread
                    // stored first, its array is served and this one is dropped.
                    cachedBytes = cache.putIfAbsent(assetName, bytes);
                    if (cachedBytes == null) {
                        cachedBytes = bytes;
                    }
                }
                return NovelReaderView.okResponse(novelReaderView, str, (byte[]) cachedBytes);
            } catch (Exception unused) {
                return NovelReaderView.blockedResponse(novelReaderView);
            }
        } else {
            return NovelReaderView.blockedResponse(novelReaderView);
        }
    }

    @Override // android.webkit.WebViewClient
    public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        Intrinsics.checkNotNullParameter(webView, "view");
        Intrinsics.checkNotNullParameter(webResourceRequest, "request");
        // Always true, so the WebView loads no navigation itself.
        return true;
    }
}
