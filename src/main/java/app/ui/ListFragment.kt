/*
 * Shows a ranked list loaded from the URL passed in the fragment arguments. onCreateView binds a
 * single RecyclerView, and setupViews configures its layout and spacing. setupViews also creates a
 * ComponentHolder that uses loadListData as its reload action, starts the first load and throttles
 * item and child clicks. loadListData turns the argument into an absolute address and launches the
 * request on the view model, and observeViewModel forwards the view model's series LiveData to
 * SeriesCallback.
 */
package app.ui

import com.talvatro.erwofm.R
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.RankAdapter
import app.api.requests.SeriesDetailViewModel
import app.api.requests.ApiRequestCoroutine
import app.api.requests.ReaderLiveDataSink
import app.binding.SingleViewBinding
import app.compat2.BaseFragment
import app.math.AppHelper
import app.overlay.ComponentHolder

import app.ui.callbacks.ListSpacingDecoration
import app.ui.callbacks.TaggedFunctionWrapper
import app.ui.callbacks.ViewModelFactory
import app.api.requests.ClickThrottle

class ListFragment : BaseFragment() {
    var binding: SingleViewBinding? = null
    var holder: ComponentHolder? = null
    @JvmField
    var adapter = RankAdapter()
    val viewModelLazy =
        lazy(LazyThreadSafetyMode.NONE, ViewModelFactory(13, this))

    override fun observeViewModel() {
        val vm = viewModelLazy
        (vm.value as SeriesDetailViewModel).seriesLiveData.observe(
            viewLifecycleOwner,
            TaggedFunctionWrapper(12, SeriesCallback(this, 0))
        )
        (vm.value as SeriesDetailViewModel).seriesDetailLiveData.observe(
            viewLifecycleOwner,
            TaggedFunctionWrapper(12, SeriesCallback(this, 1))
        )
    }

    override fun setupViews() {
        val rvList = requireBinding().rvList as RecyclerView
        AppHelper.setupRecyclerView(rvList, LinearLayoutManager(hostContext()), adapter)
        // Spacing is added only while the list has no decoration, so running setup again on the
        // same RecyclerView does not stack the gaps.
        if ((requireBinding().rvList as RecyclerView).itemDecorationCount == 0) {
            val current = requireBinding()
            val spacing = resources.getDimensionPixelSize(R.dimen.list_spacing)
            (current.rvList as RecyclerView).addItemDecoration(ListSpacingDecoration(spacing, 3))
        }
        val recyclerView = requireBinding().rvList as RecyclerView
        val emptyView = layoutInflater.inflate(
            R.layout.fragment_list,
            requireBinding().rvList as RecyclerView,
            false
        )
        // Passing loadListData as the holder's action lets the holder's retry path run the same
        // request again.
        holder = ComponentHolder(
            recyclerView,
            adapter,
            emptyView,
            ::loadListData
        )
        loadListData()
        ClickThrottle.throttleItemClick(adapter, SeriesItemClickListener(this, 0))
        ClickThrottle.throttleItemChildClick(adapter, SeriesItemClickListener(this, 1))
    }

    override fun onCreateView(inflater: LayoutInflater): View {
        val inflate = inflater.inflate(R.layout.fragment_list_2, null, false)
        // This is the only required view, so a layout without R.id.book_list fails at once with
        // the resource name in the message.
        val rvList = inflate.findViewById<RecyclerView?>(R.id.book_list)
        if (rvList == null) {
            val resourceName = inflate.resources.getResourceName(R.id.book_list)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        binding = SingleViewBinding(
            inflate as ConstraintLayout,
            2,
            rvList
        )
        return requireBinding().root as ConstraintLayout
    }

    fun requireBinding(): SingleViewBinding {
        return binding ?: throw IllegalArgumentException("Fragment view is destroyed".toString())
    }

    /**
     * A missing or blank "url" argument sends no request and only calls holder.updateLoadMore;
     * otherwise one leading slash is removed before the path is appended to the base, so "/rank"
     * and "rank" produce the same address.
     */
    fun loadListData() {
        val url = arguments?.getString("url") ?: ""
        val normalizedUrl = if (url.isBlank()) {
            ""
        } else {
            val path = if (url.startsWith("/")) {
                url.drop(1)
            } else {
                url
            }
            // The base comes from the "app.server" system property and falls back to the default
            // shown here when that property is unset.
            System.getProperty("app.server", "https://api.service.example/") + path
        }

        if (normalizedUrl.isBlank()) {
            holder?.updateLoadMore()
            return
        }
        // Existing rows are cleared before the request, so a reload never shows a mix of old and
        // new rows.
        holder?.clearItems()
        val value = viewModelLazy.value as SeriesDetailViewModel
        // The response is delivered through two ReaderLiveDataSink instances on the same view
        // model, which the LiveData observed in observeViewModel can then reflect.
        AppHelper.launchRequest(
            value,
            suspend { ApiRequestCoroutine(8, normalizedUrl) } as Function1<Any?, Any?>,
            ReaderLiveDataSink(value, 4),
            ReaderLiveDataSink(value, 5),
            null,
            20000L,
            8
        )
    }

    /**
     * Detaches the adapter from the dying RecyclerView and creates a new one, so the next view
     * does not reuse an adapter bound to destroyed views.
     */
    override fun onDestroyView() {
        (requireBinding().rvList as RecyclerView).adapter = null
        adapter = RankAdapter()
        holder = null
        binding = null
        super.onDestroyView()
    }
}
