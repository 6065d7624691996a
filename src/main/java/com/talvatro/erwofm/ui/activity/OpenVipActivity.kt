package com.talvatro.erwofm.ui.activity

import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.ViewCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.adapter.SelectableItemAdapter
import app.api.requests.OrderViewModel
import app.bookshelf.NovelSession
import app.bookshelf.PendingVipOrder
import app.bookshelf.SessionManager
import app.bookshelf.currentSession
import app.bookshelf.showToast
import app.metadata.MetadataHelper
import app.misc.MultiClickListener
import app.ui.callbacks.OpenVipClickListener
import app.ui.callbacks.OpenVipHandler
import app.ui.callbacks.OpenVipListener
import app.ui.callbacks.OpenVipOrderHandler
import app.ui.callbacks.openVipSourceTask
import app.ui.model.OpenVipPackageUi
import app.databinding.OpenVipBinding
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.talvatro.erwofm.base.BaseActivity
import com.talvatro.erwofm.network.bean.CoinRechargeOrderBean
import com.talvatro.erwofm.ui.popup.OpenVipPayDialog
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * The VIP purchase screen: package list, agreement box, pay dialog and the status of the order
 * being paid. Only the server's order status (OrderViewModel.rechargeOrder) counts a payment as
 * done; the pay dialog and SDK callbacks only ask for that status again.
 */
class OpenVipActivity : BaseActivity() {

    lateinit var binding: OpenVipBinding

    lateinit var packageAdapter: SelectableItemAdapter

    /** Session the pay flow runs in; order results count only while it is current. */
    @JvmField
    var userState: NovelSession = currentSession()

    /** Session of the page content (subtitle, source line). */
    @JvmField
    var session: NovelSession = userState

    /** The created, not yet settled order; it survives the screen through buildPayHelper(). */
    @JvmField
    var pendingOrder: PendingVipOrder? = null

    /** The package handed to the pay dialog, before the server gives it an order id. */
    @JvmField
    var payingPackage: PendingVipOrder? = null

    @JvmField
    var popupView: BottomPopupView? = null

    @JvmField
    var paySuccessOpened = false

    @JvmField
    var selectedProduct: OpenVipPackageUi? = null

    @JvmField
    var selectedProductId = 0L

    @JvmField
    var agreementChecked = false

    /** Set by a successful login result; the purchase then goes on in onResume. */
    @JvmField
    var continueAfterLogin = false

    /** The user already holds VIP (vipType 1), so paying again upgrades. */
    @JvmField
    var retryPaying = false

    @JvmField
    val paySuccessLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), OpenVipListener(this, 0))

    private val loginLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), OpenVipListener(this, 1))

    private val viewModel = lazy(OpenVipHandler(this, 3))
    private val seriesId = lazy(OpenVipHandler(this, 1))
    private val source = lazy(OpenVipHandler(this, 2))

    fun getViewModel(): OrderViewModel = viewModel.value as OrderViewModel

    /** The pay flow runs on the same OrderViewModel as the package list. */
    fun getPayViewModel(): OrderViewModel = getViewModel()

    fun getSeriesId(): String? = seriesId.value as String?

    fun getSource(): String = source.value as String

    /** The stored pending order of the logged-in user, or null without a numeric user id. */
    fun buildPayHelper(): MetadataHelper? {
        val owner = userState.localOwner ?: return null
        return if (owner.startsWith("user:")) MetadataHelper(this, owner) else null
    }

    override fun getContentView(): View {
        applyStatusBarStyle(true)
        binding = OpenVipBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initViews() {
        setupEdgeToEdge()
        setLightStatusBarIcons(true)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, OpenVipListener(this, 0))
        ViewCompat.requestApplyInsets(binding.root)
        binding.toolbar.setNavigationOnClickListener(OpenVipClickListener(this, 0))
        packageAdapter = SelectableItemAdapter(OpenVipOrderHandler(this, 7))
        binding.rvPackages.layoutManager = GridLayoutManager(this, 3)
        binding.rvPackages.adapter = packageAdapter
        binding.agreeCheckBox.isChecked = agreementChecked
        binding.agreeCheckBox.setOnClickListener(MultiClickListener(this, 2, binding.agreeCheckBox))
        binding.btnPay.setOnClickListener(OpenVipClickListener(this, 1))
        binding.btnPackageRetry.setOnClickListener(OpenVipClickListener(this, 2))
        binding.tvOpenVip.setOnClickListener(OpenVipClickListener(this, 4))
        binding.tvBenefitsTitle.setOnClickListener(OpenVipClickListener(this, 5))
        // An order left unsettled by an earlier visit is shown and its status asked again.
        pendingOrder = buildPayHelper()?.readStoredResult()
        updatePendingOrderPanel(null)
        lifecycleScope.launch { openVipSourceTask(session, this@OpenVipActivity) }
        getViewModel().refresh()
    }

    override fun initListeners() {
        val viewModel = getViewModel()
        observeLoadStates(viewModel)
        viewModel.loading.observe(this, Observer(OpenVipOrderHandler(this, 0)::invoke))
        viewModel.orderCreated.observe(this, Observer(OpenVipOrderHandler(this, 1)::invoke))
        viewModel.data.observe(this, Observer(OpenVipOrderHandler(this, 2)::invoke))
        viewModel.packageState.observe(this, Observer(OpenVipOrderHandler(this, 3)::invoke))
        viewModel.rechargeOrder.observe(this, Observer(OpenVipOrderHandler(this, 4)::invoke))
        viewModel.pendingOrderId.observe(this, Observer(OpenVipOrderHandler(this, 5)::invoke))
        viewModel.rechargeRemark.observe(this, Observer(OpenVipOrderHandler(this, 6)::invoke))
    }

    override fun onResume() {
        super.onResume()
        if (continueAfterLogin) {
            continueAfterLogin = false
            session = currentSession()
            userState = session
            lifecycleScope.launch { openVipSourceTask(session, this@OpenVipActivity) }
            startPurchase()
        }
        // Back from a pay app or browser: the server tells whether the order is paid.
        pendingOrder?.let { getPayViewModel().checkOrder(it.orderId, userState) }
    }

    /** message, when given, tells the state of the pending order. */
    fun updatePendingOrderPanel(message: String?) {
        if (message != null) {
            showToast(message)
        }
        refreshPayButton()
    }

    fun refreshPayButton() {
        binding.btnPay.isEnabled = selectedProduct != null && popupView == null &&
            getViewModel().loading.value != true
    }

    /** Pay button: asks for the agreement and a login first. */
    fun startPurchase() {
        if (selectedProduct == null) {
            return
        }
        if (!agreementChecked) {
            showToast(binding.agreeCheckBox.text.toString())
            return
        }
        if (!SessionManager.isLoggedIn()) {
            loginLauncher.launch(SessionManager.buildLoginIntent(SessionManager.instance, this, false, false, true, null, null, 56))
            return
        }
        startPayment()
    }

    /** Opens the pay dialog for the selected package. */
    fun startPayment() {
        val product = selectedProduct ?: return
        if (popupView != null) {
            return
        }
        userState = currentSession()
        selectedProductId = product.productId
        paySuccessOpened = false
        payingPackage = PendingVipOrder(0L, product.productId, product.name, product.priceValue, product.vipDuration)
        val dialog = OpenVipPayDialog(this, product, getPayViewModel(), getSource(), getSeriesId())
        @Suppress("UNCHECKED_CAST")
        dialog.onDismissCallback = OpenVipHandler(this, 4) as () -> Unit
        // A finished pay app or page proves nothing: the order status is asked again.
        dialog.onPaymentCompleted = { pendingOrder?.let { getPayViewModel().checkOrder(it.orderId, userState) } }
        popupView = dialog
        XPopup.Builder(this).asCustom(dialog).show()
        refreshPayButton()
    }

    /** The VIP agreement, which tells what the membership holds. */
    fun showDetails() {
        OpenVipHandler(this, 0).invoke()
    }

    companion object {

        /** Reports the end of a paid order to analytics. */
        @JvmStatic
        fun report(activity: OpenVipActivity, orderId: Long, success: Boolean, reason: String? = null, order: CoinRechargeOrderBean? = null) {
            val properties = JSONObject()
                .put("order_id", orderId.toString())
                .put("source", activity.getSource())
                .put("series_id", activity.getSeriesId())
            if (reason != null) {
                properties.put("fail_reason", reason)
            }
            if (order != null) {
                properties.put("product_name", order.productName).put("price", order.price)
            }
            SensorsDataAPI.sharedInstance().track(if (success) "RechargePaySuccess" else "RechargePayFail", properties)
        }
    }
}
