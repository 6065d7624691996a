package app.api.requests

import api.ApiServiceProvider
import com.talvatro.erwofm.network.bean.BaseResponse
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/** 按下标选择对应的接口调用。 */
internal class ApiCallRunner(private val apiIndex: Int) : (Continuation<Any?>) -> Any? {
    /** The (arity, completion, index) shape the request callers build it with. */
    constructor(arity: Int, completion: Continuation<*>?, apiIndex: Int) : this(apiIndex)

    /** Runs runRequest as the request block of launchRequest, which invokes it with its continuation. */
    override fun invoke(completion: Continuation<Any?>): Any? = ::runRequest.startCoroutineUninterceptedOrReturn(completion)

    suspend fun runRequest(): BaseResponse<out Any> {
        val api = ApiServiceProvider.getApiService()
        // Each index 0 to 11 picks one call; any other value, including negatives and numbers
        // above 11, runs sendToSelf instead of failing.
        return when (apiIndex) {
            0 -> api.dateList()
            1 -> api.popupList()
            2 -> api.getAppVersion("android")
            3 -> api.channelList()
            4 -> api.queryConfig("recharge_remark")
            5 -> api.vipPackageList()
            6 -> api.hotSearchList()
            7 -> api.updateShareStatus()
            8 -> api.getFeedbackTypeList()
            9 -> api.getUserInfo(null)
            10 -> api.logout()
            11 -> api.sendEmailToSelf()
            else -> api.sendToSelf()
        }
    }
}
