/*
 * Follows the same pattern keyed by a Long id: the code selects one service call, and the class
 * starts that call on a given continuation.
 */
package app.api.requests

import api.ApiServiceProvider
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * Codes 0 and 1 pass the id as a Long, while every other code passes its decimal string, so id 42
 * becomes "42"; any code outside 0..5 goes to toggleFollow.
 */
suspend inline fun IdRequestCoroutine(integer:Int,id:Long): Any {
    val service = ApiServiceProvider.getApiService()
    return when(integer){
        0-> service.recordPopupClick(id)
        1-> service.recordPopupShow(id)
        2-> service.deleteNews(id.toString())
        3-> service.getNewsDetail(id.toString())
        4-> service.toggleNewsLike(id.toString())
        5-> service.feedbackDetail(id.toString())
        else-> service.toggleFollow(id.toString())
    }
}

/** The request block the Java callers build as IdRequestCoroutine(id, completion, code): runs IdRequestCoroutine(code, id). */
class IdRequestCoroutine(private val id: Long, completion: Continuation<*>?, private val integer: Int) : (Continuation<Any?>) -> Any? {
    /**
     * The constructor takes (id, completion, code), but the function takes (code, id), so keep
     * this order when editing either one.
     */
    override fun invoke(completion: Continuation<Any?>): Any? = suspend { IdRequestCoroutine(integer, id) }.startCoroutineUninterceptedOrReturn(completion)
}
