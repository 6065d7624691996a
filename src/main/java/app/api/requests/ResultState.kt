package app.api.requests

import com.talvatro.erwofm.network.bean.BaseResponse

/**
 * State of one account request as LoginActivity observes it: Pending while it runs, Success with
 * the server's answer, Fail with the answer whose msg tells why.
 */
sealed class ResultState {
    object Pending : ResultState()
    class Success(val data: BaseResponse<*>?) : ResultState()
    class Fail(val error: BaseResponse<*>?) : ResultState()
}

// UserViewModel's result fields are raw LiveData, so the observers get the value untyped; each
// call runs its block only for its own state and hands the value on to the next.
inline fun Any?.onPending(block: () -> Unit): Any? {
    if (this is ResultState.Pending) block()
    return this
}

inline fun Any?.onSuccess(block: (BaseResponse<*>?) -> Unit): Any? {
    if (this is ResultState.Success) block(data)
    return this
}

inline fun Any?.onFail(block: (BaseResponse<*>?) -> Unit): Any? {
    if (this is ResultState.Fail) block(error)
    return this
}
