/*
 * Shows the signed-in user's paged order records in a RecyclerView with pull-to-refresh and
 * load-more paging, and closes itself when no one is logged in. getContentView builds the view
 * binding that initViews and loadTransactions then use. initViews wires the insets, back button,
 * list, empty view and paging listeners, then loads page 1. loadTransactions sends the pageNum and
 * pageSize fields as a request through the OrderViewModel. Its listResult and loadingResult are
 * observed in initListeners, so results come back through those handlers rather than as a return
 * value.
 */
package com.talvatro.erwofm.ui.activity

import app.adapter.CoinRechargeOrderAdapter
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.bookshelf.AppHelper as BookshelfAppHelper
import app.bookshelf.SessionManager
import app.ui.callbacks.InstanceFactory
import app.ui.callbacks.OpenVipTransactionListListener
import app.ui.callbacks.OpenVipTransactionListSetup
import app.ui.callbacks.OpenVipTransactionPageHandler
import com.talvatro.erwofm.R
import com.talvatro.erwofm.base.BaseActivity
import app.compat2.ObserverWrapper
import com.talvatro.erwofm.databinding.ActivityOpenVipTransactionRecordsBinding
import androidx.core.view.ViewCompat
import app.api.requests.RequestHandle
import app.math.AppHelper
import app.overlay.ComponentHolder
import app.api.requests.ListRequest
import app.api.requests.OrderViewModel
import requests.RequestCallback

class OpenVipTransactionListActivity : BaseActivity() {
    lateinit var binding: ActivityOpenVipTransactionRecordsBinding

    /**
     * Created on first access to value with no locking, so it must only be read from the main
     * thread.
     */
    private val viewModel: Lazy<OrderViewModel> = lazy(LazyThreadSafetyMode.NONE, 
        OpenVipTransactionListSetup(this, 1) as () -> OrderViewModel
    )

    private val adapter: Lazy<CoinRechargeOrderAdapter> = lazy(LazyThreadSafetyMode.NONE, 
        InstanceFactory.FACTORY_12 as () -> CoinRechargeOrderAdapter
    )

    /**
     * One-based page index sent as "pageNum"; a reset puts it back to 1.
     */
    @JvmField
    var pageNum: Int = 1
    @JvmField
    val pageSize: Int = 20

    /**
     * Null until initViews creates it; the safe call in loadTransactions skips clearing while it
     * is still null.
     */
    @JvmField
    var holder: ComponentHolder? = null

    fun getAdapter(): CoinRechargeOrderAdapter = adapter.value

    /**
     * With reset true the list restarts from page 1, and showRefresh then decides whether the
     * refresh spinner appears; with reset false the current pageNum is fetched and showRefresh is
     * ignored. initViews calls (true, false), which requests page 1 with no spinner.
     */
    fun loadTransactions(reset: Boolean, showRefresh: Boolean) {
        // Logged out: stop any spinner, return result -1 (the value of Activity.RESULT_OK) and
        // close without sending a request.
        if (!SessionManager.isLoggedIn()) {
            binding.logOrList.isRefreshing = false
            setResult(-1)
            finish()
            return
        }
        if (reset) {
            holder?.clearItems()
            pageNum = 1
            // Load-more is switched back on so paging can resume after a reset even if it was
            // turned off earlier.
            getAdapter().loadMoreModule.isEnableLoadMore = true
            if (showRefresh) {
                binding.logOrList.isRefreshing = true
            }
        }
        // For page 1 the map holds pageNum="1" and pageSize="20"; both values are sent as strings.
        val loginParams = hashMapOf(
            Pair("pageNum", pageNum.toString()),
            Pair("pageSize", pageSize.toString()),
        )
        val orderViewModel: OrderViewModel = viewModel.value
        val loginParams2 = loginParams.toMap()
        val loginJson = RequestHandle(loginParams2)
        // The value from pageSignal.next is handed to both callbacks, which differ only in their
        // last argument, 0 or 1.
        val request = orderViewModel.pageSignal.next(loginJson)
        // Only one page request runs at a time; the previous one is cancelled.
        orderViewModel.job?.cancel(null)
        // The new job is stored on the view model so the next call can cancel it.
        orderViewModel.job = AppHelper.launchRequest(
            orderViewModel,
            suspend { ListRequest(loginParams2, 1).run() } as Function1<Any?, Any?>,
            RequestCallback(orderViewModel, request, 0),
            RequestCallback(orderViewModel, request, 1)
        )
    }

    override fun initListeners() {
        // Observers are tied to this activity's lifecycle, so results stop arriving once it is
        // destroyed.
        observeLoadStates(viewModel.value)
        viewModel.value.listResult.observe(this, ObserverWrapper(21, OpenVipTransactionPageHandler(this, 0)))
        viewModel.value.loadingResult.observe(this, ObserverWrapper(21, OpenVipTransactionPageHandler(this, 1)))
    }

    override fun getContentView(): View {
        applyStatusBarStyle(true)
        val root: View = layoutInflater.inflate(R.layout.activity_open_vip_transaction_records, null, false)
        // missingId always holds the ID being looked up, so the exception names the first view the
        // layout lacks.
        var missingId: Int = R.id.layout
        val backView: ImageView? = root.findViewById<View>(R.id.layout) as ImageView?
        if (backView != null) {
            val rootLayout: ConstraintLayout = root as ConstraintLayout
            missingId = R.id.rvTransactions
            val recyclerView: RecyclerView? = root.findViewById<View>(R.id.rvTransactions) as RecyclerView?
            if (recyclerView != null) {
                missingId = R.id.log_or_list
                val refreshLayout: SwipeRefreshLayout? = root.findViewById<View>(R.id.log_or_list) as SwipeRefreshLayout?
                if (refreshLayout != null) {
                    missingId = R.id.messageView
                    val toolbar: Toolbar? = root.findViewById<View>(R.id.messageView) as Toolbar?
                    if (toolbar != null) {
                        missingId = R.id.subMessageView
                        if (root.findViewById<View>(R.id.subMessageView) as TextView? != null) {
                            // rootLayout is passed twice, once as the binding root and once as its
                            // own view field.
                            binding = ActivityOpenVipTransactionRecordsBinding(
                                rootLayout,
                                backView,
                                rootLayout,
                                recyclerView,
                                refreshLayout,
                                toolbar
                            )
                            return rootLayout
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(missingId)))
    }

    override fun initViews() {
        setupEdgeToEdge()
        setLightStatusBarIcons(true)
        val insetsListener: OpenVipTransactionListListener = OpenVipTransactionListListener(this)
        // Window insets for the root go to OpenVipTransactionListListener; requestApplyInsets
        // makes it receive them right away.
        ViewCompat.setOnApplyWindowInsetsListener(binding.rootLayout, insetsListener)
        ViewCompat.requestApplyInsets(binding.rootLayout)
        val backClickListener = app.ui.callbacks.ScreenClickListener(10, this)
        binding.layout.setOnClickListener(backClickListener)
        AppHelper.setupRecyclerView(
            binding.rvTransactions,
            LinearLayoutManager(this),
            getAdapter()
        )
        // Built from the list itself, the empty-state image and the two string resources.
        val emptyView: View = BookshelfAppHelper.createEmptyViewWithAction(
            binding.rvTransactions,
            R.mipmap.ic_vip_transaction_records_empty,
            getString(R.string.vip_transaction_records_empty_title),
            getString(R.string.vip_transaction_records_empty_desc)
        )
        // Ties the list, adapter and empty view together with an OpenVipTransactionListSetup; a
        // reset in loadTransactions clears its items.
        holder = ComponentHolder(
            binding.rvTransactions, getAdapter(), emptyView,
            OpenVipTransactionListSetup(this, 0)
        )

        // The same listener class serves load-more here and pull-to-refresh below.
        getAdapter().loadMoreModule.setOnLoadMoreListener(
            OpenVipTransactionListListener(
                this
            )
        )
        binding.logOrList.setColorSchemeResources(R.color.app_primary)
        binding.logOrList.setOnRefreshListener(OpenVipTransactionListListener(this))
        // First load: page 1, with no spinner shown.
        loadTransactions(true, false)
    }

    companion object {
        const val statusCode: Int = 0
    }
}
