/*
 * Shows the signed-in user's followed accounts as a paged list with swipe refresh and load more.
 * loadData sends the page and size to UserViewModel, whose list and unfollow streams drive
 * ComponentHolder and the adapter, while page results go to PageCallback. The first load waits
 * until the parent tab shows page 2, guarded by requested. Any follow event, or the shared
 * needRefresh flag seen on resume, reloads page 1, and onDestroyView resets the adapter, page,
 * holder and requested for a recreated view.
 */
package app.ui

import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.FollowerAdapter2
import app.compat2.BaseFragment
import app.api.requests.ClickThrottle
import app.misc.ClickDispatcher
import com.talvatro.erwofm.R
import com.talvatro.erwofm.databinding.FragmentFollowingBinding
import app.bookshelf.AppHelper
import app.bookshelf.SessionManager
import app.core.SingletonHolder
import app.math.AppHelper.setupRecyclerView
import com.talvatro.erwofm.bean.UserFollowSyncStore as FollowState
import app.api.requests.UserViewModel
import app.overlay.ComponentHolder

class FollowingFragment : BaseFragment() {

    /**
     * Set only while the view exists; binding throws once onDestroyView clears it.
     */
    @JvmField
    var _binding: FragmentFollowingBinding? = null
    val binding: FragmentFollowingBinding
        get() = requireNotNull(_binding) { "Fragment view is destroyed" }

    private val viewModelLazy by lazy {
        ViewModelProvider(this)[UserViewModel::class.java]
    }

    @JvmField
    var holder: ComponentHolder? = null
    @JvmField
    val pageSize = 20
    private var adapter = FollowerAdapter2()
    @JvmField
    var page = 1
    @JvmField
    var requested = false
    @JvmField
    var pendingUserId = 0L

    override fun onCreateView(inflater: LayoutInflater): View {
        _binding = FragmentFollowingBinding.inflate(inflater)
        return binding.root
    }

    override fun setupViews() {
        setupRecyclerView(binding.rvFollowing, LinearLayoutManager(hostContext()), adapter)
        val emptyView = AppHelper.createEmptyViewWithAction(
            binding.rvFollowing,
            R.mipmap.following,
            getString(R.string.empty_follow_hint),
            getString(R.string.empty_follow_desc)
        )
        // Retry from the holder reloads page 1 with the swipe indicator shown.
        holder = ComponentHolder(
            binding.rvFollowing, adapter,
            emptyView
        ) { loadData(true, true) }
        adapter.loadMoreModule.setOnLoadMoreListener(FollowingListener(this))
        adapter.loadMoreModule.setOnLoadMoreListener(FollowingListener(this))

        // ClickDispatcher kind 7 reads rows through getAdapter.
        ClickThrottle.throttleItemClick(adapter, ClickDispatcher(7, this))
        binding.swipeRefresh.setColorSchemeResources(R.color.colorPrimary)
        binding.swipeRefresh.setOnRefreshListener(FollowingListener(this))
    }

    override fun observeViewModel() {
        viewModel().loading.observe(viewLifecycleOwner) { loading ->
            holder?.setLoading(loading as Boolean)
        }
        viewModel().errorMsg.observe(viewLifecycleOwner) { msg ->
            binding.swipeRefresh.isRefreshing = false
            if (msg.isNotEmpty()) {
                holder?.setLoadingFailed(msg) { loadData(true, false) }
                adapter.loadMoreModule.loadMoreEnd(false)
            }
        }
        // Unfollow requests reuse the list's loading and failure display, so an unfollow error
        // also offers a list reload.
        viewModel().unfollowLoading.observe(viewLifecycleOwner) { loading ->
            holder?.setLoading(loading as Boolean)
        }
        viewModel().unfollowErrorMsg.observe(viewLifecycleOwner) { msg ->
            binding.swipeRefresh.isRefreshing = false
            if (msg.isNotEmpty()) {
                holder?.setLoadingFailed(msg) { loadData(true, false) }
                adapter.loadMoreModule.loadMoreEnd(false)
            }
        }
        viewModel().pageResult.observe(viewLifecycleOwner) { PageCallback(this, 0).invoke(it) }
        // Every follow event, whatever its payload, reloads page 1.
        SingletonHolder.getEventViewModel().followEvent.observeEvent(viewLifecycleOwner) {
            loadData(true, false)
        }
    }

    /** 切换到追剧 tab 时调用 */
    fun loadIfTabVisible() {
        if (_binding == null || !SessionManager.isLoggedIn()) return
        val tab = parentFragment as? HomeTabsFragment
        // Only page 2 of the parent tabs triggers the first load, once per view.
        if (tab != null && tab.isCurrentPage(2) && !requested) {
            requested = true
            loadData(true, false)
        }
    }

    fun loadData(isRefresh: Boolean, showRefreshing: Boolean) {
        // When logged out, only the refresh indicator is stopped.
        if (!SessionManager.isLoggedIn()) {
            binding.swipeRefresh.isRefreshing = false
            return
        }
        // A refresh clears rows, resets page to 1 and re-enables load more before requesting.
        if (isRefresh) {
            holder?.clearItems()
            page = 1
            adapter.loadMoreModule.isEnableLoadMore = true
            if (showRefreshing) {
                binding.swipeRefresh.isRefreshing = true
            }
        }
        viewModel().loadFollowingList(
            hashMapOf(
                "pageNum" to page.toString(),
                "pageSize" to pageSize.toString()
            )
        )
    }

    /**
     * Exposes the lazily created, fragment-scoped UserViewModel; every observer here reads it
     * through this.
     */
    fun viewModel() = viewModelLazy

    override fun onResume() {
        super.onResume()
        if (SessionManager.isLoggedIn()) {
            // needRefresh is read and reset so each change reloads once, and only after the first
            // load; before that, loadIfTabVisible makes the load anyway.
            val flag = FollowState.needRefresh
            FollowState.needRefresh = false
            if (flag && requested && _binding != null && SessionManager.isLoggedIn()) {
                requested = true
                loadData(true, false)
            }
        }
        loadIfTabVisible()
    }

    override fun onDestroyView() {
        // Detaching and replacing the adapter and clearing requested makes a recreated view start
        // empty and load again when visible.
        binding.rvFollowing.adapter = null
        adapter = FollowerAdapter2()
        requested = false
        page = 1
        holder = null
        _binding = null
        super.onDestroyView()
    }

    /** The list's adapter, as ClickDispatcher kind 7 (a row click) reads it. */
    fun getAdapter(): FollowerAdapter2 = adapter
}
