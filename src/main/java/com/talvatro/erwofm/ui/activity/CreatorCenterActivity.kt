/*
 * Shows a user's profile page: a collapsing header with name, signature, avatar, work and fan
 * counts and a follow button, above a two-page ViewPager with matching works and feed tabs.
 * initViews picks the user id from the intent extra or the stored id, decides whether the page is
 * the viewer's own, wires listeners and the pager, then starts the profile load. initListeners
 * observes the two view models and hands each result to a CreatorCenterCallback of its own mode.
 * bindUserInfo fills the header from a loaded profile and passes the user id on to the works and
 * feed fragments. The shared fields userId, isOwnProfile and followStatus decide what
 * updateFollowUi shows, and every method that touches binding needs getContentView to have run
 * first.
 */
package com.talvatro.erwofm.ui.activity

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.activity.result.contract.ActivityResultContracts
import com.talvatro.erwofm.ProjectApplication
import com.talvatro.erwofm.R
import com.talvatro.erwofm.base.BaseActivity
import com.talvatro.erwofm.network.bean.UserInfoBean
import app.ui.callbacks.CreatorCenterCallback
import app.ui.callbacks.CreatorCenterClickListener
import app.ui.callbacks.CreatorCenterOffsetListener
import app.ui.callbacks.CreatorCenterPageListener
import app.ui.callbacks.CreatorCenterViewModelSupplier
import databinding.CreatorCenterBinding
import app.math.AppHelper
import app.ui.UserFeedFragment
import app.ui.UserWorksFragment
import app.insets.WindowInsetsApplier
import app.compat2.ObserverWrapper
import app.dispatch.MultiCallback
import app.misc.PositionClickListener
import utils.ImageUtils
import utils.NumberUtils
import app.bookshelf.SessionManager
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.api.requests.ConfigViewModel
import app.api.requests.UserViewModel

class CreatorCenterActivity : BaseActivity() {

    companion object {
        const val DEFAULT_TAB = 0
        /**
         * Passed to selectTab when the views are set up, so the works tab (index 0) starts
         * selected.
         */
        const val defaultTab = 0

        /** CreatorCenterCallback modes 3/4: the header filled from a loaded profile. */
        @JvmStatic
        fun applyUserInfo(activity: CreatorCenterActivity, userInfo: UserInfoBean) = activity.bindUserInfo(userInfo)
    }

    lateinit var binding: CreatorCenterBinding

    /**
     * Created on first use; getViewModel casts it to UserViewModel, while sharedViewModelLazy is
     * cast to ConfigViewModel in initListeners.
     */
    private val viewModel = lazy(CreatorCenterViewModelSupplier(this, 1))
    val sharedViewModelLazy = lazy(CreatorCenterViewModelSupplier(this, 0))
    /**
     * Registered while the activity is constructed, since activity-result launchers must be
     * registered before the activity reaches STARTED.
     */
    @JvmField
    val activityLauncher =
        registerForActivityResult(ActivityResultContracts.GetContent(), MultiCallback(8, this)::onActivityResult)

    /**
     * Recomputed by loadCurrentUserId; it hides the follow button, makes the header clickable and
     * chooses which profile load runs.
     */
    @JvmField
    var isOwnProfile = false
    /**
     * Only the value 1 draws the button as followed; any other value draws it as follow.
     */
    @JvmField
    var followStatus = 0
    @JvmField
    var needsRefresh = false

    /**
     * Set in initViews; bindUserInfo replaces it only with a non-blank id from the loaded profile.
     */
    @JvmField
    var userId: String = ""
    var loaded = false

    /**
     * Kept as fields so that onDestroy removes the same instances it registered.
     */
    val appBarOffsetListener = CreatorCenterOffsetListener(this)
    val pageChangeCallback = CreatorCenterPageListener(this)

    fun getViewModel(): UserViewModel = viewModel.value as UserViewModel

    /**
     * The status bar style is applied before inflation, and this is the only place the lateinit
     * binding gets set.
     */
    override fun getContentView(): View {
        applyStatusBarStyle(true)
        binding = CreatorCenterBinding.inflate(layoutInflater, null, false)
        return binding.root
    }

    fun setFollowButtonState(followed: Boolean) {
        if (followed) {
            binding.tvFollow.setBackgroundResource(R.drawable.shape_fans_btn_bg)
            binding.tvFollow.setTextColor(getColor(R.color.fff6c9dc))
            binding.tvFollow.text = getString(R.string.fans_title_followed)
        } else {
            binding.tvFollow.setBackgroundResource(R.drawable.shape_follow_button)
            binding.tvFollow.setTextColor(getColor(R.color.blue))
            binding.tvFollow.text = getString(R.string.fans_title_follow)
        }
    }

    /**
     * Clickability is set before the own-profile early return, so it applies in both cases.
     * Logged-out viewers always see the follow state: followStatus 1 with no session still shows
     * follow.
     */
    fun updateFollowUi() {
        binding.tvFollow.visibility = if (isOwnProfile) View.GONE else View.VISIBLE

        // Profile header and avatar are only interactive on the user's own page
        binding.layoutProfile.isClickable = isOwnProfile
        binding.layoutProfile.isFocusable = isOwnProfile
        binding.ivAvatar.isClickable = isOwnProfile
        binding.ivAvatar.isFocusable = isOwnProfile

        if (isOwnProfile) {
            return
        }

        if (!SessionManager.isLoggedIn()) {
            setFollowButtonState(false)
            return
        }

        setFollowButtonState(followStatus == 1)
    }

    /**
     * Index 0 is works and 1 is feed. Any other index, such as 2, leaves both tabs grey and normal
     * weight with both indicators hidden.
     */
    fun selectTab(tabIndex: Int) {

        val selectedColor = getColor(R.color.deep_gray)
        val unselectedColor = getColor(R.color.fff777777)

        binding.tvWorksTab.setTextColor(
            if (tabIndex == 0) selectedColor else unselectedColor
        )

        binding.tvFeedTab.setTextColor(
            if (tabIndex == 1) selectedColor else unselectedColor
        )

        binding.tvWorksTab.setTypeface(
            null,
            if (tabIndex == 0) Typeface.BOLD else Typeface.NORMAL
        )

        binding.tvFeedTab.setTypeface(
            null,
            if (tabIndex == 1) Typeface.BOLD else Typeface.NORMAL
        )

        binding.viewWorksIndicator.visibility =
            if (tabIndex == 0) View.VISIBLE else View.GONE

        binding.viewFeedIndicator.visibility =
            if (tabIndex == 1) View.VISIBLE else View.GONE
    }

    fun loadCurrentUserId() {
        val applicationContext = ProjectApplication.instance.applicationContext
        // getString with a non-null default gives back that default when the key is missing, so
        // the non-null assertion holds for that case.
        val currentUserId = applicationContext
            .getSharedPreferences("tianjv_" + applicationContext.packageName, Context.MODE_PRIVATE)
            .getString("useId", "")!!
            .trim()
        // A blank userId never counts as the viewer's own page, even when the stored id is blank
        // too.
        isOwnProfile = !userId.isBlank() && userId == currentUserId
    }

    /**
     * A null or blank id from the profile keeps the current userId. Ownership is recomputed
     * because the id may have changed, then the header is filled and both fragment types are told
     * the id.
     */
    fun bindUserInfo(userInfo: UserInfoBean) {
        userId = userInfo.userId
            .orEmpty()
            .ifBlank { userId }
        loadCurrentUserId()

        binding.tvNickname.text = userInfo.nickname  // 名字
        // A null signature, or one that is only whitespace, shows the placeholder text.
        binding.tvSignature.text = userInfo.signature?.trim().orEmpty().ifEmpty { getString(R.string.this_user_nothing) } // 描述
        val avatarView = binding.ivAvatar
        ImageUtils.loadAvatar(this@CreatorCenterActivity, avatarView, userInfo.avatar )
        val calculateResult = NumberUtils.formatCount(userInfo.workNum)
        binding.tvWorkCount.text = calculateResult  // 作品数量
        val followCountResult = NumberUtils.formatCount(userInfo.fansCount)
        binding.tvFansCount.text = followCountResult // 粉丝数
        binding.tvFansLabel.text = getString(R.string.fans_title) // 粉丝标签
        updateFollowUi()
        // Only fragments already attached to the manager get the id; each fragment decides for
        // itself whether to reload.
        supportFragmentManager.fragments
            .filterIsInstance<UserWorksFragment>()
            .forEach { it.refreshIfUserChanged(userId) }

        supportFragmentManager.fragments
            .filterIsInstance<UserFeedFragment>()
            .forEach { it.refreshIfUserChanged(userId) }
    }

    /**
     * Each observer is tied to this activity's lifecycle. The mode numbers 0 to 6 pick the
     * handling that each CreatorCenterCallback applies to its result.
     */
    override fun initListeners() {
        observeLoadStates(getViewModel())
        (sharedViewModelLazy.value as ConfigViewModel).resultLiveData.observe(this,
            ObserverWrapper(5, CreatorCenterCallback(this, 0)
            )
        )
        (sharedViewModelLazy.value as ConfigViewModel).resultStateLiveData.observe(this,
            ObserverWrapper(5, CreatorCenterCallback(this, 1)
            )
        )
        getViewModel().commentStateResult.observe(this,
            ObserverWrapper(5, CreatorCenterCallback(this, 2)
            )
        )

        getViewModel().deleteResult.observe(this,
            ObserverWrapper(5, CreatorCenterCallback(this, 3)
            )
        )
        getViewModel().followResult.observe(this,
            ObserverWrapper(5, CreatorCenterCallback(this, 4)
            )
        )
        getViewModel().pageResult.observe(this,
            ObserverWrapper(5, CreatorCenterCallback(this, 5)
            )
        )
        getViewModel().toggleFollowState.observe(this,
            ObserverWrapper(5, CreatorCenterCallback(this, 6)
            )
        )
    }

    override fun initViews() {
        setupEdgeToEdge()
        setLightStatusBarIcons(true)
        val pxDp = resources.getDimensionPixelSize(R.dimen.px_dp)
        val dp48 = resources.getDimensionPixelSize(R.dimen.dp_48_43)
        // Requesting insets right after the listener is set makes the first inset pass reach it
        // without waiting.
        ViewCompat.setOnApplyWindowInsetsListener(
            binding.coordinatorLayout,
            WindowInsetsApplier(pxDp, this, dp48)
        )
        ViewCompat.requestApplyInsets(binding.coordinatorLayout)

        // All scrims are transparent, so collapsing the header never paints a solid toolbar or
        // status bar color.
        binding.collapsingToolbarLayout.setContentScrimColor(
            ContextCompat.getColor(this, android.R.color.transparent)
        )
        binding.collapsingToolbarLayout.setStatusBarScrimColor(
            ContextCompat.getColor(this, android.R.color.transparent)
        )
        binding.collapsingToolbarLayout.statusBarScrim = ColorDrawable(
            ContextCompat.getColor(this, android.R.color.transparent)
        )
        binding.appBarLayout.addOnOffsetChangedListener(appBarOffsetListener)

        // A missing or blank extra falls back to the stored id, so opening the screen without an
        // id shows the viewer's own profile.
        userId = intent
            ?.getStringExtra("creator_user_id")
            ?.takeIf { it.isNotBlank() }
            ?: ProjectApplication.instance.applicationContext.let { applicationContext ->
                applicationContext
                    .getSharedPreferences("tianjv_" + applicationContext.packageName, Context.MODE_PRIVATE)
                    .getString("useId", "")!!
                    .trim()
            }
        // Must follow the userId assignment, since ownership is derived from it.
        loadCurrentUserId()

        // Mode numbers 0 to 5 pick the action for back navigation, follow, avatar, header, works
        // tab and feed tab.
        binding.toolbar.setNavigationOnClickListener(CreatorCenterClickListener(this, 0))
        binding.tvFollow.setOnClickListener(CreatorCenterClickListener(this, 1))
        binding.ivAvatar.setOnClickListener(CreatorCenterClickListener(this, 2))
        binding.layoutProfile.setOnClickListener(CreatorCenterClickListener(this, 3))
        binding.tvWorksTab.setOnClickListener(CreatorCenterClickListener(this, 4))
        binding.tvFeedTab.setOnClickListener(CreatorCenterClickListener(this, 5))

        // The tab styling is set before the pager is built, so the header matches page 0 from the
        // start.
        selectTab(defaultTab)
        // A limit of 1 with two pages keeps both pages alive while the user swipes between them.
        binding.viewPager.offscreenPageLimit = 1
        binding.viewPager.registerOnPageChangeCallback(pageChangeCallback)
        binding.viewPager.let {
            AppHelper.setupPager(
                it, this@CreatorCenterActivity, 2,
                CreatorCenterCallback(this@CreatorCenterActivity, 7)
            )
        }

        // Posting defers this work until the pager's pending layout has run.
        binding.viewPager.post(PositionClickListener(18, this))

        updateFollowUi()

        // The listeners and the pager are already set up, but returning here keeps any load from
        // starting with a blank id.
        if (userId.isBlank()) {
            finish()
            return
        }

        // The own profile loads without an id. Follow status is fetched only with a session, since
        // updateFollowUi ignores followStatus for logged-out viewers.
        if (isOwnProfile) {
            getViewModel().loadOwnProfile()
        } else {
            getViewModel().loadUserInfo(userId)
            if (SessionManager.isLoggedIn()) {
                getViewModel().loadFollowStatus(userId)
            }
        }
    }

    override fun onDestroy() {
        // Both listeners are removed before super.onDestroy, while binding still refers to the
        // live views.
        binding.appBarLayout.removeOnOffsetChangedListener(appBarOffsetListener)
        binding.viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
        super.onDestroy()
    }

    /** Whether this screen showed the floating loading tip (CreatorCenterCallback modes 1/2 release it once). */
    @JvmField
    var loadingShown = false
}
