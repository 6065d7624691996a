package api

import X5.A_2
import X5.B_2
import X5.G_2
import X5.H_2
import X5.J_2
import X5.O_2
import Y5.b_2
import app.metadata.MetadataHelper
import app.overlay.ComponentHolder
import b6.j_2

import com.google.gson.i
import com.google.gson.n_2
import com.google.gson.o_2

import java.io.ByteArrayOutputStream
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.suspendCancellableCoroutine

class NovelApi {
    val baseRequest: B_2 = (A_2().also { requestBuilder ->
        requestBuilder.f(null, "https://api.reader.example/")
    }).c()

    val gson: i = i()

    val httpClient: H_2 = H_2(G_2().apply {
        h = false
        i = false
        t = b_2.b(15L, TimeUnit.SECONDS)
        u = b_2.b(30L, TimeUnit.SECONDS)
        s = b_2.b(30L, TimeUnit.SECONDS)
    })

    suspend fun searchNovels(keyword: String, pageNum: Int, billingMode: Int?): Any {
        val url = baseRequest.f().apply {
            a("api/novel/list")
            // Trimming first keeps surrounding spaces from using up the 100-character limit.
            b("keyword", keyword.trim().take(SEARCH_KEYWORD_MAX_LENGTH))
            b("pageNum", pageNum.toString())
            b("pageSize", "18")
            billingMode?.let {
                // Only 0 or 1 are allowed; a null billingMode leaves the parameter out.
                require(it in 0..1)
                b("billingMode", it.toString())
            }
        }.c()

        val request = ComponentHolder(4).apply {
            owner = url
            method("GET", null)
        }.buildRequest()
        // Built without buildRequest, so no Authorization or Cache-Control header is sent.
        return execute(request) { response -> convertListData(parseBody(this, response)) }
    }

    suspend fun getNovelDetail(novelId: String?, token: String): Any {
        require(novelId != null && novelId.matches(NOVEL_ID_PATTERN) && novelId.toLongOrNull() != null)

        val request = buildRequest("api/novel/$novelId", token).buildRequest()
        return execute(request) { response -> convertNovelData(parseBody(this, response), novelId) }
    }

    suspend fun getNovelContent(novelId: String, chapterId: String, token: String): Any? {
        require(novelId.matches(NOVEL_ID_PATTERN) && novelId.toLongOrNull() != null)
        require(chapterId.matches(NOVEL_ID_PATTERN) && chapterId.toLongOrNull() != null)

        val url = baseRequest.f().apply {
            a("api/novel/$novelId/content")
            b("version", chapterId)
        }.c()

        // The URL from buildRequest is replaced by the one built above, which also carries
        // chapterId; the headers set by buildRequest are kept.
        val request = buildRequest("api/novel/$novelId/content", token).apply {
            owner = url
        }.buildRequest()
        return execute(request) { response -> convertContentData(parseBody(this, response)) }
    }

    suspend fun getUserInfo(token: String): Any? {
        // Without a token the user is treated as a guest
        if (token.isBlank()) return "guest"

        val request = buildRequest("api/user/userInfo", token).buildRequest()
        return execute(request) { response -> convertUserInfo(parseBody(this, response)) }
    }

    suspend fun <T> execute(request: J_2, converter: (O_2) -> T): T =
        suspendCancellableCoroutine { continuation ->
            val call = j_2(httpClient, request)
            // Registered before the call starts, so cancelling the coroutine also cancels the call
            // in flight.
            continuation.invokeOnCancellation { call.cancel() }
            call.f(MetadataHelper(continuation, 16, converter))
        }

    fun buildRequest(path: String, token: String): ComponentHolder {
        return ComponentHolder(4).apply {
            owner = baseRequest.f().apply {
                a(path)
            }.c()
            header("Cache-Control", "no-store")
            header("X-Platform", "android")
            if (!token.isNullOrBlank()) {
                header("Authorization", "Bearer $token")
            }
        }
    }

    companion object {
        const val SEARCH_KEYWORD_MAX_LENGTH = 100
        /**
         * No leading zero, 1 to 19 digits. Some 19-digit values such as 9999999999999999999 still
         * match but overflow Long, which is why callers also require toLongOrNull() to succeed.
         */
        val NOVEL_ID_PATTERN = Regex("[1-9][0-9]{0,18}")

        fun parseBody(novelApi: NovelApi, response: O_2): o_2 {
            checkResponse(response)
            val body = response.g ?: throw ApiException(502, "\u5c0f\u8bf4\u670d\u52a1\u8fd4\u56de\u4e3a\u7a7a")

            val bytes = body.r().a0().use { stream ->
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

            val root: o_2? = try {
                novelApi.gson.c(o_2::class.java, jsonText)
            } catch (_: RuntimeException) {
                throw ApiException(502, "\u5c0f\u8bf4\u670d\u52a1\u6682\u65f6\u4e0d\u53ef\u7528\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5")
            }

            // A root without "code" counts as a failure with 502.
            val code = root?.n("code")?.c() ?: 502
            if (code != 200) {
                throw ApiException(code, ErrorMessages.safeMessage(code, root?.n("msg")?.takeIf { it !is n_2 }?.h()))
            }

            // A missing or non-object "data" is treated as an incomplete response.
            return (root?.n("data") as? o_2)?.e()
                ?: throw ApiException(502, "\u5c0f\u8bf4\u4fe1\u606f\u4e0d\u5b8c\u6574\uff0c\u8bf7\u91cd\u8bd5")
        }

        fun checkResponse(response: O_2) {
            if (!response.h()) {
                val message = when (response.d) {
                    401 -> "\u767b\u5f55\u72b6\u6001\u5df2\u5931\u6548\uff0c\u8bf7\u91cd\u65b0\u767b\u5f55"
                    403 -> "\u5f00\u901a\u4f1a\u5458\u5373\u53ef\u9605\u8bfb\u672c\u4e66"
                    404 -> "\u5c0f\u8bf4\u672a\u4e0a\u67b6\u6216\u670d\u52a1\u6682\u672a\u5f00\u653e\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5"
                    409 -> "\u5c0f\u8bf4\u5185\u5bb9\u5df2\u66f4\u65b0\uff0c\u8bf7\u91cd\u65b0\u6253\u5f00"
                    else -> "\u5c0f\u8bf4\u52a0\u8f7d\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u540e\u91cd\u8bd5"
                }
                // The HTTP status becomes the exception code, so callers can tell the cases apart.
                throw ApiException(response.d, message)
            }
        }
    }
}
