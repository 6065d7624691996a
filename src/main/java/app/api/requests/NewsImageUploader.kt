/*
 * Publishes a news entry by uploading each image file one at a time and then sending addNews with
 * the collected upload ids. NewsImageUploader wraps that sequence for Java callers. Any failed
 * upload stops the whole sequence before the news is added.
 */
package app.api.requests

import api.ApiServiceProvider
import app.bookshelf.mimeTypeOf
import com.talvatro.erwofm.network.bean.BaseResponse
import com.talvatro.erwofm.network.param.AddNewsParam
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * 新闻图片上传 + 新闻发布，全程在协程内执行。
 */
suspend fun uploadNews(filePaths: List<String>, title: String, newsContent: String): BaseResponse<*> {
    val img = mutableListOf<String>()
    // Uploads run one after another in list order, so the ids keep the order of filePaths.
    for (path in filePaths) {
        val file = File(path)
        // When no MIME type is found, the file goes up as application/octet-stream.
        val mime = mimeTypeOf(file)
        val part: MultipartBody.Part = MultipartBody.Part.createFormData(
            "file",
            file.name,
            (if (mime != null) file.asRequestBody(
                mime.toMediaType()
            ) else file.asRequestBody("application/octet-stream".toMediaType()))
        )
        val response = ApiServiceProvider.getApiService().uploadFile(part)
        // A non-200 code throws with the server message, or "upload failed" if it is blank; the
        // remaining files and addNews are then skipped.
        if (response.code != 200) {
            throw IllegalStateException(response.msg.ifBlank { "upload failed" })
        }
        // A missing data or ossId, or one that is only whitespace, counts as a failed upload too.
        val ossId = response.data?.ossId?.trim().orEmpty()
        if (ossId.isBlank()) {
            throw IllegalStateException("upload failed")
        }
        img.add(ossId)
    }
    // With two uploads, the ids join as "id1,id2"; an empty filePaths gives "".
    val imgStr = img.joinToString(",")
    return ApiServiceProvider.getApiService().addNews(
        AddNewsParam(newsTitle = newsContent, newsFiles = imgStr, title = title)
    )
}

/**
 * The publish request block PublishNewsClickListener launches through AppHelper.launchWithLoading:
 * uploadNews(filePaths, title, newsContent). The constructor takes the content before the title.
 */
class NewsImageUploader(
    private val filePaths: List<String>,
    private val newsContent: String,
    private val title: String,
    completion: kotlin.coroutines.Continuation<*>?
) : (kotlin.coroutines.Continuation<Any?>) -> Any? {
    /**
     * Maps the fields into uploadNews in title-then-content order and starts it as a lambda
     * without a dispatcher.
     */
    override fun invoke(completion: kotlin.coroutines.Continuation<Any?>): Any? = suspend {
        uploadNews(filePaths, title, newsContent)
    }.startCoroutineUninterceptedOrReturn(completion)
}
