/*
 * Shows a novel catalog and the user's local shelf in one RecyclerView by chaining a header view,
 * the book adapter and a footer view in a ConcatAdapter. Tabs 0 to 2 query NovelCatalogViewModel,
 * with a filter type derived from the tab index, while TAB_SHELF and TAB_RECENTLY_READ read
 * NovelShelf entries and filter them by localKeyword on the device. render rebuilds the header,
 * book list, footer and continue-reading card from the view model state plus the shelf entries;
 * the state observer, tab taps, search submission, resume and book removal all end in render. The
 * bindings exist only between onCreateView and onDestroyView, and the get*Binding accessors throw
 * outside that span, so render, refresh and showSearch return early while listBinding is null.
 */
package app.ui

import com.talvatro.erwofm.R
import android.os.Bundle
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.adapter.NovelBookAdapter
import app.api.requests.NovelCatalogState
import app.api.requests.NovelCatalogViewModel
import app.api.requests.SeriesAvailability
import com.talvatro.erwofm.databinding.FragmentNovelCatalogTopBinding
import app.bookshelf.NovelSession
import app.bookshelf.NovelShelf
import app.bookshelf.currentSession
import app.bookshelf.BookshelfRepository
import app.bookshelf.AppHelper.loadImageWithOssProcessing
import app.comment.PurchaseDialogs
import app.comment.ViewSelectionHelper
import app.comment.ViewFactory.createTextView
import app.ui.callbacks.EditorActionListener
import app.ui.callbacks.ClickHandler

import app.ui.callbacks.TaggedFunctionWrapper
import app.ui.callbacks.ViewModelFactory
import app.compat2.BaseFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import core.ListBinding

import com.talvatro.erwofm.databinding.FragmentNovelCatalogBottomBinding
import com.bumptech.glide.Glide
import com.talvatro.erwofm.network.bean.NovelBook
import kotlinx.coroutines.launch

/**
 * tabIndex and localKeyword survive recreation through the saved instance state; every binding,
 * adapter and dialog field is tied to the view and is cleared in onDestroyView.
 */
class NovelCatalogFragment : BaseFragment() {
    /**
     * Set in onCreateView and nulled in onDestroyView; render, refresh and showSearch treat a null
     * value as meaning there is no view to update.
     */
    @JvmField
    var listBinding: ListBinding? = null

    /**
     * Footer views (browse, free audio, load more, empty and status text) shown after the books as
     * the last ConcatAdapter section; built in setupViews.
     */
    @JvmField
    var footerBinding: FragmentNovelCatalogBottomBinding? = null

    /**
     * Header views (search, tabs, shelf preview, continue card) shown before the books as the
     * first ConcatAdapter section; built in setupViews.
     */
    @JvmField
    var searchBinding: FragmentNovelCatalogTopBinding? = null
    /**
     * Created on the first getViewModel call, which casts the value to NovelCatalogViewModel.
     */
    private val viewModelLazy = lazy(ViewModelFactory(12, this))
    /**
     * Registered as a field initializer, so the launcher exists before the fragment is created;
     * results go to a SearchFragmentCallbacks bound to this fragment.
     */
    @JvmField
    val activityResultLauncher = registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(), SearchFragmentCallbacks(this) as androidx.activity.result.ActivityResultCallback<androidx.activity.result.ActivityResult>)
    /**
     * 0 is all, 1 and 2 are the two categories (filter types 0 and 1 via getFilterType), TAB_SHELF
     * is 3 and TAB_RECENTLY_READ is 4; this order matches getTabViews.
     */
    @JvmField
    var tabIndex = 0
    /**
     * Written to the root's bottom padding by resetBottomPadding, which first sets it to 0.
     */
    @JvmField
    var bottomPadding = 0
    /**
     * While true, render shows the searching hint in place of every other catalog hint.
     */
    var hasPendingSearch = false
    /**
     * Title filter for the shelf and recent tabs only, matched as a case-insensitive substring; an
     * empty keyword matches every book that has a non-null title.
     */
    var localKeyword: String = ""

    /**
     * Middle ConcatAdapter section; its open and remove callbacks are openBook and removeBook.
     */
    var bookAdapter: NovelBookAdapter? = null
    /**
     * The (session, saved books) pair the shelf preview was last built from; render rebuilds the
     * preview only when a new pair is not equal to it, and clearing it in onDestroyView forces a
     * rebuild for the next view.
     */
    var adapterHolder: Pair<NovelSession, List<NovelBook>>? = null
    /**
     * Session seen by the most recent render.
     */
    @JvmField
    var shelfCatalog: NovelSession? = null
    /**
     * Dialog from openBook; it is dismissed before a new one replaces it, and again when the view
     * is destroyed.
     */
    var bookActionDialog: BottomSheetDialog? = null

    /**
     * Dismissed and cleared in onDestroyView together with the other view-bound objects.
     */
    @JvmField
    var sortDialog: AlertDialog? = null


    /**
     * Inflates with no parent and no attach, then checks that both required children are present
     * before building the ListBinding.
     */
    override fun onCreateView(inflater: LayoutInflater): View {
        val view = inflater.inflate(R.layout.fragment_novel_catalog, null, false)
        val root = view as LinearLayout
        // missingView only builds the exception, so each lookup throws here at once and names the
        // missing resource.
        val bookList = view.findViewById<RecyclerView?>(R.id.book_list) ?: throw missingView(view, R.id.book_list)
        val swipeRefresh = view.findViewById<SwipeRefreshLayout?>(R.id.swipe_refresh) ?: throw missingView(view, R.id.swipe_refresh)
        listBinding = ListBinding(root, bookList, swipeRefresh, 12)
        return getListBinding().root as LinearLayout
    }

    /**
     * Runs after onCreateView because each getListBinding call needs listBinding; it builds the
     * adapters, wires every listener and starts the first search only if no loaded state exists
     * yet.
     */
    override fun setupViews() {
        // requestApplyInsets right after registering makes the listener run for the current insets
        // instead of waiting for the next inset dispatch.
        ViewCompat.setOnApplyWindowInsetsListener(
            getListBinding().root as LinearLayout,
            SearchFragmentCallbacks(this)
        )
        ViewCompat.requestApplyInsets(getListBinding().root as LinearLayout)

        // Glide is scoped to this fragment; a row click calls openBook with a series ID, and the
        // edit-mode remove button calls removeBook.
        this.bookAdapter = NovelBookAdapter(
            Glide.with(this),
            ::openBook,
            ::removeBook
        )

        (getListBinding().recyclerView as RecyclerView).layoutManager = LinearLayoutManager(
            hostContext()
        )

        // The RecyclerView is passed only as the parent for layout params, and attach is false
        // because HeaderAdapter places the view itself.
        val topInflater = layoutInflater.inflate(R.layout.fragment_novel_catalog_top, getListBinding().recyclerView as RecyclerView, false)
        val btnContinue = topInflater.findViewById<Button?>(R.id.btn_continue) ?: throw missingView(topInflater, R.id.btn_continue)
        val btnManage = topInflater.findViewById<TextView?>(R.id.btn_manage) ?: throw missingView(topInflater, R.id.btn_manage)
        val btnSearch = topInflater.findViewById<Button?>(R.id.btn_search) ?: throw missingView(topInflater, R.id.btn_search)
        // This barrier and the two unnamed views below are looked up only to confirm they exist;
        // they are not passed to the binding.
        topInflater.findViewById<Barrier?>(R.id.barrier_novel_catalog) ?: throw missingView(topInflater, R.id.barrier_novel_catalog)
        val continueCard = topInflater.findViewById<ConstraintLayout?>(R.id.continue_card) ?: throw missingView(topInflater, R.id.continue_card)
        val continueCover = topInflater.findViewById<ImageView?>(R.id.continue_cover) ?: throw missingView(topInflater, R.id.continue_cover)
        topInflater.findViewById<TextView?>(R.id.text_view_novel_catalog) ?: throw missingView(topInflater, R.id.text_view_novel_catalog)
        val continueProgress = topInflater.findViewById<TextView?>(R.id.continue_progress) ?: throw missingView(topInflater, R.id.continue_progress)
        val continueTitle = topInflater.findViewById<TextView?>(R.id.continue_title) ?: throw missingView(topInflater, R.id.continue_title)
        val filterRow = topInflater.findViewById<LinearLayout?>(R.id.filter_row) ?: throw missingView(topInflater, R.id.filter_row)
        val searchInput = topInflater.findViewById<EditText?>(R.id.search_input) ?: throw missingView(topInflater, R.id.search_input)
        val searchRow = topInflater.findViewById<LinearLayout?>(R.id.search_row) ?: throw missingView(topInflater, R.id.search_row)
        topInflater.findViewById<LinearLayout?>(R.id.linear_layout_novel_catalog) ?: throw missingView(topInflater, R.id.linear_layout_novel_catalog)
        val sectionTitle = topInflater.findViewById<TextView?>(R.id.section_title) ?: throw missingView(topInflater, R.id.section_title)
        val shelfPreview = topInflater.findViewById<LinearLayout?>(R.id.shelf_preview) ?: throw missingView(topInflater, R.id.shelf_preview)
        val tabAll = topInflater.findViewById<TextView?>(R.id.tab_all) ?: throw missingView(topInflater, R.id.tab_all)
        val tabCatalog = topInflater.findViewById<TextView?>(R.id.tab_catalog) ?: throw missingView(topInflater, R.id.tab_catalog)
        val tabCategoryFirst = topInflater.findViewById<TextView?>(R.id.tab_category_first) ?: throw missingView(topInflater, R.id.tab_category_first)
        val tabCategorySecond = topInflater.findViewById<TextView?>(R.id.tab_category_second) ?: throw missingView(topInflater, R.id.tab_category_second)
        val tabRecent = topInflater.findViewById<TextView?>(R.id.tab_recent) ?: throw missingView(topInflater, R.id.tab_recent)
        val tabShelf = topInflater.findViewById<TextView?>(R.id.tab_shelf) ?: throw missingView(topInflater, R.id.tab_shelf)
        val catalogHint = topInflater.findViewById<TextView?>(R.id.catalog_hint) ?: throw missingView(topInflater, R.id.catalog_hint)
        // The constructor arguments are positional, so their order must match
        // FragmentNovelCatalogTopBinding's parameters.
        this.searchBinding = FragmentNovelCatalogTopBinding(
            topInflater as LinearLayout,
            btnContinue,
            btnManage,
            btnSearch,
            continueCard,
            continueCover,
            continueProgress,
            continueTitle,
            filterRow,
            searchInput,
            searchRow,
            sectionTitle,
            shelfPreview,
            tabAll,
            tabCatalog,
            tabCategoryFirst,
            tabCategorySecond,
            tabRecent,
            tabShelf,
            catalogHint
        )

        // Inflated the same way as the header, with no attach.
        val bottomInflater = layoutInflater.inflate(R.layout.fragment_novel_catalog_bottom, getListBinding().recyclerView as RecyclerView, false)
        val btnBrowse = bottomInflater.findViewById<Button?>(R.id.btn_browse) ?: throw missingView(bottomInflater, R.id.btn_browse)
        val btnFreeAudio = bottomInflater.findViewById<Button?>(R.id.btn_free_audio) ?: throw missingView(bottomInflater, R.id.btn_free_audio)
        val btnMore = bottomInflater.findViewById<Button?>(R.id.btn_more) ?: throw missingView(bottomInflater, R.id.btn_more)
        val tvEmpty = bottomInflater.findViewById<TextView?>(R.id.tv_empty) ?: throw missingView(bottomInflater, R.id.tv_empty)
        val tvStatus = bottomInflater.findViewById<TextView?>(R.id.tv_status) ?: throw missingView(bottomInflater, R.id.tv_status)
        this.footerBinding = FragmentNovelCatalogBottomBinding(
            bottomInflater as LinearLayout,
            btnBrowse,
            btnFreeAudio,
            btnMore,
            tvEmpty,
            tvStatus
        )

        // Turns a null adapter into IllegalArgumentException; the sections are then chained as
        // header, books and footer, so item positions in the list are offset by the one-item
        // header.
        val booksAdapter = bookAdapter ?: throw IllegalArgumentException("Required value was null.")
        (getListBinding().recyclerView as RecyclerView).adapter = ConcatAdapter(
            HeaderAdapter(
                getSearchBinding().root
            ),
            booksAdapter,
            HeaderAdapter(
                getFooterBinding().root as LinearLayout
            )
        )
        (getListBinding().recyclerView as RecyclerView).addItemDecoration(
            NovelCatalogDecoration(
                this@NovelCatalogFragment
            )
        )

        (getSearchBinding().searchInput as EditText).setText((if (tabIndex < TAB_SHELF) getViewModel().keyword else this@NovelCatalogFragment.localKeyword))
        (getSearchBinding().btnSearch as Button).setOnClickListener(
            ToolbarClickListener(this, 4)
        )
        (getSearchBinding().searchInput as EditText).setOnEditorActionListener(
            EditorActionListener(2, this)
        )
        // Each tab gets ClickHandler with its own index, in getTabViews order: all, first
        // category, second category, shelf, recent.
        for ((index, value) in getTabViews().withIndex()) {
            value.setOnClickListener(
                ClickHandler(this, index, 1)
            )
        }
        // tabCatalog is not one of the five indexed tabs and gets its own listener; render
        // highlights it for any of tabs 0 to 2.
        getSearchBinding().tabCatalog.setOnClickListener(
            ToolbarClickListener(this, 5)
        )
        getSearchBinding().btnManage.setOnClickListener(
            ToolbarClickListener(this, 6)
        )
        (getListBinding().swipeRefresh as SwipeRefreshLayout).setColorSchemeResources(R.color.catalog_refresh_spinner)
        (getListBinding().swipeRefresh as SwipeRefreshLayout).setOnChildScrollUpCallback(
            SearchFragmentCallbacks(this)
        )
        (getListBinding().swipeRefresh as SwipeRefreshLayout).setOnRefreshListener(
            SearchFragmentCallbacks(this)
        )
        (getFooterBinding().btnMore as Button).setOnClickListener(
            ToolbarClickListener(this, 0)
        )

        // Bound to viewLifecycleOwner, so the listener is removed once the view is destroyed and
        // cannot reach bindings that are already null.
        parentFragmentManager.setFragmentResultListener("request_public_novel_catalog", viewLifecycleOwner, SearchFragmentCallbacks(this))
        (getFooterBinding().btnBrowse as Button).setOnClickListener(
            ToolbarClickListener(this, 2)
        )
        (getFooterBinding().btnFreeAudio as Button).setOnClickListener(
            ToolbarClickListener(this, 3)
        )
        // Searches only when there is no state or it has not loaded. On a first open the state is
        // null and search(filter, keyword) runs; when the view is rebuilt while the view model
        // still holds a loaded list, no new request is made.
        val currentState = getViewModel().state.value
        if (currentState == null || !currentState.loaded) {
            getViewModel().search(getFilterType(), getViewModel().keyword)
        }
    }

    /**
     * Both observers use viewLifecycleOwner, so they stop together with the bindings they update.
     */
    override fun observeViewModel() {
        getViewModel().state.observe(
            viewLifecycleOwner,
            TaggedFunctionWrapper(
                11,
                ::render
            )
        )
        // Series state goes to a ReaderCallback instead of render; render reads seriesState.value
        // directly.
        getViewModel().seriesState.observe(viewLifecycleOwner, TaggedFunctionWrapper(11, ReaderCallback(this, 0)))
    }

    /**
     * The adapter is detached from the RecyclerView before listBinding is nulled, because
     * getListBinding throws afterwards; dialogs are dismissed first so none outlives the view.
     */
    override fun onDestroyView() {
        sortDialog?.dismiss()
        this.sortDialog = null
        this.bookActionDialog?.dismiss()
        this.bookActionDialog = null
        this.shelfCatalog = null
        this.adapterHolder = null
        (getListBinding().recyclerView as RecyclerView).adapter = null
        this.bookAdapter = null
        this.searchBinding = null
        this.footerBinding = null
        this.listBinding = null
        super.onDestroyView()
    }

    /**
     * render rereads NovelShelf each time, so refreshing here shows shelf or progress changes made
     * while the fragment was paused.
     */
    override fun onResume() {
        super.onResume()
        refresh()
        // Launched in the view's lifecycle scope, so the coroutine is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch(block = NovelDetailCoroutine(this))
        resetBottomPadding()
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // A saved tab above 4 is clamped to TAB_RECENTLY_READ, so a stored 7 becomes 4; a missing
        // key gives 0, and with no bundle the tab is 0.
        this.tabIndex = if (bundle != null) bundle.getInt("novel_tab", 0).coerceAtMost(4) else 0
        this.localKeyword = bundle?.getString("novel_local_keyword") ?: ""
    }

    /**
     * These two keys are the ones onCreate reads back.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt("novel_tab", tabIndex)
        outState.putString("novel_local_keyword", localKeyword)
        super.onSaveInstanceState(outState)
    }

    /** 缺少布局中必需的子视图时抛出的异常 */
    private fun missingView(view: View, id: Int): NullPointerException {
        // getResourceName gives the full package:type/entry name, so the message shows which
        // layout child is absent.
        return NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    /** 切换到目录标签（可选第一个分类），填入关键词并重新搜索 */
    fun showSearch(keyword: String, firstCategory: Boolean) {
        tabIndex = if (firstCategory) 1 else 0
        if (listBinding == null) {
            return
        }
        (getSearchBinding().searchInput as EditText).setText(keyword)
        (getSearchBinding().searchInput as EditText).setSelection((getSearchBinding().searchInput as EditText).length())
        // render runs at once with the current or default state, so the tabs and hint switch
        // before the observer delivers new results.
        getViewModel().search(getFilterType(), keyword)
        render(getViewModel().state.value ?: NovelCatalogState())
    }

    //region 交互与渲染
    fun selectTab(index: Int) {
        // Tapping the current tab does nothing. Otherwise the search box is refilled with the
        // keyword that belongs to the new tab: catalog tabs share the view model keyword and local
        // tabs share localKeyword. Only tabs below TAB_SHELF query again, so switching from 3 to 4
        // only renders.
        if (index == tabIndex) {
            return
        }
        tabIndex = index
        (getSearchBinding().searchInput as EditText).setText(if (index < TAB_SHELF) getViewModel().keyword else localKeyword)
        if (index < TAB_SHELF) {
            getViewModel().search(getFilterType(), (getSearchBinding().searchInput as EditText).text.toString())
        }
        render(getViewModel().state.value ?: NovelCatalogState())
    }

    /**
     * Renders again with the last state, or a default NovelCatalogState when none has arrived.
     */
    fun refresh() {
        if (listBinding == null) {
            return
        } else {
            render(getViewModel().state.value ?: NovelCatalogState())
        }
    }

    /**
     * Called by the state observer, by refresh and by the tab and search paths; it reads the
     * current session and shelf on every call, so its output depends on both the state argument
     * and NovelShelf.
     */
    fun render(state: NovelCatalogState) {
        if (listBinding == null) {
            return
        }
        val session = currentSession()
        this.shelfCatalog = session
        // With no localOwner there are no entries, so the shelf and recent tabs are empty and no
        // NovelShelf is created.
        val entries = session.localOwner?.let { uid -> NovelShelf(requireContext(), uid).loadEntries() }.orEmpty()
        val saved = entries.filter { it.isSaved }.map { it.book }
        val shelfPreview = getSearchBinding().shelfPreview as LinearLayout
        // The preview needs a catalog tab and at least two saved books; with one saved book it
        // stays hidden.
        shelfPreview.setVisibility(if (tabIndex < TAB_SHELF && saved.size > 1) View.VISIBLE else View.GONE)
        val previewKey = Pair(session, saved)
        // The Pair compares session and list by equals, so a changed saved list causes a rebuild
        // while an equal one keeps the existing views; the rebuild happens even when the preview
        // is hidden.
        if (previewKey != this.adapterHolder) {
            this.adapterHolder = previewKey
            shelfPreview.removeAllViews()
            // The count title gets weight 1 and width 0 so it fills the row, and the manage text
            // wraps its own content (-2).
            shelfPreview.addView(LinearLayout(requireContext()).apply {
                gravity = Gravity.CENTER_VERTICAL
                addView(
                    createTextView(requireContext(), this@NovelCatalogFragment.getString(R.string.shelf_count_title, saved.size), 16.0f, true), LinearLayout.LayoutParams(0, -2, 1.0f))
                addView(TextView(requireContext(), null as AttributeSet?, 0, R.style.novel_catalog_add_view_attribute_set).apply {
                    setText(R.string.btn_manage_shelf)
                    setOnClickListener(
                        ToolbarClickListener(this@NovelCatalogFragment, 1)
                    )
                }, LinearLayout.LayoutParams(-2, -2))
            })
            val row = LinearLayout(requireContext())
            // Only the first six saved books get cover tiles, in a horizontal scroll row without a
            // scroll bar.
            for (value in saved.take(6)) {
                val item = layoutInflater.inflate(
                    R.layout.fragment_novel_catalog_2,
                    row,
                    false
                )
                val imageView = item.findViewById<ImageView?>(R.id.image1) ?: throw missingView(item, R.id.image1)
                val textView = item.findViewById<TextView?>(R.id.text2) ?: throw missingView(item, R.id.text2)
                val linearLayout = item as LinearLayout
                textView.text = value.title
                // A null title gives an empty name in the spoken description.
                linearLayout.contentDescription = getString(R.string.shelf_book_description, value.title ?: "")
                loadImageWithOssProcessing(requireContext(), imageView, value.coverUrl, 8)
                linearLayout.setOnClickListener(
                    BookItemClickListener(session, value, this@NovelCatalogFragment, 0)
                )
                row.addView(linearLayout)
            }
            shelfPreview.addView(HorizontalScrollView(requireContext()).apply {
                addView(row)
                isHorizontalScrollBarEnabled = false
            })
        }
        // True for tabs 0 to 2; every later branch that handles catalog and local tabs differently
        // keys on this flag.
        val onCatalogTab = tabIndex < TAB_SHELF
        // Shelf shows saved books; recent shows entries with readAt above 0, newest first (readAt
        // 5, 0 and 9 give 9 then 5); other tabs use the view model's items.
        val items = if (tabIndex == TAB_SHELF) saved else (if (tabIndex == TAB_RECENTLY_READ) entries.filter { it.readAt > 0L }.sortedByDescending { it.readAt }.map { it.book } else state.items as List<NovelBook>)
        // On local tabs, books with a null title are dropped even when the keyword is empty;
        // catalog lists are used as they stand.
        val shownBooks = items.let { list ->
            if (!onCatalogTab) {
                list.filter {
                    val title = it.title
                    title != null && title.contains(this.localKeyword, true)
                }
            } else {
                list
            }
        }
        bookAdapter?.let { adapter ->
            val update = tabIndex == TAB_SHELF
            // Edit mode is on only for the shelf tab, and every row is rebound only when the mode
            // flips.
            if (adapter.editMode != update) {
                adapter.editMode = update
                adapter.notifyItemRangeChanged(0, adapter.itemCount)
            }
        }
        bookAdapter?.let { adapter ->
            val reduce = entries.filter { it.readAt > 0L }
            // Maps each read book's series ID, with null mapped to an empty key, to a progress
            // label; toInt truncates a fractional value, so 42.9 shows as 42, and a null percent
            // gives the started label. For duplicate IDs, associate keeps the last entry.
            val map = reduce.associate { entry ->
                entry.book.seriesId.orEmpty() to (entry.progressPercent?.let { this.getString(R.string.read_progress_percent, it.toInt()) } ?: this.getString(R.string.read_status_started))
            }
            // Every row is rebound only when the label map's contents change.
            if (adapter.seriesNames != map) {
                adapter.seriesNames = map
                adapter.notifyItemRangeChanged(0, adapter.itemCount)
            }
        }
        bookAdapter?.submitList(shownBooks)
        // Highlights exactly the tab at tabIndex among the five indexed tabs.
        getTabViews().forEachIndexed { index, view -> ViewSelectionHelper.applySelection(view, view.text, index == tabIndex) }
        ViewSelectionHelper.applySelection(getSearchBinding().tabCatalog, getSearchBinding().tabCatalog.text, onCatalogTab)
        getSearchBinding().sectionTitle.setText(when (tabIndex) {
            TAB_SHELF -> R.string.shelf_section_saved
            TAB_RECENTLY_READ -> R.string.shelf_section_recent
            else -> R.string.catalog_section_all
        })
        // Manage shows only on the shelf tab and only when at least one entry is saved.
        getSearchBinding().btnManage.setVisibility(if (tabIndex == TAB_SHELF && entries.any { it.isSaved }) View.VISIBLE else View.GONE)
        (getSearchBinding().catalogHint as TextView).setText(if (onCatalogTab) R.string.catalog_hint_all else R.string.catalog_hint_shelf)
        // Hint precedence: a pending search beats the synced hint, which needs the shelf tab and a
        // non-blank owner; otherwise the per-tab text set just above remains.
        if (hasPendingSearch) {
            (getSearchBinding().catalogHint as TextView).setText(R.string.catalog_hint_searching)
        } else if (tabIndex == TAB_SHELF && !session.localOwner.isNullOrBlank()) {
            (getSearchBinding().catalogHint as TextView).setText(R.string.catalog_hint_synced)
        }
        (getSearchBinding().searchInput as EditText).setHint(when (tabIndex) {
            TAB_SHELF -> R.string.hint_search_shelf
            TAB_RECENTLY_READ -> R.string.hint_search_recent
            else -> R.string.hint_search_catalog
        })
        // isEmptyResult reads the live view model state, not the state argument; it is true only
        // on tab 0 with no keyword and no items.
        val catalogEmpty = onCatalogTab && isEmptyResult()
        // Tab 1 with a blank keyword and zero results counts as no matches because its filter type
        // is 0, so the browse button is shown with the clear-search text; catalogEmpty takes the
        // browse-catalog text instead.
        val noMatches = onCatalogTab && state.loaded && !state.loading && state.error == null && shownBooks.isEmpty() && (!getViewModel().keyword.isBlank() || getFilterType() != null)
        (getSearchBinding().searchRow as LinearLayout).setVisibility(if (catalogEmpty) View.GONE else View.VISIBLE)
        getSearchBinding().filterRow.setVisibility(if (onCatalogTab && !catalogEmpty) View.VISIBLE else View.GONE)
        (getFooterBinding().btnBrowse as Button).setVisibility(if (shownBooks.isEmpty() && (!onCatalogTab || catalogEmpty || noMatches)) View.VISIBLE else View.GONE)
        (getFooterBinding().btnBrowse as Button).setText(if (catalogEmpty) R.string.btn_browse_catalog else if (noMatches) R.string.btn_clear_search else R.string.action_retry_load)
        (getFooterBinding().btnFreeAudio as Button).setVisibility(if (catalogEmpty) View.VISIBLE else View.GONE)
        (getListBinding().swipeRefresh as SwipeRefreshLayout).setRefreshing(onCatalogTab && state.loading)
        (getFooterBinding().tvEmpty as TextView).setVisibility(if (shownBooks.isEmpty()) View.VISIBLE else View.GONE)
        // Empty-text precedence: signed out on a local tab (only a null owner counts here), then a
        // local keyword with no match, then the empty shelf or recent text, then loading, then the
        // state error, then catalog-empty or no-results depending on keyword and filter.
        val empty_text = if (!onCatalogTab && session.localOwner == null) {
            getString(R.string.shelf_sign_in_hint)
        } else if (!onCatalogTab && !this.localKeyword.isBlank()) {
            getString(R.string.search_no_results)
        } else if (tabIndex == TAB_SHELF) {
            getString(R.string.empty_shelf)
        } else if (tabIndex == TAB_RECENTLY_READ) {
            getString(R.string.empty_recently_read)
        } else if (state.loading) {
            getString(R.string.loading_more)
        } else {
            state.error ?: (if (getViewModel().keyword.isBlank() && getFilterType() == null) getString(R.string.catalog_empty) else getString(R.string.search_no_results))
        }
        (getFooterBinding().tvEmpty as TextView).text = empty_text
        (getFooterBinding().tvStatus as TextView).setVisibility((if (onCatalogTab && shownBooks.isNotEmpty()) View.VISIBLE else View.GONE))
        // An error replaces the status text. The load-more button shows for an error, or when more
        // pages exist and books are shown; it is disabled while loading and reads retry after an
        // error.
        val string = state.error ?: getString(if (state.loading) R.string.loading_more else if (!state.hasMore) R.string.list_no_more else R.string.catalog_hint_all)
        (getFooterBinding().tvStatus as TextView).text = string
        (getFooterBinding().btnMore as Button).setVisibility((if (onCatalogTab && (state.error != null || (state.hasMore && shownBooks.isNotEmpty()))) View.VISIBLE else View.GONE))
        (getFooterBinding().btnMore as Button).isEnabled = !state.loading
        (getFooterBinding().btnMore as Button).setText(if (state.error != null) R.string.action_retry else R.string.btn_load_more)
        // The most recently read entry, counting only entries with readAt above 0; it is null when
        // nothing has been read.
        val maxByOrNull = entries.filter { it.readAt > 0L }.maxByOrNull { it.readAt }
        // Called on every render with the latest book, which may be null.
        getViewModel().loadSeries(session, maxByOrNull?.book, false)
        val book = maxByOrNull?.book
        // The series state is used only when its seriesId matches the latest book. Otherwise
        // availability is null, so the button is disabled (neither AVAILABLE nor RETRY) yet shows
        // the else text.
        val availability = (getViewModel().seriesState.value as app.api.requests.FlowController?)?.takeIf { it.seriesId == book?.seriesId }?.availability
        // The card is shown only on catalog tabs and only when some entry has been read.
        getSearchBinding().continueCard.setVisibility(if (onCatalogTab && maxByOrNull != null) View.VISIBLE else View.GONE)
        getSearchBinding().continueTitle.text = book?.title.orEmpty()
        getSearchBinding().continueProgress.text = maxByOrNull?.progressPercent?.let { this.getString(R.string.read_progress_percent, it.toInt()) } ?: getString(R.string.read_status_started)
        loadImageWithOssProcessing(requireContext(), getSearchBinding().continueCover, book?.coverUrl, 8)
        (getSearchBinding().btnContinue as Button).setEnabled(availability == SeriesAvailability.AVAILABLE || availability == SeriesAvailability.RETRY)
        // The listener is replaced on each render with the availability, session and entry
        // captured at that moment.
        val string2 = getString(when (availability) {
            SeriesAvailability.CHECKING -> R.string.availability_checking
            SeriesAvailability.UNAVAILABLE -> R.string.availability_unavailable
            SeriesAvailability.RETRY -> R.string.availability_retry
            else -> R.string.availability_available
        }, book?.title.orEmpty())
        (getSearchBinding().btnContinue as Button).text = string2
        (getSearchBinding().btnContinue as Button).setContentDescription(getString(R.string.continue_reading_description, book?.title ?: "") + "，" + (getSearchBinding().btnContinue as Button).text)
        (getSearchBinding().btnContinue as Button).setOnClickListener(ContinueClickListener(availability, this, session, maxByOrNull, 0))
    }
    //endregion

    fun isEmptyResult(): Boolean {
        // Tabs 1 and 2 always give false, because their filter type is non-null.
        val state = getViewModel().state.value
        return state != null && state.loaded && !state.loading && state.error == null && state.items.isEmpty() && getViewModel().keyword.isBlank() && getFilterType() == null
    }

    /**
     * The first call creates the view model through viewModelLazy.
     */
    fun getViewModel(): NovelCatalogViewModel {
        return viewModelLazy.value as NovelCatalogViewModel
    }

    fun getFilterType(): Int? {
        // Tab 1 gives 0 and tab 2 gives 1; tab 0 (-1), tab 3 (2) and tab 4 (3) fall outside 0..1
        // and give null.
        return (tabIndex - 1).takeIf { it in 0..1 }
    }

    fun getTabViews(): List<@kotlin.jvm.JvmSuppressWildcards TextView> {
        // The list order is the tab index order that selectTab, render and the click handlers rely
        // on.
        return listOf(
            getSearchBinding().tabAll as TextView,
            getSearchBinding().tabCategoryFirst as TextView,
            getSearchBinding().tabCategorySecond as TextView,
            getSearchBinding().tabShelf as TextView,
            getSearchBinding().tabRecent as TextView
        )
    }

    fun getListBinding(): ListBinding {
        // Throws outside the span from onCreateView to onDestroyView, so callers that can run
        // without a view check listBinding first.
        return listBinding ?: throw IllegalArgumentException("Required value was null.")
    }

    fun getFooterBinding(): FragmentNovelCatalogBottomBinding {
        return footerBinding ?: throw IllegalArgumentException("Required value was null.")
    }

    fun getSearchBinding(): FragmentNovelCatalogTopBinding {
        return searchBinding ?: throw IllegalArgumentException("Required value was null.")
    }

    /** 收起键盘并提交搜索：书架和最近阅读标签在本地按书名过滤，目录标签交给 ViewModel 查询 */
    fun submitSearch() {
        // input_method is the InputMethodManager service; hiding the keyboard and clearing focus
        // come before the search so the results are not covered.
        val systemService = requireContext().getSystemService("input_method") as InputMethodManager
        systemService.hideSoftInputFromWindow((getSearchBinding().searchInput as EditText).windowToken, 0)
        (getSearchBinding().searchInput as EditText).clearFocus()
        // Local tabs store the trimmed text and render at once, while catalog tabs send the text
        // untrimmed to the view model.
        if (tabIndex >= TAB_SHELF) {
            localKeyword = (getSearchBinding().searchInput as EditText).text.toString().trim()
            refresh()
        } else {
            getViewModel().search(getFilterType(), (getSearchBinding().searchInput as EditText).text.toString())
        }
    }

    /** 按系列 ID 查找书籍（先查列表，再查本地书架），然后弹出该书的对话框 */
    fun openBook(seriesId: String) {
        // Falls back to a NovelBook holding only the series ID, so the dialog receives a book even
        // when neither the list nor the shelf has it.
        val catalog = (this.bookAdapter?.currentList as List<NovelBook>?)?.find { it.seriesId == seriesId }
            ?: currentSession().localOwner?.let { uid -> NovelShelf(requireContext(), uid).findEntry(seriesId) }?.book
            ?: NovelBook(
                seriesId
            )
        // The previous dialog is dismissed first, so at most one book dialog is open.
        this.bookActionDialog?.dismiss()
        this.bookActionDialog = PurchaseDialogs.createBuyDialog(
            requireActivity(), catalog, ReaderCallback(this, 1))
    }

    /** 将根布局的底部留白重置为 0 */
    fun resetBottomPadding() {
        // Only the bottom padding changes, and the view is untouched while listBinding is null.
        this.bottomPadding = 0
        this.listBinding?.let {
            (it.root as LinearLayout?)?.let { root ->
                root.setPadding(root.getPaddingLeft(), root.getPaddingTop(), root.getPaddingRight(), this.bottomPadding)
            }
        }
    }

    companion object {
        /**
         * Tab indices below TAB_SHELF are catalog tabs; indices at or above it filter local shelf
         * data.
         */
        const val TAB_SHELF = 3
        const val TAB_RECENTLY_READ = 4
    }

    /**
     * The book list's remove button (edit mode): takes the book off the current session's shelf,
     * then renders again.
     */
    fun removeBook(book: NovelBook) {
        // The application context and session are captured before the launch, so the coroutine
        // does not call requireContext later; refresh skips rendering if the view is already gone.
        val context = requireContext().applicationContext
        val session = currentSession()
        viewLifecycleOwner.lifecycleScope.launch {
            BookshelfRepository.setBookshelfState(context, session, book, false)
            refresh()
        }
    }

    /** Set by NovelDetailCoroutine: whether the last shelf sync with the server failed. */
    var syncFailed = false

    /** Loads finished since the last refresh; NovelDetailCoroutine stops the spinner at 3. */
    var completedLoads = 0
}
