/*
 * Shows a bottom-sheet dialog that lists comments for one target, pages more in on scroll, loads
 * replies for a thread and posts new comments or replies. initViews must run first: it wires the
 * views, shows the dialog and makes the first loadComments(true) call. Network work runs in
 * coroutines on a main-thread scope that the dialog's dismiss listener cancels. The comment list,
 * reply map, expansion sets, loadState, replyToId, replyTarget and sending flag are shared state:
 * refreshList turns them into adapter rows and the empty view, and updateInputState turns them
 * into the input controls. Each async call receives the session captured when it was launched.
 */
package app.comment

import app.adapter.CommentAdapter2
import app.adapter.SheetContract
import android.animation.ValueAnimator
import android.os.Build
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.bookshelf.CommentItem
import app.bookshelf.DiscussionReplies
import app.bookshelf.FooterItem
import app.bookshelf.LoadState as FooterState
import app.bookshelf.NovelSession
import app.bookshelf.SessionManager
import app.bookshelf.buildItems
import app.bookshelf.currentSession
import app.bookshelf.showToast
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.talvatro.erwofm.ProjectApplication
import com.talvatro.erwofm.R
import com.talvatro.erwofm.network.bean.CommentListBean
import databinding.CommentSheetBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlin.math.min

class CommentSheet(
    @JvmField
    val activity: FragmentActivity,
    val targetId: String,
    @JvmField
    val listener: (() -> Unit)? = null,
) : SheetContract {
    val sourceType = "broadcast_drama"
    @JvmField
    val dialog = BottomSheetDialog(activity)
    @JvmField
    val binding = CommentSheetBinding.inflate(LayoutInflater.from(activity))
    val adapter = CommentAdapter2(this)
    @JvmField
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    @JvmField
    var user = currentSession()
    var loadState = LoadState.LOADING
    @JvmField
    val comments = mutableListOf<CommentListBean>()
    @JvmField
    val repliesByThread = linkedMapOf<String, DiscussionReplies>()
    @JvmField
    val expandedThreads = linkedSetOf<String>()
    val expandedText = linkedSetOf<String>()
    @JvmField
    val expandedIds = linkedSetOf<String>()
    var page = 0
    /**
     * Server-reported comment count; refreshList compares it with comments.size to pick the MORE
     * or END footer and shows it in the title only when positive.
     */
    var total = 0
    /**
     * Set while replies for one thread are loading; startReply refuses to start another load while
     * it is non-null.
     */
    @JvmField
    var replyToId: String? = null
    @JvmField
    var sending = false
    @JvmField
    var replyTarget: CommentItem? = null
    @JvmField
    var loaded = false
    @JvmField
    val lifecycleObserver = ResetObserver(this)

    /**
     * A reset reloads from page 1; otherwise the next page after the last one loaded is requested.
     */
    fun loadComments(reset: Boolean) {
        if (!user.isCurrent()) {
            return
        }
        // Only paging is blocked while a load is running; a reset may start during another load.
        if (!reset && (loadState == LoadState.LOADING || loadState == LoadState.LOADING_MORE)) {
            return
        }
        val session = user
        val nextPage = if (reset) 1 else page + 1
        // Three cases: a reset with an empty list shows LOADING in the empty view, a reset with
        // comments on screen keeps the current state so the list stays visible, and paging shows
        // LOADING_MORE in the footer.
        loadState = if (reset && comments.isEmpty()) LoadState.LOADING else if (reset) loadState else LoadState.LOADING_MORE
        refreshList()
        // The session is captured before launch so the page result can be matched to the user who
        // requested it.
        scope.launch { loadCommentPage(nextPage, session, reset) }
    }

    fun startReply(item: CommentListBean, position: Int) {
        if (replyToId != null || !user.isCurrent()) {
            return
        }
        val session = user
        // Set before refreshList so buildItems receives it as replyTargetId for the thread being
        // loaded.
        replyToId = item.commentId
        refreshList()
        scope.launch { loadReplies(item, position, session) }
    }

    fun refreshList() {
        // Footer state shown at the end of the list and in the empty view
        val state = when (loadState) {
            LoadState.LOADING -> FooterState.LOADING
            // Example: with 20 comments loaded and total 35 the footer offers MORE; with total 20
            // it shows END.
            LoadState.READY -> if (comments.size < total) FooterState.MORE else FooterState.END
            LoadState.LOADING_MORE -> FooterState.LOADING_MORE
            else -> FooterState.ERROR
        }
        val empty = comments.isEmpty()
        binding.stateView.isVisible = empty
        binding.rvDiscussion.isVisible = !empty
        if (empty) {
            // The empty view shows a spinner while loading, a retry button only on error, and
            // otherwise the empty-list texts.
            val progress = state == FooterState.LOADING || state == FooterState.LOADING_MORE
            binding.progressState.isVisible = progress
            binding.ivState.isVisible = !progress
            binding.btnStateRetry.isVisible = state == FooterState.ERROR
            binding.tvStateTitle.setText(if (progress) R.string.comment_loading else if (state == FooterState.ERROR) R.string.comment_load_error else R.string.comment_empty)
            binding.tvStateBody.isVisible = !progress && state != FooterState.ERROR
            binding.tvStateBody.setText(R.string.discussion_empty)
        }
        val applicationContext = ProjectApplication.instance.applicationContext
        val currentId = applicationContext
            .getSharedPreferences("tianjv_" + applicationContext.packageName, 0)
            .getString("useId", "")!!
        // The footer row is appended only when there are comments; an empty list is shown through
        // the state view instead.
        val items = if (empty) {
            emptyList()
        } else {
            val currentReplyTarget = replyToId
            val currentUser = SessionManager.isLoggedIn() && user.isCurrent()
            buildItems(
                comments = comments,
                replies = repliesByThread,
                expandedThreads = expandedThreads,
                expandedText = expandedText,
                replyTargetId = currentReplyTarget,
                isLoggedIn = currentUser,
                currentUserId = currentId,
            ) + FooterItem(state)
        }
        adapter.submitList(items)
        binding.tvTitle.text = if (total > 0) activity.getString(R.string.discussion_title, total) else ""
    }

    fun updateInputState() {
        val loggedIn = SessionManager.isLoggedIn() && user.isCurrent()
        binding.btnGuest.isVisible = !loggedIn
        binding.etComment.isVisible = loggedIn
        binding.btnSend.isVisible = loggedIn
        // A reply target is shown only to a logged-in current user; otherwise the input falls back
        // to plain comment mode.
        val target = replyTarget?.takeIf { loggedIn }
        binding.tvReplyTarget.isVisible = target != null
        binding.ivCancelReply.isVisible = target != null
        val targetName = target?.item?.nickname?.let { name ->
            if (name.isBlank()) activity.getString(R.string.comment_anonymous) else name
        }
        binding.tvReplyTarget.text = targetName?.let { activity.getString(R.string.comment_reply_target, it) }
        binding.etComment.hint =
            if (targetName == null) activity.getString(R.string.comment_input_hint_comment) else activity.getString(R.string.comment_input_hint_reply, targetName) ?: activity.getString(R.string.comment_input_hint_comment)
        val length = binding.etComment.text?.length ?: 0
        val maxLength = activity.resources.getInteger(R.integer.comment_max_words)
        // The counter appears only near the limit; with a maximum of 500 it shows from 400
        // characters on.
        binding.tvCounter.isVisible = loggedIn && length >= maxLength - 100
        binding.tvCounter.text = activity.getString(R.string.comment_counter, length, maxLength)
        // Sending is blocked while a send is running or the text is blank.
        binding.btnSend.isEnabled = !sending && !binding.etComment.text.toString().isBlank()
        binding.btnSend.setText(if (sending) R.string.comment_sending else R.string.comment_send)
        binding.etComment.isEnabled = !sending
    }

    fun initViews() {
        binding.rvDiscussion.layoutManager = LinearLayoutManager(activity)
        binding.rvDiscussion.adapter = adapter
        (binding.rvDiscussion.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        binding.rvDiscussion.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Fires only on downward scrolls that reach the bottom; the guard in loadComments
                // stops repeated calls during a running load.
                if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                    loadComments(false)
                }
            }
        })
        binding.etComment.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                updateInputState()
            }
        })
        binding.etComment.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                sendComment()
                true
            } else {
                false
            }
        }
        binding.btnSend.setOnClickListener { sendComment() }
        binding.btnGuest.setOnClickListener { ensureLoggedIn() }
        binding.ivCancelReply.setOnClickListener { replyTarget = null; updateInputState() }
        updateInputState()
        binding.ivClose.setOnClickListener { dialog.dismiss() }
        binding.btnStateRetry.setOnClickListener { loadComments(true) }
        dialog.setContentView(binding.root)
        dialog.window?.setSoftInputMode(16)
        // Dismissal hides the keyboard, unregisters the lifecycle observer and cancels the scope,
        // so no launched work continues after the sheet closes.
        dialog.setOnDismissListener {
            hideKeyboard()
            activity.lifecycle.removeObserver(lifecycleObserver)
            scope.cancel()
        }
        activity.lifecycle.addObserver(lifecycleObserver)
        // The height is set once now and again on every layout change of the sheet view.
        dialog.findViewById<View>(R.id.comment_sheet)?.let { sheet ->
            sheet.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                setSheetHeight(activity.resources.displayMetrics.heightPixels)
            }
            setSheetHeight(activity.resources.displayMetrics.heightPixels)
        }
        dialog.behavior.skipCollapsed = true
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        // Below API 26 the animator setting is read from the global animator duration scale; a
        // scale of 0 turns off the dismiss animation.
        dialog.dismissWithAnimation = if (Build.VERSION.SDK_INT >= 26) ValueAnimator.areAnimatorsEnabled() else Settings.Global.getFloat(activity.contentResolver, "animator_duration_scale", 1f) > 0f
        dialog.show()
        // The first load starts only after the dialog is shown, and its result fills the list.
        loadComments(true)
    }

    fun sendComment() {
        // ensureLoggedIn opens the login screen when needed, and a second send is ignored while
        // one is running.
        if (!ensureLoggedIn() || sending) {
            return
        }
        val content = binding.etComment.text.toString().trim()
        if (content.isBlank()) {
            showToast(activity.getString(R.string.comment_empty_input))
            return
        }
        val target = replyTarget
        // A reply's parent is the target's parentId when present, else the target's own commentId,
        // so replying to a reply resolves to the top-level comment; null when there is no target
        // or no match.
        val parentComment = target?.let { t -> comments.firstOrNull { it.commentId == (t.parentId ?: t.item.commentId) } }
        val session = user
        // Set before the coroutine starts so updateInputState disables the input and button at
        // once.
        sending = true
        updateInputState()
        scope.launch { publishComment(target, content, session, parentComment) }
    }

    fun ensureLoggedIn(): Boolean {
        if (SessionManager.isLoggedIn() && user.isCurrent()) {
            return true
        }
        // Opens the login screen and reports false, so callers stop instead of acting as a guest.
        activity.startActivity(
            SessionManager.buildLoginIntent(
                SessionManager.instance, activity, false, false, true,
                activity.getString(R.string.login_prompt_comment),
                activity.getString(R.string.login_title_comment), 14,
            )
        )
        return false
    }

    fun authHeader(session: NovelSession): String {
        return "Bearer ${session.token}"
    }

    fun isCurrentUser(session: NovelSession): Boolean {
        // True only when the given session is still the sheet's user and reports itself current,
        // so results from an older session can be told apart.
        return user == session && session.isCurrent()
    }

    fun hideKeyboard() {
        binding.etComment.clearFocus()
        (activity.getSystemService("input_method") as InputMethodManager).hideSoftInputFromWindow(binding.etComment.windowToken, 0)
    }

    fun setSheetHeight(screenHeight: Int) {
        // Takes 90% of the smaller of the passed height and the display height; for a 2000 px
        // screen the sheet becomes 1800 px.
        val sheetHeight = (min(screenHeight, activity.resources.displayMetrics.heightPixels) * 0.9f).toInt()
        // Skipping an unchanged height avoids requesting a new layout from inside the
        // layout-change listener each time it fires.
        if (sheetHeight > 0 && binding.root.layoutParams?.height != sheetHeight) {
            binding.root.updateLayoutParams { height = sheetHeight }
        }
    }

    /** The Java callers' form with the Kotlin default-argument mask they pass; the mask selects nothing here. */
    constructor(activity: FragmentActivity, targetId: String, listener: (() -> Unit)?, mask: Int) : this(activity, targetId, listener)
}
