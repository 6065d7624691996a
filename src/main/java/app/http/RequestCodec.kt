package app.http

import connection.HttpConnection
import dialog.HttpResponse
import dialog.LoadingDialog
import dialog.ResponseBuilder
import java.io.IOException
import stream.RequestBodySink
import stream.ResponseBodySource

/**
 * Writes one request and reads its response over a single HttpConnection. Only the header write
 * and the header read declare IOException to Java callers.
 */
interface RequestCodec {

    @Throws(IOException::class)
    fun writeRequestHeaders(request: LoadingDialog)

    fun createRequestBody(request: LoadingDialog, contentLength: Long): RequestBodySink

    fun flushRequest()

    fun finishRequest()

    fun openResponseBodySource(response: HttpResponse): ResponseBodySource

    fun reportedContentLength(response: HttpResponse): Long

    @Throws(IOException::class)
    fun readResponseHeaders(expectContinue: Boolean): ResponseBuilder

    fun cancel()

    fun connection(): HttpConnection

}
