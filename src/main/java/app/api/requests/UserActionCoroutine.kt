package app.api.requests

import api.ApiServiceProvider
import app.bookshelf.NovelSession
import com.talvatro.erwofm.network.bean.BaseResponse
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * Request block of the signed-in user's actions, built as (session, ids, completion, kind): kind 0
 * deletes the play records of the given series ids (HistoryFragment's DeleteConfirmListener), sent
 * with the session's bearer token.
 */
class UserActionCoroutine(
    private val session: NovelSession,
    private val ids: List<Long>,
    completion: Continuation<*>?,
    private val kind: Int,
) : (Continuation<Any?>) -> Any? {
    /** Runs the request as the request block of launchWithLoadingDefaults, which invokes it with its continuation. */
    override fun invoke(completion: Continuation<Any?>): Any? = ::runRequest.startCoroutineUninterceptedOrReturn(completion)

    suspend fun runRequest(): BaseResponse<out Any> {
        val api = ApiServiceProvider.getApiService()
        // A blank token passes null rather than a bare "Bearer " value.
        val authorization = session.token.takeUnless(String::isBlank)?.let { "Bearer $it" }
        return api.deletePlayRecords(ids, authorization)
    }
}
