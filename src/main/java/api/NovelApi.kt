/*
 * Sends requests to a configurable server through OkHttp from suspend functions. Each fetch method
 * checks its identifiers, builds a URL from baseRequest with path segments and query parameters,
 * and passes the request to execute together with a converter that turns the Response into the
 * result. execute connects OkHttp's callback to the coroutine and cancels the network call if the
 * coroutine is cancelled. The companion's parseBody and checkResponse turn HTTP failures,
 * oversized bodies, malformed JSON and non-200 envelope codes into ApiException.
 */
package api

import app.metadata.MetadataHelper

import com.google.gson.Gson
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.talvatro.erwofm.network.bean.NovelBook
import com.talvatro.erwofm.network.bean.NovelPage

import java.io.ByteArrayOutputStream
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class NovelApi {
    /**
     * Read once per instance from the app.server system property, with the built-in default as
     * fallback; toHttpUrl throws if the value is not a valid http or https URL.
     */
    val baseRequest: HttpUrl = System.getProperty("app.server", "https://api.reader.example/").toHttpUrl()

    @JvmField
    val gson: Gson = Gson()

    /**
     * Redirects are not followed, so a 3xx reply goes to the converter as it is, and checkResponse
     * treats it as a failure because isSuccessful covers only 2xx codes.
     */
    val httpClient: OkHttpClient = OkHttpClient.Builder().apply {
        followRedirects(false)
        followSslRedirects(false)
        connectTimeout(15L, TimeUnit.SECONDS)
        readTimeout(30L, TimeUnit.SECONDS)
        writeTimeout(30L, TimeUnit.SECONDS)
    }.build()

    suspend fun searchNovels(keyword: String, pageNum: Int, billingMode: Int?): NovelPage {
        val url = baseRequest.newBuilder().apply {
            addPathSegments("api/novel/list")
            // Trimming happens before truncation, so a 150-character keyword keeps only its first
            // 100 characters after leading and trailing spaces are removed.
            addQueryParameter("keyword", keyword.trim().take(SEARCH_KEYWORD_MAX_LENGTH))
            addQueryParameter("pageNum", pageNum.toString())
            addQueryParameter("pageSize", "18")
            billingMode?.let {
                // Null leaves the parameter out; any value other than 0 or 1 throws
                // IllegalArgumentException before a request is built.
                require(it in 0..1)
                addQueryParameter("billingMode", it.toString())
            }
        }.build()

        val request = Request.Builder().apply {
            url(url)
            method("GET", null)
        }.build()
        return execute(request, ResponseConverter(this, 1)) as NovelPage
    }

    suspend fun getNovelDetail(novelId: String?, token: String): NovelBook {
        // The regex allows 1 to 19 digits with no leading zero, and toLongOrNull also rejects
        // 19-digit values above Long.MAX_VALUE, such as 9999999999999999999.
        require(novelId != null && novelId.matches(NOVEL_ID_PATTERN) && novelId.toLongOrNull() != null)

        val request = buildRequest("api/novel/$novelId", token).build()
        // convertNovelData receives the same validated id, so the reply is checked against the
        // novel that was asked for.
        return execute(request) { response -> convertNovelData(parseBody(this, response), novelId) }
    }

    suspend fun getNovelContent(novelId: String, chapterId: String, token: String): ByteArray {
        require(novelId.matches(NOVEL_ID_PATTERN) && novelId.toLongOrNull() != null)
        require(chapterId.matches(NOVEL_ID_PATTERN) && chapterId.toLongOrNull() != null)

        val url = baseRequest.newBuilder().apply {
            addPathSegments("api/novel/$novelId/content")
            addQueryParameter("version", chapterId)
        }.build()

        // buildRequest supplies the headers, and url(url) then replaces its path-only URL with the
        // one that carries the version query parameter.
        val request = buildRequest("api/novel/$novelId/content", token).apply {
            url(url)
        }.build()
        return execute(request, ResponseConverter(this, 0)) as ByteArray
    }

    suspend fun getUserInfo(token: String): String? {
        // Without a token the user is treated as a guest
        if (token.isBlank()) return "guest"

        val request = buildRequest("api/user/userInfo", token).build()
        return execute(request, ResponseConverter(this, 2)) as String?
    }

    suspend fun <T> execute(request: Request, converter: (Response) -> T): T =
        suspendCancellableCoroutine { continuation ->
            val call = httpClient.newCall(request)
            // This is registered before enqueue, so cancelling the coroutine stops the HTTP call
            // while it is still in flight.
            continuation.invokeOnCancellation { call.cancel() }
            // The callback object is given the continuation and the converter, and the converter
            // runs only once a response arrives.
            call.enqueue(MetadataHelper(continuation, 16, converter))
        }

    fun convertNovelData(data: JsonObject, novelId: String): NovelBook {
        val book = gson.fromJson(data, NovelBook::class.java)
        // A payload for a different novel, or one with no seriesId, is rejected with a 502
        // ApiException.
        if (book.seriesId != novelId) {
            throw ApiException(502, "\u5c0f\u8bf4\u4fe1\u606f\u4e0d\u5b8c\u6574\uff0c\u8bf7\u91cd\u8bd5")
        }
        return book
    }

    fun buildRequest(path: String, token: String): Request.Builder {
        return Request.Builder().apply {
            url(baseRequest.newBuilder().apply {
                addPathSegments(path)
            }.build())
            header("Cache-Control", "no-store")
            header("X-Platform", "android")
            // The Authorization header is added only for a non-blank token, so a blank token gives
            // a request without credentials.
            if (!token.isNullOrBlank()) {
                header("Authorization", "Bearer $token")
            }
        }
    }

    companion object {
        const val SEARCH_KEYWORD_MAX_LENGTH = 100
        val NOVEL_ID_PATTERN = Regex("[1-9][0-9]{0,18}")

        @JvmStatic
        fun parseBody(novelApi: NovelApi, response: Response): JsonObject {
            // The HTTP status is checked first, so the body of a non-2xx reply is never read.
            checkResponse(response)
            val body = response.body ?: throw ApiException(502, "\u5c0f\u8bf4\u670d\u52a1\u8fd4\u56de\u4e3a\u7a7a")

            val bytes = body.source().inputStream().use { stream ->
                val output = ByteArrayOutputStream()
                val buffer = ByteArray(8192)
                while (true) {
                    val read = stream.read(buffer)
                    if (read == -1) break
                    // Bodies larger than 1 MiB are rejected
                    if (output.size().toLong() + read > 1048576) {
                        throw ApiException(413, "\u5c0f\u8bf4\u6587\u4ef6\u8d85\u8fc7\u8bfb\u53d6\u9650\u5236")
                    }
                    output.write(buffer, 0, read)
                }
                output.toByteArray()
            }
            val jsonText = bytes.toString(Charsets.UTF_8)

            // Malformed JSON raises a RuntimeException from Gson, which is rethrown as 502; an
            // empty body yields null, and the next step counts that as code 502.
            val root: JsonObject? = try {
                novelApi.gson.fromJson(jsonText, JsonObject::class.java)
            } catch (_: RuntimeException) {
                throw ApiException(502, "\u5c0f\u8bf4\u670d\u52a1\u6682\u65f6\u4e0d\u53ef\u7528\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5")
            }

            // A missing root or a missing code field counts as 502, so only an explicit 200
            // passes.
            val code = root?.get("code")?.asInt ?: 502
            if (code != 200) {
                // A JSON null msg is filtered out first, because asString throws on JsonNull.
                throw ApiException(code, ErrorMessages.safeMessage(code, root?.get("msg")?.takeIf { it !is JsonNull }?.asString))
            }

            // A data field that is absent, null or not an object gives a 502 ApiException.
            return (root?.get("data") as? JsonObject)?.asJsonObject
                ?: throw ApiException(502, "\u5c0f\u8bf4\u4fe1\u606f\u4e0d\u5b8c\u6574\uff0c\u8bf7\u91cd\u8bd5")
        }

        @JvmStatic
        fun checkResponse(response: Response) {
            if (!response.isSuccessful) {
                // 401, 403, 404 and 409 each get their own message, and every other non-2xx code
                // gets a shared one; the HTTP code is always kept as the exception code.
                val message = when (response.code) {
                    401 -> "\u767b\u5f55\u72b6\u6001\u5df2\u5931\u6548\uff0c\u8bf7\u91cd\u65b0\u767b\u5f55"
                    403 -> "\u5f00\u901a\u4f1a\u5458\u5373\u53ef\u9605\u8bfb\u672c\u4e66"
                    404 -> "\u5c0f\u8bf4\u672a\u4e0a\u67b6\u6216\u670d\u52a1\u6682\u672a\u5f00\u653e\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5"
                    409 -> "\u5c0f\u8bf4\u5185\u5bb9\u5df2\u66f4\u65b0\uff0c\u8bf7\u91cd\u65b0\u6253\u5f00"
                    else -> "\u5c0f\u8bf4\u52a0\u8f7d\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u540e\u91cd\u8bd5"
                }
                throw ApiException(response.code, message)
            }
        }
    }
}
