/*
 * Runs a request, optionally under withTimeout, and treats the reply as a BaseResponse. Code 200
 * goes to forwardResponse with onSuccess inside a child coroutineScope. Any other code, and any
 * failure, goes to onError with a message, while cancellation other than a timeout propagates. In
 * Global mode the loading counter is decremented in finally on every path, cancellation included.
 */
package app.api.requests

import com.talvatro.erwofm.R
import android.util.Log
import api.ErrorMessages
import appcontext.AppContextHolder
import com.talvatro.erwofm.network.bean.BaseResponse
import java.util.concurrent.CancellationException
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withTimeout

class SafeRequest(
    private val timeoutMillis: Long?,
    private val request: suspend () -> Any,
    private val onError: (Any?) -> Unit,
    private val mode: VisibilityScope,
    private val completion: LoadingCounter,
    private val onSuccess: (Any?) -> Unit,
) {
    suspend fun run() {
        try {
            // A null timeoutMillis runs request with no limit, and a reply that is not a
            // BaseResponse fails the cast and lands in the generic catch.
            @Suppress("UNCHECKED_CAST")
            val response = (timeoutMillis?.let { millis -> withTimeout(millis) { request() } }
                ?: request()) as BaseResponse<Any>
            if (response.code == 200) {
                coroutineScope { forwardResponse(response, this) { onSuccess(it) } }
            } else if (response.code == 401) {
                Log.w("ERWOFM_RELEASE_DIAG", "Business response code=401")
                // 401 sends an empty message rather than the server's msg.
                onError("")
            } else {
                Log.w("ERWOFM_RELEASE_DIAG", "Business response code=${response.code}")
                onError(ErrorMessages.safeMessage(response.code, response.msg))
            }
        } catch (error: TimeoutCancellationException) {
            Log.w("ERWOFM_RELEASE_DIAG", "Request timed out", error)
            // timeout message from the string resources
            val safe = AppContextHolder.getAppContext().getString(R.string.error_request_timeout)
            onError(safe)
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
            val safe = "请求失败，请检查网络后重试"
            Log.w("ERWOFM_RELEASE_DIAG", "Request failed", error)
            onError(safe)
            error.message
        } finally {
            // only global requests release the shared loading counter
            if (mode == VisibilityScope.Global) {
                completion.decrementLoadingCount()
            }
        }
    }
}
