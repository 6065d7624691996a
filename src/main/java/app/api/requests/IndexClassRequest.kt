package app.api.requests

import api.ApiServiceProvider
import com.talvatro.erwofm.network.bean.BaseResponse
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * SeriesDetailViewModel.getIndexClass's request block: the class list of a type. SeriesRankActivity
 * reads the whole response (result.data?.items), so the response, with the server's code and msg,
 * is also the data handed to the success sink.
 */
class IndexClassRequest(private val type: String) : (Continuation<Any?>) -> Any? {
    override fun invoke(completion: Continuation<Any?>): Any? = suspend {
        val response = ApiServiceProvider.getApiService().getIndexClass(type)
        BaseResponse(response.code, response.msg, response)
    }.startCoroutineUninterceptedOrReturn(completion)
}
