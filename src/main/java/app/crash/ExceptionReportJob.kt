/*
 * Sends a crash report string through the API service's reportException call and returns its
 * result. ExceptionReportJob wraps that suspend call as a two-argument function that starts it
 * directly on the given continuation.
 */
package app.crash

import api.ApiServiceProvider
import com.talvatro.erwofm.network.param.ExceptionReportParam
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

suspend fun reportException(report: String?): Any? {
    val service = ApiServiceProvider.getApiService()
    // A null report fails here with NullPointerException before any request goes out.
    val param = ExceptionReportParam(report!!)
    return service.reportException(param)
}

/** reportException as a coroutine block, for ReportUploader's blocking call. */
class ExceptionReportJob(val report: String?, completion: kotlin.coroutines.Continuation<*>?) :
    (kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<Any?>) -> Any? {
    override fun invoke(scope: kotlinx.coroutines.CoroutineScope, completion: kotlin.coroutines.Continuation<Any?>): Any? =
        suspend { reportException(report) }.startCoroutineUninterceptedOrReturn(completion)
}
