package app.api.requests

import androidx.lifecycle.MutableLiveData
import api.ApiServiceProvider
import app.bookshelf.NovelSession
import app.bookshelf.PendingVipOrder
import app.bookshelf.TicketRegistry
import app.bookshelf.currentSession
import app.lambda.OrderLambda
import app.math.AppHelper.launchRequest
import app.overlay.TrackingLambda
import com.talvatro.erwofm.network.bean.CoinRechargeOrderBean
import com.talvatro.erwofm.network.bean.PaymentChannelGroupBean
import com.talvatro.erwofm.network.bean.VipCreateOrderBean
import com.talvatro.erwofm.network.bean.VipProductBean
import com.talvatro.erwofm.network.param.VipCreateOrderParam
import kotlinx.coroutines.Job

/**
 * VIP packages, pay channels, VIP orders and the user's recharge order pages. Paying happens
 * outside the app; only the server's order status (rechargeOrder) tells whether an order is paid.
 */
class OrderViewModel : LoadingCounter() {
    /** The VIP packages; packageState tells how their load went. */
    @JvmField val data = MutableLiveData<List<VipProductBean>>()
    @JvmField val packageState = MutableLiveData<LoadState>()
    @JvmField val rechargeRemark = MutableLiveData<String>()
    @JvmField val paymentChannels = MutableLiveData<List<PaymentChannelGroupBean>>()
    @JvmField val channelState = MutableLiveData<Result<List<PaymentChannelGroupBean>>>()
    @JvmField val errorEvent = MutableLiveData<String?>()
    /** A created order, for the screen (also stored as the user's pending order). */
    @JvmField val orderCreated = MutableLiveData<VipCreateOrderBean?>()
    /** The same order for the pay dialog, which clears it once handled. */
    @JvmField val vipOrderResult = MutableLiveData<VipCreateOrderBean?>()
    @JvmField val rechargeOrder = MutableLiveData<CoinRechargeOrderBean>()
    /** The order still waiting for its status. */
    @JvmField val pendingOrderId = MutableLiveData<Long?>()
    @JvmField val listResult = MutableLiveData<CommentPageResult>()
    @JvmField val loadingResult = MutableLiveData<CommentLoadState>()
    @JvmField val pageSignal = TicketRegistry(2)
    @JvmField var job: Job? = null

    private val api get() = ApiServiceProvider.getApiService()

    /** Loads the VIP packages and the recharge remark. */
    fun refresh() {
        packageState.value = LoadState(null, 6, true, false)
        launchRequest(this, suspend { ApiCallRunner(5).runRequest() } as Function1<Any?, Any?>, { list: Any? ->
            @Suppress("UNCHECKED_CAST")
            data.value = list as List<VipProductBean>? ?: emptyList()
            packageState.value = LoadState(null, 5, false, true)
        } as Function1<Any?, Any?>, { message: Any? ->
            packageState.value = LoadState(message as String?, 3, false, false)
        } as Function1<Any?, Any?>)
        launchRequest(this, suspend { ApiCallRunner(4).runRequest() } as Function1<Any?, Any?>, { remark: Any? ->
            rechargeRemark.value = remark as String? ?: ""
        } as Function1<Any?, Any?>, { _: Any? -> } as Function1<Any?, Any?>)
    }

    fun fetchPaymentChannels() {
        launchRequest(this, suspend { ApiCallRunner(3).runRequest() } as Function1<Any?, Any?>, { groups: Any? ->
            @Suppress("UNCHECKED_CAST")
            val list = groups as List<PaymentChannelGroupBean>? ?: emptyList()
            paymentChannels.value = list
            channelState.value = Result.success(list)
        } as Function1<Any?, Any?>, { message: Any? ->
            channelState.value = Result.failure(IllegalStateException(message as String?))
            errorEvent.value = message as String?
        } as Function1<Any?, Any?>)
    }

    /** Creates a VIP order for the package on the chosen channel, for the current session. */
    fun rechargeWithPollingSafe(productId: Long, channelId: Long, productName: String?, packagePrice: Double, vipDuration: Int) {
        createOrder(PendingVipOrder(0L, productId, productName, packagePrice, vipDuration), currentSession(), channelId)
    }

    /** The order is stored as the session owner's pending order (TrackingLambda kind 4). */
    fun createOrder(order: PendingVipOrder, session: NovelSession, channelId: Long = 0L) {
        loading.value = true
        val stored = TrackingLambda(this, order, session, 4)
        launchRequest(this, suspend { api.createVipOrder(VipCreateOrderParam(order.productId, channelId), "Bearer ${session.token}") } as Function1<Any?, Any?>, { bean: Any? ->
            stored.invoke(bean)
            vipOrderResult.value = bean as VipCreateOrderBean?
        } as Function1<Any?, Any?>, { message: Any? ->
            loading.value = false
            errorEvent.value = message as String? ?: ""
        } as Function1<Any?, Any?>)
    }

    /** Asks the server for the order's status; a failed ask leaves the order pending. */
    fun checkOrder(orderId: Long, session: NovelSession) {
        launchRequest(this, suspend { api.queryRechargeOrder(orderId, "Bearer ${session.token}") } as Function1<Any?, Any?>, OrderLambda(orderId, this, session), { _: Any? ->
            if (session.isCurrent()) {
                pendingOrderId.value = orderId
            }
        } as Function1<Any?, Any?>)
    }

    /** Forgets the order of the ended payment. */
    fun reset() {
        orderCreated.value = null
        vipOrderResult.value = null
        pendingOrderId.value = null
    }
}
