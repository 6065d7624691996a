package model

import app.api.requests.ApiRequestCoroutine
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * Request block of a comment action: runs ApiRequestCoroutine(kind, param) (3 like, 4 delete).
 */
class CommentRequest(
    private val kind: Int,
    private val param: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Any?>?
) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(completion: Any?): Any? =
        suspend { ApiRequestCoroutine(kind, param) }.startCoroutineUninterceptedOrReturn(completion as Continuation<Any>)
}
