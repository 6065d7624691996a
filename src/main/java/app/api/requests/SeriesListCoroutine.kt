package app.api.requests

import api.ApiServiceProvider
import com.talvatro.erwofm.network.bean.BaseResponse
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * Query-map request of the series screens, built as (params, completion, kind): kind 0 loads the
 * episode sources (SeriesDetailViewModel.loadEpisodeSources), kind 2 runs the series search
 * (SearchActivity).
 */
class SeriesListCoroutine(
    private val params: Map<String, String>,
    completion: Continuation<*>?,
    private val kind: Int,
) : (Continuation<Any?>) -> Any? {
    /** Runs the request as the request block of launchRequest, which invokes it with its continuation. */
    override fun invoke(completion: Continuation<Any?>): Any? = ::runRequest.startCoroutineUninterceptedOrReturn(completion)

    suspend fun runRequest(): BaseResponse<out Any> {
        val api = ApiServiceProvider.getApiService()
        val map = HashMap(params)
        return when (kind) {
            0 -> api.episodeSources(map)
            else -> api.seriesSearch(map)
        }
    }
}
