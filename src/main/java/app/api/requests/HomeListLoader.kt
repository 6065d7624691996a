package app.api.requests

import api.ApiServiceProvider
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import com.talvatro.erwofm.network.bean.BaseResponse
import app.bookshelf.toParamMap
import com.talvatro.erwofm.network.param.PageRequestParam

/**
 * 列表类请求：调用时再获取 [ApiServiceProvider] 的接口实例。
 */
internal class HomeListLoader(
    /** 0 猜你喜欢，1 最近在听。 */
    private val kind: Int,
    private val requestParam: PageRequestParam,
) : (Continuation<Any?>) -> Any? {
    suspend fun runRequest(): BaseResponse<out Any> {
        val api = ApiServiceProvider.getApiService()
        val map = requestParam.toParamMap()
        // Any kind other than 0, including values outside 0 and 1, requests play records instead
        // of failing.
        return when (kind) {
            0 -> api.getGuessYou(map)
            else -> api.getPlayRecords(map)
        }
    }

    /** The (param, completion, kind) shape the Java request callers build it with. */
    constructor(requestParam: PageRequestParam, completion: Continuation<*>?, kind: Int) : this(kind, requestParam)

    /** Runs runRequest as the request block of launchRequest, which invokes it with its continuation. */
    override fun invoke(completion: Continuation<Any?>): Any? = ::runRequest.startCoroutineUninterceptedOrReturn(completion)
}
