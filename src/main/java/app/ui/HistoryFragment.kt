/*
 * Shows a paged list of watch-history records with a selection mode for picking entries to delete.
 * onCreateView binds the views, setupViews wires the three buttons, the RecyclerView, load-more
 * and pull-to-refresh, and observeViewModel routes the view model's play-record LiveData to
 * SelectionCallback instances. loadPage starts a request and records its page in requestPage.
 * HistoryLoadCoroutine later reads page, requestPage, isLoading, refreshPending, currentUser and
 * selectedIds to decide whether a finished response still applies. updateUi derives every button,
 * label and adapter selection state from these flags, so it must run after any of them change.
 */
package app.ui

import com.talvatro.erwofm.R
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.talvatro.erwofm.databinding.FragmentHistoryBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.adapter.WatchHistoryAdapter
import app.api.requests.SeriesDetailViewModel
import app.bookshelf.NovelSession
import app.bookshelf.currentSession
import app.bookshelf.SessionManager
import app.bookshelf.AppHelper as BookshelfHelper
import app.compat2.BaseFragment
import app.misc.ClickDispatcher
import app.math.AppHelper
import app.overlay.ComponentHolder

import app.ui.callbacks.TaggedFunctionWrapper
import app.api.requests.ClickThrottle
import com.talvatro.erwofm.network.param.PageRequestParam

class HistoryFragment : BaseFragment() {
    var binding: FragmentHistoryBinding? = null
    /**
     * Created on first access without thread synchronization, so it must only be read on the main
     * thread; getViewModel casts the produced value to SeriesDetailViewModel.
     */
    val viewModelLazy = lazy(LazyThreadSafetyMode.NONE, FollowerViewModelFactory(this, 1))
    @JvmField
    var adapter = WatchHistoryAdapter()
    /**
     * Next page to request: reset to 1 by a refresh and incremented by HistoryLoadCoroutine once a
     * page has been applied.
     */
    @JvmField
    var page = 1
    val pageSize = 20
    /**
     * Page of the request in flight, compared with page so that a late or duplicate response is
     * ignored.
     */
    @JvmField
    var requestPage = 1
    @JvmField
    var isLoading = false
    /**
     * Set when a silent refresh arrives during a load, so that the refresh runs once the current
     * load has finished.
     */
    @JvmField
    var refreshPending = false
    /**
     * False until the first load after the view or session changes, which then runs without the
     * refresh spinner.
     */
    var initialLoaded = false
    @JvmField
    var isSelectionMode = false
    /**
     * While true, the select and delete buttons are disabled and the delete label switches to its
     * deleting text.
     */
    @JvmField
    var isSelectionLocked = false
    @JvmField
    var currentUser: NovelSession? = null
    @JvmField
    var dialog: AlertDialog? = null
    /**
     * Insertion-ordered with no duplicates; updateUi hands the adapter an immutable copy, so the
     * adapter never sees later edits without another updateUi.
     */
    @JvmField
    val selectedIds = LinkedHashSet<String>()
    var loadingHolder: ComponentHolder? = null

    fun requireBinding(): FragmentHistoryBinding {
        // Throws once onDestroyView has cleared binding, so callers that can run after the view is
        // gone must check binding first.
        return binding ?: throw IllegalArgumentException("Fragment view is destroyed".toString())
    }

    fun getViewModel(): SeriesDetailViewModel = viewModelLazy.value as SeriesDetailViewModel

    /**
     * Bound to viewLifecycleOwner so the observers are dropped with the view and never touch a
     * cleared binding.
     */
    override fun observeViewModel() {
        val vm = getViewModel()
        vm.playRecords.observe(viewLifecycleOwner, TaggedFunctionWrapper(4, SelectionCallback(this, 1)))
        vm.playRecordsError.observe(viewLifecycleOwner, TaggedFunctionWrapper(4, SelectionCallback(this, 2)))
        vm.playRecordsEvent.observe(viewLifecycleOwner, TaggedFunctionWrapper(4, SelectionCallback(this, 0)))
    }

    override fun setupViews() {
        requireBinding().button1.setOnClickListener(SelectionClickListener(this, 0))
        requireBinding().button2.setOnClickListener(SelectionClickListener(this, 1))
        requireBinding().button.setOnClickListener(SelectionClickListener(this, 2))
        val rvHistory = requireBinding().recyclerView
        AppHelper.setupRecyclerView(rvHistory, LinearLayoutManager(hostContext()), adapter)
        val itemAnimator = requireBinding().recyclerView.itemAnimator
        val animator = itemAnimator as? SimpleItemAnimator
        // Selection changes rebind rows through a payload, and turning off change animations keeps
        // those rows from cross-fading on every toggle.
        animator?.supportsChangeAnimations = false
        adapter.itemClickListener = SelectionCallback(this, 3)
        val emptyView = BookshelfHelper.createEmptyViewWithAction(
            requireBinding().recyclerView,
            R.mipmap.history,
            getString(R.string.history_tab_dramas),
            getString(R.string.history_tab_novels),
            null,
            null,
        )
        loadingHolder = ComponentHolder(
            requireBinding().recyclerView,
            adapter,
            emptyView,
            FollowerViewModelFactory(this, 0)
        )
        // Load-more and swipe refresh both use a RefreshListener2 bound to this fragment.
        this.adapter.loadMoreModule.setOnLoadMoreListener(RefreshListener2(this))
        ClickThrottle.throttleItemClick(adapter, ClickDispatcher(8, this))
        requireBinding().swipeRefresh.setColorSchemeResources(R.color.refresh_spinner)
        requireBinding().swipeRefresh.setOnRefreshListener(RefreshListener2(this))
    }

    override fun onCreateView(inflater: LayoutInflater): View {
        val inflate = inflater.inflate(R.layout.fragment_history, null, false)
        // Holds the ID currently being looked up, so the exception below names the first absent
        // view; for example, if button1 is missing, missingId is still R.id.button1 when the chain
        // falls through.
        var missingId = R.id.button
        val button = inflate.findViewById<Button?>(R.id.button)
        if (button != null) {
            missingId = R.id.button1
            val button1 = inflate.findViewById<Button?>(R.id.button1)
            if (button1 != null) {
                missingId = R.id.button2
                val button2 = inflate.findViewById<Button?>(R.id.button2)
                if (button2 != null) {
                    missingId = R.id.rv_history
                    val recyclerView = inflate.findViewById<RecyclerView?>(R.id.rv_history)
                    if (recyclerView != null) {
                        missingId = R.id.swipe_refresh
                        val swipeRefresh = inflate.findViewById<SwipeRefreshLayout?>(R.id.swipe_refresh)
                        if (swipeRefresh != null) {
                            missingId = R.id.text_view
                            val textView = inflate.findViewById<TextView?>(R.id.text_view)
                            if (textView != null) {
                                binding = FragmentHistoryBinding(
                                    inflate as LinearLayout,
                                    button,
                                    button1,
                                    button2,
                                    recyclerView,
                                    swipeRefresh,
                                    textView
                                )
                                return requireBinding().root
                            }
                        }
                    }
                }
            }
        }
        val resourceName = inflate.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * If a load is already running, a load-more is dropped, a silent refresh is deferred through
     * refreshPending, and a visible refresh abandons the running load and starts over; for
     * example, isLoading true with refresh true and showLoading false only sets refreshPending.
     */
    fun loadPage(refresh: Boolean, showLoading: Boolean) {
        // Without a session there is nothing to request, so only the spinner is stopped.
        if (!SessionManager.hasSession()) {
            requireBinding().swipeRefresh.isRefreshing = false
            return
        }
        if (isLoading) {
            if (!refresh) {
                return
            }
            if (!showLoading) {
                refreshPending = true
                return
            }
            isLoading = false
            // The new refresh supersedes any deferred one.
            refreshPending = false
        }
        if (refresh) {
            loadingHolder?.clearItems()
            page = 1
            // Re-enabled because a short earlier page makes HistoryLoadCoroutine call loadMoreEnd,
            // which would otherwise block paging after a refresh.
            adapter.loadMoreModule.isEnableLoadMore = true
            if (showLoading) {
                requireBinding().swipeRefresh.isRefreshing = true
            }
        }
        isLoading = true
        // Runs before the request so that the delete buttons are disabled while isLoading is true.
        updateUi()
        requestPage = page
        getViewModel().loadPlayRecords(
            PageRequestParam(
                pageSize = pageSize,
                pageNum = requestPage,
                type = "broadcast_drama"
            )
        )
    }

    /**
     * Does nothing until the view exists and a session is present; the first load is silent, and
     * later ones show the spinner only when the list already has items.
     */
    fun loadIfReady() {
        if (binding != null) {
            if (!SessionManager.hasSession()) {
                return
            }
            if (!initialLoaded) {
                initialLoaded = true
                loadPage(true, false)
            } else {
                loadPage(true, !adapter.items.isEmpty())
            }
        }
    }

    fun updateUi() {
        if (binding == null) {
            return
        }
        // Each control is recomputed from isSelectionMode, isSelectionLocked, isLoading and
        // selectedIds, so the order in which those flags were changed does not matter.
        requireBinding().button1.setText(if (isSelectionMode) R.string.action_cancel else R.string.action_select)
        requireBinding().button1.isEnabled = !isSelectionLocked
        requireBinding().button2.visibility = if (isSelectionMode) View.VISIBLE else View.GONE
        requireBinding().button2.isEnabled = !isSelectionLocked && !isLoading
        requireBinding().textView.visibility = if (isSelectionMode) View.VISIBLE else View.GONE
        requireBinding().textView.text = getString(R.string.history_selected_count, selectedIds.size)
        requireBinding().button.visibility = if (isSelectionMode) View.VISIBLE else View.GONE
        // Delete needs at least one selected ID and no running load or lock; for example, 0
        // selected keeps it disabled even in selection mode.
        requireBinding().button.isEnabled = !isSelectionLocked && !isLoading && selectedIds.isNotEmpty()
        requireBinding().button.text = getString(
            if (isSelectionLocked) R.string.history_deleting else R.string.history_delete_selected,
            selectedIds.size
        )
        // Pull-to-refresh is disabled during selection, so a reload cannot replace rows while they
        // are being picked.
        requireBinding().swipeRefresh.isEnabled = !isSelectionMode
        val d1 = this.adapter
        d1.isSelectionMode = isSelectionMode
        d1.selectedIds = selectedIds.toSet()
        val d2 = this.adapter
        // Starts after the header row when there is one, and the "history-selection" payload lets
        // the adapter rebind only the selection state instead of the whole row.
        d2.notifyItemRangeChanged(
            if (d2.hasHeaderLayout()) 1 else 0,
            adapter.items.size,
            "history-selection"
        )
    }

    /**
     * Clears selection and paging state, cancels the pending play-records job and replaces the
     * adapter, so the next view starts from page 1 and no response is delivered into the destroyed
     * view.
     */
    override fun onDestroyView() {
        dialog?.dismiss()
        dialog = null
        selectedIds.clear()
        isSelectionMode = false
        isSelectionLocked = false
        val vm = getViewModel()
        vm.playRecordsJob?.cancel(null)
        vm.playRecordsJob = null
        // The adapter is detached from the old RecyclerView before a fresh one is created for the
        // next view.
        requireBinding().recyclerView.adapter = null
        adapter = WatchHistoryAdapter()
        initialLoaded = false
        isLoading = false
        refreshPending = false
        page = 1
        loadingHolder = null
        binding = null
        super.onDestroyView()
    }

    /**
     * When the session differs from the last one seen, the selection, dialog and rows are reset
     * and initialLoaded is cleared, so the next loadIfReady is treated as a first, silent load.
     */
    override fun onResume() {
        super.onResume()
        val session = currentSession()
        if (currentUser != session) {
            currentUser = session
            selectedIds.clear()
            isSelectionMode = false
            isSelectionLocked = false
            dialog?.dismiss()
            adapter.setItems(emptyList())
            initialLoaded = false
            isLoading = false
            updateUi()
        }
        loadIfReady()
    }
}
