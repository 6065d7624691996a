/*
 * Passes a response's data, which may be null, to onSuccess with the given scope as its receiver.
 */
package app.api.requests

import com.talvatro.erwofm.network.bean.BaseResponse
import kotlinx.coroutines.CoroutineScope

/**
 * 取出响应中的 data，在给定协程作用域内交给 onSuccess 处理。
 */
suspend fun forwardResponse(
    response: BaseResponse<*>,
    collector: CoroutineScope,
    onSuccess: suspend CoroutineScope.(Any?) -> Unit,
) {
    onSuccess(collector, response.data)
}
