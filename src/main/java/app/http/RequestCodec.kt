/*
 * Declares the steps of one HTTP exchange over a Connection: writing request headers and a body
 * Sink, flushing and finishing the request, then reading response headers and opening a body
 * Source, with cancel to abort it.
 */
package app.http

import okhttp3.Connection
import okhttp3.Response
import dialog.LoadingDialog
import okio.Sink
import java.io.IOException
import okio.Source
import okhttp3.Request

interface RequestCodec {

    @Throws(IOException::class)
    fun writeRequestHeaders(request: LoadingDialog)

    fun createRequestBody(request: LoadingDialog, contentLength: Long): Sink

    fun flushRequest()

    fun finishRequest()

    fun openResponseBodySource(response: Response): Source

    fun reportedContentLength(response: Response): Long

    @Throws(IOException::class)
    fun readResponseHeaders(expectContinue: Boolean): Response.Builder

    fun cancel()

    fun connection(): Connection

}
