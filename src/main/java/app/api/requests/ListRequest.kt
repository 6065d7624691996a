package app.api.requests

import api.ApiServiceProvider
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

class ListRequest(private val params: Map<String, String>, private val type: Int) : (Continuation<Any?>) -> Any? {
    suspend fun run() = with(ApiServiceProvider.getApiService()) {
        val p = HashMap(params)
        // Any type outside 0..8 falls through to myInvitedUsers; types 3 and 5 both call
        // seriesList.
        when (type) {
            0  -> getNewsList(p)
            1  -> myRechargeOrders(p)
            2  -> collectSeriesList(p, null)
            3  -> seriesList(p)
            4  -> getCommentList(p, null)
            5  -> seriesList(p)
            6  -> cdKeyHistory(p)
            7  -> myFollowers(p)
            8  -> myFollowing(p)
            else -> myInvitedUsers(p)
        }
    }

    /** The (params, completion, type) shape the Java request callers build it with. */
    constructor(params: Map<String, String>, completion: Continuation<*>?, type: Int) : this(params, type)

    /** Runs run as the request block of launchRequest, which invokes it with its continuation. */
    override fun invoke(completion: Continuation<Any?>): Any? = ::run.startCoroutineUninterceptedOrReturn(completion)
}
