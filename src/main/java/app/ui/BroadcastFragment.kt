/*
 * Runs a broadcast list screen. onCreateView binds the root views, and setupViews builds a header
 * with a banner, state area, two card sections, tabs and a quick-entry grid into the series
 * adapter, then starts loadData. loadData cancels and restarts two requests on broadcastViewModel,
 * each tied to a fresh ticket from its cache, and the results come back through the observers
 * registered in observeViewModel. onResume refreshes login visibility, the header cards and
 * config, then either reloads user data or tries the update popup. onDestroyView cancels all jobs,
 * bumps the cache generations and drops every binding, so the non-null getters throw outside the
 * view's lifetime.
 */
package app.ui

import com.talvatro.erwofm.R
import app.api.requests.ClickThrottle
import kotlinx.coroutines.launch
import kotlinx.coroutines.Job
import com.talvatro.erwofm.databinding.PageStateBinding
import androidx.core.view.ViewCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import listeners.SeriesActionListener
import com.lxj.xpopup.core.PopupInfo
import app.api.requests.ConfigViewModel
import app.api.requests.SeriesDetailViewModel
import app.api.requests.TicketResultCallback
import app.api.requests.ApiRequestCoroutine
import app.api.requests.ApiCallRunner
import app.api.requests.ViewModelCallback
import app.api.requests.ActionLambda
import app.adapter.LabelAdapter
import app.adapter.SeriesListAdapter
import app.bookshelf.SessionManager
import app.bookshelf.currentSession
import app.comment.ViewFactory
import app.compat2.BaseFragment
import app.math.AppHelper
import app.scope.PageStateController
import kotlin.coroutines.EmptyCoroutineContext
import app.ui.callbacks.TaggedFunctionWrapper

import dialog.LoadingDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.talvatro.erwofm.databinding.BroadcastDramaCardBinding
import com.talvatro.erwofm.databinding.FragmentBroadcastHeaderBinding
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.material.progressindicator.LinearProgressIndicator
import com.talvatro.erwofm.network.bean.AppUpdateInfoBean
import com.talvatro.erwofm.network.bean.SeriesVo
import com.talvatro.erwofm.network.bean.Tag
import com.talvatro.erwofm.ui.activity.MainActivity
import com.talvatro.erwofm.ui.popup.AppUpdatePopup
import com.youth.banner.Banner

/**
 * 广播页面
 */
class BroadcastFragment : BaseFragment() {

    /**
     * Root-view binding created in onCreateView and cleared at the end of onDestroyView;
     * viewBinding throws while it is null.
     */
    var binding: LoadingDialog? = null
    /**
     * Header binding built in setupViews and cleared in onDestroyView; headerBinding throws while
     * it is null.
     */
    var contentBinding: FragmentBroadcastHeaderBinding? = null
    var stateView: PageStateController? = null
    /**
     * loadData clears this and emptyResult at the start of every load; updateStateView reads them
     * to choose the failure state.
     */
    var loadFailed = false
    var emptyResult = false
    val viewBinding: LoadingDialog get() = requireNotNull(binding) { "Fragment view is destroyed" }
    val headerBinding: FragmentBroadcastHeaderBinding get() = requireNotNull(contentBinding) { "Fragment view is destroyed" }
    val stateController: PageStateController get() = requireNotNull(stateView) { "Fragment view is destroyed" }
    /**
     * Replaced with a new instance in onDestroyView, so a recreated view starts with an empty
     * adapter.
     */
    @JvmField
    var seriesAdapter = SeriesListAdapter()
    var quickEntryAdapter = LabelAdapter()
    var browseAllButton: Button? = null
    var tags: List<String> = emptyList()
    /**
     * Starts at 0, so highlightTab(0) is ignored until another position has been selected.
     */
    var selectedIndex = 0
    /**
     * LazyThreadSafetyMode.NONE does no locking, so the first access must not race across threads.
     */
    val broadcastViewModel: SeriesDetailViewModel by lazy(LazyThreadSafetyMode.NONE, HomeFragmentLambda(this, 4)) as Lazy<SeriesDetailViewModel>
    val featuredViewModel: ConfigViewModel by lazy(LazyThreadSafetyMode.NONE, HomeFragmentLambda(this, 0)) as Lazy<ConfigViewModel>

    /**
     * headerPadding becomes the top padding of the layout and bottomPadding the bottom padding of
     * the list in applyPadding.
     */
    var headerPadding = 0
    var bottomPadding = 0

    /**
     * Stops a second update popup; onDestroyView resets it so a new view can show one again.
     */
    @JvmField
    var updatePopupShown = false
    @JvmField
    var updatePopup: AppUpdatePopup? = null
    var updateBinding: LoadingDialog? = null
    /**
     * Consumed once: showUpdatePopup clears it before building the popup.
     */
    var pendingUpdateInfo: AppUpdateInfoBean? = null

    /**
     * loadData sets both flags. While either one is true a new loadData is ignored and
     * stopRefreshing keeps the spinner running; onDestroyView clears both.
     */
    var loading = false
    var refreshing = false
    var loadJob: Job? = null
    /**
     * Incremented before every loader launch and on view destruction; the current value is passed
     * to ContinueListeningLoader.
     */
    var requestId = 0
    /**
     * bindFeaturedDrama hides the featured card when its seriesId equals this value; loadFeatured
     * and onDestroyView reset it to null.
     */
    var currentSeriesId: String? = null
    var featuredSeries: SeriesVo? = null

    /**
     * Observers are bound to viewLifecycleOwner, so LiveData stops delivering to them once the
     * view is destroyed and they cannot reach cleared bindings.
     */
    override fun observeViewModel() {
        broadcastViewModel.favoriteLiveData.observe(viewLifecycleOwner, TaggedFunctionWrapper(9, SeriesHomeLambda(this, 0)))
        broadcastViewModel.favoriteStateLiveData.observe(viewLifecycleOwner, TaggedFunctionWrapper(9, SeriesHomeLambda(this, 1)))
        broadcastViewModel.historyLiveData.observe(viewLifecycleOwner, TaggedFunctionWrapper(9, SeriesHomeLambda(this, 2)))
        broadcastViewModel.historyStateLiveData.observe(viewLifecycleOwner, TaggedFunctionWrapper(9, SeriesHomeLambda(this, 3)))
        featuredViewModel.loadingLiveData.observe(viewLifecycleOwner, TaggedFunctionWrapper(9, SeriesHomeLambda(this, 4)))
        featuredViewModel.errorLiveData.observe(viewLifecycleOwner, TaggedFunctionWrapper(9, SeriesHomeLambda(this, 5)))
        featuredViewModel.imageStateLiveData.observe(viewLifecycleOwner, TaggedFunctionWrapper(9, SeriesHomeLambda(this, 6)))
    }

    /**
     * The header and stateView must exist before loadData runs, because loadData calls
     * updateStateView, which reads headerBinding and stateController.
     */
    override fun setupViews() {
        // logoOrList holds the book_list RecyclerView that onCreateView passed to the binding.
        val rv = viewBinding.logoOrList as RecyclerView
        val layoutManager = LinearLayoutManager(baseActivity)
        AppHelper.setupRecyclerView(rv, layoutManager, seriesAdapter)

        // 列表头部，缺少必需的子 View 时抛出异常
        val headerView = layoutInflater.inflate(R.layout.fragment_broadcast_header, null, false)
        // missingId always names the view currently being looked up, so the exception thrown below
        // reports the first one that is absent.
        var missingId = R.id.banner
        var header: FragmentBroadcastHeaderBinding? = null
        val banner = headerView.findViewById<Banner<*, *>?>(R.id.banner)
        if (banner != null) {
            missingId = R.id.state_root
            val stateRoot = headerView.findViewById<View?>(R.id.state_root)
            if (stateRoot != null) {
                val contentState = PageStateBinding.bind(stateRoot)
                missingId = R.id.continue_root
                val continueRoot = headerView.findViewById<View?>(R.id.continue_root)
                if (continueRoot != null) {
                    val continueSection = BroadcastDramaCardBinding.bind(continueRoot)
                    missingId = R.id.featured_root
                    val featuredRoot = headerView.findViewById<View?>(R.id.featured_root)
                    if (featuredRoot != null) {
                        val featuredSection = BroadcastDramaCardBinding.bind(featuredRoot)
                        missingId = R.id.frame_layout_broadcast
                        // frame_layout_broadcast is only checked for presence; it is not stored in
                        // the binding.
                        if ((headerView.findViewById<FrameLayout?>(R.id.frame_layout_broadcast)) != null) {
                            missingId = R.id.tabs
                            val tabs = headerView.findViewById<LinearLayout?>(R.id.tabs)
                            if (tabs != null) {
                                missingId = R.id.quick_entry_list
                                val quickEntryList = headerView.findViewById<RecyclerView?>(R.id.quick_entry_list)
                                if (quickEntryList != null) {
                                    header = FragmentBroadcastHeaderBinding(headerView as ConstraintLayout, banner, contentState, continueSection, featuredSection, tabs, quickEntryList)
                                }
                            }
                        }
                    }
                }
            }
        }
        // The header is null whenever any lookup in the chain failed.
        if (header == null) {
            throw NullPointerException("Missing required view with ID: " + headerView.resources.getResourceName(missingId))
        }
        this.contentBinding = header
        this.stateView = PageStateController(headerBinding.contentState)
        // The banner and tabs start GONE; updateStateView counts a visible banner as content.
        headerBinding.banner.setVisibility(8)
        headerBinding.tabs.setVisibility(8)

        // 已有头部时替换第一个头部 View，否则新增
        val seriesHeaderLayout = headerBinding.root
        // If the adapter already has a header, its first child is replaced, so running setup again
        // does not stack a second header.
        val hl = seriesAdapter.headerLayout
        if (hl != null && hl.childCount > 0) {
            hl.removeViewAt(0)
            hl.addView(seriesHeaderLayout, 0)
        } else {
            seriesAdapter.addHeaderView(seriesHeaderLayout, 0, LinearLayoutManager.VERTICAL)
        }

        // 列表底部按钮
        this.browseAllButton = ViewFactory.createButton(
            baseActivity,
            baseActivity.getString(R.string.broadcast_title),
            false,
            HomeFragmentLambda(this, 2)
        ).apply { visibility = View.GONE }
        // The footer button stays GONE until something else shows it.
        this.seriesAdapter.addFooterView(browseAllButton!!)

        // Ties the banner's internal lifecycle handling to the view lifecycle, not the fragment
        // lifecycle.
        headerBinding.banner.addBannerLifecycleObserver(viewLifecycleOwner)

        headerBinding.banner.addOnPageChangeListener(PageStateController(this))

        val quickEntry = headerBinding.quickEntryList
        // The span count equals the number of default items and each item takes one span, so they
        // all fit in a single row.
        AppHelper.setupRecyclerView(quickEntry, GridLayoutManager(baseActivity, AppHelper.getDefaultItems().size), quickEntryAdapter)

        quickEntryAdapter.setNewData(AppHelper.getDefaultItems())
        ClickThrottle.throttleItemClick(quickEntryAdapter, OptionDialogLambda(this, 0))

        (viewBinding.subMessageView as ImageView).setOnClickListener(LoginGateClickListener(this, 1))

        seriesAdapter.onItemClickListener = SeriesHomeLambda(this, 7)
        ClickThrottle.throttleItemChildClick(seriesAdapter, OptionDialogLambda(this, 1))
        seriesAdapter.onMoreClickListener = SeriesHomeLambda(this, 8)

        (viewBinding.contextRef as SwipeRefreshLayout).setColorSchemeResources(R.color.refresh_spinner)
        (viewBinding.contextRef as SwipeRefreshLayout).setOnChildScrollUpCallback(HomeFragmentCallbacks(this))
        (viewBinding.contextRef as SwipeRefreshLayout).setOnRefreshListener(HomeFragmentCallbacks(this))

        (viewBinding.messageView as TextView).setOnClickListener(LoginGateClickListener(this, 0))

        // Login visibility is set before loading, and spacing is applied last, after the list and
        // binding are ready.
        updateLoginVisibility()
        loadData()
        setupTopSpacing()
    }

    /**
     * 位于 MainActivity 中时重置底部留白并应用内边距
     */
    private fun setupTopSpacing() {
        // Spacing is only reset inside MainActivity; binding?.let skips the padding when the view
        // no longer exists.
        val fragmentActivity = baseActivity
        val activity = fragmentActivity as? MainActivity
        if (activity != null) {
            bottomPadding = 0
            binding?.let { applyPadding() }
        }
    }

    /**
     * The layout gets the top padding and the list gets the bottom padding; turning clipToPadding
     * off lets items scroll under the bottom padding instead of being cut off.
     */
    fun applyPadding() {
        (viewBinding.layout as ConstraintLayout).setPadding(0, headerPadding, 0, 0)
        (viewBinding.logoOrList as RecyclerView).setPadding(0, 0, 0, bottomPadding)
        (viewBinding.logoOrList as RecyclerView).setClipToPadding(false)
    }

    /**
     * Uses the same lookup chain as the header: each required view is checked in turn, and the
     * first missing one is reported in the exception at the end.
     */
    override fun onCreateView(inflater: LayoutInflater): View {
        val contentView = inflater.inflate(R.layout.fragment_broadcast, null, false)
        var missingId = R.id.layout
        val layout = contentView.findViewById<ConstraintLayout?>(R.id.layout)
        if (layout != null) {
            missingId = R.id.message_view
            val messageView = contentView.findViewById<TextView?>(R.id.message_view)
            if (messageView != null) {
                missingId = R.id.iv_sub
                val subMessageView = contentView.findViewById<ImageView?>(R.id.iv_sub)
                if (subMessageView != null) {
                    missingId = R.id.book_list
                    val list = contentView.findViewById<RecyclerView?>(R.id.book_list)
                    if (list != null) {
                        missingId = R.id.swipe_refresh
                        val refreshLayout = contentView.findViewById<SwipeRefreshLayout?>(R.id.swipe_refresh)
                        if (refreshLayout != null) {
                            missingId = R.id.text2
                            // text2 and bg_view are only checked for presence; they are not kept
                            // in the binding.
                            if ((contentView.findViewById<TextView?>(R.id.text2)) != null) {
                                missingId = R.id.bg_view
                                if (contentView.findViewById<View?>(R.id.bg_view) != null) {
                                    // Constructor order maps the views onto the binding fields:
                                    // root, then layout, messageView, subMessageView, list,
                                    // refreshLayout.
                                    binding = LoadingDialog(
                                        contentView as ConstraintLayout,
                                        layout,
                                        messageView,
                                        subMessageView,
                                        list,
                                        refreshLayout,
                                        5
                                    )
                                    // dialogOrView is the root ConstraintLayout passed first
                                    // above.
                                    return viewBinding.dialogOrView as ConstraintLayout
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + contentView.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listens for insets on the root view, and requestApplyInsets forces a dispatch now rather
        // than waiting for the next layout change.
        ViewCompat.setOnApplyWindowInsetsListener(viewBinding.dialogOrView as ConstraintLayout, HomeFragmentCallbacks(this))
        ViewCompat.requestApplyInsets(viewBinding.dialogOrView as ConstraintLayout)
    }

    /**
     * 加载数据
     */
    fun loadData() {
        // A load already in progress blocks re-entry, including pull-to-refresh.
        if (loading || refreshing) return
        loading = true
        refreshing = true
        loadFailed = false
        emptyResult = false
        // With loading set, this shows the loading state on an empty screen, or hides the state
        // view if content is already shown.
        updateStateView()

        val viewModel = broadcastViewModel
        // The old job is cancelled and a new ticket taken before the LiveData is cleared, so
        // observers see null before any result of the new request.
        viewModel.favoriteJob?.cancel(null)
        val favoriteRequest = viewModel.favoriteCache.next("broadcast_drama")
        viewModel.favoriteLiveData.setValue(null)
        viewModel.favoriteStateLiveData.setValue(null)
        // The same ticket goes to both result callbacks, tying each result to this request.
        viewModel.favoriteJob = AppHelper.launchRequest(
            viewModel,
            suspend { ApiRequestCoroutine(5) } as Function1<Any?, Any?>,
            TicketResultCallback(viewModel, favoriteRequest, 6),
            TicketResultCallback(viewModel, favoriteRequest, 7),
            null,
            20000L,
            8
        )

        // The history request repeats the favorite sequence with its own cache, job and LiveData,
        // under the same key.
        val historyViewModel = broadcastViewModel
        historyViewModel.historyJob?.cancel(null)
        val historyRequest = historyViewModel.historyCache.next("broadcast_drama")
        historyViewModel.historyLiveData.setValue(null)
        historyViewModel.historyStateLiveData.setValue(null)
        historyViewModel.historyJob = AppHelper.launchRequest(
            historyViewModel,
            suspend { ApiRequestCoroutine(6) } as Function1<Any?, Any?>,
            TicketResultCallback(historyViewModel, historyRequest, 10),
            TicketResultCallback(historyViewModel, historyRequest, 11),
            null,
            20000L,
            8
        )
    }

    /**
     * 0 is VISIBLE and 8 is GONE, so the message shows only when no user is logged in.
     */
    fun updateLoginVisibility() {
        (viewBinding.messageView as TextView).setVisibility(if (!SessionManager.isLoggedIn()) 0 else 8)
    }

    fun updateStateView() {
        // Example: an empty adapter with the banner GONE gives hasData false, so a load shows
        // showLoading and a failure shows state_load_failed with a retry action.
        val hasData = seriesAdapter.data.isNotEmpty() || headerBinding.banner.getVisibility() == View.VISIBLE
        when {
            loading || refreshing -> {
                stateController.run { if (hasData) hideContent() else showLoading() }
            }
            // If data is already shown, a failure displays broadcast_refresh_failed instead, still
            // with the retry lambda.
            loadFailed || emptyResult -> {
                stateController.showError(
                    if (hasData) R.string.broadcast_refresh_failed else R.string.state_load_failed,
                    HomeFragmentLambda(this, 3)
                )
            }
            else -> {
                // Neither loading nor failed: content is hidden when present; otherwise an error
                // with no retry action is shown.
                if (hasData) stateController.hideContent() else stateController.showError(R.string.broadcast_load_failed, null)
            }
        }
        // Only stops the spinner once both loading flags are false.
        stopRefreshing()
    }

    /**
     * 重置头部区块，仅在会话有效时发起加载
     */
    fun loadFeatured() {
        // Returns when the header is gone. Otherwise it cancels the previous loader, bumps
        // requestId and hides the continue-listening card before rebinding the featured card.
        val binding = contentBinding ?: return
        loadJob?.cancel(null)
        requestId += 1
        val session = currentSession()
        currentSeriesId = null
        (binding.continueListening.getRoot() as ConstraintLayout).setVisibility(8)
        bindFeaturedDrama()
        // The loader is skipped when the token is blank or there is no localOwner; the featured
        // card stays bound either way.
        if (session.token.isBlank() || session.localOwner == null) return
        // Launched in the view lifecycle scope, so the loader is cancelled when the view is
        // destroyed.
        loadJob = viewLifecycleOwner.lifecycleScope.launch(
            EmptyCoroutineContext,
            block = { ContinueListeningLoader(session, requestId, this@BroadcastFragment).load() }
        )
    }

    fun bindFeaturedDrama() {
        if (contentBinding == null) return
        // Example: featuredSeries with seriesId "a" and currentSeriesId "a" gives null, so the
        // card is hidden.
        val featured = featuredSeries?.takeIf { it.seriesId != currentSeriesId }
        val section = headerBinding.featuredDrama
        val root = section.getRoot() as ConstraintLayout
        root.setVisibility(if (featured != null) View.VISIBLE else View.GONE)
        val series = featured ?: return
        root.setBackgroundResource(R.drawable.broadcast_root)
        (section.progress as LinearProgressIndicator).setVisibility(View.GONE)
        (section.tvLabel as TextView).setText(R.string.broadcast_section_title)
        (section.tvTitle as TextView).text = series.title
        // Blank and null tag names are dropped; tags named "x", "" and "y" give "x · y". If
        // nothing is left, the default string is used.
        var tagText = series.tags.orEmpty()
            .mapNotNull { tag -> tag.name?.takeIf { it.isNotBlank() } }
            .joinToString(" · ")
        if (tagText.isBlank()) {
            tagText = getString(R.string.broadcast_tag_default)
        }
        (section.tvSubtitle as TextView).text = tagText
        app.bookshelf.AppHelper.loadImageWithOssProcessing(requireContext(), section.ivCover as ImageView, series.coverUrl, 12)
        val actionButton = section.btnAction as Button
        actionButton.setText(R.string.btn_view_all)
        // The listener captures this specific series, so a later rebind needs a new listener.
        actionButton.setOnClickListener(SeriesActionListener(this, 9, series))
    }

    /**
     * 显示升级弹窗
     */
    fun showUpdatePopup() {
        // Shows nothing unless the fragment is added, resumed and no popup has been shown yet.
        if (updatePopupShown || !isAdded || !isResumed) return
        val info = pendingUpdateInfo
        if (info != null) {
            pendingUpdateInfo = null
            if (updatePopupShown || !isAdded) return
            val activity = baseActivity
            updatePopupShown = true
            // The retry and dismiss callbacks are set before show() so they are in place when the
            // user acts.
            val configObj = AppUpdatePopup(activity, info).apply {
                onRetryUpdateCheck = HomeFragmentLambda(this@BroadcastFragment, 5) as () -> Unit
                onDismissCallback = HomeFragmentLambda(this@BroadcastFragment, 6) as () -> Unit
            }
            updatePopup = configObj
            val config = PopupInfo()
            // Example: isForceUpdate 0 allows closing by back press or outside touch; any other
            // value makes the popup stay.
            config.isDismissOnBackPressed = info.isForceUpdate == 0
            config.isDismissOnTouchOutside = info.isForceUpdate == 0
            configObj.popupInfo = config
            configObj.show()
            return
        }
        // With no pending info, showing is delegated to updateBinding if it exists.
        updateBinding?.showPopup()
    }

    /**
     * The loader is cancelled and requestId bumped before the header goes. Both caches get a new
     * generation and lose their current ticket, then their jobs are cancelled. Bindings are nulled
     * last, after the adapters are detached.
     */
    override fun onDestroyView() {
        loadJob?.cancel(null)
        requestId += 1
        currentSeriesId = null
        updateBinding?.dismissAll()
        updateBinding = null
        val viewModel = broadcastViewModel
        val historyCache = viewModel.historyCache
        historyCache.generation += 1L
        historyCache.current = null
        val favoriteCache = viewModel.favoriteCache
        favoriteCache.generation += 1L
        favoriteCache.current = null
        viewModel.historyJob?.cancel(null)
        viewModel.favoriteJob?.cancel(null)
        // Cleared here so loadData's guard does not block loading in the next view.
        loading = false
        refreshing = false
        updatePopup?.dismiss()
        updatePopup = null
        updatePopupShown = false
        // Detaching the adapters lets the RecyclerViews release them; fresh adapters are created
        // for the next view.
        headerBinding.quickEntryList.setAdapter(null)
        (viewBinding.logoOrList as RecyclerView).setAdapter(null)
        seriesAdapter = SeriesListAdapter()
        browseAllButton = null
        quickEntryAdapter = LabelAdapter()
        stateView = null
        contentBinding = null
        binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // The header cards and config are refreshed on every resume.
        updateLoginVisibility()
        loadFeatured()
        featuredViewModel.loadConfig()

        // 仅在首次进入或登录态变化时重新请求，否则已登录时尝试显示升级弹窗
        val activity = baseActivity
        val mainActivity = activity as? MainActivity
        // Example: on the first resume flag is false, so flag is set and a refresh happens if
        // logged in. Later resumes refresh only if logged in and sessionVersion differs from the
        // stored startTime, which is updated every time.
        val shouldRefreshUserData = if (mainActivity != null) {
            val version = SessionManager.sessionVersion.get()
            val sessionChanged = version != mainActivity.startTime
            mainActivity.startTime = version
            if (!mainActivity.flag) {
                mainActivity.flag = true
                SessionManager.isLoggedIn()
            } else SessionManager.isLoggedIn() && sessionChanged
        } else false

        if (shouldRefreshUserData) {
            val viewModel = featuredViewModel
            AppHelper.launchRequest(
                viewModel,
                ApiCallRunner(1, null, 1),
                ViewModelCallback(viewModel, 2),
                ActionLambda.action3,
                null,
                null,
                24
            )
        } else if (SessionManager.isLoggedIn()) {
            // Without a refresh, a logged-in user may get the pending update popup.
            showUpdatePopup()
        }
    }

    fun stopRefreshing() {
        // Returns early when no refresh is running; otherwise stops the spinner only when neither
        // load flag is set.
        if (!(viewBinding.contextRef as SwipeRefreshLayout).isRefreshing) return
        if (!loading && !refreshing) {
            (viewBinding.contextRef as SwipeRefreshLayout).setRefreshing(false)
        }
    }

    /**
     * Example: with three tabs and position 1, child 1 gets the selected width and background, the
     * others get the small width, and all take the small height.
     */
    fun highlightTab(position: Int) {
        if (headerBinding.tabs.childCount == 0) return
        if (position == selectedIndex) return
        selectedIndex = position
        val resources = this.resources
        val smallW = resources.getDimensionPixelSize(R.dimen.broadcast_indicator_size)
        val bigW = resources.getDimensionPixelSize(R.dimen.broadcast_indicator_selected_width)
        for (index in 0 until headerBinding.tabs.childCount) {
            val child = headerBinding.tabs.getChildAt(index)
            val params = child.layoutParams as LinearLayout.LayoutParams
            val selected = index == position
            params.width = if (selected) bigW else smallW
            params.height = smallW
            child.layoutParams = params
            child.setBackgroundResource(if (selected) R.drawable.broadcast_child_selected else R.drawable.broadcast_selected_child_selected)
        }
    }
}
