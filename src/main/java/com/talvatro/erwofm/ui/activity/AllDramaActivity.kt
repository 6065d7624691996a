/*
 * Shows a two-column grid of dramas for one type, narrowed by filter choices that are stored in
 * filterParams as key to option value. getContentView and initViews build the views: a filter
 * header, a footer that shows the loading, empty or error state, paging, and item clicks. Then
 * initViews asks the view model to load data for the type taken from the intent.
 * selectFilterOption writes the chosen option into filterParams, and refresh clears the list and
 * paging before calling loadPage. loadPage builds the query from the filters plus pageNum,
 * pageSize and type, cancels the previous list job, and launches a new request tagged with a
 * repository ticket. isCurrentQuery lets result handling check a query against the current filters
 * and type.
 */
package com.talvatro.erwofm.ui.activity

import com.talvatro.erwofm.R
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.talvatro.erwofm.databinding.ActivityAllDramaBinding
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.FilterOptionAdapter
import app.adapter.SeriesListAdapter3
import app.api.requests.ListRequest
import app.api.requests.TicketResultCallback
import app.api.requests.SeriesDetailViewModel
import com.talvatro.erwofm.databinding.PageStateBinding
import app.compat2.ObserverWrapper
import app.dispatch.MultiCallback
import app.math.AppHelper.launchRequest
import app.math.AppHelper.setupRecyclerView
import app.insets.WindowInsetsApplier
import app.metadata.MetadataHelper
import app.misc.ClickDispatcher
import app.reader.ui.GridSpacingDecoration
import app.scope.PageStateController
import app.ui.callbacks.AllDramaClickListener
import app.ui.callbacks.AllDramaLambda
import app.ui.callbacks.FilterGroupSlot
import app.ui.callbacks.FilterResultLambda
import app.ui.callbacks.InstanceFactory
import app.api.requests.ClickThrottle
import com.talvatro.erwofm.base.BaseActivity
import com.talvatro.erwofm.network.bean.FilterOptionBean

/**
 * 全部短剧页
 *
 * 顶部导航栏 + 筛选按钮区域 + 短剧列表网格
 */
class AllDramaActivity : BaseActivity() {

    companion object {
        /** 判断请求参数是否与当前筛选条件和类型一致 */
        @JvmStatic
        fun isCurrentQuery(activity: AllDramaActivity, map: Map<String, *>): Boolean {
            // Removes the paging keys and type so the rest can be compared to filterParams as a
            // whole; {pageNum=2, pageSize=20, type=x, genre=a} leaves {genre=a}.
            val filters = LinkedHashMap<String, Any?>()
            for ((key, value) in map) {
                if (key != "pageNum" && key != "pageSize" && key != "type") {
                    filters[key] = value
                }
            }
            // Map equality compares entries, not map classes, so any extra or missing filter key
            // gives false; with type x, {genre=a} matches only if filterParams is exactly
            // {genre=a}.
            return filters == activity.filterParams && map["type"] == activity.type
        }
    }

    /**
     * Assigned in getContentView, which has to run before initViews reads it; filterHeaderBinding
     * is assigned later, inside initViews.
     */
    lateinit var binding: ActivityAllDramaBinding
    lateinit var filterHeaderBinding: MetadataHelper
    val viewModelHolder = lazy(AllDramaLambda(this, 2))
    /**
     * Each access casts the same lazily created instance, so every caller shares one view model.
     */
    val viewModel: SeriesDetailViewModel get() = viewModelHolder.value as SeriesDetailViewModel
    val adapterHolder = lazy(InstanceFactory.FACTORY_0)
    val adapter: SeriesListAdapter3 get() = adapterHolder.value as SeriesListAdapter3

    @JvmField
    val filterList: ArrayList<FilterGroupSlot> = ArrayList()
    /**
     * Filter key to selected option value; selectFilterOption writes it, and loadPage and
     * isCurrentQuery read it.
     */
    @JvmField
    val filterParams = HashMap<String, String>()
    /**
     * Default type, replaced in initViews when the intent carries a non-blank extra_type.
     */
    var type: String = "broadcast_drama"
    /**
     * Page to request next; refresh sets it back to 1.
     */
    var pageNum: Int = 1
    /**
     * Set by loadPage so overlapping calls return early; refresh clears it before reloading.
     */
    var loading: Boolean = false
    /**
     * loadPage does nothing while this is false.
     */
    var initialized = false
    lateinit var contentState: PageStateController
    var initialFilterLabels: List<String> = emptyList()

    override fun getContentView(): View {
        applyStatusBarStyle(true)
        // Inflated without a parent; the cast to ConstraintLayout assumes that type is the layout
        // root.
        val view = layoutInflater.inflate(R.layout.activity_all_drama, null, false)
        val layout = view as ConstraintLayout
        // id always holds the view being looked up, so a failed lookup reports that view's
        // resource name.
        var id = R.id.iv_back
        val backButton = view.findViewById<View>(R.id.iv_back) as ImageView?
        if (backButton != null) {
            id = R.id.iv_sub
            val searchButton = view.findViewById<View>(R.id.iv_sub) as ImageView?
            if (searchButton != null) {
                id = R.id.book_list
                val rvList = view.findViewById<View>(R.id.book_list) as RecyclerView?
                if (rvList != null) {
                    id = R.id.toolbar
                    val toolbar = view.findViewById<View>(R.id.toolbar) as Toolbar?
                    if (toolbar != null) {
                        id = R.id.text2
                        // text2 is only checked for presence; it is not passed to the binding.
                        if ((view.findViewById<View>(R.id.text2) as TextView?) != null) {
                            id = R.id.bg_view
                            val spaceView = view.findViewById<View>(R.id.bg_view) as View?
                            if (spaceView != null) {
                                // The root is passed twice, as the binding root and as rootLayout.
                                binding = ActivityAllDramaBinding(layout, layout, backButton, searchButton, rvList, toolbar, spaceView)
                                return layout
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initViews() {
        setupEdgeToEdge()
        setLightStatusBarIcons(true)

        val insetPadding = resources.getDimensionPixelSize(R.dimen.page_toolbar_height)
        val contentPadding = resources.getDimensionPixelSize(R.dimen.all_drama_divider_height)
        ViewCompat.setOnApplyWindowInsetsListener(
            binding.rootLayout as ConstraintLayout,
            WindowInsetsApplier(this, contentPadding, insetPadding, 1)
        )
        // Requests an inset pass now so the listener applies its padding without waiting for the
        // next inset change.
        ViewCompat.requestApplyInsets(binding.rootLayout as ConstraintLayout)

        // 从 Intent 获取类型和初始筛选标签
        type = intent.getStringExtra("extra_type")?.takeIf { it.isNotBlank() } ?: "broadcast_drama"
        initialFilterLabels = intent.getStringArrayListExtra("extra_initial_filter_labels") ?: emptyList()

        (binding.ivBack as ImageView).setOnClickListener(AllDramaClickListener(this, 0))
        (binding.ivSearch as ImageView).setOnClickListener(AllDramaClickListener(this, 1))

        // filterHeaderBinding 内嵌在 RecyclerView Header 中，手动 inflate
        val headerView = layoutInflater.inflate(R.layout.activity_all_drama_header, null, false)
        // Same lookup pattern as getContentView: id names the view whose absence causes the throw.
        var id = R.id.filter_layout
        val filterLayout = headerView.findViewById<View>(R.id.filter_layout) as LinearLayout?
        if (filterLayout != null) {
            id = R.id.reset_view
            val resetView = headerView.findViewById<View>(R.id.reset_view) as TextView?
            if (resetView != null) {
                filterHeaderBinding = MetadataHelper(headerView as LinearLayout, filterLayout, resetView)
                resetView.setOnClickListener(AllDramaClickListener(this, 2))

                // RecyclerView: 两列网格布局
                val spacingPx = resources.getDimensionPixelSize(R.dimen.all_drama_grid_spacing)
                val edgeSpacingPx = resources.getDimensionPixelSize(R.dimen.all_drama_edge_spacing)
                // The span count of 2 here has to match the 2 given to GridSpacingDecoration
                // below.
                setupRecyclerView(binding.rvList as RecyclerView, GridLayoutManager(this, 2), adapter)
                (binding.rvList as RecyclerView).addItemDecoration(
                    GridSpacingDecoration(2, spacingPx, 1, edgeSpacingPx, false)
                )

                // 页面状态布局（加载中/空/错误）
                val rvList = binding.rvList as RecyclerView
                // Inflated with rvList as parent only for layout params (attach is false); the
                // adapter attaches it as the footer.
                contentState = PageStateController(
                    PageStateBinding.bind(LayoutInflater.from(rvList.context).inflate(R.layout.layout_refresh, rvList, false))
                )
                // The loading state shows before any data request is made.
                contentState.showLoading()

                // 注册到适配器
                adapter.setFooterView(contentState.root)
                // Keeps the footer visible with no items, so the loading, empty or error state
                // shows under the filter header.
                adapter.footerWithEmptyEnable = true

                adapter.addHeaderView(filterHeaderBinding.root, -1, 1)
                adapter.loadMoreModule.setOnLoadMoreListener(MultiCallback(6, this))
                ClickThrottle.throttleItemClick(adapter, ClickDispatcher(1, this))

                // Starts the view model's loading for the chosen type; the list query itself is
                // built in loadPage.
                viewModel.loadByType(type)
                return
            }
        }
        val resourceName = headerView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /** 点击筛选选项 */
    fun selectFilterOption(group: FilterGroupSlot, clickPosition: Int): Boolean {
        // Returns false and changes nothing for a blank key, an out-of-range position, or an
        // option whose value is already selected for this key.
        val key = group.filterKey
        if (key.isBlank()) return false
        val index = clickPosition
        val item: FilterOptionBean = (group.adapter.data as List<FilterOptionBean>).getOrNull(index) ?: return false
        if (filterParams[key] == item.value) return false
        (group.adapter.data as List<FilterOptionBean>).forEach { it.selected = it.label == item.label }
        group.adapter.notifyDataSetChanged()
        // A true result means filterParams changed, which the caller can follow with refresh.
        filterParams[key] = item.value
        return true
    }

    /** 重置 */
    fun refresh() {
        // Clearing loading lets the loadPage call below run even if an earlier request was
        // pending; that request's job is cancelled there.
        pageNum = 1
        loading = false
        adapter.setList(emptyList<Any?>())
        // Re-enables paging in case an earlier load turned it off at the end of the list.
        adapter.loadMoreModule.isEnableLoadMore = true
        contentState.showLoading()
        (binding.rvList as RecyclerView).scrollToPosition(0)
        loadPage()
    }

    fun loadPage() {
        // Returns early until initialized is set or while a request is in flight.
        if (!initialized) return
        if (loading) return
        loading = true
        // Works on a copy so the paging keys and type never enter filterParams, which keeps
        // isCurrentQuery comparisons valid.
        val map = filterParams.toMutableMap()
        map["pageNum"] = pageNum.toString()
        map["pageSize"] = "20"
        map["type"] = type
        // 取消上一次列表请求，按当前参数重新请求
        val model = viewModel
        // Cancels the previous list job so only the latest query keeps running.
        model.listJob?.cancel(null)
        val query = map.toMap()
        // The ticket for this query goes to both result callbacks, tying each result to the
        // request that produced it.
        val ticket = model.repository.next(query)
        model.listJob = launchRequest(model,
            suspend { ListRequest(query, 3).run() } as Function1<Any?, Any?>,
            TicketResultCallback(model, ticket, 4),
            TicketResultCallback(model, ticket, 5),
            null, 20000L, 8
        )
    }

    /**
     * Each observer passes a different index to FilterResultLambda, which routes the four streams
     * to separate handlers.
     */
    override fun initListeners() {
        observeLoadStates(viewModel)
        viewModel.offlineStateLiveData.observe(this, ObserverWrapper(3, FilterResultLambda(this, 0)))
        viewModel.subtitleLiveData.observe(this, ObserverWrapper(3, FilterResultLambda(this, 1)))
        viewModel.filterLiveData.observe(this, ObserverWrapper(3, FilterResultLambda(this, 2)))
        viewModel.filterErrorLiveData.observe(this, ObserverWrapper(3, FilterResultLambda(this, 3)))
    }

}
