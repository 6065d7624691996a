/*
 * Bottom sheet that sells one VIP package: it loads payment channels, lets the user pick a group
 * tab and a channel, and asks the view model to create an order. The view model's LiveData drives
 * everything after that. channelState gates the submit button, paymentChannels rebuilds the tabs
 * and grid, errorEvent unlocks a retry, and vipOrderResult hands the created order to
 * handleOrderCreated. That method picks a launch path from the pull-up type: a QR dialog for
 * "jsapi", the Douyin or Alipay SDK for "app", or the browser for "h5". payInProgress and orderId
 * together stop a second order; the last used channel id, kept in AppPrefs, preselects the tab and
 * channel on later opens.
 */
package com.talvatro.erwofm.ui.popup

import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.graphics.Typeface
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.PaymentChannelAdapter
import app.analytics.RechargeOrderCreateEvent
import app.analytics.RechargePayFailEvent
import app.api.requests.OrderViewModel
import app.bookshelf.AlipayUtils
import app.bookshelf.AppPrefs
import app.bookshelf.DouyinPayHelper
import app.bookshelf.DouyinPayResult
import app.bookshelf.showToast
import app.pay.isAlipayChannel
import app.pay.isDouyinChannel
import app.pay.isWechatChannel
import app.reader.ui.GridSpacingDecoration
import com.lxj.xpopup.core.PopupInfo
import app.ui.handlers.PayTabItem
import app.ui.model.OpenVipPackageUi
import app.util.DisplayUtils
import com.alipay.sdk.app.PayTask
import app.analytics.trackEvent
import app.api.requests.ClickThrottle
import com.talvatro.erwofm.R
import com.talvatro.erwofm.network.bean.PaymentChannelGroupBean
import com.talvatro.erwofm.network.bean.VipCreateOrderBean
import com.lxj.xpopup.core.BottomPopupView
import com.ss.android.dypay.api.DyPay
import dialog.LoadingDialog
import org.json.JSONObject
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import java.util.Locale

/**
 * Needs the activity for the pay SDKs and for starting the browser; analyticsSource and sourceTag
 * are only passed on to the order and failure events.
 */
class OpenVipPayDialog(
    private val activity: AppCompatActivity,
    private val vipPackage: OpenVipPackageUi,
    val rechargeViewModel: OrderViewModel,
    private val analyticsSource: String,
    private val sourceTag: String?
) : BottomPopupView(activity) {

    companion object {
        const val ZERO_INDEX = 0

        /** The channel adapter, for ClickDispatcher kind 12 (the channel grid's click). */
        @JvmStatic
        fun channelAdapterOf(dialog: OpenVipPayDialog): PaymentChannelAdapter = dialog.channelAdapter
    }

    /**
     * Each view is looked up lazily, so findViewById runs on first use, after the popup's layout
     * exists; NONE mode has no locking, so these must be touched only from the main thread.
     */
    private val ivDismissLazy = lazy(LazyThreadSafetyMode.NONE) { findViewById<ImageView>(R.id.iv_dismiss) }
    private val tvPriceAmountLazy = lazy(LazyThreadSafetyMode.NONE) { findViewById<TextView>(R.id.tv_price_amount) }
    private val tvAmountLabelLazy = lazy(LazyThreadSafetyMode.NONE) { findViewById<TextView>(R.id.tv_amount_label) }
    private val btnSubmitLazy = lazy(LazyThreadSafetyMode.NONE) { findViewById<TextView>(R.id.btn_submit) }
    private val llTabContainerLazy = lazy(LazyThreadSafetyMode.NONE) { findViewById<LinearLayout>(R.id.ll_tab_container) }
    private val rvChannelsLazy = lazy(LazyThreadSafetyMode.NONE) { findViewById<RecyclerView>(R.id.rv_channels) }
    private val btnChannelRetryLazy = lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(R.id.btn_channel_retry) }
    private val tvChannelEmptyLazy = lazy(LazyThreadSafetyMode.NONE) { findViewById<TextView>(R.id.tv_channel_empty) }

    private val ivDismiss by ivDismissLazy
    private val tvPriceAmount by tvPriceAmountLazy
    private val tvAmountLabel by tvAmountLabelLazy
    private val btnSubmit by btnSubmitLazy
    private val llTabContainer by llTabContainerLazy
    private val rvChannels by rvChannelsLazy
    private val btnChannelRetry by btnChannelRetryLazy
    private val tvChannelEmpty by tvChannelEmptyLazy

    /**
     * Index into channelGroups of the tab now shown; also read by the "jsapi" and "app" branches
     * to find the group of the chosen channel.
     */
    @JvmField var selectedGroupIndex = 0
    var onDismissCallback: (() -> Unit)? = null
    var onPaymentCompleted: (() -> Unit)? = null
    var onOrderCreated: ((Long) -> Unit)? = null
    /**
     * Set on submit and cleared only by an error event; while true the submit button stays
     * disabled and further clicks are ignored.
     */
    @JvmField var payInProgress = false
    /**
     * Zero until an order arrives; once positive, onSubmitClick returns at once, so a dialog
     * instance creates at most one real order.
     */
    private var orderId: Long = 0
    override fun getImplLayoutId() = R.layout.layout_bottom_recharge

    /**
     * Holds only groups that have at least one channel, as filtered in onChannelsLoaded.
     */
    @JvmField var channelGroups: List<PaymentChannelGroupBean> = emptyList()
    private var tabViews: List<PayTabItem> = emptyList()

    private val channelAdapter by lazy(LazyThreadSafetyMode.NONE) { PaymentChannelAdapter() }
    private val channelLayoutManager by lazy(LazyThreadSafetyMode.NONE) { GridLayoutManager(context, 2) }

    /**
     * Filled in handleOrderCreated and sent with every failure event; stays empty if a failure is
     * reported before an order exists.
     */
    private var payMethod = ""

    /**
     * Returns 70% of the real display height, for example 2400 px gives 1680 px; without a
     * WindowManager the height is taken as -1, and (-1 * 0.7).toInt() gives 0.
     */
    override fun getPopupHeight(): Int {
        val windowManager = appcontext.AppContextHolder.getAppContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager?
        val screenHeight = if (windowManager == null) {
            -1
        } else {
            val point = Point()
            windowManager.defaultDisplay.getRealSize(point)
            point.y
        }
        return (screenHeight * 0.7).toInt()
    }

    override fun onCreate() {
        // Clears any order left in the shared view model, so the observer added in
        // onAttachedToWindow does not receive an order from an earlier purchase.
        rechargeViewModel.vipOrderResult.value = null

        if (!vipPackage.name.isNullOrBlank()) {
            tvAmountLabel.text = context.getString(R.string.open_vip_name_amount, vipPackage.name)
        }
        // The price line always shows two decimals, while the button drops them for whole amounts:
        // 30.0 shows "30" and 29.9 shows "29.90".
        tvPriceAmount.text = String.format(Locale.getDefault(), "%.2f", vipPackage.priceValue)
        val priceDisplay = if (vipPackage.priceValue == vipPackage.priceValue.toLong().toDouble()) {
            vipPackage.priceValue.toLong().toString()
        } else {
            String.format(Locale.getDefault(), "%.2f", vipPackage.priceValue)
        }
        btnSubmit.text = context.getString(R.string.dialog_price_confirm, priceDisplay)

        val spacingPx = DisplayUtils.dp2px(12f)

        rvChannels.layoutManager = channelLayoutManager
        rvChannels.adapter = channelAdapter
        rvChannels.setHasFixedSize(false)
        // Adds the spacing decoration only once, so running onCreate again does not stack the
        // gaps.
        if (rvChannels.itemDecorationCount == 0) {
            rvChannels.addItemDecoration(
                GridSpacingDecoration(
                    2,
                    spacingPx, 0, spacingPx,
                    true
                )
            )
        }

        // A channel tap only moves the selection; nothing is paid until submit.
        ClickThrottle.throttleItemClick(channelAdapter) { _, _, position ->
            channelAdapter.selectedPosition = position
        }

        ivDismiss.setOnClickListener {
            dismiss()
        }

        btnSubmit.setOnClickListener { onSubmitClick() }

        btnChannelRetry.setOnClickListener {
            rechargeViewModel.fetchPaymentChannels()
        }

        // Stays disabled until the channelState observer sees a successful load.
        btnSubmit.isEnabled = false
        rechargeViewModel.fetchPaymentChannels()
    }

    override fun onDismiss() {
        super.onDismiss()
        onDismissCallback?.invoke()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        observePayLoading(rechargeViewModel, this, activity)
        rechargeViewModel.paymentChannels.observe(this) { groups ->
            onChannelsLoaded(groups)
        }
        rechargeViewModel.channelState.observe(this) { state ->
            val loaded = state?.isSuccess == true
            // Any state other than success, null included, shows the retry button and keeps submit
            // disabled.
            btnChannelRetry.visibility = if (loaded) View.GONE else View.VISIBLE
            btnSubmit.isEnabled = loaded && !payInProgress
        }
        rechargeViewModel.errorEvent.observe(this) { error ->
            if (error != null) {
                // An error ends the current attempt and re-enables submit; orderId is not reset,
                // so this only unlocks a retry if no order id was stored yet.
                payInProgress = false
                btnSubmit.isEnabled = true
            }
        }
        rechargeViewModel.vipOrderResult.observe(this) { order ->
            if (order != null) {
                handleOrderCreated(order)
            }
        }
    }

    /**
     * Returns without effect while a payment runs, after an order exists, or before channels load
     * successfully; a missing selection only shows a toast and leaves payInProgress false.
     */
    fun onSubmitClick() {
        if (payInProgress || orderId > 0) {
            return
        }

        val channelLoadState = rechargeViewModel.channelState.value
        if (channelLoadState == null || !channelLoadState.isSuccess) {
            return
        }

        val selectedChannel = channelAdapter.items.getOrNull(channelAdapter.selectedPosition)
        if (selectedChannel == null) {
            showToast(context.getString(R.string.vip_error_no_channel_selected))
            return
        }

        // Locked before the request so a fast second tap cannot start a second order.
        payInProgress = true
        btnSubmit.isEnabled = false

        rechargeViewModel.rechargeWithPollingSafe(
            productId = vipPackage.productId,
            channelId = selectedChannel.channelId,
            productName = vipPackage.name,
            packagePrice = vipPackage.priceValue,
            vipDuration = vipPackage.vipDuration
        )
    }

    private fun handleOrderCreated(order: VipCreateOrderBean) {
        // Consumes the event, so the same order is not handled twice if it is delivered again.
        rechargeViewModel.vipOrderResult.value = null
        // The channel is read again from the adapter selection, not from the order; with no valid
        // selection the order is dropped without launching any payment.
        val channel = channelAdapter.items.getOrNull(channelAdapter.selectedPosition) ?: return
        orderId = order.orderId
        val channelType = channel.channelType
        // Channel kinds are matched by type first, so an Alipay channel reports "alipay" whatever
        // its display name; other channels report their name, or "unknown" when it is blank.
        payMethod = when {
            isAlipayChannel(channelType) -> "alipay"
            isWechatChannel(channelType) -> "wechat"
            isDouyinChannel(channelType) -> "douyin"
            channel.channelName.isBlank() -> "unknown"
            else -> channel.channelName
        }
        // Only a positive order id saves the channel, logs the create event and fires
        // onOrderCreated; zero or negative ids skip all three but still continue to the pay URL
        // check.
        if (order.orderId > 0L) {
            AppPrefs.prefs().edit {
                putLong("vip_last_pay_channel_id", channel.channelId)
            }
        }
        if (order.orderId > 0L) {
            trackEvent(
                "RechargeOrderCreate",
                RechargeOrderCreateEvent(
                    vipPackage.productId,
                    vipPackage.priceValue,
                    order.orderId,
                    payMethod,
                    analyticsSource,
                    sourceTag,
                    vipPackage.name
                )
            )
            onOrderCreated?.invoke(order.orderId)
        }

        val payUrl = order.payUrl
        if (payUrl.isBlank()) {
            reportPayFailure("pay_url_empty")
            showToast(context.getString(R.string.pay_url_empty))
            return
        }

        // The order's own pull-up type wins; the channel's is the fallback
        val pullUpType = order.pullUpType.ifBlank { channel.pullUpType }.lowercase(Locale.ROOT)
        when (pullUpType) {
            "jsapi" -> {
                // The sheet closes before the group lookup; if selectedGroupIndex is out of range
                // no QR dialog appears.
                dismiss()
                val group = channelGroups.getOrNull(selectedGroupIndex) ?: return
                val qrDialog = OpenVipQrPayDialog(
                    activity,
                    payUrl,
                    vipPackage.priceValue,
                    group.channelName,
                    group.channelType,
                    rechargeViewModel
                )
                qrDialog.onPaymentCompleted = { onPaymentCompleted?.invoke() }
                val popupConfig = PopupInfo()
                popupConfig.isDismissOnBackPressed = true
                popupConfig.isDismissOnTouchOutside = true
                // The QR dialog is shown with a blurred background instead of a shadow and without
                // the soft keyboard.
                popupConfig.autoDismiss = null
                popupConfig.hasShadowBg = false
                popupConfig.hasBlurBg = true
                popupConfig.isRequestFocus = true
                popupConfig.autoOpenSoftInput = false
                popupConfig.isMoveUpToKeyboard = false
                qrDialog.popupInfo = popupConfig
                qrDialog.show()
                return
            }
            "app" -> {
                // When the channel has no type, the selected group's type decides between Douyin
                // and Alipay; anything that is not Douyin goes to Alipay.
                var appChannelType = channel.channelType
                if (appChannelType.isBlank()) {
                    appChannelType = channelGroups.getOrNull(selectedGroupIndex)?.channelType ?: ""
                }
                if (isDouyinChannel(appChannelType)) {
                    dismiss()
                    launchDouyinPay(payUrl)
                    return
                }
                dismiss()
                launchAlipay(payUrl)
                return
            }
            "h5" -> {
                dismiss()
                try {
                    // The pay URL opens in whatever app handles the view intent; failure to start
                    // it only shows a toast and is not reported as a pay failure.
                    activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(payUrl)))
                } catch (e: Exception) {
                    showToast(context.getString(R.string.pay_open_browser_failed))
                }
                return
            }
        }
        // Reached only for types other than the three handled above, and the blank type is
        // included; the reason carries the type, for example "pull_up_unsupported:wap".
        reportPayFailure("pull_up_unsupported:$pullUpType")
        showToast(context.getString(R.string.pay_unsupported_type, pullUpType))
    }

    private fun launchDouyinPay(payUrl: String) {
        val onDouyinResult: (DouyinPayResult) -> Unit = { result ->
            if (result.resultCode == 0) {
                onPaymentCompleted?.invoke()
            } else {
                reportPayFailure(result.message)
            }
        }
        // Keep only the non-blank fields of the JSON pay info
        val payInfo = runCatching {
            // Any parse error makes payInfo null, which then takes the -2 path below.
            val json = JSONObject(DouyinPayHelper.extractPayInfo(payUrl))
            val map = LinkedHashMap<String, String>()
            for (key in json.keys()) {
                val value = json.optString(key)
                if (!value.isBlank()) {
                    map[key] = value
                }
            }
            map
        }.getOrNull()
        // The SDK is called only when one of these id keys survived the blank filter; otherwise
        // the failure is reported with code -2 and an empty message.
        if (payInfo != null && (payInfo.containsKey("appId") || payInfo.containsKey("prepay_id")
                    || payInfo.containsKey("prepayid") || payInfo.containsKey("appid"))
        ) {
            try {
                DyPay(activity).pay(payInfo, { result ->
                    val resultCode = result[com.ss.android.dypay.api.DyPayConstant.KEY_RESULT_CODE]?.toIntOrNull() ?: -1
                    val resultMessage = result[com.ss.android.dypay.api.DyPayConstant.KEY_RESULT_MSG]
                    // SDK results and exceptions are posted to the UI thread before the callbacks
                    // run.
                    activity.runOnUiThread {
                        onDouyinResult(DouyinPayResult(resultCode, resultMessage.orEmpty()))
                    }
                }, true)
            } catch (e: Exception) {
                activity.runOnUiThread {
                    onDouyinResult(DouyinPayResult(-1, e.message.orEmpty()))
                }
            }
            return
        }
        onDouyinResult(DouyinPayResult(-2, ""))
    }

    private fun launchAlipay(payUrl: String) {
        val onAlipayResult: (Map<String, String>) -> Unit = { result ->
            if (result["resultStatus"] == "9000") {
                onPaymentCompleted?.invoke()
            } else {
                reportPayFailure(result["memo"].orEmpty())
            }
        }
        val rawOrderInfo = payUrl.trim().replace("\n", "").replace("\r", "").replace("\t", "")
        var orderInfo = rawOrderInfo.trim().replace("\n", "").replace("\r", "").replace("\t", "")
        // The length check keeps a lone quote character from being cut into an empty string; a
        // quoted string such as "\"a=1\"" becomes a=1.
        if (orderInfo.startsWith("\"") && orderInfo.endsWith("\"") && orderInfo.length > 1) {
            orderInfo = orderInfo.substring(1, orderInfo.length - 1)
        }
        // Timestamps are URL-encoded unless they already contain a percent sign, so "timestamp=a
        // b" becomes "timestamp=a+b" while an already encoded value is left alone.
        orderInfo = Regex("timestamp=([^&]*)").replace(orderInfo) { match ->
            val timestamp = match.groupValues[1]
            if (timestamp.contains("%")) {
                match.value
            } else {
                "timestamp=" + URLEncoder.encode(timestamp, StandardCharsets.UTF_8.name())
            }
        }
        // Encode the sign only when it is not encoded already
        val sign = AlipayUtils.getQueryParam(orderInfo, "sign")
        // A sign containing none of the encoded forms of '+', '/' or '=' is treated as raw and
        // encoded, so "ab+c=" becomes "ab%2Bc%3D".
        if (sign.isNotEmpty() && !sign.contains("%2B") && !sign.contains("%2F") && !sign.contains("%3D")) {
            val encodedSign = URLEncoder.encode(sign, StandardCharsets.UTF_8.name())
            orderInfo = orderInfo.replace("sign=$sign", "sign=$encodedSign")
        }
        val bizContent = AlipayUtils.getQueryParam(orderInfo, "biz_content")
        // Only a raw JSON biz_content, one starting with '{', is encoded; an already encoded value
        // starts with "%7B" and is kept.
        if (bizContent.isNotEmpty() && bizContent.startsWith("{")) {
            val encodedBizContent = URLEncoder.encode(bizContent, StandardCharsets.UTF_8.name())
            orderInfo = orderInfo.replace("biz_content=$bizContent", "biz_content=$encodedBizContent")
        }
        // payV2 blocks while the Alipay flow runs, so it is called on AlipayUtils.executor and
        // only the result is handed back to the UI thread.
        AlipayUtils.executor.execute {
            val result = PayTask(activity).payV2(orderInfo, true)
            activity.runOnUiThread { onAlipayResult(result) }
        }
    }

    /**
     * Called for every paymentChannels emission, so a retry rebuilds the tabs from scratch.
     */
    private fun onChannelsLoaded(groups: List<PaymentChannelGroupBean>) {
        channelGroups = groups.filter { it.channelVos.isNotEmpty() }
        buildTabViews()
        val lastChannelId = AppPrefs.prefs().getLong("vip_last_pay_channel_id", 0L)
        // Opens the tab holding the last paid channel. For example, a saved id found only in the
        // second group selects index 1, and no match falls back to the first tab.
        val matchedIndex = channelGroups.indexOfFirst { group ->
            group.channelVos.any { it.channelId == lastChannelId }
        }
        selectedGroupIndex = if (matchedIndex >= 0) matchedIndex else ZERO_INDEX
        updateTabStyles()
        selectChannelGroup(selectedGroupIndex)
    }

    private fun buildTabViews() {
        // Clears the old tabs first so that repeated loads do not append duplicates.
        llTabContainer.removeAllViews()
        val inflater = LayoutInflater.from(context)
        val marginPx = resources.getDimensionPixelSize(R.dimen.dimen_24)
        tabViews = channelGroups.mapIndexed { index, group ->
            val tabView = inflater.inflate(R.layout.item_recharge_tab, llTabContainer, false)
            val tvTitle = tabView.findViewById<TextView>(R.id.tv_tab_title)
            val indicator = tabView.findViewById<View>(R.id.view_tab_indicator)
            tvTitle.text = group.channelName
            tabView.setOnClickListener {
                selectedGroupIndex = index
                updateTabStyles()
                selectChannelGroup(index)
            }
            val params = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // Only tabs after the first get the start margin, so the row begins flush with the
            // container.
            if (index > 0) {
                params.marginStart = marginPx
            }
            llTabContainer.addView(tabView, params)
            PayTabItem(tabView, tvTitle, indicator)
        }
    }

    /**
     * Must run after buildTabViews and after any change of selectedGroupIndex; it restyles every
     * tab from that index.
     */
    fun updateTabStyles() {
        val activeColor = ContextCompat.getColor(context, R.color.color_FF4959)
        val inactiveColor = ContextCompat.getColor(context, R.color.black)
        val mediumTypeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
        tabViews.forEachIndexed { index, tab ->
            val isSelected = index == selectedGroupIndex
            tab.titleView.setTextColor(if (isSelected) activeColor else inactiveColor)
            tab.titleView.typeface = if (isSelected) mediumTypeface else Typeface.DEFAULT
            tab.indicatorView.visibility = if (isSelected) View.VISIBLE else View.INVISIBLE
        }
    }

    fun selectChannelGroup(index: Int) {
        val group = channelGroups.getOrNull(index)
        // An out-of-range index gives an empty list, which shows the empty text instead of the
        // grid.
        val channels = group?.channelVos.orEmpty().sortedBy { it.sortOrder }
        val lastChannelId = AppPrefs.prefs().getLong("vip_last_pay_channel_id", 0L)
        val lastIndex = channels.indexOfFirst { it.channelId == lastChannelId }
        // Preselects the last paid channel in this group, or the first channel when it is not
        // here.
        channelAdapter.selectedPosition = if (lastIndex < 0) 0 else lastIndex
        channelAdapter.submitList(channels)
        // Drops cached holders from the previous group and returns the grid to the top after the
        // list changes.
        rvChannels.recycledViewPool.clear()
        channelLayoutManager.scrollToPositionWithOffset(0, 0)
        rvChannels.requestLayout()
        val isEmpty = channels.isEmpty()
        tvChannelEmpty.visibility = if (isEmpty) View.VISIBLE else View.GONE
        rvChannels.visibility = if (isEmpty) View.GONE else View.VISIBLE
    }

    private fun reportPayFailure(failReason: String) {
        // Ids that are zero or negative are sent as null, so events without an order carry no
        // order id.
        val orderIdValue = orderId.takeIf { it > 0 }?.toString()
        val productIdValue = vipPackage.productId.takeIf { it > 0 }?.toString()
        trackEvent(
            "RechargePayFail",
            RechargePayFailEvent(
                failReason,
                analyticsSource,
                sourceTag,
                orderIdValue,
                payMethod,
                vipPackage.priceValue,
                productIdValue
            )
        )
    }

}

/**
 * Shows the activity's loading dialog while the view model loads, for as long as the pay dialog
 * (owner) lives.
 */
internal fun observePayLoading(viewModel: app.api.requests.OrderViewModel, owner: androidx.lifecycle.LifecycleOwner, activity: android.app.Activity) {
    // Any value other than true, null included, dismisses the loading dialog.
    viewModel.loading.observe(owner) { loading ->
        if (loading == true) LoadingDialog.show(activity) else LoadingDialog.dismiss(activity)
    }
}
