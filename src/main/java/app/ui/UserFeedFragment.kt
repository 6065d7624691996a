/*
 * Shows a paged feed of posts for one user id, loading 20 at a time ordered by createTime.
 * loadPosts sends a PageRequestParam to the view model. The FeedPageCallback observers hand
 * results to showFeedPage or showFeedError, which drive the adapter's load-more footer. Page
 * advances only after a successful page that is not the last. refreshIfUserChanged swaps in a new
 * id and reloads from page 1. onDestroyView resets the adapter, page and loading, so a recreated
 * view loads again on its next resume.
 */
package app.ui

import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.NewsAdapter
import app.api.requests.NewsViewModel
import app.bookshelf.AppHelper
import app.compat2.BaseFragment
import app.databinding.WorksListBinding
import app.dispatch.MultiCallback
import app.misc.ClickDispatcher
import app.math.AppHelper.setupRecyclerView
import app.api.requests.CommentLoadState
import app.api.requests.CommentPageResult
import com.talvatro.erwofm.network.bean.BasePageResponse

import app.ui.callbacks.TaggedFunctionWrapper
import app.ui.callbacks.ViewModelFactory
import app.api.requests.ClickThrottle
import com.talvatro.erwofm.R
import com.talvatro.erwofm.network.param.PageRequestParam

class UserFeedFragment : BaseFragment() {
    private var binding: WorksListBinding? = null
    /**
     * The view model is built on the first read of viewModel.value, with no locking.
     */
    private val viewModel: Lazy<NewsViewModel> = lazy(LazyThreadSafetyMode.NONE, ViewModelFactory(10, this)) as Lazy<NewsViewModel>
    private var feedAdapter = NewsAdapter()
    /**
     * The id stays empty until setupViews reads "user_id". While it is blank, loadPosts does
     * nothing.
     */
    private var userId = ""
    private var page = 1
    /**
     * Only onDestroyView sets this back to false, so onResume triggers a load once for each view.
     */
    private var loading = false

    fun requireBinding(): WorksListBinding =
        binding ?: throw IllegalArgumentException("Fragment view is destroyed".toString())

    override fun onCreateView(inflater: LayoutInflater): View? {
        WorksListBinding.inflate(inflater, null, false)
            .also { this.binding = it }
        val root = requireBinding().root
        return root
    }

    override fun setupViews() {
        // A missing argument gives an empty id, so no feed is loaded.
        userId = arguments?.getString("user_id") ?: ""
        setupRecyclerView(requireBinding().rvFeed, LinearLayoutManager(hostContext()), feedAdapter)
        val rvFeed = requireBinding().rvFeed
        val emptyText = getString(R.string.empty_user_feed)
        feedAdapter.setEmptyView(
            AppHelper.createEmptyViewWithAction(rvFeed, R.drawable.ic_empty_icon, emptyText)
        )
        feedAdapter.loadMoreModule.setOnLoadMoreListener(MultiCallback(13, this))
        ClickThrottle.throttleItemClick(feedAdapter, ClickDispatcher(10, this))
    }

    override fun observeViewModel() {
        viewModel.value.listResult.observe(viewLifecycleOwner, TaggedFunctionWrapper(6, FeedPageCallback(this, 0)))
        viewModel.value.stateResult.observe(viewLifecycleOwner, TaggedFunctionWrapper(6, FeedPageCallback(this, 1)))
    }


    override fun onResume() {
        super.onResume()
        // Loads on the first resume after each view is created, and only once an id is known.
        if (!loading && userId.isNotBlank()) {
            loading = true
            loadPosts(true)
        }
    }

    fun loadPosts(isRefresh: Boolean) {
        if (userId.isBlank()) return

        // A refresh re-enables the footer, which loadMoreEnd may have turned off.
        if (isRefresh) {
            page = 1
            feedAdapter.loadMoreModule.isEnableLoadMore = true
        }
        // For example, page 2 sends pageNum 2 with pageSize 20 for this userId.
        viewModel.value.loadPage(
            PageRequestParam(
                pageSize = 20,
                pageNum = page,
                orderByColumn = "createTime",
                userId = userId
            )
        )
    }

    override fun onDestroyView() {
        // Detaching the adapter before replacing it releases the old adapter from the
        // RecyclerView.
        requireBinding().rvFeed.adapter = null
        feedAdapter = NewsAdapter()
        loading = false
        page = 1
        binding = null
        super.onDestroyView()
    }

    /** Takes the creator id the screen resolved; a different, non-blank id replaces the held one and reloads from page 1. */
    fun refreshIfUserChanged(newUserId: String) {
        // A blank id or the same id is ignored. Without a view, the id is only stored, and the
        // next onResume loads it.
        if (newUserId.isBlank() || newUserId == userId) return
        userId = newUserId
        if (binding != null) {
            loading = true
            loadPosts(true)
        }
    }

    /**
     * FeedPageCallback kind 0: a page answering the current userId. Page 1 replaces the list, later
     * pages are appended; the footer ends once total rows are shown.
     */
    fun showFeedPage(result: CommentPageResult) {
        // A null payload returns early and leaves the footer as it was.
        val data = result.data as BasePageResponse<*>? ?: return
        // The request's own page number decides whether to replace or append, not the page field.
        if (result.request.page == 1) feedAdapter.setList(data.rows) else feedAdapter.addData(data.rows)
        // For example, with a total of 45, pages 1 and 2 leave 40 rows, so page becomes 3. Page 3
        // adds 5 rows, and 45 >= 45 ends loading.
        if (data.rows.isEmpty() || feedAdapter.data.size >= data.total) {
            feedAdapter.loadMoreModule.loadMoreEnd(false)
        } else {
            page = result.request.page + 1
            feedAdapter.loadMoreModule.loadMoreComplete()
        }
    }

    /** FeedPageCallback kind 1: a failed page; a later page fails the load-more footer. */
    fun showFeedError(state: CommentLoadState) {
        // A failure on page 1 leaves the footer alone, and the empty view covers an empty list.
        if (state.request.page > 1) feedAdapter.loadMoreModule.loadMoreFail()
    }

    /** The feed's adapter, as ClickDispatcher kind 10 (a row click) reads it. */
    fun getFeedAdapter(): NewsAdapter = feedAdapter
}
