/*
 * Shows the rank lists for one type taken from the intent, with "broadcast_drama" used when the
 * extra is missing or blank. initViews sizes the toolbar to the status bar, sets up a horizontal
 * tab strip, reads the type and preferred tab name, and asks the view model for that type's lists.
 * initListeners observes the view model's load states and the loaded lists. Tab taps pass through
 * ClickThrottle to a ClickDispatcher, which calls selectPage to swap the header icon.
 */
package com.talvatro.erwofm.ui.activity

import com.talvatro.erwofm.R
import app.adapter.CategoryTabAdapter
import app.api.requests.ClickThrottle
import app.compat2.ObserverWrapper
import app.misc.ClickDispatcher
import app.resolution.SwitchLambda
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.DiscoverNewsHeaderBinding
import com.talvatro.erwofm.base.BaseActivity
import app.math.AppHelper.setupRecyclerView
import app.api.requests.SeriesDetailViewModel

class SeriesRankActivity : BaseActivity() {

    lateinit var binding: DiscoverNewsHeaderBinding
    private val viewModel: SeriesDetailViewModel by lazy { ViewModelProvider(this)[SeriesDetailViewModel::class.java] }
    /**
     * Only a starting value, since initViews always overwrites it with the intent extra or the
     * same fallback.
     */
    private var type: String? = "broadcast_drama"
    val tabAdapter: CategoryTabAdapter by lazy { CategoryTabAdapter() }
    @JvmField var tabName: String? = null
    override fun initListeners() {
        observeLoadStates(viewModel)
        // The rank lists of the type (getIndexClass) go to case 10: the tabs, the title and icon, one page per list.
        viewModel.downloadLiveData.observe(this, ObserverWrapper(24, SwitchLambda(10, this)))
    }
    /**
     * 初始化布局页面
     */
    override fun getContentView(): View {
        applyStatusBarStyle(true)
        binding = DiscoverNewsHeaderBinding.inflate(layoutInflater)
        return binding.root
    }
    /**
     * 初始化控件
     */
    override fun initViews() {
        setupEdgeToEdge()
        setLightStatusBarIcons(true)
        // Base toolbar height in pixels, before the status bar height is added.
        val topSafeInset = resources.getDimensionPixelSize(R.dimen.page_toolbar_height)
        // 根据状态栏高度调整标题栏
        ViewCompat.setOnApplyWindowInsetsListener(binding.container) { _, insets ->
            val statusBarHeight = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
            // Example: a 150 px toolbar dimension with an 80 px status bar gives a 230 px toolbar.
            // The 80 px top padding keeps its content below the status bar.
            binding.toolbar.updateLayoutParams { height = topSafeInset + statusBarHeight }
            binding.toolbar.updatePadding(top = statusBarHeight)
            // Returns the insets unconsumed, so child views still receive them.
            insets
        }
        // Asks for an insets pass now, so the listener sizes the toolbar without waiting for a
        // later layout change.
        ViewCompat.requestApplyInsets(binding.container)
        binding.backButton.setOnClickListener { finish() }
        setupRecyclerView(binding.tabList, LinearLayoutManager(this, RecyclerView.HORIZONTAL, false), tabAdapter)
        ClickThrottle.throttleItemClick(tabAdapter, ClickDispatcher(5, this))
        // A blank or missing extra falls back to "broadcast_drama".
        type = intent?.getStringExtra("type")?.takeIf { it.isNotBlank() }?:"broadcast_drama"
        // A blank name becomes null, and case 10 then starts at the first list.
        tabName = intent?.getStringExtra("extra_tab_name")?.takeIf { it.isNotBlank() }
        // 按当前类型加载榜单标签
        viewModel.getIndexClass(type)
    }
    /** ClickDispatcher kind 5 (a rank tab tapped): its icon; the caller then turns the pager to that list. */
    fun selectPage(position: Int) = updateTabIcon(position)

    // 更新标签图标
    fun updateTabIcon(selectedIndex: Int) {
        // Only indexes 0 to 3 have their own icon. Any other index, such as 4 or -1, reuses the
        // first icon.
        val iconResId = when (selectedIndex) {
            0 -> R.mipmap.series_rank
            1 -> R.mipmap.series_rank_2
            2 -> R.mipmap.series_rank_3
            3 -> R.mipmap.series_rank_4
            else -> R.mipmap.series_rank
        }
        binding.tabIcon.setImageResource(iconResId)
    }

}
