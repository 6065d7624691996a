/*
 * Shows a paged list of series for the signed-in session, with swipe-to-refresh and load-more.
 * setupViews connects the RecyclerView, its adapter and the listeners, and observeViewModel
 * subscribes to the view model's list and info LiveData. loadData asks the view model for pages of
 * 20 through fetchSeriesList. On every resume, checkAccountChanged empties the list if the session
 * has changed, and reloads when the list is empty. The loading and page fields are public, so code
 * outside the class can read and reset them. onDestroyView drops the binding and replaces the
 * adapter, so the next view starts from an empty list.
 */
package app.ui

import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.SeriesCardAdapter3
import app.api.requests.SeriesDetailViewModel
import app.bookshelf.NovelSession
import app.bookshelf.SessionManager
import app.bookshelf.currentSession
import app.compat2.BaseFragment
import app.databinding.FragmentListBinding
import com.talvatro.erwofm.databinding.PageStateBinding
import app.misc.ClickDispatcher
import app.overlay.ComponentHolder
import app.math.AppHelper.setupRecyclerView
import app.scope.PageStateController
import app.ui.callbacks.TaggedFunctionWrapper
import app.api.requests.ClickThrottle
import com.talvatro.erwofm.R

class CollectFragment : BaseFragment() {
    @JvmField var binding: FragmentListBinding? = null
    @JvmField var loading = false
    @JvmField var lastAccount: NovelSession? = null
    /**
     * LazyThreadSafetyMode.NONE does no locking. The view model is built on the first read of
     * viewModel.value.
     */
    private val viewModel: Lazy<SeriesDetailViewModel> = lazy(LazyThreadSafetyMode.NONE, SeriesViewModelFactoryAlt(this, 1)) as Lazy<SeriesDetailViewModel>
    /**
     * onDestroyView swaps this for a new adapter, and getCollectList returns whichever instance is
     * current at the time.
     */
    @JvmField var collectList = SeriesCardAdapter3()
    /**
     * The page number is 1-based. It goes back to 1 on a refresh or a session change.
     */
    @JvmField var page = 1
    @JvmField var adapter: ComponentHolder? = null
    override fun onCreateView(inflater: LayoutInflater): View? {
        val root = FragmentListBinding.inflate(inflater).also { binding = it }.root
        return root
    }

    override fun setupViews() {
        // This throws IllegalArgumentException if it is called when no view exists.
        val currentBinding = requireNotNull(binding)
        val rvCollect = currentBinding.rvCollect
        setupRecyclerView(rvCollect, LinearLayoutManager(requireContext()), collectList)
        // The refresh layout is inflated against rvCollect so it gets layout params, but it is not
        // attached here. Its root goes to ComponentHolder, already set to the error_loading text.
        val loadingBinding = PageStateBinding.bind(
            LayoutInflater.from(rvCollect.context).inflate(R.layout.layout_refresh, rvCollect, false)
        )
        val loadingState = PageStateController(loadingBinding)
        loadingState.showError(R.string.error_loading, null)
        adapter = ComponentHolder(
            rvCollect,
            collectList,
            loadingState.root,
            SeriesViewModelFactoryAlt(this, 0)
        )
        collectList.loadMoreModule.setOnLoadMoreListener(SeriesRefreshListener(this))
        ClickThrottle.throttleItemClick(collectList, ClickDispatcher(9, this))
        currentBinding.swipeRefresh.apply {
            setColorSchemeResources(R.color.primaryColor)
            setOnRefreshListener(SeriesRefreshListener(this@CollectFragment))
        }
    }

    override fun observeViewModel() {
        viewModel.value.listLiveData.observe(viewLifecycleOwner, TaggedFunctionWrapper(5, SeriesPageCallback(this, 0)))
        viewModel.value.infoLiveData.observe(viewLifecycleOwner, TaggedFunctionWrapper(5, SeriesPageCallback(this, 1)))
    }


    override fun onResume() {
        super.onResume()
        checkAccountChanged()
    }

    fun checkAccountChanged() {
        if (binding == null) return
        val currentAccount = currentSession()
        // NovelSession equality decides this. A null lastAccount against a live session counts as
        // a change, while two nulls (logged out) do not.
        if (currentAccount != lastAccount) {
            collectList.setList(emptyList<Any?>())
            lastAccount = currentAccount
            page = 1
            loading = false
        }
        // Loading only when the list is empty means a return with the same session keeps the rows
        // and the page already shown.
        if (SessionManager.isLoggedIn() && collectList.data.isEmpty()) {
            loadData(true)
        }
    }

    fun loadData(isRefresh: Boolean) {
        if (!SessionManager.isLoggedIn()) return
        // A call made while a request is pending is dropped. In this class, only a session change
        // and onDestroyView set loading back to false.
        if (!loading) {
            // Records which session the request belongs to, so checkAccountChanged can detect a
            // switch later.
            lastAccount = currentSession()
            loading = true
            if (isRefresh) {
                page = 1
                adapter?.clearItems()
                collectList.loadMoreModule.isEnableLoadMore = true
            }
            // For example, page 3 sends pageNum "3" with pageSize "20".
            val params = hashMapOf("pageNum" to page.toString(), "pageSize" to "20")
            viewModel.value.fetchSeriesList(params)

        }
    }

    override fun onDestroyView() {
        // Pending view-model work is cleared before the views are released.
        viewModel.value.clearJobs()
        binding?.rvCollect?.adapter = null
        binding = null
        collectList = SeriesCardAdapter3()
        adapter = null
        loading = false
        super.onDestroyView()
    }


    /** The collect list's adapter, as ClickDispatcher kind 9 (a row click) reads it. */
    fun getCollectList(): SeriesCardAdapter3 = collectList
}
