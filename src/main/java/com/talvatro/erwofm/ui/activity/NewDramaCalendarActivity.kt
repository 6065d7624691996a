/*
 * Shows a horizontal date strip above a paged list of series, filtered by a row of type tabs
 * placed in the list header. initViews builds both RecyclerViews, the empty view, the refresh
 * controls and the tab row, then asks ConfigViewModel for calendar tabs. initListeners sends
 * ConfigViewModel and SeriesDetailViewModel results to NewDramaCalendarHandler objects. loadDramas
 * builds one page request from the item at selectedIndex in dateAdapter, the type key in
 * selectedDate and pageNum. The click, refresh and filter listeners all receive this activity, so
 * those fields and the adapters are state they share with this class.
 */
package com.talvatro.erwofm.ui.activity

import app.adapter.CalendarDateAdapter
import app.adapter.SeriesListAdapter2
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.talvatro.erwofm.databinding.ActivityNewDramaCalendarBinding
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.bookshelf.AppHelper.createEmptyViewWithAction
import app.bookshelf.toParamMap
import app.ui.callbacks.CalendarClickHandler
import app.ui.callbacks.CalendarFilterClickListener
import app.ui.callbacks.CalendarRefreshListener
import app.ui.callbacks.ListSpacingDecoration
import app.ui.callbacks.NewDramaCalendarHandler
import app.ui.callbacks.SeriesSpacingDecoration
import app.api.requests.ClickThrottle
import com.talvatro.erwofm.R
import com.talvatro.erwofm.base.BaseActivity
import com.talvatro.erwofm.network.param.PageRequestParam
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.OnApplyWindowInsetsListener
import kotlin.LazyThreadSafetyMode
import app.math.AppHelper
import app.overlay.ComponentHolder
import app.compat2.ObserverWrapper
import app.api.requests.ConfigViewModel
import app.api.requests.SeriesDetailViewModel
import app.insets.PaddingInsetsApplier

/**
 * 新新剧速递页面
 */
class NewDramaCalendarActivity : BaseActivity() {

    lateinit var binding: ActivityNewDramaCalendarBinding
    @JvmField
    var selectedIndex = 0  // 当前选中的日期索引
    @JvmField
    var selectedDate: String? = null
    val calendarViewModel: ConfigViewModel by lazy(LazyThreadSafetyMode.NONE) { ViewModelProvider(this)[ConfigViewModel::class.java] }
    val dramaViewModel: SeriesDetailViewModel by lazy(LazyThreadSafetyMode.NONE) { ViewModelProvider(this)[SeriesDetailViewModel::class.java] }
    val dateAdapter: CalendarDateAdapter by lazy(LazyThreadSafetyMode.NONE) { CalendarDateAdapter() }
    val listAdapter: SeriesListAdapter2 by lazy(LazyThreadSafetyMode.NONE) { SeriesListAdapter2() }
    @JvmField
    var pageNum = 1
    /**
     * Set in initViews; the empty view's retry lambda reloads page one with the spinner shown.
     */
    var componentHolder: ComponentHolder? = null

    /**
     * 获取 ViewBinding 的根 View，供 BaseActivity 设置到窗口中
     * @return View?  绑定布局的根 View
     */
    override fun getContentView(): View {
        applyStatusBarStyle(true)
        val view = layoutInflater.inflate(R.layout.activity_new_drama_calendar, null, false)
        // 逐个查找必需的子 View，缺失时以对应 ID 抛出异常
        var missingId = R.id.iv_back
        val ivBack = view.findViewById<View>(R.id.iv_back) as ImageView?
        if (ivBack != null) {
            val root = view as ConstraintLayout
            missingId = R.id.rv_dates
            val rvDates = view.findViewById<View>(R.id.rv_dates) as RecyclerView?
            if (rvDates != null) {
                missingId = R.id.book_list
                val rvList = view.findViewById<View>(R.id.book_list) as RecyclerView?
                if (rvList != null) {
                    missingId = R.id.swipe_refresh
                    val refreshLayout = view.findViewById<View>(R.id.swipe_refresh) as SwipeRefreshLayout?
                    if (refreshLayout != null) {
                        missingId = R.id.toolbar
                        val toolbar = view.findViewById<View>(R.id.toolbar) as Toolbar?
                        if (toolbar != null) {
                            missingId = R.id.text2
                            if ((view.findViewById<View>(R.id.text2) as TextView?) != null) {
                                missingId = R.id.bg_view
                                if ((view.findViewById<View>(R.id.bg_view) as ImageView?) != null) {
                                    // Only iv_back, the two lists, swipe_refresh and toolbar go
                                    // into the binding; text2 and bg_view are checked for presence
                                    // only, and the root fills two slots.
                                    binding = ActivityNewDramaCalendarBinding(
                                        root, ivBack, root, rvDates, rvList,
                                        refreshLayout, toolbar
                                    )
                                    return root
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the stored ID is turned into a readable name
        // for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * 初始化界面：
     * 边到边 & 状态栏；返回按钮；日期适配器与 LayoutManager；
     * 列表 RecyclerView + 空态；设置列表分割线；加载更多与下拉刷新事件；顶部类型标签行。
     */
    override fun initViews() {
        setupEdgeToEdge()
        setLightStatusBarIcons(true)
        val rootPadding = resources.getDimensionPixelSize(R.dimen.padding_main_horizontal)
        // PaddingInsetsApplier gets the horizontal page padding and 2; the request that follows
        // makes it run with the current insets.
        ViewCompat.setOnApplyWindowInsetsListener(
            binding.rootLayout as ConstraintLayout,
            PaddingInsetsApplier(rootPadding, 2, this)
        )
        ViewCompat.requestApplyInsets(binding.rootLayout as ConstraintLayout)
        (binding.ivBack as ImageView).setOnClickListener {
            this.finish()
        }
        AppHelper.setupRecyclerView(binding.rvDates as RecyclerView,
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false),
            dateAdapter,
        )
        // The count check keeps the spacing from being added a second time if this runs again on
        // the same RecyclerView, which would double the gaps.
        if ((binding.rvDates as RecyclerView).itemDecorationCount == 0) {
            val dateSpacing = resources.getDimensionPixelSize(R.dimen.calendar_date_spacing)
            (binding.rvDates as RecyclerView).addItemDecoration(ListSpacingDecoration(dateSpacing, 0))
        }
        // Date clicks and list clicks both go through CalendarClickHandler, told apart by 0 and 1.
        ClickThrottle.throttleItemClick(dateAdapter, CalendarClickHandler(this, 0))
        AppHelper.setupRecyclerView(binding.rvList as RecyclerView, LinearLayoutManager(this), listAdapter)
        if ((binding.rvList as RecyclerView).itemDecorationCount == 0) {
            val firstSpacing = resources.getDimensionPixelSize(R.dimen.calendar_first_spacing)
            val itemSpacing = resources.getDimensionPixelSize(R.dimen.calendar_item_spacing)
            (binding.rvList as RecyclerView).addItemDecoration(SeriesSpacingDecoration(firstSpacing, itemSpacing))
        }
        // The empty view's button closes the screen instead of retrying; retrying is left to the
        // componentHolder lambda.
        val emptyView = createEmptyViewWithAction(
            binding.rvList as RecyclerView,
            R.drawable.ic_empty_icon,
            this.getString(R.string.empty_no_record_prompt),
            action = this.getString(R.string.empty_no_record_btn_text),
            callback = { this.finish() },
        )
        componentHolder = ComponentHolder(binding.rvList as RecyclerView, listAdapter, emptyView) {
            loadDramas(refresh = true, showLoading = true)
        }
        // The same CalendarRefreshListener type serves both load-more and pull-to-refresh.
        listAdapter.loadMoreModule.setOnLoadMoreListener(CalendarRefreshListener(this))
        (binding.refreshLayout as SwipeRefreshLayout).setColorSchemeResources(R.color.calendar_refresh_spinner)
        (binding.refreshLayout as SwipeRefreshLayout).setOnRefreshListener(CalendarRefreshListener(this))
        ClickThrottle.throttleItemClick(listAdapter, CalendarClickHandler(this, 1))

        // 列表头部的类型筛选标签
        val tabLayout = LinearLayout(this)
        tabLayout.id = R.id.tab_layout_calendar
        val horizontalPadding = tabLayout.resources.getDimensionPixelSize(R.dimen.content_padding_horizontal)
        tabLayout.setPadding(
            horizontalPadding,
            tabLayout.resources.getDimensionPixelSize(R.dimen.tab_padding_vertical),
            horizontalPadding,
            tabLayout.resources.getDimensionPixelSize(R.dimen.spacing_small)
        )
        // Each pair holds the type key compared with selectedDate and the tab's title; the first
        // entry carries null.
        val tabs = listOf<Pair<String?, Int>>(
            null to R.string.calendar_tab_all,
            "broadcast_drama" to R.string.calendar_tab_dramas,
            "novel" to R.string.calendar_tab_novels,
        )
        // Adds one TextView per pair to the row in order, so tabViews[i] matches tabs[i], which
        // updateSelectedState relies on.
        val tabViews = tabs.mapIndexed { index, (_, titleRes) ->
            val tab = TextView(this, null, 0, R.style.new_drama_calendar_tab)
            tab.setText(titleRes)
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            // Only tabs after the first get a start margin, so three tabs give two gaps of
            // spacing_small.
            if (index > 0) {
                params.marginStart = tab.resources.getDimensionPixelSize(R.dimen.spacing_small)
            }
            tabLayout.addView(tab, params)
            tab
        }
        // Each listener is given the pair list, its own index, this activity and all of the tab
        // views.
        tabViews.forEachIndexed { index, tab ->
            tab.setOnClickListener(CalendarFilterClickListener(tabs, index, this, tabViews))
        }
        // Runs once before any click; with selectedDate still null, only the first tab is marked
        // selected.
        updateSelectedState(tabViews, tabs)
        // The row is added as a list header, and headerWithEmptyEnable keeps it shown while the
        // empty view is displayed.
        listAdapter.addHeaderView(tabLayout, -1, 1)
        listAdapter.headerWithEmptyEnable = true
        // No list request is made here; loadDramas returns early until dateAdapter holds an item
        // at selectedIndex.
        calendarViewModel.loadCalendarTabs()
    }

    /**
     * 绑定观察者：订阅标签/剧集数据 & 状态 LiveData。
     */
    override fun initListeners() {
        observeLoadStates(calendarViewModel, dramaViewModel)
        // Handlers 0 and 1 take the two config results, and 2 and 3 take the list and its errors;
        // all four are wrapped with 17.
        calendarViewModel.configLiveData.observe(this, ObserverWrapper(17, NewDramaCalendarHandler(this, 0)))
        calendarViewModel.configValueLiveData.observe(this, ObserverWrapper(17, NewDramaCalendarHandler(this, 1)))
        dramaViewModel.listLiveData.observe(this, ObserverWrapper(17, NewDramaCalendarHandler(this, 2)))
        dramaViewModel.errorLiveData.observe(this, ObserverWrapper(17, NewDramaCalendarHandler(this, 3)))
    }

    /**
     * 根据当前选中的类型刷新各标签的选中状态与无障碍状态描述。
     * @param list 标签 View 列表
     * @param tabs 标签的类型与标题资源
     */
    fun updateSelectedState(
        list: List<TextView>,
        tabs: List<Pair<String?, Int>>) {
        // Assumes list and tabs have the same size and order; a tab is selected when its type key
        // equals selectedDate, including when both are null.
        list.forEachIndexed { index, dv ->
            dv.isSelected = (tabs[index].first == selectedDate)
            // The state description lets accessibility services announce selected or not selected,
            // not only show it visually.
            ViewCompat.setStateDescription(dv, getString(if (dv.isSelected) R.string.state_selected else R.string.state_not_selected))
        }
    }

    /**
     * 加载当前选中日期的新剧数据：支持下拉刷新与加载更多。
     * @param refresh 是否从第一页重新加载
     * @param showLoading 是否显示下拉刷新动画
     */
    fun loadDramas(refresh: Boolean, showLoading: Boolean) {
        // Prefers paramDate and falls back to date when paramDate is blank; an index past the end
        // gives null, which orEmpty turns into an empty string.
        val dateParam = (dateAdapter.data.getOrNull(selectedIndex) as app.ui.model.CalendarDateTabUi?)?.let {
            val bean = it.date
            val paramDate = bean.paramDate
            if (paramDate.isBlank()) bean.date else paramDate
        }.orEmpty()
        // Without a usable date nothing is sent, and the list and spinner are left as they are.
        if (dateParam.isBlank()) return
        // A refresh clears the items, restarts at page 1 and turns load-more back on; without
        // refresh, pageNum is sent unchanged.
        if (refresh) {
            componentHolder?.clearItems()
            pageNum = 1
            listAdapter.loadMoreModule.isEnableLoadMore = true
            if (showLoading) (binding.refreshLayout as SwipeRefreshLayout).isRefreshing = true
        }
        // Page size is fixed at 20 here; with the first tab selected, type is null.
        val param = PageRequestParam(
            pageSize = 20,
            pageNum = pageNum,
            type = selectedDate,
            queryDate = dateParam,
        )

        // The reply arrives later through listLiveData or errorLiveData, not as a return value.
        dramaViewModel.loadList(param.toParamMap())
    }

}
