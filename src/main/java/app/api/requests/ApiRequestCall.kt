/*
 * Exposes the comment, password, email registration, profile and file upload endpoints as suspend
 * helpers, and lets Java code start them through ApiRequestCall. A Java caller builds
 * ApiRequestCall with the argument and an integer kind, then invokes it with its own continuation.
 * invoke turns the chosen helper into a suspend lambda and starts it on the caller's thread
 * without a dispatcher. The result comes back either straight from invoke or later through that
 * continuation.
 */
package app.api.requests

import api.ApiServiceProvider
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import com.talvatro.erwofm.network.param.ChangePasswordParam
import com.talvatro.erwofm.network.param.EmailCodeParam
import com.talvatro.erwofm.network.param.EmailRegisterParam
import com.talvatro.erwofm.network.param.EmailSetPasswordParam
import com.talvatro.erwofm.network.param.PublishCommentParam
import com.talvatro.erwofm.network.param.ReplyCommentParam
import com.talvatro.erwofm.network.param.UpdatePasswordByEmailParam
import com.talvatro.erwofm.network.param.UpdateProfileParam
import okhttp3.MultipartBody
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * Each helper calls ApiServiceProvider.getApiService() on every call and returns the response unchanged,
 * so exceptions and non-200 codes reach the caller as they are.
 */
suspend fun uploadPart(requestBody: MultipartBody.Part) = ApiServiceProvider.getApiService().uploadFile(requestBody)
/**
 * The service's second argument is always null here and in replyComment, so callers of these
 * helpers cannot set it.
 */
suspend fun publishComment(param: PublishCommentParam) =ApiServiceProvider.getApiService().publishComment(param, null)
suspend fun replyComment(param: ReplyCommentParam) =ApiServiceProvider.getApiService().replyComment(param, null)

suspend fun updatePassword(param: ChangePasswordParam) =ApiServiceProvider.getApiService().updatePassword(param)

suspend fun emailRegister(param: EmailRegisterParam)   =ApiServiceProvider.getApiService().emailRegister(param)

suspend fun emailSetPassword(param: EmailSetPasswordParam)=ApiServiceProvider.getApiService().emailSetPassword(param)

suspend fun sendEmailCode(param: EmailCodeParam)         =ApiServiceProvider.getApiService().sendEmailCode(param)

suspend fun updatePasswordByEmail(param: UpdatePasswordByEmailParam)
           =ApiServiceProvider.getApiService().updatePasswordByEmail(param)

suspend fun updateProfile(param: UpdateProfileParam) =ApiServiceProvider.getApiService().updateProfile(param)

/**
 * The request block the Java callers build as ApiRequestCall(param, completion, kind): kind picks the
 * call above in file order (0 uploadPart .. 8 updateProfile), param is that call's argument.
 */
class ApiRequestCall(private val param: Any, completion: kotlin.coroutines.Continuation<*>?, private val kind: Int) : (kotlin.coroutines.Continuation<Any?>) -> Any? {
    // Each call builds a fresh lambda, so invoking the same instance twice sends two separate
    // requests with the same param.
    override fun invoke(completion: kotlin.coroutines.Continuation<Any?>): Any? {
        val block: suspend () -> Any? = {
            when (kind) {
                // Each branch casts param to that helper's parameter type, so a param of the wrong
                // type for the kind fails with ClassCastException.
                0 -> uploadPart(param as MultipartBody.Part)
                1 -> publishComment(param as PublishCommentParam)
                2 -> replyComment(param as ReplyCommentParam)
                3 -> updatePassword(param as ChangePasswordParam)
                4 -> emailRegister(param as EmailRegisterParam)
                5 -> emailSetPassword(param as EmailSetPasswordParam)
                6 -> sendEmailCode(param as EmailCodeParam)
                7 -> updatePasswordByEmail(param as UpdatePasswordByEmailParam)
                else -> updateProfile(param as UpdateProfileParam)
            }
        }
        // Returns the response when the request finishes without suspending; otherwise it returns
        // the COROUTINE_SUSPENDED marker and the response arrives through completion.
        return block.startCoroutineUninterceptedOrReturn(completion)
    }
}
