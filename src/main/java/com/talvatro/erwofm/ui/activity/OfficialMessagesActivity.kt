/*
 * Shows a signed-in user's messages of one type, with a row of type tabs, swipe-to-refresh, scroll
 * paging, a mark-read action and an empty-state panel. getContentView binds the layout into a
 * PageDetector, and initViews wires listeners and builds one tab per TABS entry. After that,
 * loadMessages and updateViews drive the screen. loadMessages records a request and sets loading,
 * then hands the fetch to a coroutine. updateViews redraws everything from the shared fields
 * messages, loading, loadFailed and messageType. onResume clears that state when the current
 * session has changed, then asks for a refresh.
 */
package com.talvatro.erwofm.ui.activity

import app.overlay.PageDetector
import app.dispatch.MultiCallback
import androidx.core.view.ViewCompat
import app.binding.StateViewBinding
import com.talvatro.erwofm.R
import com.talvatro.erwofm.base.BaseActivity
import com.talvatro.erwofm.network.bean.MyMessageBean
import com.talvatro.erwofm.ui.view.LoadingProgressView
import kotlinx.coroutines.launch
import app.bookshelf.NovelSession
import app.bookshelf.SessionManager
import app.bookshelf.currentSession
import app.ui.callbacks.ClickHandler
import app.ui.callbacks.loadMessages
import app.ui.callbacks.OfficialMessageClickListener
import app.ui.callbacks.ViewModelFactory
import app.adapter.MessageAdapter
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.ui.callbacks.OfficialMessageScrollListener
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

class OfficialMessagesActivity : BaseActivity() {

    lateinit var binding: PageDetector
    /**
     * Built on first use by ViewModelFactory(2, this) and cast to MessageAdapter; the cast throws
     * if the factory returns any other type.
     */
    val adapter: MessageAdapter by lazy { ViewModelFactory(2, this).invoke() as MessageAdapter }

    @JvmField
    var account: NovelSession = currentSession()
    @JvmField
    var messageType: Int = 1
    @JvmField
    var currentPage: Int = 1
    var lastRequestPage: Int = 0
    @JvmField
    var requestId: Int = 0
    @JvmField
    var loading: Boolean = false
    @JvmField
    var loadFailed: Boolean = false
    @JvmField
    var totalMessages: Int = 0
    @JvmField
    var loadingDialog: AlertDialog? = null
    @JvmField
    val messages: ArrayList<MyMessageBean> = ArrayList()
    /**
     * Maps each tab's type key to its view, in TABS order; updateViews uses it to mark the
     * selected tab.
     */
    val tabViews: MutableMap<Int, TextView> = LinkedHashMap()

    override fun onResume() {
        super.onResume()
        val current = currentSession()
        // A different session makes the old list invalid; raising requestId and clearing loading
        // lets the refresh below start at once instead of being held back.
        if (current != account) {
            requestId += 1
            loading = false
            messages.clear()
            currentPage = 1
            lastRequestPage = 0
            account = current
        }
        // Signed in: reload page 1. Signed out: only redraw, which shows the sign-in prompt.
        if (SessionManager.isLoggedIn()) {
            loadMessages(refresh = true)
        } else {
            updateViews()
        }
    }

    override fun onStop() {
        loadingDialog?.dismiss()
        loadingDialog = null
        super.onStop()
    }

    override fun initListeners() {}

    override fun getContentView(): View {
        applyStatusBarStyle(true)
        // The extra must match a TABS key, so a missing extra or a value such as 5 becomes 1,
        // while 7 is kept.
        messageType = intent.getIntExtra("message_type", 1)
            .takeIf { it in TABS.map { tab -> tab.first } }
            ?: 1

        // Bind the layout by hand; a missing view reports its resource name
        val view = layoutInflater.inflate(R.layout.activity_official_messages, null, false)
        // missingId always holds the ID being looked up next. When the chain stops at a null, the
        // exception below names exactly that view.
        var missingId = R.id.iv_back
        val ivBack = view.findViewById<View>(R.id.iv_back) as ImageView?
        if (ivBack != null) {
            missingId = R.id.ll_categories
            val llCategories = view.findViewById<View>(R.id.ll_categories) as LinearLayout?
            if (llCategories != null) {
                // The root is passed to PageDetector twice: once as root and once as the view
                // initViews uses for window insets.
                val messagesRoot = view as ConstraintLayout
                missingId = R.id.page_state_view
                val pageStateView = view.findViewById<View>(R.id.page_state_view)
                if (pageStateView != null) {
                    // The state panel's children are checked the same way with their own missing
                    // ID, and this happens before the outer lookups go on.
                    var stateMissingId = R.id.btn_action
                    var pageState: StateViewBinding? = null
                    val btnAction = pageStateView.findViewById<View>(R.id.btn_action) as Button?
                    if (btnAction != null) {
                        stateMissingId = R.id.iv_icon
                        val ivIcon = pageStateView.findViewById<View>(R.id.iv_icon) as ImageView?
                        if (ivIcon != null) {
                            stateMissingId = R.id.iv_loading
                            val ivLoading = pageStateView.findViewById<View>(R.id.iv_loading) as LoadingProgressView?
                            if (ivLoading != null) {
                                val stateRoot = pageStateView as LinearLayout
                                stateMissingId = R.id.page_state_message
                                val tvMessage = pageStateView.findViewById<View>(R.id.page_state_message) as TextView?
                                if (tvMessage != null) {
                                    stateMissingId = R.id.tv_state_title
                                    val tvStateTitle = pageStateView.findViewById<View>(R.id.tv_state_title) as TextView?
                                    if (tvStateTitle != null) {
                                        // pageState is set only when all five child views were
                                        // found and stays null otherwise.
                                        pageState = StateViewBinding(
                                            stateRoot, btnAction, ivIcon, ivLoading, tvMessage, tvStateTitle, 9
                                        )
                                    }
                                }
                            }
                        }
                    }
                    if (pageState == null) {
                        val resourceName = pageStateView.resources.getResourceName(stateMissingId)
                        throw NullPointerException("Missing required view with ID: $resourceName")
                    }
                    missingId = R.id.rv_messages
                    val recyclerView = view.findViewById<View>(R.id.rv_messages) as RecyclerView?
                    if (recyclerView != null) {
                        missingId = R.id.swipe_refresh
                        val swipeRefresh = view.findViewById<View>(R.id.swipe_refresh) as SwipeRefreshLayout?
                        if (swipeRefresh != null) {
                            missingId = R.id.toolbar
                            // The toolbar is checked for presence only and is not stored.
                            if ((view.findViewById<View>(R.id.toolbar) as Toolbar?) != null) {
                                missingId = R.id.tv_mark_read
                                val tvMarkRead = view.findViewById<View>(R.id.tv_mark_read) as TextView?
                                if (tvMarkRead != null) {
                                    missingId = R.id.text2
                                    val tvTitle = view.findViewById<View>(R.id.text2) as TextView?
                                    if (tvTitle != null) {
                                        // The views after the root are read back through first to
                                        // eighth in this order: back icon, tab row, root, state
                                        // panel, list, swipe layout, mark-read text and title.
                                        // Every cast in initViews and updateViews depends on this
                                        // order.
                                        binding = PageDetector(
                                            messagesRoot, ivBack, llCategories, messagesRoot, pageState,
                                            recyclerView, swipeRefresh, tvMarkRead, tvTitle, 1
                                        )
                                        return binding.root
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any top-level view in the chain was not found.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Runs after getContentView has set binding, and ends with a first draw before any data has
     * arrived.
     */
    override fun initViews() {
        setupEdgeToEdge()
        applyWindowInsets(binding.third as ConstraintLayout)
        setLightStatusBarIcons(true)

        (binding.first as ImageView).setOnClickListener(OfficialMessageClickListener(this, 0))
        (binding.seventh as TextView).setOnClickListener(OfficialMessageClickListener(this, 1))
        ((binding.fourth as StateViewBinding).btnAction as Button)
            .setOnClickListener(OfficialMessageClickListener(this, 2))

        // Each tab has weight 1 and width 0, so the tabs share the row equally. Every tab after
        // the first gets a dp_20 start margin. A click passes the tab's type key to ClickHandler.
        TABS.forEachIndexed { index, (type, labelRes) ->
            val tabView = TextView(this, null, 0, R.style.TextViewStyle_Tab).apply {
                setText(labelRes)
                // Keeps the style's vertical padding and drops the horizontal padding.
                setPadding(0, paddingTop, 0, paddingBottom)
                setOnClickListener(ClickHandler(this@OfficialMessagesActivity, type, 0))
            }
            tabViews[type] = tabView
            val params = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
            if (index > 0) {
                params.marginStart = resources.getDimensionPixelSize(R.dimen.dp_20)
            }
            (binding.second as LinearLayout).addView(tabView, params)
        }

        (binding.fifth as RecyclerView).layoutManager = LinearLayoutManager(this)
        (binding.fifth as RecyclerView).adapter = adapter
        (binding.fifth as RecyclerView).addOnScrollListener(OfficialMessageScrollListener(1, this))

        (binding.sixth as SwipeRefreshLayout).setColorSchemeResources(R.color.white)
        (binding.sixth as SwipeRefreshLayout).setOnRefreshListener(MultiCallback(10, this))

        updateViews()
    }

    /**
     * A refresh always requests page 1, and paging requests the page after currentPage. The fetch
     * itself is done by the imported five-argument loadMessages, which runs inside lifecycleScope.
     */
    fun loadMessages(refresh: Boolean) {
        // If the stored session is no longer current, or the user is signed out, only the screen
        // is redrawn.
        if (!account.isCurrent() || !SessionManager.isLoggedIn()) {
            updateViews()
            return
        }
        // Only a refresh may start while another request is running
        if (loading && !refresh) return

        // These values are captured now, so the request keeps this moment's session, type and page
        // even if the fields change before the coroutine runs.
        val targetSession = account
        val targetId = ++requestId
        // For example, refresh gives 1, and currentPage 2 without refresh gives 3.
        val targetPage = if (refresh) 1 else currentPage + 1
        val targetType = messageType
        loading = true
        loadFailed = false
        // The swipe spinner is used only when rows are already shown; with an empty list,
        // updateViews shows the panel's loading state instead.
        if (refresh && messages.isNotEmpty()) {
            val swipeRefresh = binding.sixth as SwipeRefreshLayout
            if (!swipeRefresh.isRefreshing) {
                swipeRefresh.isRefreshing = true
            }
        }
        // Redrawing with loading set disables mark-read and, for an empty list, shows the loading
        // panel.
        updateViews()

        lifecycleScope.launch(
            block = { loadMessages(targetType, targetPage, targetSession, targetId, refresh) }
        )
    }

    /**
     * Takes no input and rebuilds every view from the fields, so it is called after each change of
     * state.
     */
    fun updateViews() {
        val loggedIn = SessionManager.isLoggedIn()
        (binding.eighth as TextView).setText(getTitleResId())
        (binding.second as LinearLayout).isVisible = loggedIn
        (binding.seventh as TextView).isVisible = loggedIn
        (binding.seventh as TextView).isEnabled = !loading && messages.any { it.isRead == 0 }
        for ((type, view) in tabViews) {
            view.isSelected = type == messageType
            ViewCompat.setStateDescription(
                view,
                getString(if (type == messageType) R.string.a11y_selected else R.string.a11y_not_selected)
            )
        }
        // Types 2, 3 and 4 use conversation mode; on a switch, all current rows are rebound.
        val conversationMode = messageType in listOf(2, 3, 4)
        if (adapter.conversationMode != conversationMode) {
            adapter.conversationMode = conversationMode
            adapter.notifyItemRangeChanged(0, adapter.itemCount)
        }
        adapter.setItems(messages.toList())
        // A spinner started by a refresh stays on until loading becomes false.
        if (!loading) (binding.sixth as SwipeRefreshLayout).isRefreshing = false

        val stateView = binding.fourth as StateViewBinding
        // The panel shows when signed out or when the list is empty, and the list area only when
        // signed in. For example, signed in with 3 messages means the panel is hidden and the
        // method returns here.
        val showEmpty = !loggedIn || messages.isEmpty()
        (stateView.root as LinearLayout).isVisible = showEmpty
        (binding.sixth as SwipeRefreshLayout).isVisible = loggedIn
        if (!showEmpty) return

        // Empty-state panel: login prompt, loading, failure or empty list
        val showLoading = loggedIn && loading
        (stateView.ivLoading as LoadingProgressView).isVisible = showLoading
        (stateView.ivIcon as ImageView).isVisible = !showLoading
        val btnAction = stateView.btnAction as Button
        btnAction.isVisible = !showLoading && (!loggedIn || loadFailed)

        val tvTitle = stateView.tvStateTitle as TextView
        val tvMessage = stateView.tvMessage as TextView
        when {
            !loggedIn -> {
                tvTitle.setText(R.string.messages_sign_in_title)
                tvMessage.setText(R.string.msg_mine_login_tip)
                btnAction.setText(R.string.mine_login_long)
            }

            showLoading -> {
                tvTitle.setText(R.string.common_loading)
                // An empty message makes the check at the end of the method hide the message line.
                tvMessage.text = ""
            }

            loadFailed -> {
                tvTitle.setText(R.string.msg_request_failure)
                tvMessage.setText(R.string.msg_tap_to_retry)
                btnAction.setText(R.string.mine_fastbook_try_again)
            }

            else -> {
                // The empty title is built around the current tab's title.
                tvTitle.text = getString(R.string.empty_here, getString(getTitleResId()))
                tvMessage.setText(R.string.empty_desc5)
            }
        }
        tvMessage.isVisible = tvMessage.text.isNotEmpty()
    }

    /**
     * Types 2, 3, 4 and 7 have their own titles; type 1, and any other value, gets the system
     * title.
     */
    fun getTitleResId(): Int = when (messageType) {
        2 -> R.string.messages_title_comments
        3 -> R.string.messages_title_likes
        4 -> R.string.messages_title_followers
        7 -> R.string.messages_title_income
        else -> R.string.messages_title_system
    }

    companion object {
        /**
         * Each entry pairs a type key with a label resource. The list order sets the tab order,
         * and the keys are the only values messageType accepts from the intent.
         */
        @JvmField val TABS: List<Pair<Int, Int>> = listOf(
            1 to R.string.message_name2,
            2 to R.string.sys_msg,
            3 to R.string.message_name3,
            4 to R.string.message_name4,
            7 to R.string.message_name5
        )
    }
}

// The views of the page binding of this screen and OpenVipPaySuccessActivity, in the order their getContentView passes them.
internal val PageDetector.first get() = nameResolver
/**
 * On this screen second is the tab row and fifth the list; on the pay-success screen, second is
 * the check-setting text and fifth the toolbar.
 */
internal val PageDetector.second get() = firstDetector
internal val PageDetector.third get() = secondDetector
internal val PageDetector.fourth get() = pendingTask
internal val PageDetector.fifth get() = context
internal val PageDetector.sixth get() = targets
internal val PageDetector.seventh get() = disabledCheck
internal val PageDetector.eighth get() = pageTypeProvider
