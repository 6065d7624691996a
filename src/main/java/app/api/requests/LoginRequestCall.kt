/*
 * Wraps four login-related endpoints that all take a LoginParam and exposes them to Java through
 * LoginRequestCall. The caller chooses the endpoint by an integer kind and invokes the object with
 * its continuation. The request starts without a dispatcher, and its result is returned or resumed
 * as with any suspend lambda.
 */
package app.api.requests

import api.ApiServiceProvider
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import com.talvatro.erwofm.network.param.LoginParam

suspend fun login(param: LoginParam) = ApiServiceProvider.getApiService().login(param)
suspend fun getSmsCode(param: LoginParam)= ApiServiceProvider.getApiService().getSmsCode(param)
suspend fun setPassword(param: LoginParam)= ApiServiceProvider.getApiService().setPassword(param)
suspend fun smsLogin(param: LoginParam)= ApiServiceProvider.getApiService().smsLogin(param)

/**
 * The request block the Java callers build as LoginRequestCall(param, completion, kind): kind picks the
 * call above in file order (0 login, 1 getSmsCode, 2 setPassword, 3 smsLogin).
 */
class LoginRequestCall(private val param: LoginParam, completion: kotlin.coroutines.Continuation<*>?, private val kind: Int) : (kotlin.coroutines.Continuation<Any?>) -> Any? {
    override fun invoke(completion: kotlin.coroutines.Continuation<Any?>): Any? {
        val block: suspend () -> Any? = {
            when (kind) {
                // Any kind other than 0, 1 or 2, such as 7 or -1, falls through to smsLogin.
                0 -> login(param)
                1 -> getSmsCode(param)
                2 -> setPassword(param)
                else -> smsLogin(param)
            }
        }
        // The value is either the response or the COROUTINE_SUSPENDED marker, and the caller's
        // continuation must handle both.
        return block.startCoroutineUninterceptedOrReturn(completion)
    }
}
