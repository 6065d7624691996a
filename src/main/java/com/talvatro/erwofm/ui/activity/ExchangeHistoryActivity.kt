/*
 * Shows a paged list of past exchanges with pull-to-refresh and load-more. initViews sets up the
 * RecyclerView with historyAdapter, wraps it in a ComponentHolder that has an empty view, connects
 * both the load-more and the swipe listeners, and makes the first request with loadHistory(true).
 * loadHistory builds page parameters from pageNum, cancels any running history job and starts a
 * new one whose two PagedResultHandler instances share one page state. Results come back through
 * historyResult and noticeResult to ExchangeHistoryCallback instances.
 */
package com.talvatro.erwofm.ui.activity

import com.talvatro.erwofm.R
import app.adapter.ExchangeHistoryAdapter
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ui.callbacks.ExchangeHistoryCallback
import app.ui.callbacks.ExchangeHistoryRefreshListener
import app.ui.callbacks.ExchangeHistoryViewModelInit
import com.talvatro.erwofm.base.BaseActivity
import databinding.ExchangeHistoryBinding
import app.math.AppHelper.launchRequest
import app.math.AppHelper.setupRecyclerView
import app.carousel.PaddingInsetsListener
import app.api.requests.RequestHandle
import app.compat2.ObserverWrapper
import app.bookshelf.AppHelper.createEmptyView
import app.overlay.ComponentHolder
import viewmodel.PagedRequestBlock
import viewmodel.PagedResultHandler
import app.api.requests.UserViewModel

class ExchangeHistoryActivity : BaseActivity() {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    lateinit var binding: ExchangeHistoryBinding
    /**
     * Stays null until initViews creates it, so loadHistory uses a safe call and skips clearing
     * items if it runs earlier.
     */
    @JvmField
    var adapter: ComponentHolder? = null
    /**
     * Page index sent with each request, starting at 1. loadHistory only reads it and resets it to
     * 1 on refresh, and never advances it.
     */
    @JvmField
    var pageNum = 1

    val historyViewModel by lazy { ViewModelProvider(this)[UserViewModel::class.java] }
    /**
     * One lazily created adapter, passed to both setupRecyclerView and ComponentHolder, so both
     * work on the same list.
     */
    val historyAdapter by lazy { ExchangeHistoryAdapter() }

    override fun initListeners() {
        val vm = historyViewModel
        vm.historyResult.observe(this, ObserverWrapper(10, ExchangeHistoryCallback(this, 0)))
        vm.noticeResult.observe(this, ObserverWrapper(10, ExchangeHistoryCallback(this, 1)))
    }

    // Inflates the layout and binds every required view, failing with the id of the first missing one.
    override fun getContentView(): View {
        // The root must be a ConstraintLayout. image_view_exchange_center and toolbar are checked
        // for presence but are not stored in the binding.
        applyStatusBarStyle(true)
        val view = layoutInflater.inflate(R.layout.activity_exchange_history, null, false)
        val layout = view as ConstraintLayout
        var missingId = R.id.iv_back
        val ivBack = view.findViewById<View>(R.id.iv_back) as ImageView?
        if (ivBack != null) {
            missingId = R.id.image_view_exchange_center
            if (view.findViewById<View>(R.id.image_view_exchange_center) as ImageView? != null) {
                missingId = R.id.rv_history
                val rvHistory = view.findViewById<View>(R.id.rv_history) as RecyclerView?
                if (rvHistory != null) {
                    missingId = R.id.swipe_refresh
                    val swipeRefresh = view.findViewById<View>(R.id.swipe_refresh) as SwipeRefreshLayout?
                    if (swipeRefresh != null) {
                        missingId = R.id.toolbar
                        if (view.findViewById<View>(R.id.toolbar) as Toolbar? != null) {
                            binding = ExchangeHistoryBinding(layout, layout, ivBack, rvHistory, swipeRefresh, 0)
                            return layout
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    fun loadHistory(isRefresh: Boolean) {
        // A refresh clears the items, goes back to page 1 and turns load-more back on before it
        // requests.
        if (isRefresh) {
            adapter?.clearItems()
            pageNum = 1
            historyAdapter.loadMoreModule.isEnableLoadMore = true
        }
        val viewModel = historyViewModel
        // Values are sent as strings. For example, pageNum 3 gives
        // {"pageNum":"3","pageSize":"20"}.
        val params = hashMapOf("pageNum" to pageNum.toString(), "pageSize" to "20")
        // toMap makes a new read-only copy, so the request holds parameters that later changes to
        // params cannot touch.
        val requestParams = params.toMap()
        // The page state built from these parameters is given to both result handlers below, so
        // they refer to the same page.
        val pageState = viewModel.pageStates.next(RequestHandle(requestParams))
        // Only the latest page request is kept running.
        viewModel.historyJob?.cancel(null)
        // The job is stored on the view model so the next call can cancel it.
        viewModel.historyJob = launchRequest(viewModel,
            PagedRequestBlock(requestParams, null, 6),
            PagedResultHandler(viewModel, pageState, 0),
            PagedResultHandler(viewModel, pageState, 1)
        )
    }

    override fun initViews() {
        setupEdgeToEdge()
        setLightStatusBarIcons(true)
        ViewCompat.setOnApplyWindowInsetsListener(binding.rootLayout, PaddingInsetsListener(4))
        ViewCompat.requestApplyInsets(binding.rootLayout)
        binding.ivBack.setOnClickListener(app.ui.callbacks.ScreenClickListener(6, this))
        setupRecyclerView(binding.rvHistory, LinearLayoutManager(this), historyAdapter)
        adapter = ComponentHolder(
            binding.rvHistory,
            historyAdapter,
            createEmptyView(binding.rvHistory, R.mipmap.exchange_history_rv_history_create_empty_view, getString(R.string.empty_exchange_history)),
            ExchangeHistoryViewModelInit(this, 0)
        )
        // Load-more and swipe-to-refresh each get their own ExchangeHistoryRefreshListener
        // instance.
        historyAdapter.loadMoreModule.setOnLoadMoreListener(ExchangeHistoryRefreshListener(this))
        binding.swipeRefresh.setColorSchemeResources(R.color.exchange_history_refresh_spinner)
        binding.swipeRefresh.setOnRefreshListener(ExchangeHistoryRefreshListener(this))
        // The first load runs as a refresh after adapter is assigned, so clearItems acts on the
        // new holder and paging starts at 1.
        loadHistory(true)
    }
}
