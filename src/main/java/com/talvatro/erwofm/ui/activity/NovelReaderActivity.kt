/*
 * Runs a novel reader screen. Each resume pauses music playback and starts loading the book whose
 * numeric id comes from the intent, and pause or destroy cancels that work again. A generation
 * counter and the session captured when a load starts let isSessionCurrent reject results from
 * loads that were replaced since. The reader view is torn down in releaseReader: it is destroyed
 * at once, or, when a book and a current session exist, a background save runs and the page is
 * asked by script to suspend first. showState, showError and showAuthPrompt reuse one state panel
 * and decide which of its buttons and messages are visible.
 */
package com.talvatro.erwofm.ui.activity

import com.talvatro.erwofm.R
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.RemoteException
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import app.ui.callbacks.BackPressCallback
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProvider
import app.bookshelf.ActionClickListener
import app.bookshelf.BackgroundTask
import app.bookshelf.NovelSession
import app.bookshelf.NovelShelf
import app.bookshelf.RunnableAction
import app.bookshelf.currentSession
import app.ui.callbacks.InstanceFactory
import app.ui.callbacks.loadNovel
import app.ui.callbacks.loadNovelBook
import app.ui.callbacks.NovelReaderMenuListener
import app.ui.callbacks.ReaderOpenAction
import app.ui.callbacks.ReaderVipInfoAction
import app.ui.callbacks.ViewModelFactory
import com.google.gson.Gson
import com.talvatro.erwofm.base.BaseActivity
import com.talvatro.erwofm.musicplayer.MusicPlayerService
import com.talvatro.erwofm.network.bean.NovelBook
import com.talvatro.erwofm.ui.view.LoadingProgressView
import com.talvatro.erwofm.ui.view.NovelReaderView
import app.compat2.ObserverWrapper
import databinding.ReaderBinding
import java.util.concurrent.CompletableFuture
import kotlinx.coroutines.launch
import kotlinx.coroutines.Job
import androidx.core.view.WindowCompat
import app.playback.PlaybackController
import app.resolution.SwitchLambda
import app.tasks.DispatchTask
import app.types.BookLoadTask
import app.api.requests.ConfigViewModel
import app.api.requests.OrderViewModel
import app.reader.ui.ReaderScriptCallback
import kotlin.jvm.internal.Ref

class NovelReaderActivity : BaseActivity() {

    lateinit var binding: ReaderBinding
    val lazyViewModel = lazy(InstanceFactory.FACTORY_10)
    /**
     * The loaded book, its session and its shelf loader; openBook clears all three, and
     * loadNovel(Boolean) does nothing until every one is set.
     */
    var book: NovelBook? = null
    var session: NovelSession? = null
    var loader: NovelShelf? = null
    @JvmField
    var readerView: NovelReaderView? = null
    /**
     * The coroutine that openBook starts for the load; cancelPending cancels it and drops the
     * reference.
     */
    var loadJob: Job? = null
    @JvmField
    val mainHandler = Handler(Looper.getMainLooper())
    @JvmField
    val gson = Gson()
    /**
     * Posted 400 ms after openBook starts a load, and removed by cancelPending and by showError.
     */
    val timeoutTask = DispatchTask(26, this)
    @JvmField
    var generation = 0
    @JvmField
    var resumed = false
    var pendingTitle = ""
    @JvmField
    var dialog: AlertDialog? = null
    @JvmField
    var tabName = "detail"
    @JvmField
    var openedAt = 0L
    var pausedAt = 0L
    var hasError = false
    @JvmField
    var favorited = false

    /**
     * Applies the status bar style, inflates the layout with no parent, then looks up every
     * required view in a fixed order. The first lookup that finds nothing ends the nested chain,
     * and the code falls through to the throw, which names that view's id.
     */
    override fun getContentView(): View {
        applyStatusBarStyle(true)
        val view = layoutInflater.inflate(R.layout.activity_novel_reader, null, false)
        // Set before each lookup, so when the chain falls through it holds the id of the first
        // view that was absent.
        var missingId = R.id.action_button
        val btnAction = view.findViewById<View>(R.id.action_button) as Button?
        if (btnAction != null) {
            missingId = R.id.btn_back
            val btnBack = view.findViewById<View>(R.id.btn_back) as Button?
            if (btnBack != null) {
                missingId = R.id.btn_error_feedback
                val btnErrorFeedback = view.findViewById<View>(R.id.btn_error_feedback) as Button?
                if (btnErrorFeedback != null) {
                    missingId = R.id.btn_error_library
                    val btnErrorLibrary = view.findViewById<View>(R.id.btn_error_library) as Button?
                    if (btnErrorLibrary != null) {
                        missingId = R.id.btn_free_novels
                        val btnFreeNovels = view.findViewById<View>(R.id.btn_free_novels) as Button?
                        if (btnFreeNovels != null) {
                            missingId = R.id.btn_invite
                            val btnInvite = view.findViewById<View>(R.id.btn_invite) as Button?
                            if (btnInvite != null) {
                                missingId = R.id.btn_shelf
                                val btnShelf = view.findViewById<View>(R.id.btn_shelf) as Button?
                                if (btnShelf != null) {
                                    missingId = R.id.progress
                                    val progress = view.findViewById<View>(R.id.progress) as LoadingProgressView?
                                    if (progress != null) {
                                        missingId = R.id.reader_container
                                        val readerContainer = view.findViewById<View>(R.id.reader_container) as FrameLayout?
                                        if (readerContainer != null) {
                                            // The cast fails with ClassCastException if the layout
                                            // root is not a LinearLayout.
                                            val root = view as LinearLayout
                                            missingId = R.id.reader_toolbar
                                            val readerToolbar = view.findViewById<View>(R.id.reader_toolbar) as LinearLayout?
                                            if (readerToolbar != null) {
                                                missingId = R.id.state_panel
                                                val statePanel = view.findViewById<View>(R.id.state_panel) as NestedScrollView?
                                                if (statePanel != null) {
                                                    missingId = R.id.tv_description
                                                    val tvTitle = view.findViewById<View>(R.id.tv_description) as TextView?
                                                    if (tvTitle != null) {
                                                        missingId = R.id.tv_invite_reward
                                                        val tvInviteReward = view.findViewById<View>(R.id.tv_invite_reward) as TextView?
                                                        if (tvInviteReward != null) {
                                                            missingId = R.id.tv_offer
                                                            val tvOffer = view.findViewById<View>(R.id.tv_offer) as TextView?
                                                            if (tvOffer != null) {
                                                                missingId = R.id.tv_message
                                                                val tvMessage = view.findViewById<View>(R.id.tv_message) as TextView?
                                                                if (tvMessage != null) {
                                                                    missingId = R.id.text2
                                                                    val tvStatusHint = view.findViewById<View>(R.id.text2) as TextView?
                                                                    if (tvStatusHint != null) {
                                                                        missingId = R.id.tv_warning
                                                                        val tvWarning = view.findViewById<View>(R.id.tv_warning) as TextView?
                                                                        if (tvWarning != null) {
                                                                            // binding is lateinit; reading it before this
                                                                            // assignment throws
                                                                            // UninitializedPropertyAccessException.
                                                                            binding = ReaderBinding(
                                                                                root, btnAction, btnBack,
                                                                                btnErrorFeedback, btnErrorLibrary,
                                                                                btnFreeNovels, btnInvite, btnShelf,
                                                                                progress, readerContainer,
                                                                                readerToolbar, statePanel, tvTitle,
                                                                                tvInviteReward, tvOffer, tvMessage,
                                                                                tvStatusHint, tvWarning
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
                    }
                }
            }
        }
        // Turns the id into its resource name, such as package:id/name, for the error message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * The back button and the system back press both get handlers; the dispatcher callback is tied
     * to this activity's lifecycle, so it is removed when the activity is destroyed.
     */
    override fun initViews() {
        applyWindowInsets(binding.root)
        applyNavigationBarStyle(true)
        binding.btnBack.setOnClickListener(NovelReaderMenuListener(this, 4))
        onBackPressedDispatcher.addCallback(this, BackPressCallback(
            this, 3
        ))
        binding.btnShelf.setOnClickListener(NovelReaderMenuListener(this, 5))
    }

    override fun initListeners() {
    }

    /**
     * A missing extra becomes an empty string, which fails the id check in openBook and leads to
     * the not-found error.
     */
    fun readNovelId(): String = intent.getStringExtra("novel_id").orEmpty()

    fun openBook() {
        // Cancelling first drops the old job, timeout, dialog and reader view while book and
        // session are still set, so releaseReader can save the old book before the fields are
        // cleared below.
        cancelPending()
        if (!resumed) return
        val activeSession = currentSession()
        session = activeSession
        // Captured after cancelPending has raised the counter, so this load owns the new value
        // until the next cancel.
        val activeGeneration = generation
        book = null
        loader = null
        hasError = false
        favorited = false
        pendingTitle = ""
        binding.tvWarning.isVisible = false
        binding.readerToolbar.isVisible = true
        val decorView = window.decorView
        val insetsController = WindowCompat.getInsetsController(window, decorView)
        insetsController.hide(1)
        binding.tvStatusHint.setText(R.string.reader_status_hint)
        binding.btnShelf.isEnabled = false
        binding.tvTitle.text = ""
        tabName = "detail"
        showState(getString(R.string.reader_loading), loading = true)
        mainHandler.postDelayed(timeoutTask, 400L)
        val novelId = readNovelId()
        // Accepts 1 to 19 digits with no leading zero, so "0" and "007" fail. toLongOrNull rejects
        // 19-digit values above Long.MAX_VALUE: "9999999999999999999" matches the pattern but
        // still ends in the not-found error.
        if (Regex("[1-9][0-9]{0,18}").matches(novelId) && novelId.toLongOrNull() != null) {
            loadJob = lifecycleScope.launch {
                // Inside the coroutine this call takes a generation and a session, so it resolves
                // to the imported loadNovel rather than the member below, which takes a Boolean.
                loadNovel(activeGeneration, activeSession)
            }
            return
        }
        // A bad id cannot be retried as a load, so the action button reruns openBook from the
        // start.
        showError(getString(R.string.reader_book_not_found), canRetry = false)
    }

    /**
     * Returns silently unless book, loader and session are all set. The shelf button stays
     * disabled until refreshActionButton runs again. This job is not stored in loadJob, so
     * cancelPending does not cancel it; only lifecycleScope ends it.
     */
    fun loadNovel(generated: Boolean) {
        val currentBook = book ?: return
        loader ?: return
        val activeSession = session ?: return
        binding.btnShelf.isEnabled = false
        lifecycleScope.launch {
            loadNovelBook(this@NovelReaderActivity, activeSession, currentBook, generated)
        }
    }

    fun cancelPending() {
        // The counter is raised first, so any callback from the job cancelled below already fails
        // isSessionCurrent.
        generation += 1
        loadJob?.cancel(null)
        loadJob = null
        mainHandler.removeCallbacks(timeoutTask)
        dialog?.dismiss()
        dialog = null
        // With cleanupBook true, the outgoing book gets its background save when a current session
        // still holds it.
        releaseReader(cleanupBook = true)
    }

    /**
     * Clears the container and the field before anything else. The save path runs only when
     * cleanupBook is set, book and session are non-null and the session is current; the loader may
     * be null. Every other case destroys the view synchronously at the end.
     */
    fun releaseReader(cleanupBook: Boolean) {
        binding.readerContainer.removeAllViews()
        val oldView = readerView
        readerView = null
        binding.readerContainer.isVisible = false
        if (oldView == null) return
        val book = book
        val session = session
        val loader = loader
        if (cleanupBook && book != null && session != null && session.isCurrent) {
            val future = CompletableFuture<Void?>()
            val saveTask = BookLoadTask(future, applicationContext, session, loader, book, 1)
            // The save runs on the shelf executor and completes the future; onSuspended wraps that
            // same future.
            NovelShelf.executor.execute(RunnableAction(0, saveTask))
            val onSuspended = SwitchLambda(6, future)
            // The activity's callback and page data are detached before the asynchronous suspend,
            // so later page messages find neither.
            oldView.callback = null
            oldView.pageData = emptyMap()
            val handler = Handler(Looper.getMainLooper())
            // Shared by the 500 ms delayed task and the script callback, which both receive the
            // same handler and view.
            val finished = Ref.BooleanRef()
            handler.postDelayed(BackgroundTask(finished, handler, oldView, onSuspended, 1), 500L)
            // Ask the reader page to suspend before the view is released; the delayed task covers no reply.
            try {
                oldView.evaluateJavascript(
                    "JSON.stringify(window.NovelReader ? window.NovelReader.suspend() : null)",
                    ReaderScriptCallback(oldView, finished, handler, onSuspended) as android.webkit.ValueCallback<String>
                )
            } catch (e: RuntimeException) {
                // If the script call throws, finishSuspend runs at once with a null result instead
                // of waiting for a reply.
                NovelReaderView.finishSuspend(finished, handler, oldView, onSuspended, null)
            }
            // On this path the view is not destroyed here; it is left to the tasks it was passed
            // to.
            return
        }
        oldView.callback = null
        oldView.pageData = emptyMap()
        // Without a save, loading stops and the view is emptied and destroyed immediately.
        oldView.stopLoading()
        oldView.removeAllViews()
        oldView.destroy()
    }

    /**
     * Hides the reader, shows the panel and resets every optional button and offer text, so extras
     * from an earlier error or prompt do not linger. Callers show their own extras after calling
     * this. A null action hides the action button, but its listener is still replaced.
     */
    fun showState(
        text: String,
        loading: Boolean = false,
        action: (() -> Any?)? = null,
        actionText: Int = R.string.action_retry,
    ) {
        binding.readerContainer.isVisible = false
        binding.statePanel.isVisible = true
        binding.progress.isVisible = loading
        binding.tvMessage.text = text
        binding.btnAction.isVisible = action != null
        binding.btnAction.setText(actionText)
        binding.btnAction.setOnClickListener(ActionClickListener(2, action))
        binding.btnFreeNovels.isVisible = false
        binding.btnErrorLibrary.isVisible = false
        binding.btnErrorFeedback.isVisible = false
        binding.tvOffer.isVisible = false
        binding.btnInvite.isVisible = false
        binding.tvInviteReward.isVisible = false
    }

    /**
     * The warning sits outside the state panel, so showState leaves it alone; openBook hides it
     * again.
     */
    fun showWarning(messageResId: Int) {
        binding.tvWarning.setText(messageResId)
        binding.tvWarning.isVisible = true
    }

    /**
     * Releases the reader without a save and cancels the timeout. A blank message falls back to
     * the default error text. When canRetry is true the button retries the load with the
     * retry-load label; otherwise it reruns openBook and the library button is shown too. The
     * feedback button is shown in both cases.
     */
    fun showError(textValue: String, canRetry: Boolean) {
        releaseReader(cleanupBook = false)
        mainHandler.removeCallbacks(timeoutTask)
        binding.btnShelf.isEnabled = false
        val message = if (textValue.isBlank()) getString(R.string.reader_error_default) else textValue
        showState(
            message,
            action = if (canRetry) ViewModelFactory(1, this) else this::openBook,
            actionText = if (canRetry) R.string.action_retry_load else R.string.action_retry,
        )
        binding.btnErrorLibrary.isVisible = !canRetry
        binding.btnErrorLibrary.setOnClickListener(NovelReaderMenuListener(this, 0))
        binding.btnErrorFeedback.isVisible = true
        binding.btnErrorFeedback.setOnClickListener(NovelReaderMenuListener(this, 1))
    }

    fun refreshActionButton() {
        // The button stays disabled until a loader exists; the favorited flag alone picks its
        // label.
        binding.btnShelf.isEnabled = loader != null
        binding.btnShelf.setText(if (favorited) R.string.btn_add_shelf else R.string.btn_on_shelf)
    }

    /**
     * current picks both the message and the button text. Observers are added only when the live
     * data has none yet, so repeated prompts do not stack them. Each call still reloads the
     * give_vip_num config value and refreshes the order data.
     */
    fun showAuthPrompt(current: Boolean) {
        val successMessage = getString(if (current) R.string.toast_added_to_shelf else R.string.toast_signed_in)
        showState(
            successMessage,
            action = ReaderOpenAction(this, current),
            actionText = if (current) R.string.btn_add_to_shelf else R.string.btn_sign_in_to_read,
        )
        binding.btnInvite.isVisible = true
        binding.btnInvite.setOnClickListener(NovelReaderMenuListener(this, 2))
        val configViewModel = ViewModelProvider(this)[ConfigViewModel::class.java]
        val configData = configViewModel.configLiveData
        if (!configData.hasObservers()) {
            configData.observe(this, ObserverWrapper(18, ReaderVipInfoAction(this, 0)))
        }
        configViewModel.loadConfigValue("give_vip_num")
        binding.btnFreeNovels.isVisible = true
        binding.btnFreeNovels.setOnClickListener(NovelReaderMenuListener(this, 3))
        binding.tvOffer.isVisible = true
        binding.tvOffer.setText(R.string.vip_free_reading_tip)
        val orderViewModel = ViewModelProvider(this)[OrderViewModel::class.java]
        val orderData = orderViewModel.data
        if (!orderData.hasObservers()) {
            orderData.observe(this, ObserverWrapper(18, ReaderVipInfoAction(this, 1)))
        }
        orderViewModel.refresh()
    }

    override fun onResume() {
        super.onResume()
        // Computed before anything is paused: true when the controller reports playback, or when
        // the local service exists and is set to play when ready.
        val wasPlaying = if (!PlaybackController.isPlaying()) {
            val service = MusicPlayerService.instance
            service != null && service.playRequest.playWhenReady
        } else {
            true
        }
        var pausedRemotely = false
        try {
            val remote = PlaybackController.remoteService
            if (remote != null) {
                remote.pause()
                pausedRemotely = true
            }
        } catch (e: RemoteException) {
            e.printStackTrace()
        }
        // Falls back to the local service when there is no remote service or its pause call threw.
        if (!pausedRemotely) {
            MusicPlayerService.instance?.pausePlayback()
        }
        if (wasPlaying) {
            Toast.makeText(this, R.string.toast_reading_paused_playback, Toast.LENGTH_SHORT).show()
        }
        // Set before openBook, which returns early while this is false.
        resumed = true
        openBook()
    }

    override fun onPause() {
        // Cleared before cancelPending, so any later isSessionCurrent check fails even before the
        // counter is raised.
        resumed = false
        cancelPending()
        super.onPause()
    }

    override fun onDestroy() {
        // After onPause the reader view is already null, so here this mostly raises the counter
        // and empties the container.
        cancelPending()
        super.onDestroy()
    }

    /**
     * All three checks must pass. A load captured at generation 3 passes only while the activity
     * is resumed, the counter is still 3 and its session is still the current one.
     */
    fun isSessionCurrent(generated: Int, activeSession: NovelSession): Boolean {
        return resumed && generated == generation && activeSession.isCurrent
    }

    override fun getPromptText(): String {
        // With no book loaded, the title part is empty.
        return getString(R.string.sign_in_to_read, book?.title.orEmpty())
    }

    companion object {

        /** A short toast of a string resource (ActionRunnable kind 13). */
        @JvmStatic
        fun showToast(activity: NovelReaderActivity, resId: Int) = Toast.makeText(activity, resId, Toast.LENGTH_SHORT).show()
    }

    // Reader-page script state for DispatchTask 26's snapshot poll: jsApiReady is set once the page reports "ready"; lastSnapshotAt is when the poll last asked for a snapshot.
    @JvmField var jsApiReady = false
    @JvmField var lastSnapshotAt = 0L

    /** The last "ready" message text whose settings were applied (ReaderResultHandler kind 2 skips a repeat). */
    @JvmField var lastSettings: String? = null

    /** Whether reading aloud is on: a failed progress save while it is on toasts that it stopped (ActionRunnable kind 13). */
    @JvmField
    var isSpeaking = false
}
