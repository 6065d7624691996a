/*
 * Routes several unrelated Android and library callbacks through one class. Each instance holds a
 * kind code and a target object, and every interface method casts the target to the concrete type
 * that method expects. Activity results, load-more and touch-exploration changes choose a branch
 * by kind. accept, onRefresh, onApplyWindowInsets and perform ignore kind and use a single target
 * type. The caller must pair kind and target correctly, because a mismatched pair fails with a
 * ClassCastException when the callback fires.
 */
package app.dispatch

import android.net.Uri
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.accessibility.AccessibilityManagerCompat
import androidx.core.view.accessibility.AccessibilityViewCommand
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.android.material.search.SearchBar
import com.talvatro.erwofm.R
import com.talvatro.erwofm.ui.activity.AllDramaActivity
import com.talvatro.erwofm.ui.activity.ComicReaderActivity
import com.talvatro.erwofm.ui.activity.CreatorCenterActivity
import com.talvatro.erwofm.ui.activity.DramaPlayActivity
import com.talvatro.erwofm.ui.activity.OfficialMessagesActivity
import com.talvatro.erwofm.ui.activity.ResetPasswordActivity
import com.talvatro.erwofm.ui.activity.SearchActivity
import app.bookshelf.SessionManager
import app.bookshelf.InteractionResult
import app.ui.callbacks.AvatarUploadJob
import app.ui.UserFeedFragment
import app.ui.UserWorksFragment
import app.ui.handlers.FloatingTipManager
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.core.view.ViewCompat
import io.reactivex.rxjava3.functions.Consumer
import app.permission.PermissionRequestFragment
import app.playback.AnalyticsReporter
import app.report.ProgressReportJob
import com.talvatro.erwofm.musicplayer.MusicPlayerService

/**
 * kind selects the branch in the multi-way callbacks. target is stored untyped and only cast when
 * a callback fires, so construction never checks it.
 */
class MultiCallback(
    val kind: Int,
    val target: Any,
) : AccessibilityViewCommand,
    Consumer<Any>,
    AccessibilityManagerCompat.TouchExplorationStateChangeListener,
    ActivityResultCallback<Any?>,
    OnLoadMoreListener,
    SwipeRefreshLayout.OnRefreshListener,
    OnApplyWindowInsetsListener {

    /**
     * The no-argument form pairs kind 1 with the music player service singleton, which is the
     * target accept expects. MusicPlayerService.instance is read once, here at construction.
     */
    constructor() : this(
        kind = 1,
        target = MusicPlayerService.instance,
    )

    /**
     * Kinds 5, 7 and 8 have their own branches, and any other kind is treated as a result for
     * DramaPlayActivity.
     */
    override fun onActivityResult(result: Any?) {
        when (kind) {
            5 -> {
                // Kind 5 expects a map from permission name to granted flag.
                val map = result as Map<String, Boolean>
                val target = target as PermissionRequestFragment
                // current is cleared before the callback, so the pending request is answered only
                // once. A result that arrives with no pending request is ignored.
                val current = target.current ?: return
                target.current = null
                // A permission counts as denied when it is missing from the map or mapped to
                // false. For example, the map {CAMERA=true} for [CAMERA, RECORD_AUDIO] gives
                // denied=[RECORD_AUDIO].
                val denied = buildList<String> {
                    for (perm in current.permissions) {
                        if (map[perm] != true) {
                            add(perm)
                        }
                    }
                }
                // The isNotEmpty check stops an empty map from counting as success when the
                // request listed no permissions and denied is therefore empty.
                current.callback(denied.isEmpty() && map.isNotEmpty(), denied)
                // This runs after the callback, so the next request starts only once this one has
                // been answered.
                target.launchNextRequest()
            }
            7 -> {
                val interaction = result as ActivityResult
                val target = target as ComicReaderActivity
                val data = interaction.data
                // A missing intent or a non-positive id yields null, and then nothing is updated.
                val newsId = data?.getLongExtra("extra_news_id", 0L) ?: 0L
                val formatted = if (newsId <= 0 || data == null) {
                    null
                } else {
                    InteractionResult(
                        newsId,
                        data.getIntExtra("extra_is_like", 0),
                        data.getIntExtra("extra_like_num", 0),
                        data.getIntExtra("extra_comment_num", 0),
                    )
                }
                formatted?.let { info ->
                    if (info.newsId == target.newsId) {
                        val bean = target.news
                        if (bean != null) {
                            target.viewModel.detailResult.setValue(
                                bean.copy(
                                    likeNum = info.likeNum,
                                    commentNum = info.commentNum,
                                    isLike = info.isLike,
                                )
                            )
                        }
                    }
                }
            }
            8 -> {
                val event = result as Uri?
                val target = target as CreatorCenterActivity
                // A null Uri leaves the branch doing nothing. Otherwise loaded is set, a floating
                // tip is shown, and the upload job runs in lifecycleScope, so it is cancelled if
                // the activity is destroyed.
                if (event != null) {
                    target.loaded = true
                    FloatingTipManager.instance.show(target, false)
                    target.lifecycleScope.launch(
                        block = AvatarUploadJob(
                            target,
                            event,
                            null,
                        ) as suspend CoroutineScope.() -> Unit,
                    )
                }
            }
            else -> {
                val event = result as ActivityResult
                val target = target as DramaPlayActivity
                // resultCode -1 is Activity.RESULT_OK. autoPlayHandled is cleared only for that
                // result and only while the user is logged in.
                if (event.resultCode == -1 && SessionManager.isLoggedIn()) {
                    target.autoPlayHandled = false
                }
            }
        }
    }

    override fun accept(value: Any) {
        val service = target as MusicPlayerService
        // Ticks that arrive while seeking or paused do nothing at all.
        if (service.isSeeking || !service.isPlaying) {
            return
        }
        // The progress updater runs on every tick while playing, even when the report below is
        // skipped.
        service.progressUpdater.update()
        val currentMusic = service.currentMusic ?: return
        val eventName = currentMusic.mid
        val eventId = currentMusic.albumId
        val position = service.currentPosition()
        // A track without a non-blank mid and albumId is never reported.
        if (eventName == null || eventName.isBlank() || eventId == null || eventId.isBlank()) {
            return
        }
        if (!SessionManager.isLoggedIn()) {
            return
        }
        // A new track is handed to AnalyticsReporter.report straight away, and that tick skips the
        // timed progress report.
        if (eventName != AnalyticsReporter.lastEvent) {
            AnalyticsReporter.report(eventName, eventId)
            return
        }
        val currentTime = System.currentTimeMillis()
        // For the same track, there is at most one progress report per 60000 ms. For example, if
        // the last report was at t=10000, every tick before t=70000 returns here.
        if (currentTime - AnalyticsReporter.lastEventTime < 60000) {
            return
        }
        // The timestamp is stored before the launch, so a slow or failing job does not cause
        // repeated launches within the minute.
        AnalyticsReporter.lastEventTime = currentTime
        // Position is converted from milliseconds to whole seconds and clamped at zero. For
        // example, 125400 ms gives 125, and -2500 gives -2, which is clamped to 0.
        AnalyticsReporter.scope.launch(
            block = ProgressReportJob(
                eventName,
                (position / 1000).toInt().coerceAtLeast(0),
                eventId,
                null,
            ) as suspend CoroutineScope.() -> Unit,
        )
    }

    /**
     * Kinds 6, 12 and 13 each have their own screen, and every other kind is taken as
     * UserWorksFragment.
     */
    override fun onLoadMore() {
        when (kind) {
            6 -> {
                val value = target as AllDramaActivity
                value.loadPage()
            }
            12 -> {
                val target = target as SearchActivity
                target.submitSearch(false)
            }
            13 -> {
                val target = target as UserFeedFragment
                target.loadPosts(false)
            }
            else -> {
                val target = target as UserWorksFragment
                target.loadData(false)
            }
        }
    }

    /**
     * This ignores kind and always reloads official messages, passing true.
     */
    override fun onRefresh() {
        val value = target as OfficialMessagesActivity
        value.loadMessages(true)
    }

    override fun onApplyWindowInsets(
        view: View,
        insets: WindowInsetsCompat,
    ): WindowInsetsCompat {
        val target = target as ResetPasswordActivity
        // The toolbar grows by the status-bar height and pads its content down by the same amount.
        // For example, a 168 px default and a 72 px status bar give a 240 px toolbar with 72 px
        // top padding.
        val statusBarInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars())
        val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
        val defaultHeight = target.resources.getDimensionPixelSize(R.dimen.default_toolbar_height)
        val toolbarParams = target.binding.toolbar.layoutParams as ConstraintLayout.LayoutParams
        toolbarParams.height = defaultHeight + statusBarInsets.top
        target.binding.toolbar.layoutParams = toolbarParams
        target.binding.toolbar.setPadding(0, statusBarInsets.top, 0, 0)
        // The bottom padding keeps content clear of the navigation bar. Padding is set rather than
        // added, so repeated inset passes do not pile up.
        view.setPadding(0, 0, 0, systemBarsInsets.bottom)
        // The insets are returned unconsumed, so child views still receive them.
        return insets
    }

    /**
     * Kind 3 makes the search bar focusable in touch mode only while touch exploration is on. Any
     * other kind targets a TextInputLayout.
     */
    override fun onTouchExplorationStateChanged(enabled: Boolean) {
        when (kind) {
            3 -> {
                val value = target as SearchBar
                value.isFocusableInTouchMode = enabled
            }
            else -> {
                val value = target as com.google.android.material.textfield.TextInputLayout
                // Only fields whose EditText has input type 0 (InputType.TYPE_NULL) are adjusted.
                // A missing EditText gives null, which also returns here.
                if (value.editText?.inputType != 0) {
                    return
                }
                // While touch exploration is on, the end icon is hidden from accessibility, and it
                // is exposed again when exploration turns off.
                value.findViewById<View>(com.google.android.material.R.id.text_input_end_icon).importantForAccessibility =
                    if (enabled) View.IMPORTANT_FOR_ACCESSIBILITY_NO
                    else View.IMPORTANT_FOR_ACCESSIBILITY_YES
            }
        }
    }

    override fun perform(
        view: View,
        arguments: AccessibilityViewCommand.CommandArguments?,
    ): Boolean {
        // The accessibility action becomes a click on the drag handle, and the click's result
        // tells the framework whether the action was handled.
        val target = target as BottomSheetDragHandleView
        return target.performClick()
    }
}
