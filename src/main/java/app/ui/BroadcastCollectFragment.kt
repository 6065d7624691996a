/*
 * Shows the signed-in user's collected series of type broadcast_drama as a paged list with swipe
 * refresh and load more. loadData sends the page and size to SeriesDetailViewModel, whose loading
 * and error streams drive ComponentHolder and the adapter, and whose page results go to
 * SeriesPageResultHandler. The first load waits until the parent tab shows page 0, guarded by
 * requested. Collect events and PendingRequests remove series changed elsewhere, and onDestroyView
 * resets the adapter, page, holder and requested so a recreated view starts empty.
 */
package app.ui

import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.SeriesCardAdapter3
import app.compat2.BaseFragment
import app.api.requests.ClickThrottle
import app.misc.ClickDispatcher
import com.talvatro.erwofm.R
import com.talvatro.erwofm.databinding.FragmentCollectBinding
import app.bookshelf.AppHelper
import app.bookshelf.SessionManager
import app.core.SingletonHolder
import app.math.AppHelper.setupRecyclerView
import app.beans.PendingRequests
import app.api.requests.SeriesDetailViewModel
import app.overlay.ComponentHolder
import com.talvatro.erwofm.network.bean.SeriesListBean

class BroadcastCollectFragment : BaseFragment() {

    /**
     * Set only between onCreateView and onDestroyView; binding throws outside that window.
     */
    @JvmField
    var _binding: FragmentCollectBinding? = null
    val binding: FragmentCollectBinding
        get() = requireNotNull(_binding) { "Fragment view is destroyed" }

    /**
     * Created on first access and scoped to this fragment, so it outlives view recreation.
     */
    private val viewModelLazy by lazy {
        ViewModelProvider(this)[SeriesDetailViewModel::class.java]
    }

    @JvmField
    var holder: ComponentHolder? = null
    @JvmField
    val pageSize = 20
    private var adapter = SeriesCardAdapter3()
    @JvmField
    var page = 1
    /**
     * Marks that the first load for the current view has been made; cleared in onDestroyView.
     */
    @JvmField
    var requested = false

    override fun onCreateView(inflater: LayoutInflater): View {
        _binding = FragmentCollectBinding.inflate(inflater)
        return binding.root
    }

    override fun setupViews() {
        setupRecyclerView(binding.rvCollect, LinearLayoutManager(hostContext()), adapter)
        val emptyView = AppHelper.createEmptyViewWithAction(
            binding.rvCollect,
            R.mipmap.broadcast_collect,
            getString(R.string.empty_collect_hint),
            getString(R.string.empty_collect_desc)
        )
        // The holder's retry action reloads page 1 with the swipe indicator shown.
        holder = ComponentHolder(
            binding.rvCollect, adapter,
            emptyView
        ) { loadData(true, true) }
        // The same PagingListeners type serves both load more and swipe refresh.
        adapter.loadMoreModule.setOnLoadMoreListener(PagingListeners(this))

        ClickThrottle.throttleItemClick(adapter, ClickDispatcher(6, this))
        binding.swipeRefresh.setColorSchemeResources(R.color.colorPrimary)
        binding.swipeRefresh.setOnRefreshListener(PagingListeners(this))
    }

    override fun observeViewModel() {
        val vm = viewModelLazy
        vm.loading.observe(viewLifecycleOwner) { isLoading ->
            holder?.setLoading(isLoading as Boolean)
        }
        vm.errorMsg.observe(viewLifecycleOwner) { msg ->
            binding.swipeRefresh.isRefreshing = false
            // An empty message only stops the refresh indicator; a real one shows the failure with
            // a retry and ends load more.
            if (msg.isNotEmpty()) {
                holder?.setLoadingFailed(msg) { loadData(true, false) }
                adapter.loadMoreModule.loadMoreEnd(false)
            }
        }
        vm.listLiveData.observe(viewLifecycleOwner) { SeriesPageResultHandler(this, 0).invoke(it) }
        // Only events whose first value is 2 remove the series; if that empties the list, page 1
        // is reloaded.
        SingletonHolder.getEventViewModel().collectEvent.observeEvent(viewLifecycleOwner) { pair ->
            if (pair.first == 2) {
                removeSeries(pair.second)
                if (adapter.data.isEmpty()) loadData(true, false)
            }
        }
    }

    /** 切换到收藏 tab 时调用 */
    fun loadIfTabVisible() {
        if (_binding == null || !SessionManager.isLoggedIn()) return
        val tab = parentFragment as? HomeTabsFragment
        if (tab != null && tab.isCurrentPage(0) && !requested) {
            requested = true
            loadData(true, false)
        }
    }

    fun loadData(isRefresh: Boolean, showRefreshing: Boolean) {
        // When logged out, the request is skipped and only the indicator is stopped.
        if (!SessionManager.isLoggedIn()) {
            binding.swipeRefresh.isRefreshing = false
            return
        }
        // A refresh clears rows, goes back to page 1 and re-enables load more; otherwise the
        // current page is requested as is.
        if (isRefresh) {
            holder?.clearItems()
            page = 1
            adapter.loadMoreModule.isEnableLoadMore = true
            if (showRefreshing) {
                binding.swipeRefresh.isRefreshing = true
            }
        }
        viewModelLazy.loadCollectList(
            hashMapOf(
                "pageNum" to page.toString(),
                "pageSize" to pageSize.toString(),
                "type" to "broadcast_drama"
            )
        )
    }

    /** 按 seriesId 轻量移除单条 */
    fun removeSeries(seriesId: String) {
        val data = adapter.data as List<SeriesListBean>
        val idx = data.indexOfFirst { it.seriesId == seriesId }
        if (idx >= 0) adapter.removeAt(idx)
    }

    /** 移除在其他页面取消收藏的剧集，并按需整页刷新 */
    fun consumePendingChanges() {
        if (!SessionManager.isLoggedIn()) return
        // Taking a snapshot before clearing lets removal iterate a copy while the shared set is
        // emptied.
        PendingRequests.pendingKeys.let { pending ->
            val snapshot = pending.toList()
            pending.clear()
            snapshot.forEach { removeSeries(it as String) }
        }
        // The flag is read and reset so one change triggers one refresh, and it reloads only after
        // a first load has happened, since otherwise loadIfTabVisible makes that load.
        val needRefresh = PendingRequests.enabled
        PendingRequests.enabled = false
        if (needRefresh && requested && _binding != null && SessionManager.isLoggedIn()) {
            requested = true
            loadData(true, false)
        }
    }

    override fun onResume() {
        super.onResume()
        consumePendingChanges()
        loadIfTabVisible()
        adapter.notifyDataSetChanged()
    }

    override fun onDestroyView() {
        binding.rvCollect.adapter = null
        adapter = SeriesCardAdapter3()
        requested = false
        page = 1
        holder = null
        _binding = null
        super.onDestroyView()
    }

    /** The list's adapter, as ClickDispatcher kind 6 (a row click) reads it. */
    fun getAdapter(): SeriesCardAdapter3 = adapter
}
