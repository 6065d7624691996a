/*
 * Shows a paged news list with pull-to-refresh, load-more and an empty view. onCreateView checks
 * the inflated views and keeps them in a LoadingDialog binding. setupViews then wires insets, the
 * list, click throttling and listeners, and starts the first load. refresh sends the current page
 * to NewsViewModel, and observeViewModel registers the handlers for its results. onDestroyView
 * drops the binding, helper and adapter so a recreated view starts fresh.
 */
package app.ui

import com.talvatro.erwofm.R
import app.api.requests.ClickThrottle
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.adapter.NewsAdapter2
import app.compat2.BaseFragment
import com.talvatro.erwofm.network.param.PageRequestParam
import com.talvatro.erwofm.ui.activity.DiscoverNewsDetailActivity
import appcontext.AppContextHolder
import app.math.AppHelper.setupRecyclerView
import androidx.activity.result.ActivityResultCallback
import app.overlay.ComponentHolder
import app.ui.callbacks.TaggedFunctionWrapper as ObserverAdapter
import app.bookshelf.AppHelper
import dialog.LoadingDialog
import app.api.requests.NewsViewModel
import app.carousel.PaddingInsetsListener

class NewsListFragment : BaseFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; requireBinding throws whenever it is null.
     */
    @JvmField
    var binding: LoadingDialog? = null
    @JvmField
    var loadMoreHelper: ComponentHolder? = null
    @JvmField
    var lastClickTime: Long = 0
    /**
     * Dismissed and cleared in onDestroyView so no dialog outlives the view.
     */
    var mToast: AlertDialog? = null
    @JvmField
    var lastRequestTime: Long = 0
    /**
     * The view model is created on the first getViewModel call, not at construction.
     */
    val viewModelDelegate = lazy(NewsFragmentViewModelProvider(this, 0))
    var newsAdapter = NewsAdapter2()
    /**
     * The page number sent by refresh; an initial refresh resets it to 1.
     */
    @JvmField
    var pageNum = 1
    val loginLauncher: ActivityResultLauncher<Intent>
    val newsDetailLauncher: ActivityResultLauncher<Intent>

    /**
     * Activity-result launchers must be registered before the fragment is created, so both are set
     * up at construction. They differ only in the NewsFragmentListeners tag: 0 for login results
     * and 1 for news detail results.
     */
    init {
        val launcher = registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(), NewsFragmentListeners(this, 0) as ActivityResultCallback<androidx.activity.result.ActivityResult>)
        loginLauncher = launcher
        val launcher1 = registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(), NewsFragmentListeners(this, 1) as ActivityResultCallback<androidx.activity.result.ActivityResult>)
        newsDetailLauncher = launcher1
    }

    companion object {
        // Ids that are not positive are ignored
        @JvmStatic
        fun openNewsDetail(fragment: NewsListFragment, newsId: Long) {
            if (newsId > 0L) {
                val activity = fragment.baseActivity
                val intent = Intent(activity, DiscoverNewsDetailActivity::class.java)
                // Launching through newsDetailLauncher sends the detail screen's result to the
                // tag-1 listener.
                intent.putExtra("extra_news_id", newsId)
                fragment.newsDetailLauncher.launch(intent)
            }
        }
    }

    override fun observeViewModel() {
        // Each NewsFragmentObserver tag (0 to 5) matches one LiveData. Observing with
        // viewLifecycleOwner removes the observers when the view is destroyed, so they never touch
        // a cleared binding.
        getViewModel().newsLiveData.observe(viewLifecycleOwner, ObserverAdapter(8, NewsFragmentObserver(this, 0)))
        getViewModel().newsStateLiveData.observe(viewLifecycleOwner, ObserverAdapter(8, NewsFragmentObserver(this, 1)))
        getViewModel().likeLiveData.observe(viewLifecycleOwner, ObserverAdapter(8, NewsFragmentObserver(this, 2)))
        getViewModel().followLiveData.observe(viewLifecycleOwner, ObserverAdapter(8, NewsFragmentObserver(this, 3)))
        getViewModel().loadingLiveData.observe(viewLifecycleOwner, ObserverAdapter(8, NewsFragmentObserver(this, 4)))
        getViewModel().errorLiveData.observe(viewLifecycleOwner, ObserverAdapter(8, NewsFragmentObserver(this, 5)))
    }

    override fun setupViews() {
        // The adapter needs the current user id before any item is bound.
        updateUserId()
        val loadingDialog = requireBinding()
        val insetsListener = PaddingInsetsListener(9)
        ViewCompat.setOnApplyWindowInsetsListener(loadingDialog.layout as ConstraintLayout, insetsListener)
        // Requesting insets again makes the new listener run even if insets were already
        // dispatched to this view.
        ViewCompat.requestApplyInsets(requireBinding().layout as ConstraintLayout)
        val recyclerView = requireBinding().list as RecyclerView
        setupRecyclerView(recyclerView, LinearLayoutManager(baseActivity), this.newsAdapter)
        val recyclerView1 = requireBinding().list as RecyclerView
        val string = getString(R.string.empty_news)
        val emptyView = AppHelper.createEmptyViewWithAction(recyclerView1, R.mipmap.user_works_create_empty_view_with_action_recycler_view, string)
        val recyclerView2 = requireBinding().list as RecyclerView
        // The helper gets the list, the adapter, the empty view built above and a tag-1 provider,
        // and is the one cleared on initial refresh.
        this.loadMoreHelper = ComponentHolder(recyclerView2, this.newsAdapter, emptyView, NewsFragmentViewModelProvider(this, 1))
        this.newsAdapter.loadMoreModule.setOnLoadMoreListener(NewsFragmentListeners(this, 2))
        (requireBinding().contextRef as SwipeRefreshLayout).setColorSchemeResources(R.color.refresh_spinner)
        (requireBinding().contextRef as SwipeRefreshLayout).setOnRefreshListener(NewsFragmentListeners(this, 3))
        // Both child-view clicks and whole-item clicks go through the throttle rather than
        // straight to the handlers.
        ClickThrottle.throttleItemChildClick(this.newsAdapter, NewsItemClickHandler(this, 0))
        ClickThrottle.throttleItemClick(this.newsAdapter, NewsItemClickHandler(this, 1))
        (requireBinding().messageView as ImageView).setOnClickListener(NewsFragmentClickListener(this, 0))
        (requireBinding().subMessageView as ImageView).setOnClickListener(NewsFragmentClickListener(this, 1))
        // The first load resets paging without showing the refresh spinner.
        refresh(true, false)
    }

    /**
     * i always holds the id being looked up, so the exception names the first view that is
     * missing. For example, if iv_sub is absent, i is R.id.iv_sub when the loop stops. text2 must
     * exist but is not kept in the binding.
     */
    override fun onCreateView(inflater: LayoutInflater): View {
        val view = inflater.inflate(R.layout.fragment_news_list, null, false)
        val layout = view as ConstraintLayout
        var i = R.id.iv_logo
        val ivLogo = view.findViewById<ImageView?>(R.id.iv_logo)
        if (ivLogo != null) {
            i = R.id.iv_sub
            val ivSub = view.findViewById<ImageView?>(R.id.iv_sub)
            if (ivSub != null) {
                i = R.id.book_list
                val rvList = view.findViewById<RecyclerView?>(R.id.book_list)
                if (rvList != null) {
                    i = R.id.swipe_refresh
                    val swipeLayout = view.findViewById<SwipeRefreshLayout?>(R.id.swipe_refresh)
                    if (swipeLayout != null) {
                        i = R.id.text2
                        if ((view.findViewById<TextView?>(R.id.text2)) != null) {
                            this.binding = LoadingDialog(layout, layout, ivLogo, ivSub, rvList, swipeLayout, 4)
                            val root = requireBinding().dialogOrView as ConstraintLayout
                            return root
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package:type/entry name of the missing id for the
        // message.
        val resourceName = view.resources.getResourceName(i)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    fun requireBinding(): LoadingDialog {
        return requireNotNull(binding) { "Fragment view is destroyed" }
    }

    fun getViewModel(): NewsViewModel {
        return viewModelDelegate.value as NewsViewModel
    }

    /**
     * With initial true, this clears the items, goes back to page 1 and re-enables load-more;
     * pullRefresh only matters in that case. With initial false, pageNum is sent unchanged; for
     * example, pageNum 3 asks for items 41 to 60 by createTime descending.
     */
    fun refresh(initial: Boolean, pullRefresh: Boolean) {
        if (initial) {
            loadMoreHelper?.clearItems()
            this.pageNum = 1
            this.newsAdapter.loadMoreModule.isEnableLoadMore = true
            if (pullRefresh) {
                (requireBinding().contextRef as SwipeRefreshLayout).isRefreshing = true
            }
        }
        val viewModel = getViewModel()
        val pageNum = this.pageNum
        viewModel.loadNews(
            PageRequestParam(
                pageSize = 20,
                pageNum = pageNum,
                orderByColumn = "createTime",
                isAsc = "desc"
            )
        )
    }

    /**
     * Reads "useId" from the app's private preferences; a missing value gives an empty id.
     */
    fun updateUserId() {
        val adapter = this.newsAdapter
        val applicationContext = AppContextHolder.getApplication().applicationContext
        val string = applicationContext.getSharedPreferences("tianjv_" + applicationContext.packageName, 0)
            .getString("useId", "")!!
        adapter.currentUserId = string
    }

    /**
     * The list adapter is detached while the binding still exists, because requireBinding throws
     * once it is null. super runs last.
     */
    override fun onDestroyView() {
        mToast?.dismiss()
        this.mToast = null
        (requireBinding().list as RecyclerView).adapter = null
        this.newsAdapter = NewsAdapter2()
        this.loadMoreHelper = null
        this.binding = null
        super.onDestroyView()
    }
}
