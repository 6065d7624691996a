/*
 * Runs the search screen: a keyword in the search box drives a paged series query through the view
 * model and, alongside it, a separate novel query whose results sit in the series list's footer,
 * while recent keywords are kept in preferences under a key per session owner. getContentView
 * binds the layout, initViews wires the list, its header, footer and empty view and the listeners
 * and may start a prefilled search, and initListeners subscribes to the view model's LiveData.
 * submitSearch issues every keyword series request: recorded searches reset paging, update history
 * and restart the novel search, while deferred ones through searchRunnable only repeat the last
 * recorded keyword. Stale responses are told apart by two counters, the ticket generation in the
 * view model's castCache for series requests and searchGeneration for novel requests.
 */
package com.talvatro.erwofm.ui.activity

import app.adapter.NovelBookAdapter
import app.adapter.SeriesInfoAdapter
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.overlay.ComponentHolder
import app.overlay.GuideOverlay
import clicks.ChipClickListener
import app.misc.ClickDispatcher
import com.bumptech.glide.Glide
import com.google.android.material.chip.ChipGroup
import com.google.gson.Gson
import com.talvatro.erwofm.R
import com.talvatro.erwofm.base.BaseActivity
import app.dispatch.DialogHandle
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.dispatch.MultiCallback
import app.math.AppHelper.launchRequest
import app.math.AppHelper.setupRecyclerView
import app.metadata.MetadataHelper
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.bookshelf.currentSession
import app.bookshelf.mapAndEmit
import app.bookshelf.isNovel
import app.bookshelf.toNovelErrorUiState
import app.bookshelf.Ticket2
import app.compat2.ObserverWrapper
import app.scope.PageStateController
import app.ui.callbacks.EditorActionListener
import app.ui.callbacks.SearchClickListener
import app.ui.callbacks.SearchClickListener2
import app.ui.callbacks.searchNovels
import app.ui.callbacks.SearchInsetsListener
import app.ui.callbacks.SearchResultHandler
import app.ui.callbacks.SearchViewModelProvider
import com.talvatro.erwofm.databinding.PageStateBinding
import texts.textString
import app.api.requests.ApiCallRunner
import app.api.requests.TicketResultHandler
import app.api.requests.ClickThrottle
import app.api.requests.SeriesDetailViewModel
import app.api.requests.SeriesListCoroutine
import app.api.requests.ReaderLiveDataSink
import app.insets.SimpleTextWatcher

class SearchActivity : BaseActivity() {

    lateinit var binding: GuideOverlay
    lateinit var resultHeaderBinding: MetadataHelper
    lateinit var novelResultsBinding: ComponentHolder
    lateinit var contentState: PageStateController

    /**
     * Reset to START_INDEX on each recorded search, together with page and lastKeyword.
     */
    @JvmField var resultOffset = START_INDEX
    /**
     * Set true whenever submitSearch issues a series request and false by clearSearch; onResume
     * reads it to decide whether to queue a deferred search.
     */
    @JvmField var searchPending = false
    @JvmField var hasResults = false

    /**
     * At most one novel search runs at a time: cancelNovelSearch and launchNovelSearch each cancel
     * the previous job before storing a new one, and onDestroy cancels it.
     */
    private var novelSearchJob: Job? = null
    /**
     * Bumped once per recorded search in cancelNovelSearch; a finished novel request whose
     * captured value no longer matches is ignored, so only the newest keyword's novel results
     * reach the footer.
     */
    @JvmField var searchGeneration = 0
    lateinit var novelAdapter: NovelBookAdapter
    @JvmField
    var dialogHandle: BottomSheetDialog? = null
    /**
     * Built on first access; the cast throws ClassCastException if the provider returns any other
     * view model type.
     */
    val viewModel: SeriesDetailViewModel by lazy { SearchViewModelProvider(this, 2).invoke() as SeriesDetailViewModel }

    /**
     * Each lookup first stores its id in missingId, so when a findViewById returns null the
     * nesting falls through to the throw below, which names exactly that view; the layout root
     * must be a ConstraintLayout or the cast throws.
     */
    override fun getContentView(): View {
        applyStatusBarStyle(true)
        val view = layoutInflater.inflate(R.layout.activity_search, null, false)
        var missingId = R.id.category_chips
        val categoryChips = view.findViewById<View>(R.id.category_chips) as ChipGroup?
        if (categoryChips != null) {
            missingId = R.id.second_chips
            val secondChips = view.findViewById<View>(R.id.second_chips) as ChipGroup?
            if (secondChips != null) {
                missingId = R.id.cl_default
                val clDefault = view.findViewById<View>(R.id.cl_default) as NestedScrollView?
                if (clDefault != null) {
                    val root = view as ConstraintLayout
                    missingId = R.id.search_bar
                    val searchBar = view.findViewById<View>(R.id.search_bar) as ConstraintLayout?
                    if (searchBar != null) {
                        missingId = R.id.et_search
                        val searchInput = view.findViewById<View>(R.id.et_search) as EditText?
                        if (searchInput != null) {
                            missingId = R.id.iv_back
                            val clearButton = view.findViewById<View>(R.id.iv_back) as ImageView?
                            if (clearButton != null) {
                                missingId = R.id.image_view_search
                                // image_view_search, text_view_search and text2 are only checked
                                // for presence and are not handed to the binding.
                                if (view.findViewById<View>(R.id.image_view_search) as ImageView? != null) {
                                    missingId = R.id.recent_searches
                                    val recentSearches = view.findViewById<View>(R.id.recent_searches) as LinearLayout?
                                    if (recentSearches != null) {
                                        missingId = R.id.rv_results
                                        val rvResults = view.findViewById<View>(R.id.rv_results) as RecyclerView?
                                        if (rvResults != null) {
                                            missingId = R.id.toolbar
                                            val toolbar = view.findViewById<View>(R.id.toolbar) as Toolbar?
                                            if (toolbar != null) {
                                                missingId = R.id.text_view_search
                                                if (view.findViewById<View>(R.id.text_view_search) as TextView? != null) {
                                                    missingId = R.id.text2
                                                    if (view.findViewById<View>(R.id.text2) as TextView? != null) {
                                                        missingId = R.id.bg_view
                                                        val divider = view.findViewById<View>(R.id.bg_view) as View?
                                                        if (divider != null) {
                                                            // The root layout is passed twice, once as the
                                                            // binding root and once as rootLayout, which
                                                            // initViews uses for insets.
                                                            binding = GuideOverlay(
                                                                root,
                                                                categoryChips,
                                                                secondChips,
                                                                clDefault,
                                                                root,
                                                                searchBar,
                                                                searchInput,
                                                                clearButton,
                                                                recentSearches,
                                                                rvResults,
                                                                toolbar,
                                                                divider,
                                                            )
                                                            return root
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the required views is absent; missingId then holds the id of
        // the first one that was not found.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initViews() {
        // The insets listener gets the three dimensions read below; requestApplyInsets forces an
        // insets pass at once, so the paddings are applied without waiting for the next layout
        // change.
        setupEdgeToEdge()
        setLightStatusBarIcons(true)
        val extraTopSpace = resources.getDimensionPixelSize(R.dimen.space_6)
        val resultContentPadding = resources.getDimensionPixelSize(R.dimen.typography_half)
        val searchContentPadding = resources.getDimensionPixelSize(R.dimen.space_apptrait_b)

        ViewCompat.setOnApplyWindowInsetsListener(binding.rootLayout, SearchInsetsListener(
                this,
                searchContentPadding,
                resultContentPadding,
                extraTopSpace,
        ))
        ViewCompat.requestApplyInsets(binding.rootLayout)
        binding.clearButton.setOnClickListener(SearchClickListener(this, 1))

        // Text changes and editor actions are both routed back into this activity through the
        // listeners' kind numbers.
        binding.searchInput.addTextChangedListener(SimpleTextWatcher(3, this))

        binding.searchInput.setOnEditorActionListener(EditorActionListener(1, this))
        // Results list header
        val headerView = layoutInflater.inflate(R.layout.activity_search_header, null, false)
        val headerText = headerView.findViewById<View>(R.id.header_text) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + headerView.resources.getResourceName(R.id.header_text)
            )
        // The header is added to the series adapter, so it scrolls with the results and its text
        // is set to search_results on each recorded search.
        resultHeaderBinding = MetadataHelper(headerView as LinearLayout, 4, headerText)
        setupRecyclerView(binding.rvResults, LinearLayoutManager(this), seriesAdapter)
        // Set before the header and footer are added, following the flag names, so that both stay
        // in the list while the empty or loading view is shown.
        seriesAdapter.headerWithEmptyEnable = true
        seriesAdapter.addHeaderView(resultHeaderBinding.root, -1, 1)
        // Novel results section (footer)
        val novelView = layoutInflater.inflate(R.layout.activity_search_novel, null, false)
        // Same lookup-and-throw pattern as getContentView, applied to the novel footer layout.
        var missingId = R.id.retry_button
        val retryButton = novelView.findViewById<View>(R.id.retry_button) as Button?
        if (retryButton != null) {
            missingId = R.id.novel_list
            val novelList = novelView.findViewById<View>(R.id.novel_list) as RecyclerView?
            if (novelList != null) {
                missingId = R.id.novel_title
                val novelTitle = novelView.findViewById<View>(R.id.novel_title) as TextView?
                if (novelTitle != null) {
                    missingId = R.id.tv_novel_state
                    val tvNovelState = novelView.findViewById<View>(R.id.tv_novel_state) as TextView?
                    if (tvNovelState != null) {
                        novelResultsBinding = ComponentHolder(
                            novelView as LinearLayout,
                            retryButton,
                            novelList,
                            novelTitle,
                            tvNovelState,
                            6,
                        )
                        // The novel results are a footer of the series list rather than a separate
                        // screen section, so they scroll below the last series row.
                        seriesAdapter.footerWithEmptyEnable = true
                        seriesAdapter.addFooterView(novelResultsBinding.root, -1, 1)
                        val novelGlide = Glide.with(this)
                        novelAdapter = NovelBookAdapter(novelGlide, SearchResultHandler(this, 6), null)
                        novelResultsBinding.novelList.layoutManager = LinearLayoutManager(this)
                        novelResultsBinding.novelList.adapter = novelAdapter
                        novelResultsBinding.retryButton.setOnClickListener(SearchClickListener(this, 2))

                        // Series results loading states
                        val resultsEmptyBinding = PageStateBinding.bind(
                            LayoutInflater.from(binding.rvResults.context)
                                .inflate(R.layout.layout_refresh, binding.rvResults, false)
                        )
                        // contentState drives the loading view that submitSearch shows before a
                        // recorded search's first page arrives.
                        contentState = PageStateController(resultsEmptyBinding)
                        seriesAdapter.setEmptyView(contentState.root)

                        // Load more
                        seriesAdapter.loadMoreModule.setOnLoadMoreListener(MultiCallback(12, this))

                        // Item click
                        ClickThrottle.throttleItemClick(seriesAdapter, ClickDispatcher(4, this))

                        // These steps need binding, contentState, novelAdapter and
                        // resultHeaderBinding, which are all set above; moving the prefill search
                        // earlier would hit uninitialized lateinit properties.
                        renderRecentSearches()
                        val vm = viewModel
                        launchRequest(vm,
                            ApiCallRunner(1, null, 6),
                            ReaderLiveDataSink(vm, 11),
                            ReaderLiveDataSink(vm, 12),
                        )
                        // Uses the same type string that submitSearch sends with its keyword
                        // requests.
                        viewModel.loadByType("broadcast_drama")
                        // A null intent, a missing extra or a blank value all give an empty
                        // string, so no search starts; "  x " is kept as is and trimmed later by
                        // submitSearch.
                        val initialKeyword = intent?.getStringExtra("extra_prefill_keyword")
                            ?.takeIf { it.isNotBlank() }
                            .orEmpty()
                        // Same steps as performSearch: fill the box, put the cursor at the end,
                        // drop any queued deferred search, then run a recorded search.
                        if (initialKeyword.isNotBlank()) {
                            binding.searchInput.setText(initialKeyword)
                            binding.searchInput.setSelection(initialKeyword.length)
                            handler.removeCallbacks(searchRunnable)
                            submitSearch(recordSearch = true)
                        }
                        return
                    }
                }
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + novelView.resources.getResourceName(missingId)
        )
    }

    /**
     * Lazy, so the adapter is created on its first use in initViews even though it is declared
     * after it.
     */
    private val seriesAdapter: SeriesInfoAdapter by lazy { SeriesInfoAdapter() }

    override fun initListeners() {
        // Each LiveData gets its own SearchResultHandler kind, from 0 to 4, wrapped the same way.
        viewModel.downloadStateLiveData.observe(this, ObserverWrapper(26, SearchResultHandler(this, 0)))
        viewModel.offlineLiveData.observe(this, ObserverWrapper(26, SearchResultHandler(this, 1)))
        viewModel.offlineStateLiveData.observe(this, ObserverWrapper(26, SearchResultHandler(this, 2)))
        // Until category data arrives, the chip row holds only the "All" chip.
        renderHistoryChips(emptyList())
        viewModel.castLiveData.observe(this, ObserverWrapper(26, SearchResultHandler(this, 3)))
        viewModel.castStateLiveData.observe(this, ObserverWrapper(26, SearchResultHandler(this, 4)))
    }

    /**
     * A null owner gives the key "recent:", so every session without an owner shares one history
     * list.
     */
    private fun recentKey() = "recent:${currentSession().localOwner ?: ""}"

    /**
     * The default "[]" yields an empty list when nothing is stored; a null parse result also
     * becomes empty, and malformed JSON is caught and yields an empty list.
     */
    private fun loadHistory(): List<String> = try {
        (Gson().fromJson(
            getSharedPreferences("search_history", MODE_PRIVATE).getString(recentKey(), "[]"),
            Array<String>::class.java,
        ) ?: arrayOf()).toList()
    } catch (_: Exception) {
        emptyList()
    }

    /**
     * Rebuilds the row from scratch on every call: the "All" chip with billingMode 0 always comes
     * first, then one chip per (name, classId) pair in the given order, with duplicate pairs added
     * twice.
     */
    fun renderHistoryChips(categories: List<Pair<String, String>>) {
        binding.categoryChips.removeAllViews()
        val allLabel = getString(R.string.search_category_all)
        val allParams = mapOf("billingMode" to "0")
        val allChip = TextView(this, null, 0, R.style.addition)
        allChip.text = allLabel
        allChip.setOnClickListener(ChipClickListener(this, 3, allParams))
        binding.categoryChips.addView(allChip)
        for ((name, classId) in categories) {
            val params = mapOf("classId" to classId)
            val chip = TextView(this, null, 0, R.style.addition)
            chip.text = name
            chip.setOnClickListener(ChipClickListener(this, 3, params))
            binding.categoryChips.addView(chip)
        }
    }

    private fun renderRecentSearches() {
        binding.recentSearches.removeAllViews()
        val history = loadHistory()
        // Hidden completely when there is no history, so no title row or clear button shows for an
        // empty list.
        binding.recentSearches.visibility = if (history.isNotEmpty()) View.VISIBLE else View.GONE
        if (history.isEmpty()) return
        // The text takes weight 1 at width 0, so it fills the row and pushes the clear button to
        // the end.
        val title = LinearLayout(this).apply {
            addView(
                TextView(this@SearchActivity).apply {
                    setText(R.string.recent_searches)
                    textSize = 16f
                },
                LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f),
            )
            addView(
                Button(this@SearchActivity, null, 0, R.style.purchase_dialogs_purchase_button).apply {
                    setText(R.string.clear_history)
                    contentDescription = context.getString(R.string.clear_search_history)
                    setOnClickListener(SearchClickListener(this@SearchActivity, 0))
                },
            )
        }
        binding.recentSearches.addView(title)
        // One button per stored keyword, newest first, since submitSearch writes new keywords at
        // the front.
        history.forEach { keyword ->
            val chip = Button(this, null, 0, R.style.purchase_dialogs_purchase_button).apply {
                text = keyword
                setOnClickListener(SearchClickListener2(this@SearchActivity, keyword, 0))
            }
            binding.recentSearches.addView(chip)
        }
    }

    fun submitSearch(recordSearch: Boolean) {
        // While the IME still holds uncommitted text the search is postponed by 300 ms, and any
        // earlier queued run is removed so only one stays pending; the queued run calls
        // submitSearch with recordSearch false.
        if (isComposing()) {
            handler.removeCallbacks(searchRunnable)
            handler.postDelayed(searchRunnable, 300L)
            return
        }

        val keyword = binding.searchInput.text?.toString()
            ?.trim()
            ?.toString()
            .orEmpty()
        // A blank or whitespace-only box resets the screen to the default panel instead of
        // searching.
        if (keyword.isEmpty()) {
            clearSearch()
            return
        }

        if (recordSearch) {
            // Starts a fresh novel search for this keyword, which also invalidates any older one.
            cancelNovelSearch(keyword)
            // New keyword first, capped at 100 characters, then the old entries minus equal ones,
            // at most 8 in total; with history [a, b, c] and keyword "b" the result is [b, a, c].
            val nextHistory = listOf(keyword.take(100)).plus(
                loadHistory().filterNot { it == keyword },
            ).take(8)
            getSharedPreferences("search_history", MODE_PRIVATE).edit()
                .putString(recentKey(), Gson().toJson(nextHistory))
                .apply()
            // A recorded search always restarts at page 1 with an empty list and the loading view.
            page = 1
            lastKeyword = keyword
            resultOffset = START_INDEX
            seriesAdapter.setList(emptyList<Any?>())
            contentState.showLoading()
            resultHeaderBinding.headerText.setText(R.string.search_results)
            seriesAdapter.loadMoreModule.isEnableLoadMore = true
        } else if (keyword != lastKeyword) {
            return
        }

        searchPending = true
        hasResults = true
        showResults()

        val vm = viewModel
        val currentPage = page
        // Clears the previous series request before a new ticket is issued for this one.
        vm.clearCastRequest()
        // Each request gets a fresh ticket so late responses of older requests can be told apart
        val tracker = vm.castCache
        // Carries page, a generation one higher than before and keyword, and is stored as current;
        // both result handlers get the same ticket, so a response can be matched against the
        // current one.
        val ticket = Ticket2(currentPage, ++tracker.generation, keyword)
        tracker.current = ticket
        // Pages are 20 items long and numbered from page, which a recorded search resets to 1.
        val params = hashMapOf(
            "pageSize" to 20.toString(),
            "pageNum" to currentPage.toString(),
            "keyword" to keyword,
            "type" to ("broadcast_drama".takeUnless { it.isBlank() } ?: "manju"),
        )
        // The job is kept on the view model as searchJob.
        vm.searchJob = launchRequest(vm,
            SeriesListCoroutine(params, null, 2),
            TicketResultHandler(vm, ticket, 0),
            TicketResultHandler(vm, ticket, 1),
            null, 20000L, 8,
        )
    }

    /**
     * Puts keyword in the search box and searches it at once as a recorded search, as a prefilled
     * keyword is; any deferred search already queued is dropped first.
     */
    fun performSearch(keyword: String) {
        binding.searchInput.setText(keyword)
        binding.searchInput.setSelection(keyword.length)
        handler.removeCallbacks(searchRunnable)
        submitSearch(recordSearch = true)
    }

    private fun clearSearch() {
        // Drops any series request in flight; page and the novel footer are left as they are.
        viewModel.clearCastRequest()
        hasResults = false
        searchPending = false
        lastKeyword = ""
        binding.clDefault.visibility = View.VISIBLE
        binding.rvResults.visibility = View.GONE
        seriesAdapter.setList(emptyList<Any?>())
        // Rebuilt so a keyword just recorded shows up when the default panel returns.
        renderRecentSearches()
    }

    private fun showResults() {
        binding.clDefault.visibility = View.GONE
        binding.rvResults.visibility = View.VISIBLE
    }

    private fun isComposing(): Boolean {
        val text = binding.searchInput.text
        // BaseInputConnection returns -1 when the text has no composing span, so either end being
        // 0 or more means the IME is still composing.
        return text != null && (
                BaseInputConnection.getComposingSpanStart(text) >= 0 ||
                        BaseInputConnection.getComposingSpanEnd(text) >= 0
                )
    }

    // ── Novel / book search ────────────────────────────────────────────────────────

    private fun cancelNovelSearch(keyword: String) {
        novelSearchJob?.cancel()
        // The incremented value is captured by this launch; the check in both callbacks drops the
        // outcome once a newer search has bumped the counter.
        val gen = ++searchGeneration
        novelAdapter.submitList(emptyList<Any>())
        novelResultsBinding.novelTitle.setText(R.string.novel_results_loading)
        novelResultsBinding.tvNovelState.setText(R.string.searching_novels)
        novelResultsBinding.tvNovelState.visibility = View.VISIBLE
        // While searching, the state text is shown as a non-clickable message.
        novelResultsBinding.tvNovelState.isClickable = false

        novelSearchJob = lifecycleScope.launch {
            // runCatching turns any exception from mapAndEmit into onFailure, so a failed request
            // ends as an error message in the footer rather than a crash.
            runCatching {
                mapAndEmit(
                    keyword = keyword,
                    page    = 1,
                    size    = 20,
                )
            }.onSuccess { books ->
                if (gen != searchGeneration) return@onSuccess
                // Only items that pass isNovel are shown; if all 20 are filtered out the
                // no_results text appears.
                val filteredBooks = books
                    .filter(::isNovel)
                novelAdapter.submitList(filteredBooks)
                novelResultsBinding.novelTitle.setText(R.string.novel_results_title)
                novelResultsBinding.tvNovelState.visibility =
                    if (filteredBooks.isEmpty()) View.VISIBLE else View.GONE
                novelResultsBinding.tvNovelState.isClickable = false
                novelResultsBinding.tvNovelState.setText(R.string.no_results)
            }.onFailure { error ->
                if (gen != searchGeneration) return@onFailure
                novelAdapter.submitList(emptyList<Any>())
                novelResultsBinding.novelTitle.setText(R.string.novel_results_title)
                novelResultsBinding.tvNovelState.visibility = View.VISIBLE
                novelResultsBinding.tvNovelState.isClickable = false
                // The footer message comes from toNovelErrorUiState for the caught error.
                novelResultsBinding.tvNovelState.text =
                    toNovelErrorUiState(error).message
            }
        }
    }

    /**
     * Shared builder for a clickable text chip in the addition style; addChip exposes it to the
     * result handlers.
     */
    private fun createChip(label: String, onClick: () -> Unit): TextView =
        TextView(this, null, 0, R.style.addition).apply {
            text = label
            setBackgroundResource(R.drawable.xt_addr)
            setTextColor(ContextCompat.getColor(context, R.color.aegean))
            setOnClickListener { onClick() }
        }

    // ── Lifecycle ──────────────────────────────────────────────────────────────

    override fun onResume() {
        super.onResume()
        // onResume also runs before initViews has finished or when it threw, so nothing is queued
        // until the footer binding exists.
        if (!this::novelResultsBinding.isInitialized) return
        val keyword = binding.searchInput.textString()
        // Queues a deferred non-recording search when the box holds text that differs from
        // lastKeyword or when no search is pending; submitSearch then only acts if the text equals
        // lastKeyword.
        if (keyword.isNotBlank() && (keyword != lastKeyword || !searchPending)) {
            handler.postDelayed(searchRunnable, 300L)
        }
    }

    override fun onStop() {
        // Removes a queued deferred search so it cannot run while the screen is stopped.
        handler.removeCallbacks(searchRunnable)
        super.onStop()
    }

    override fun onDestroy() {
        dialogHandle?.dismiss()
        novelSearchJob?.cancel()
        // Passing null removes every pending callback and message on this handler, not only
        // searchRunnable.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /**
     * Posts to the main looper, so deferred searches touch views on the UI thread.
     */
    @JvmField val handler = Handler(Looper.getMainLooper())
    /**
     * Page number sent as pageNum; reset to 1 by each recorded search.
     */
    @JvmField var page = 1
    /**
     * The keyword of the last recorded search, or empty after clearSearch; submitSearch and
     * onResume compare the box against it.
     */
    @JvmField var lastKeyword: String = ""

    // ── Search ────────────────────────────────────────────────────────────────

    @JvmField val searchRunnable = Runnable { submitSearch(recordSearch = false) }

    companion object Constants {
        /**
         * The value resultOffset is reset to.
         */
        const val START_INDEX = 0
        /** The history key of the current user, as SearchClickListener 0 (clear history) reads it; the same key as recentKey(). */
        @JvmStatic
        fun getHistoryKey(): String = "recent:${currentSession().localOwner ?: ""}"
        const val companionMarker = 0
    }

    /**
     * Runs searchNovels for query under the given search generation (its retry click passes the
     * current searchGeneration), replacing any novel search still running.
     */
    fun launchNovelSearch(query: String, searchId: Int) {
        // Cancelling first keeps a single novel search running; unlike cancelNovelSearch this does
        // not bump searchGeneration, so the caller's searchId decides which generation the results
        // belong to.
        novelSearchJob?.cancel()
        novelSearchJob = lifecycleScope.launch { searchNovels(query, searchId, this@SearchActivity) }
    }

    /** Whether the IME still holds uncommitted text (isComposing), as DispatchTask 27's deferred search checks it. */
    fun isInputBusy(): Boolean = isComposing()
    /** Rebuilds the recent-searches block, as SearchClickListener 0 does after clearing the history. */
    fun refreshHistory() = renderRecentSearches()

    /** The series result list's adapter, as ClickDispatcher kind 4 (a result row click) reads it. */
    fun getAdapter(): SeriesInfoAdapter = seriesAdapter

    /** A hot-search chip (SearchResultHandler kinds 0/1): the row chip whose click runs onClick. */
    fun addChip(label: String, onClick: () -> Unit): TextView = createChip(label, onClick)
}
