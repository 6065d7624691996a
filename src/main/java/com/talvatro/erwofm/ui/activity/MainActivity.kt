/*
 * Hosts a four-page ViewPager2 driven by a bottom RecyclerView tab bar, with a mini player panel
 * that can sit between them. onCreate picks the starting page from saved state or an intent extra.
 * getContentView binds the required views into binding, and initViews builds the tabs list, wires
 * pager and adapter, and calls applyTab to sync selection flags with the page. currentPosition,
 * tabs and binding are shared by every tab method, and binding is lateinit and assigned only in
 * getContentView, so nothing that casts binding.data or binding.state may run before it. Intent
 * extras are read in onResume and onNewIntent and removed once handled; service callbacks and
 * onDestroy maintain PlaybackController.remoteService.
 */
package com.talvatro.erwofm.ui.activity

import com.talvatro.erwofm.R
import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.ComponentName
import android.content.ContextWrapper
import android.content.DialogInterface
import android.content.Intent
import android.content.ServiceConnection
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.adapter.TabItemAdapter
import app.beans.FunBean
import app.bookshelf.SessionManager
import app.comment.MiniPlayerPanel
import app.comment.PurchaseDialogs
import app.comment.ViewResetAction
import app.compat2.PaddingInsetsListener
import app.math.AppHelper
import app.overlay.ComponentHolder
import app.playback.MusicServiceStub
import app.playback.NoOpQueueListener
import app.playback.PlaybackController
import app.playback.ServiceConnectionWrapper
import app.ui.BroadcastFragment
import app.ui.HomeTabsFragment
import app.ui.NovelCatalogFragment
import app.ui.UserCenterFragment
import app.ui.callbacks.BottomTabFactory
import app.ui.callbacks.DialogClickHandler
import app.ui.callbacks.MainActivityCallback
import app.ui.callbacks.MainActivityCallbacks
import app.ui.callbacks.MainActivityPostRunnable
import app.ui.callbacks.MainPageChangeListener
import com.talvatro.erwofm.base.BaseActivity
import dialog.LoadingDialog
import core.ReflowTask
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.NotificationManagerCompat
import androidx.core.view.OneShotPreDrawListener
import androidx.core.view.ViewCompat
import java.util.regex.Pattern

/**
 * 主页面
 */
class MainActivity : BaseActivity(), ServiceConnection {

    /**
     * Snapshot of SessionManager.sessionVersion taken when the activity is constructed; nothing in
     * this class refreshes it.
     */
    var startTime = SessionManager.sessionVersion.get()
    /**
     * Built on first access without synchronization; this one adapter backs the bottom tab
     * RecyclerView and is redrawn by applyTab after each selection change.
     */
    val bottomAdapter by lazy(LazyThreadSafetyMode.NONE) { TabItemAdapter() }
    /**
     * Its slots are cast by position elsewhere (data to ViewPager2, state to RecyclerView,
     * secondary to LoadingDialog, primary and owner to ConstraintLayout), matching the constructor
     * call in getContentView.
     */
    lateinit var binding: ComponentHolder
    companion object {
        /**
         * Fallback page when the launching intent carries no extra_tab_index.
         */
        const val DEFAULT_TAB = 0
    }
    /**
     * Read only in onDestroy, where its target is cast to ContextWrapper and used as the key into
     * PlaybackController.connections.
     */
    @JvmField
    var playServiceBinder: app.support.ComponentHolder? = null
    /**
     * Index into tabs and pager pages; selectTab returns early when asked for this value.
     */
    @JvmField
    var currentPosition = 0
    var resumeTime: Long = 0L
    /**
     * True only while applyTab's setCurrentItem call runs, and reset to false right after it.
     */
    @JvmField
    var ignorePageChange: Boolean = false
    /**
     * Set to 1, together with pendingTab, just before selectTabAfterLogin launches login; left for
     * the result callback to read.
     */
    @JvmField
    var pendingAction: Int? = null
    @JvmField
    var pendingTab: Int? = null
    var flag: Boolean = false
    var homePlayFloatHelper: MiniPlayerPanel? = null
    val tabs = ArrayList<FunBean>()
    /**
     * Registered at construction because registerForActivityResult must be called before the
     * activity is started; the only launch here is the login intent from selectTabAfterLogin.
     */
    val notificationPermissionLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), MainActivityCallbacks(this) as androidx.activity.result.ActivityResultCallback<androidx.activity.result.ActivityResult>)
    /**
     * Switching to a new page goes through applyTab with a page update, then refreshes that page's
     * fragment; from page 0, selectTab(2) moves the pager to 2 and calls novelFragment.refresh().
     */
    fun selectTab(index: Int) {
        if (index == currentPosition) return
        applyTab(index, true)
        refreshTabFragment(index)
    }

    /**
     * First HomeTabsFragment in the activity's fragment manager, or null when none is attached
     * yet.
     */
    val playerFragment: HomeTabsFragment?
        get() = supportFragmentManager.fragments.filterIsInstance<HomeTabsFragment>().firstOrNull()

    val mineFragment: UserCenterFragment?
        get() = supportFragmentManager.fragments.filterIsInstance<UserCenterFragment>().firstOrNull()

    val novelFragment: NovelCatalogFragment?
        get() = supportFragmentManager.fragments.filterIsInstance<NovelCatalogFragment>().firstOrNull()

    /**
     * index is forwarded to HomeTabsFragment's own selectTab, not used as a main page; when logged
     * out it is kept in pendingTab and login is launched instead.
     */
    fun selectTabAfterLogin(index: Int) {
        if (!SessionManager.isLoggedIn()) {
            pendingAction = 1
            pendingTab = index
            val intent = SessionManager.buildLoginIntent(SessionManager.instance, this, false, false, true, null, null, 62)
            notificationPermissionLauncher.launch(intent)
        } else {
            selectTab(1)
            playerFragment?.selectTab(index)
        }
    }

    /**
     * An invite code is accepted only if it is 1 to 64 letters, digits, underscores or hyphens;
     * "AB_12" passes, while "a b" is rejected and stays in the intent, so each onResume reads and
     * rejects it again.
     */
    fun handleIntentExtras() {
        val inviteCode = intent.getStringExtra("invite_code")
            ?.takeIf { inviteCode -> Pattern.compile("[A-Za-z0-9_-]{1,64}").matcher(inviteCode).matches() }
        if (inviteCode != null) {
            // Removed before the dialog so a later onResume does not show it twice; the dialog
            // appears only for logged-out users.
            intent.removeExtra("invite_code")
            if (!SessionManager.isLoggedIn()) {
                val alertDialog: AlertDialog.Builder = AlertDialog.Builder(this)
                alertDialog.setTitle(R.string.invite_code_title)
                alertDialog.setMessage(this.getString(R.string.invite_code_message, inviteCode))
                alertDialog.setPositiveButton(R.string.action_accept, DialogClickHandler(this, 2, inviteCode))
                alertDialog.setNegativeButton(R.string.action_ignore, null as DialogInterface.OnClickListener?)
                alertDialog.show()
            }
        }

        // The page switch comes first, then the free flag and keyword (empty when absent) are read
        // and sent as a fragment result; the extras are removed only after they were read.
        if (intent.getBooleanExtra("open_novel_catalog", false)) {
            intent.removeExtra("open_novel_catalog")
            selectTab(2)
            val result: Bundle = Bundle()
            result.putBoolean("free", intent.getBooleanExtra("free_novel_catalog", false))
            result.putString("keyword", intent.getStringExtra("novel_catalog_keyword") ?: "")
            supportFragmentManager.setFragmentResult("request_public_novel_catalog", result)
            intent.removeExtra("free_novel_catalog")
            intent.removeExtra("novel_catalog_keyword")
        }
    }



    /**
     * setIntent replaces the stored intent so handleIntentExtras reads the new extras rather than
     * the ones the activity was started with.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        handleIntentExtras()
    }

    /**
     * Page 0 has no refresh step, and any null fragment is skipped.
     */
    fun refreshTabFragment(index: Int) {
        when (index) {
            1 -> playerFragment?.updateLoginState()
            2 -> novelFragment?.refresh()
            3 -> mineFragment?.refreshUserState()
        }
    }

    /**
     * Indices outside tabs are ignored entirely. Selection is matched by type, so index 1 marks
     * "binge" selected and every other tab unselected. With updatePage the pager jumps without
     * smooth scroll, and any running animator is cancelled before a new alpha 0 to 1 fade starts.
     * The mini player is then re-activated and the layout recomputed.
     */
    fun applyTab(index: Int, updatePage: Boolean) {
        if (index in tabs.indices) {
            currentPosition = index
            val selectedType = tabs[index].type
            tabs.forEach { it.selected = it.type == selectedType }
            bottomAdapter.notifyDataSetChanged()
            if (updatePage) {
                ignorePageChange = true
                (binding.data as ViewPager2).setCurrentItem(index, false)
                ignorePageChange = false
                (binding.data as ViewPager2).apply {
                    PurchaseDialogs.cancelTagAnimator(this)
                    val animator = ObjectAnimator.ofFloat(this, View.ALPHA, 0.0f, 1.0f)
                    PurchaseDialogs.runAnimatorSet(this, listOf(animator), R.integer.pulse_duration, ViewResetAction(this, 0))
                }
            }
            homePlayFloatHelper?.apply {
                active = true
                updateVisibility()
                updateLayoutForPlayer()
            }
        }
    }
    /**
     * BroadcastFragment gets its bottom padding zeroed, and applyPadding runs only when its
     * binding exists.
     */
    fun updateLayoutForPlayer() {
        supportFragmentManager.fragments.filterIsInstance<BroadcastFragment>().firstOrNull()?.apply {
            bottomPadding = 0
            if (binding != null) applyPadding()
        }
        novelFragment?.resetBottomPadding()

        val viewPager = binding.data as ViewPager2
        val layoutParams = viewPager.layoutParams as ConstraintLayout.LayoutParams

        // Anchor the pager above the mini player while it is shown, otherwise above the bottom tabs
        val anchorId = if (homePlayFloatHelper?.run { binding.root?.visibility == View.VISIBLE && active } == true) {
            R.id.float_view
        } else {
            R.id.rv_main_tabs
        }
        // Setting layoutParams again makes the pager lay out against the new anchor.
        layoutParams.bottomToTop = anchorId
        viewPager.layoutParams = layoutParams
    }

    /**
     * currentPosition is set before super.onCreate so it is in place for anything that runs during
     * it. A restored value is taken as is, while the intent value must be in 0..3, so an extra of
     * 5 leaves the page at 0.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            currentPosition = savedInstanceState.getInt("main_current_position", 0)
        } else {
            val initialTab = intent.getIntExtra("extra_tab_index", MainActivity.DEFAULT_TAB)
            if (initialTab in 0..3) currentPosition = initialTab
        }
        // The saved bundle is passed to super only when it carries main_novel_navigation;
        // onSaveInstanceState always writes it as true.
        val restoreState = savedInstanceState?.takeIf { it.getBoolean("main_novel_navigation", false) }
        super.onCreate(restoreState)
    }

    /**
     * Views are checked in order, and missingId always names the one looked up last, so if
     * float_view exists but rv_main_tabs does not, the exception names rv_main_tabs.
     */
    override fun getContentView(): View {
        applyStatusBarStyle(true)
        val root = this.layoutInflater.inflate(R.layout.activity_main, null as ViewGroup?, false)
        val constraintLayout: ConstraintLayout = root as ConstraintLayout

        var missingId = R.id.float_view
        val floatView: View? = root.findViewById<View?>(R.id.float_view)
        if (floatView != null) {
            val loadingDialog: LoadingDialog = LoadingDialog.bind(floatView)
            missingId = R.id.rv_main_tabs
            val recyclerView = root.findViewById<RecyclerView?>(R.id.rv_main_tabs)
            if (recyclerView != null) {
                missingId = R.id.view_pager2
                val viewPager2 = root.findViewById<ViewPager2?>(R.id.view_pager2)
                if (viewPager2 != null) {
                    this.binding = ComponentHolder(constraintLayout, constraintLayout, loadingDialog, recyclerView, viewPager2, 5)
                    return constraintLayout
                }
            }
        }
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initListeners() {
    }

    override fun initViews() {
        // POST_NOTIFICATIONS is a runtime permission from API 33, requested here only when
        // notifications are currently disabled.
        if (Build.VERSION.SDK_INT >= 33) {
            if (!NotificationManagerCompat.from(this).areNotificationsEnabled()) {
                app.permission.PermissionHelper.request(this, arrayOf("android.permission.POST_NOTIFICATIONS"), NoOpQueueListener.instance)
            }
        }
        onBackPressedDispatcher.addCallback(this, true, MainActivityCallback(this, 1) as (androidx.activity.OnBackPressedCallback) -> Unit)
        setupEdgeToEdge()
        setLightStatusBarIcons(true)
        val rootLayout: ConstraintLayout = binding.primary as ConstraintLayout
        val insetsListener: PaddingInsetsListener = PaddingInsetsListener(0, true)
        ViewCompat.setOnApplyWindowInsetsListener(rootLayout, insetsListener)
        // post runs the task later on the UI thread, after the current pass.
        val taskList = ReflowTask(19, this)
        (binding.data as ViewPager2).post(taskList)
        // Cleared first so a repeated initViews does not duplicate tabs; list order is what
        // applyTab and refreshTabFragment treat as page indices, and each tab's selected flag
        // comes from currentPosition.
        tabs.clear()
        tabs.add(FunBean(this.getString(R.string.main_tab_home), "home", R.drawable.main_fun_bean_home, R.drawable.main_fun_bean_home, currentPosition == 0))
        tabs.add(FunBean(this.getString(R.string.main_tab_binge), "binge", R.drawable.main_fun_bean_binge, R.drawable.main_fun_bean_binge, currentPosition == 1))
        tabs.add(FunBean(this.getString(R.string.main_tab_novel), "novel", R.drawable.main_fun_bean_novel, R.drawable.main_fun_bean_novel, currentPosition == 2))
        tabs.add(FunBean(this.getString(R.string.main_tab_mine), "mine", R.drawable.main_fun_bean_mine, R.drawable.main_fun_bean_mine, currentPosition == 3))
        val viewPager2: ViewPager2 = (binding.data as ViewPager2)
        val fragmentActivity: FragmentActivity = this
        val pageCount: Int = 4
        val factory: BottomTabFactory = BottomTabFactory.instance

        AppHelper.setupViewPager(viewPager2, fragmentActivity, pageCount, factory)
        (binding.data as ViewPager2).offscreenPageLimit = 1
        (binding.data as ViewPager2).registerOnPageChangeCallback(MainPageChangeListener(this))

        (binding.state as RecyclerView).let {
            // Four columns put all four tabs on one row; the item animator is then removed so
            // notifyDataSetChanged redraws without change animations.
            val layoutManager: GridLayoutManager = GridLayoutManager(this, 4)
            AppHelper.setupRecyclerView(it, layoutManager, bottomAdapter)
            (binding.state as RecyclerView).itemAnimator =
                null as androidx.recyclerview.widget.RecyclerView.ItemAnimator?
        }
        bottomAdapter.setList(tabs)
        // coerceAtMost caps a too-large restored page at 3, and a negative one is dropped by
        // applyTab's range check.
        applyTab(currentPosition.coerceAtMost(3), true)
        bottomAdapter.setOnItemClickListener(MainActivityCallbacks(this))
        // The panel is created after applyTab, so its mini player block was skipped there; the
        // following lines do that work directly.
        val  miniPlayerPanel: MiniPlayerPanel = MiniPlayerPanel(this, binding.secondary as LoadingDialog, this)
        homePlayFloatHelper = miniPlayerPanel
        miniPlayerPanel.visibilityListener = MainActivityCallback(this, 0)
        miniPlayerPanel.active = true
        miniPlayerPanel.updateVisibility()
        miniPlayerPanel.refresh()
        updateLayoutForPlayer()
        val rootView: ConstraintLayout = binding.owner as ConstraintLayout
        // Runs once just before the first draw of the root, then removes itself.
        OneShotPreDrawListener.add(rootView, MainActivityPostRunnable(rootView, this))
    }

    override fun onResume() {
        super.onResume()
        // Also handles extras from the launching intent, since onNewIntent is not called for it.
        handleIntentExtras()
        this.homePlayFloatHelper?.apply {
            refresh()
            updateLayoutForPlayer()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("main_current_position", currentPosition)
        outState.putBoolean("main_novel_navigation", true)
    }

    /**
     * The raw binder is wrapped with asInterface before use, and the panel refreshes to reflect
     * the connected service.
     */
    override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
        PlaybackController.remoteService = MusicServiceStub.asInterface(binder)
        homePlayFloatHelper?.refresh()
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        PlaybackController.remoteService = null
    }

    override fun onStart() {
        super.onStart()
        // Marked attached before updateVisibility so the visibility check sees the started state.
        this.homePlayFloatHelper?.apply { attached = true; updateVisibility(); scheduleUpdate() }
    }

    override fun onStop() {
        // Animators stored under tag_running_animator on the pager and on each visible tab's cover
        // and icon views are cancelled before the panel detaches.
        val viewPager = binding.data as ViewPager2
        (viewPager.getTag(R.id.tag_running_animator) as? Animator)?.cancel()

        for (i in 0 until (binding.state as RecyclerView).childCount) {
            val systemView = (binding.state as RecyclerView).getChildAt(i)
            val coverView = systemView.findViewById<View>(R.id.cover_view)
            (coverView.getTag(R.id.tag_running_animator) as? Animator)?.cancel()
            val activityName = systemView.findViewById<View>(R.id.icon_view)
            (activityName.getTag(R.id.tag_running_animator) as? Animator)?.cancel()
        }


        homePlayFloatHelper?.detach()
        super.onStop()
    }

    /**
     * The wrapper is removed from connections, its delegate cleared, and then it is unbound;
     * remoteService is cleared only when no other connection remains, and playServiceBinder is
     * nulled in every case.
     */
    override fun onDestroy() {
        val composition = playServiceBinder
        if (composition != null) {
            val contextHolder = composition.target as ContextWrapper
            val connections = PlaybackController.connections
            val wrapper = connections.remove(contextHolder) as ServiceConnectionWrapper?
            if (wrapper != null) {
                wrapper.delegate = null
                contextHolder.unbindService(wrapper)
                if (connections.isEmpty()) PlaybackController.remoteService = null
            }
        }
        playServiceBinder = null
        super.onDestroy()
    }


    /** When back was last pressed; a second press within 2000 ms leaves the app (MainActivityCallback kind 1). */
    @JvmField
    var lastBackPressTime = 0L
}
