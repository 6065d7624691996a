/*
 * Turns an integer request code into one call on the service from ApiServiceProvider, passing a
 * single string argument, and lets callers without suspend support start that call through a
 * Continuation. The class keeps the code and string, and invoke runs the suspend function against
 * the supplied continuation.
 */
package app.api.requests

import api.ApiServiceProvider
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import com.talvatro.erwofm.network.param.NewPasswordParam

/**
 * Codes 0 and 1 both reach queryConfig, and any code outside 0..20, negatives included, falls to
 * changeLoginPassword with param1 wrapped in NewPasswordParam.
 */
suspend inline fun ApiRequestCoroutine(integer:Int,param1:String="broadcast_drama"): Any {
    // The service is looked up again on every call rather than held.
    val service = ApiServiceProvider.getApiService()
    return when(integer){
        0-> service.queryConfig(param1)
        1-> service.queryConfig(param1)
        2-> service.bannerClick(param1)
        // Here and in codes 4, 11 and 13 the second argument is passed as null.
        3-> service.commentLike(param1, null)
        4-> service.deleteComment(param1, null)
        5-> service.getBannerList(param1)
        6-> service.getHomeList(param1)
        7-> service.getIndex(param1)
        8-> service.seriesListByUrl(param1)
        9-> service.getSeriesRankin(param1)
        10-> service.getSeriesRoleDetail(param1)
        11-> service.isCollected(param1, null)
        12-> service.seriesDetails(param1)
        13-> service.toggleCollect(param1, null)
        14-> service.toggleLike(param1)
        15-> service.checkEmailCode(param1)
        16-> service.isFollowing(param1)
        17-> service.checkSmsCode(param1)
        18-> service.getUserInfoById(param1)
        19 -> service.queryCdKey(param1)
        20 -> service.redeemCdKey(param1)
        else-> service.changeLoginPassword(NewPasswordParam(param1))
    }
}

/** The request block the Java callers build as ApiRequestCoroutine(code, param, completion): runs ApiRequestCoroutine(code, param). */
class ApiRequestCoroutine(private val integer: Int, private val param1: String, completion: Continuation<*>?) : (Continuation<Any?>) -> Any? {
    /** The (code, completion) shape: param1 takes the function's default. */
    constructor(integer: Int, completion: Continuation<*>?) : this(integer, "broadcast_drama", completion)

    /**
     * The block starts at once on the calling thread with no dispatcher; it returns the result
     * directly, or COROUTINE_SUSPENDED if the service call suspends, in which case the result
     * later reaches completion.
     */
    override fun invoke(completion: Continuation<Any?>): Any? = suspend { ApiRequestCoroutine(integer, param1) }.startCoroutineUninterceptedOrReturn(completion)
}
