package app.ui

import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.Observer
import app.core.SingletonHolder
import com.talvatro.erwofm.R
import app.api.requests.SeriesDetailViewModel
import app.api.requests.UserViewModel
import app.bookshelf.SessionManager
import app.compat2.BaseFragment
import databinding.MineBinding

/**
 * The "mine" tab of the main screen: user info, VIP state and two counters. Its clicks, observers
 * and refresh are handled by MineClickListener, MineUiLambda, MineViewModelLambda and RefreshListener.
 */
class UserCenterFragment : BaseFragment() {

    private var _binding: MineBinding? = null

    @JvmField
    val userViewModel: Lazy<UserViewModel> = lazy(LazyThreadSafetyMode.NONE) { MineViewModelLambda(this, 2).invoke() as UserViewModel }
    private val detailViewModel: Lazy<SeriesDetailViewModel> = lazy(LazyThreadSafetyMode.NONE) { MineViewModelLambda(this, 0).invoke() as SeriesDetailViewModel }

    /** Set while a counter request runs; MineUiLambda applies a counter result only while its flag is set. */
    @JvmField
    var isLoadingUser = false
    @JvmField
    var isLoadingStats = false
    @JvmField
    var firstStatTotal = 0
    @JvmField
    var secondStatTotal = 0

    fun getBinding(): MineBinding = requireNotNull(_binding) { "Fragment view is destroyed" }

    fun getDetailViewModel(): SeriesDetailViewModel = detailViewModel.value

    override fun onCreateView(inflater: LayoutInflater): View {
        _binding = MineBinding.inflate(inflater)
        return getBinding().root
    }

    override fun setupViews() {
        getBinding().refreshLayout.setOnChildScrollUpCallback(RefreshListener(this))
        getBinding().refreshLayout.setOnRefreshListener(RefreshListener(this))
        // MineClickListener's entries: 0 profile, 1/2 the binge sub-tabs, 3 VIP orders, 4 settings,
        // 5 open VIP, 6 community, 7 messages, 8 invite, 9 exchange.
        with(getBinding()) {
            layoutUser.setOnClickListener(MineClickListener(this@UserCenterFragment, 0))
            firstStatItem.root.setOnClickListener(MineClickListener(this@UserCenterFragment, 1))
            secondStatItem.root.setOnClickListener(MineClickListener(this@UserCenterFragment, 2))
            tvOpen.setOnClickListener(MineClickListener(this@UserCenterFragment, 3))
            rowSettings.setOnClickListener(MineClickListener(this@UserCenterFragment, 4))
            layoutVip.setOnClickListener(MineClickListener(this@UserCenterFragment, 5))
            rowCommunity.setOnClickListener(MineClickListener(this@UserCenterFragment, 6))
            rowMessages.setOnClickListener(MineClickListener(this@UserCenterFragment, 7))
            rowInvite.setOnClickListener(MineClickListener(this@UserCenterFragment, 8))
            rowExchange.setOnClickListener(MineClickListener(this@UserCenterFragment, 9))
        }
    }

    override fun observeViewModel() {
        val users = userViewModel.value
        val details = getDetailViewModel()
        users.targetUserResult.observe(viewLifecycleOwner, Observer(MineUiLambda(this, 0)::invoke))
        users.rewardResult.observe(viewLifecycleOwner, Observer(MineUiLambda(this, 1)::invoke))
        details.listLiveData.observe(viewLifecycleOwner, Observer(MineUiLambda(this, 2)::invoke))
        details.errorLiveData.observe(viewLifecycleOwner, Observer(MineUiLambda(this, 3)::invoke))
        details.errorStateLiveData.observe(viewLifecycleOwner, Observer(MineUiLambda(this, 4)::invoke))
        details.loadingLiveData.observe(viewLifecycleOwner, Observer(MineUiLambda(this, 5)::invoke))
        SingletonHolder.getEventViewModel().events.observeEvent(viewLifecycleOwner, Observer(MineUiLambda(this, 6)::invoke))
    }

    /** True when logged in; otherwise opens the login screen and answers false. */
    fun ensureLoggedIn(): Boolean {
        if (SessionManager.isLoggedIn()) return true
        startActivity(SessionManager.buildLoginIntent(SessionManager.instance, baseActivity, false, false, true, null, null, 54))
        return false
    }

    fun loadUserInfo(onDone: Function0<*>?) {
        userViewModel.value.loadUserInfo(onDone)
    }

    /** After a login change or a VIP payment: reload the user, or show what a guest sees when logged out. */
    fun refreshUserState() {
        if (_binding == null) return
        if (SessionManager.isLoggedIn()) loadUserInfo(null) else showGuest()
    }

    /** fragment_mine as a guest first sees it: the sign-in prompt, no id, avatar or counters, no VIP. */
    private fun showGuest() = with(getBinding()) {
        tvNickname.setText(R.string.mine_login_prompt)
        tvUserId.visibility = View.GONE
        ivAvatar.setImageDrawable(null)
        firstStatItem.tvCount.setText(R.string.stat_placeholder)
        secondStatItem.tvCount.setText(R.string.stat_placeholder)
        resetVipState()
    }

    /** A user without VIP (or a guest): the "Become a VIP" card with no badge, no end date and no orders link. */
    fun resetVipState() {
        getBinding().tvVipTitle.setText(R.string.btn_open_vip)
        getBinding().ivVipBadge.setImageDrawable(null)
        getBinding().tvVipExpire.text = ""
        getBinding().tvOpen.visibility = View.GONE
    }

    /** Stops the pull-to-refresh once neither counter is loading. */
    fun checkRefreshFinished() {
        if (!isLoadingUser && !isLoadingStats) getBinding().refreshLayout.isRefreshing = false
    }

    /** A login made from this tab (or a session dropped meanwhile) shows when the tab comes back, as in HomeTabsFragment. */
    override fun onResume() {
        super.onResume()
        refreshUserState()
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }
}
