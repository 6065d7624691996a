/*
 * Requests the follower list from UserViewModel.getFollowers one page at a time, with
 * pull-to-refresh and load-more, and closes the screen when there is no session. getContentView
 * inflates the layout and builds the binding. initViews wires the list, empty view and refresh
 * controls, then asks for page one. initListeners routes five UserViewModel LiveData streams to
 * MyFansResultHandler objects. loadFans is the only place in this class that sends a request, and
 * the results come back through those observers. The listener and handler objects are given this
 * activity, so they share pageNum, componentHolder and fansAdapter with it.
 */
package com.talvatro.erwofm.ui.activity

import app.adapter.FollowerAdapter
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.talvatro.erwofm.databinding.ActivityMyFansBinding
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.bookshelf.SessionManager
import app.bookshelf.AppHelper.createEmptyView
import app.ui.callbacks.MyFansListener
import app.ui.callbacks.MyFansResultHandler
import app.misc.ClickDispatcher
import app.api.requests.ClickThrottle
import com.talvatro.erwofm.R
import com.talvatro.erwofm.base.BaseActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import kotlin.LazyThreadSafetyMode
import app.math.AppHelper
import app.insets.WindowInsetsApplier
import app.overlay.ComponentHolder
import app.compat2.ObserverWrapper
import app.api.requests.UserViewModel

class MyFansActivity : BaseActivity() {

    lateinit var binding: ActivityMyFansBinding
    /**
     * Created on first access without synchronization, so it must first be touched from one
     * thread; ViewModelProvider hands back the same instance across configuration changes.
     */
    val viewModel: UserViewModel by lazy(LazyThreadSafetyMode.NONE) { ViewModelProvider(this)[UserViewModel::class.java] }
    val fansAdapter: FollowerAdapter by lazy(LazyThreadSafetyMode.NONE) { FollowerAdapter() }
    /**
     * Page sent with the next request; this class only reads it and resets it to 1 on refresh.
     */
    @JvmField
    var pageNum = 1
    @JvmField
    val pageSize = 20
    @JvmField
    val fanIds = mutableSetOf<Long>()
    @JvmField
    var componentHolder: ComponentHolder? = null

    @JvmField
    var lastRefreshTime = 0L

    override fun getContentView(): View {
        applyStatusBarStyle(true)
        val view = layoutInflater.inflate(R.layout.activity_my_fans, null, false)
        // 逐个查找必需的子 View，缺失时以对应 ID 抛出异常
        var missingId = R.id.iv_back
        // missingId is moved forward before each lookup, so the exception below names the first
        // view that is absent; for example, a missing rv_fans reports rv_fans.
        val ivBack = view.findViewById<View>(R.id.iv_back) as ImageView?
        if (ivBack != null) {
            val root = view as ConstraintLayout
            missingId = R.id.rv_fans
            val rvFans = view.findViewById<View>(R.id.rv_fans) as RecyclerView?
            if (rvFans != null) {
                missingId = R.id.swipe_refresh
                val refreshLayout = view.findViewById<View>(R.id.swipe_refresh) as SwipeRefreshLayout?
                if (refreshLayout != null) {
                    missingId = R.id.toolbar
                    val toolbar = view.findViewById<View>(R.id.toolbar) as Toolbar?
                    if (toolbar != null) {
                        missingId = R.id.text2
                        if ((view.findViewById<View>(R.id.text2) as TextView?) != null) {
                            missingId = R.id.bg_view
                            val bgView = view.findViewById<View>(R.id.bg_view)
                            if (bgView != null) {
                                // The root ConstraintLayout fills both the first and third
                                // constructor slots; text2 is only checked for presence and is not
                                // kept in the binding.
                                binding = ActivityMyFansBinding(root, ivBack, root, rvFans, refreshLayout, toolbar, bgView)
                                return root
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the stored ID into a
        // readable name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initViews() {
        setupEdgeToEdge()
        setLightStatusBarIcons(true)
        val defaultPadding = resources.getDimensionPixelSize(R.dimen.page_toolbar_height)
        val rootMaxPadding = resources.getDimensionPixelSize(R.dimen.fans_background_height)
        // The toolbar height, the background height and 3 are handed to WindowInsetsApplier, which
        // decides how they become padding.
        val windowInsetsHandler = WindowInsetsApplier(this, rootMaxPadding, defaultPadding, 3)
        ViewCompat.setOnApplyWindowInsetsListener(binding.rootLayout as ConstraintLayout, windowInsetsHandler)
        // Asks for a new insets pass so the listener just set receives the current insets even if
        // they were already dispatched.
        ViewCompat.requestApplyInsets(binding.rootLayout as ConstraintLayout)
        (binding.ivBack as ImageView).setOnClickListener {
            this.finish()
        }

        AppHelper.setupRecyclerView(binding.rvFans as RecyclerView, LinearLayoutManager(this), fansAdapter)
        val emptyView = createEmptyView(binding.rvFans as RecyclerView, R.mipmap.following, getString(R.string.empty_fans))
        // The retry lambda reloads page one with the spinner shown; loadFans also uses
        // componentHolder to clear items on refresh.
        componentHolder = ComponentHolder(binding.rvFans as RecyclerView, fansAdapter, emptyView) {
            loadFans(refresh = true, showLoading = true)
        }
        // Separate MyFansListener instances serve load-more, item child clicks and
        // pull-to-refresh, each holding this activity.
        fansAdapter.loadMoreModule.setOnLoadMoreListener(
            MyFansListener(this)
        )
        fansAdapter.setOnItemChildClickListener(MyFansListener(this))
        ClickThrottle.throttleItemClick(fansAdapter, ClickDispatcher(2, this))

        var RidsId = intArrayOf(R.color.colorPrimaryDark)
        (binding.refreshLayout as SwipeRefreshLayout).setColorSchemeResources(*RidsId)
        (binding.refreshLayout as SwipeRefreshLayout).setOnRefreshListener(MyFansListener(this))
        // The first page on open is requested without the refresh spinner.
        loadFans(refresh = true, showLoading = false)
    }
    override fun initListeners() {
        observeLoadStates(viewModel)
        // Each stream gets its own MyFansResultHandler, told apart by the index 0 to 4 passed with
        // this activity.
        viewModel.fansLiveData.observe(this, ObserverWrapper(16, MyFansResultHandler(this, 0)))
        viewModel.fansErrorLiveData.observe(this, ObserverWrapper(16, MyFansResultHandler(this, 1)))
        viewModel.pageResult.observe(this, ObserverWrapper(16, MyFansResultHandler(this, 2)))
        viewModel.toggleFollowState.observe(this, ObserverWrapper(16, MyFansResultHandler(this, 3)))
        viewModel.toggleFollowFailed.observe(this, ObserverWrapper(16, MyFansResultHandler(this, 4)))
    }

    fun loadFans(refresh: Boolean, showLoading: Boolean) {
        // Without a session no request is made; the spinner is stopped first so it does not stay
        // on, then the screen closes.
        if (!SessionManager.isLoggedIn()) {
            (binding.refreshLayout as SwipeRefreshLayout).isRefreshing = false
            this.finish()
            return
        }
        // A refresh clears the list, restarts at page 1 and turns load-more back on; without
        // refresh, the current pageNum is sent unchanged.
        if (refresh) {
            componentHolder?.clearItems()
            pageNum = 1
            fansAdapter.loadMoreModule.isEnableLoadMore = true
            if (showLoading) {
                (binding.refreshLayout as SwipeRefreshLayout).isRefreshing = true
            }
        }
        // Both values go as strings; right after a refresh the map is pageNum="1" and
        // pageSize="20".
        val map = hashMapOf(
            "pageNum" to pageNum.toString(),
            "pageSize" to pageSize.toString(),
        )
        viewModel.getFollowers(map)
    }
}
