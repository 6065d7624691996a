package com.talvatro.erwofm.ui.popup

import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.api.requests.OrderViewModel
import app.bookshelf.currentSession
import app.bookshelf.showToast
import app.resolution.SwitchLambda
import app.ui.handlers.DelayedTaskRunnable
import com.lxj.xpopup.core.CenterPopupView
import com.talvatro.erwofm.R
import java.util.Locale

/**
 * Pay dialog of a "jsapi" order: shows the order's pay link (paid outside the app) and asks the
 * server for the order's status every few seconds. Only the server's status 1 (paid) completes it.
 */
class OpenVipQrPayDialog(
    private val activity: AppCompatActivity,
    private val payUrl: String,
    private val price: Double,
    private val channelName: String,
    private val channelType: String,
    private val rechargeViewModel: OrderViewModel
) : CenterPopupView(activity) {

    var onPaymentCompleted: (() -> Unit)? = null

    /** Time left until the next status check; DelayedTaskRunnable kind 0 counts it down. */
    @JvmField
    var remainingMillis = CHECK_INTERVAL_MILLIS

    @JvmField
    val countdownHandler = Handler(Looper.getMainLooper())

    private val countdownTask = DelayedTaskRunnable(0, this)

    /** The order created just before this dialog opened. */
    private val orderId = rechargeViewModel.orderCreated.value?.orderId ?: 0L

    override fun getImplLayoutId() = R.layout.dialog_open_vip_qr_pay

    override fun onCreate() {
        findViewById<TextView>(R.id.tv_qr_channel).text =
            context.getString(R.string.open_vip_qr_channel, channelName.ifBlank { channelType })
        findViewById<TextView>(R.id.tv_qr_price).text =
            context.getString(R.string.open_vip_qr_price, String.format(Locale.getDefault(), "%.2f", price))
        findViewById<TextView>(R.id.tv_qr_pay_url).text = payUrl
        findViewById<View>(R.id.iv_qr_close).setOnClickListener { dismiss() }
        findViewById<View>(R.id.btn_qr_open).setOnClickListener {
            try {
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(payUrl)))
            } catch (e: Exception) {
                showToast(context.getString(R.string.pay_open_browser_failed))
            }
        }
        val onOrder = SwitchLambda(15, this)
        rechargeViewModel.rechargeOrder.observe(this) { order ->
            if (order != null && order.orderId == orderId) {
                onOrder.invoke(order)
            }
        }
        countdownHandler.post(countdownTask)
    }

    /** Shows the seconds left; at 0 asks for the order's status and starts the next round. */
    fun refreshCountdown() {
        findViewById<TextView>(R.id.tv_qr_countdown).text =
            context.getString(R.string.open_vip_qr_countdown, (remainingMillis / 1000L).toInt())
        if (remainingMillis <= 0L && isShow) {
            if (orderId > 0L) {
                rechargeViewModel.checkOrder(orderId, currentSession())
            }
            remainingMillis = CHECK_INTERVAL_MILLIS
            countdownHandler.postDelayed(countdownTask, 1000L)
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        countdownHandler.removeCallbacks(countdownTask)
    }

    companion object {
        const val CHECK_INTERVAL_MILLIS = 3000L
    }
}
