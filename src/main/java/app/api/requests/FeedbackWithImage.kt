/*
 * Uploads one feedback image and submits a feedback entry that can carry images already uploaded.
 * submitFeedback reads the uploaded image beans from the view model's imagesLiveData.
 * FeedbackWithImage wraps either call as a lambda a Java caller can start with its continuation.
 */
package app.api.requests

import android.content.ContentResolver
import android.net.Uri
import api.ApiServiceProvider
import com.talvatro.erwofm.network.bean.BaseResponse
import com.talvatro.erwofm.network.bean.UploadFileBean
import com.talvatro.erwofm.network.param.FeedbackSubmitParam
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * 提交反馈：已上传图片以逗号拼接作为 images，为空时不传。
 */
suspend fun submitFeedback(contact: String, context: String, feedbackViewModel: FeedbackViewModel): BaseResponse<*> {
    // A null LiveData value is treated as no images.
    val uri = feedbackViewModel.imagesLiveData.value as List<UploadFileBean>? ?: emptyList()
    // A null ossId becomes an empty segment; for example, ids [a, null] join to "a,".
    val v=uri.joinToString(",") { it.ossId.orEmpty() }
    // A blank joined string, such as one with no images, sends attach as null.
    val trimmed = if (v.isBlank()) null else v
    // Each call reads the token from the current session, so a session must exist before feedback
    // is submitted.
    return  ApiServiceProvider.getApiService().submitFeedback(
        FeedbackSubmitParam(category = contact, content = context, attach = trimmed),
        "Bearer " + app.bookshelf.currentSession().token
    )


}

/**
 * 上传反馈图片：仅允许 JPG/PNG/WebP，以 multipart 方式上传。
 */
suspend fun uploadFeedbackImage(contentResolver: ContentResolver, uri: Uri): BaseResponse<UploadFileBean> {
    // If the resolver reports no type, mime is empty and the check below rejects it.
    val mime = contentResolver.getType(uri).orEmpty()
    val allowed = listOf("image/jpeg", "image/png", "image/webp")
    // Throws IllegalArgumentException before any bytes are read when the type is not in the list.
    require(mime in allowed) { "请选择 JPG、PNG 或 WebP 图片" }
    // 在 IO 线程读取图片字节
    val bytes = withContext(Dispatchers.IO, ImageBytesReader(contentResolver, uri, null) as suspend CoroutineScope.() -> ByteArray)
    // image/jpeg falls through to jpg, because only the three allowed types reach this point.
    val ext = when (mime) {
        "image/png" -> "png"
        "image/webp" -> "webp"
        else -> "jpg"
    }
    // Sends the bytes as form field "file" with the name feedback.png, feedback.webp or
    // feedback.jpg.
    val imagePart: MultipartBody.Part = MultipartBody.Part.createFormData("file", "feedback.$ext", bytes.toRequestBody(mime.toMediaType()))
    return ApiServiceProvider.getApiService().uploadFile(imagePart)
}

/** The Java request blocks for the two calls above: (resolver, uri) uploads an image, (category, content, view model) submits. */
class FeedbackWithImage private constructor(private val block: suspend () -> BaseResponse<*>) : (kotlin.coroutines.Continuation<Any?>) -> Any? {
    constructor(contentResolver: ContentResolver, uri: Uri, completion: kotlin.coroutines.Continuation<*>?) : this({ uploadFeedbackImage(contentResolver, uri) })
    constructor(category: String, content: String, feedbackViewModel: FeedbackViewModel, completion: kotlin.coroutines.Continuation<*>?) : this({ submitFeedback(category, content, feedbackViewModel) })

    /**
     * Returns the response directly, or the COROUTINE_SUSPENDED marker with the response delivered
     * later to completion.
     */
    override fun invoke(completion: kotlin.coroutines.Continuation<Any?>): Any? = block.startCoroutineUninterceptedOrReturn(completion)
}
