/*
 * Lists the works of one creator, whose id comes from the "user_id" argument or
 * refreshIfUserChanged. Pages of 20 are fetched through SeriesDetailViewModel, and its results and
 * errors reach NewsPageResultHandler. onResume starts loading while loaded is false, and the
 * loading flag stops overlapping requests. showPlaceholder builds the empty view, adding an action
 * text only on the signed-in user's own page.
 */
package app.ui

import app.api.requests.ClickThrottle
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.SeriesGridAdapter
import app.compat2.BaseFragment
import appcontext.AppContextHolder
import app.dispatch.MultiCallback
import app.databinding.WorksListBinding
import app.math.AppHelper.setupRecyclerView
import app.ui.callbacks.ViewModelFactory
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import app.misc.ClickDispatcher
import com.talvatro.erwofm.R
import app.ui.callbacks.TaggedFunctionWrapper as ObserverAdapter
import app.bookshelf.AppHelper
import app.api.requests.RequestHandle
import app.api.requests.SeriesDetailViewModel

class UserWorksFragment : BaseFragment() {

    var binding: WorksListBinding? = null
    /**
     * onResume reloads while this is false; onDestroyView sets it back to false.
     */
    @JvmField
    var loaded = false
    /**
     * Set true by loadData before each request; onDestroyView and refreshIfUserChanged clear it.
     */
    @JvmField
    var loading = false
    /**
     * Wraps the query map of the latest request.
     */
    @JvmField
    var request: RequestHandle? = null
    val viewModel = lazy(ViewModelFactory(11, this) as Function0<Any?>)
    @JvmField
    var adapter = SeriesGridAdapter()
    var userId = ""
    @JvmField
    var pageNum = 1
    @JvmField
    val pageSize: Int = 20

    override fun observeViewModel() {
        (viewModel.value as SeriesDetailViewModel).episodeLiveData
            .observe(viewLifecycleOwner, ObserverAdapter(7, NewsPageResultHandler(this, 0)))
        (viewModel.value as SeriesDetailViewModel).errorLiveData
            .observe(viewLifecycleOwner, ObserverAdapter(7, NewsPageResultHandler(this, 1)))
    }

    override fun setupViews() {
        // Missing arguments or key leave the id blank, which blocks every load.
        val string = arguments?.getString("user_id")
        userId = string ?: ""
        val recyclerView = requireBinding().rvWorks
        setupRecyclerView(recyclerView, LinearLayoutManager(baseActivity), adapter)
        showPlaceholder(R.string.user_works_empty, false)
        // Load-more and item clicks are routed through tag-14 and tag-11 handlers holding this
        // fragment.
        adapter.loadMoreModule.setOnLoadMoreListener(MultiCallback(14, this))
        ClickThrottle.throttleItemClick(adapter, ClickDispatcher(11, this))
    }

    /**
     * The layout's root is the RecyclerView itself, so it fills both binding slots.
     */
    override fun onCreateView(inflater: LayoutInflater): View {
        val view = inflater.inflate(R.layout.fragment_user_works, null, false)
        if (view == null) {
            throw NullPointerException("rootView")
        }
        val recyclerView = view as RecyclerView
        this.binding = WorksListBinding(recyclerView, recyclerView, 1)
        val root: RecyclerView = requireBinding().root
        return root
    }

    fun requireBinding(): WorksListBinding {
        return requireNotNull(binding) { "Fragment view is destroyed" }
    }

    /**
     * A call is ignored while the id is blank or a request is running. A refresh resets the page,
     * placeholder and load-more first. For example, page 1 for user "42" sends pageNum "1",
     * pageSize "20" and userId "42", all as strings.
     */
    fun loadData(refresh: Boolean) {
        if (!userId.isBlank() && !loading) {
            loading = true
            if (refresh) {
                pageNum = 1
                showPlaceholder(R.string.user_works_empty, false)
                adapter.loadMoreModule.isEnableLoadMore = true
            }
            val map = hashMapOf(
                "pageNum" to pageNum.toString(),
                "pageSize" to pageSize.toString(),
                "userId" to userId
            )
            request = RequestHandle(map)
            val value = viewModel.value as SeriesDetailViewModel
            value.fetchUserWorks(map)
        }
    }

    fun showPlaceholder(messageRes: Int, clickable: Boolean) {
        val recyclerView = requireBinding().rvWorks
        val string = getString(messageRes)
        val actionText: String?
        if (messageRes == R.string.empty_user_works) {
            val currentUserId = userId
            val applicationContext = AppContextHolder.getApplication().applicationContext
            val savedUserId = applicationContext.getSharedPreferences("tianjv_" + applicationContext.packageName, 0)
                .getString("useId", "")!!
            // The extra action text is only shown on the signed-in user's own page
            actionText = if (currentUserId == savedUserId) getString(R.string.btn_publish_work) else null
        } else {
            actionText = null
        }
        val view = AppHelper.createEmptyViewWithAction(recyclerView, R.mipmap.user_works_create_empty_view_with_action_recycler_view, string, actionText)
        // Only clickable placeholders get a click listener; the others ignore taps.
        if (clickable) {
            view.setOnClickListener(app.ui.callbacks.ScreenClickListener(13, this))
        }
        adapter.setEmptyView(view)
    }

    /**
     * Resets paging and flags with the view, so a recreated view reloads from page 1 on resume.
     */
    override fun onDestroyView() {
        requireBinding().rvWorks.adapter = null
        adapter = SeriesGridAdapter()
        loaded = false
        loading = false
        request = null
        pageNum = 1
        binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        if (!loaded && !userId.isBlank()) {
            loadData(true)
        }
    }

    /** Takes the creator id the screen resolved; a different, non-blank id replaces the held one and reloads from page 1. */
    fun refreshIfUserChanged(newUserId: String) {
        if (newUserId.isBlank() || newUserId == userId) return
        userId = newUserId
        // Clearing the flag lets the new user's load start even while a request for the old user
        // is running.
        loading = false
        // loadData(true) needs the binding for its placeholder, so it only runs while the view
        // exists.
        if (binding != null) loadData(true)
    }
}
