/*
 * Shows one series' detail page and routes the user from it to sign-in, VIP purchase or playback.
 * getContentView inflates the layout, checks every required view and builds the binding by hand.
 * initViews then sets up the episode, cast and recommend lists and the click handlers, and starts
 * loadDetail. Results come back through the SeriesDetailCallback observers that initListeners
 * registers. playEpisode sends the user through the login or VIP launchers when needed and stores
 * pendingEpisodeId, which is saved across recreation; switchSeries resets all of this in place
 * when onNewIntent brings a different series.
 */
package com.talvatro.erwofm.ui.activity

import com.talvatro.erwofm.R
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.adapter.EpisodeAdapter
import app.adapter.SeriesRoleAdapter
import app.adapter.SeriesTitleAdapter
import app.ui.callbacks.ListSpacingDecoration
import app.ui.callbacks.SeriesDetailAction
import app.ui.callbacks.SeriesDetailCallback
import app.ui.callbacks.SeriesDetailClickListener
import app.ui.callbacks.SeriesDetailResultCallback
import app.comment.EntryViewBinder
import databinding.SeriesDetailBinding
import app.reader.ui.GridSpacingDecoration
import app.core.SingletonHolder
import app.math.AppHelper.launchRequest
import app.math.AppHelper.setupRecyclerView
import app.bookshelf.AppHelper
import app.bookshelf.SessionManager
import app.bookshelf.currentSession
import app.bookshelf.showToast
import app.insets.WindowInsetsApplier
import dialog.LoadingDialog
import app.compat2.ObserverWrapper
import app.overlay.TrackingLambda
import app.api.requests.ReaderLiveDataSink
import app.api.requests.HomeListLoader
import app.api.requests.ActionLambda
import app.api.requests.SeriesDetailViewModel

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.json.JSONObject
import app.api.requests.ClickThrottle
import com.talvatro.erwofm.base.BaseActivity
import com.talvatro.erwofm.network.bean.SeriesDetails
import com.talvatro.erwofm.network.bean.SeriesEpisodeList
import com.talvatro.erwofm.network.param.PageRequestParam

import androidx.core.view.ViewCompat

/**
 * 短剧详情
 */
class SeriesDetailActivity : BaseActivity() {

    /**
     * Assigned only in getContentView; onResume checks isInitialized before touching it.
     */
    lateinit var binding: SeriesDetailBinding
    /**
     * Read from the "series_id" extra, with a blank value stored as ""; initViews finishes the
     * page when it is blank, and switchSeries ignores a blank id or one equal to this value.
     */
    @JvmField
    var seriesId = ""
    var seriesTitle = ""

    // 数据状态
    @JvmField
    var seriesDetails: SeriesDetails? = null
    /**
     * The episode the play button acts on; change it through selectEpisode so selectedEpisodeId
     * and the button label stay in step.
     */
    @JvmField
    var selectedEpisode: SeriesEpisodeList? = null
    /**
     * Restored from saved state under "selected_episode"; initViews falls back to the intent extra
     * only when nothing was restored.
     */
    @JvmField
    var selectedEpisodeId: String? = null
    /**
     * Episode remembered while the login or VIP screen is open; saved and restored with the other
     * gate fields, and cleared by switchSeries.
     */
    @JvmField
    var pendingEpisodeId: String? = null
    /**
     * Holds currentSession().localOwner as it was when the VIP screen was launched.
     */
    @JvmField
    var pendingVipOwner: String? = null
    /**
     * Saved and restored across recreation, and reset to false when the series changes.
     */
    @JvmField
    var continueAfterGate = false
    /**
     * refreshPlayButton compares the selected episode's id with this to pick the "playing" label.
     */
    @JvmField
    var playingEpisodeId: String? = null
    var coverUrl: String? = null
    /**
     * Drives updateFavoriteButton; switchSeries resets it to false until the favorite status for
     * the new series comes back.
     */
    @JvmField
    var favorited = false
    /**
     * Starts true, so the play button stays disabled until the first load finishes; showLoading
     * sets it again on every reload.
     */
    @JvmField
    var detailLoading = true
    /**
     * false means the two-line, ellipsized description; see updateDescriptionExpanded.
     */
    @JvmField
    var descriptionExpanded = false
    var descriptionOverflow = false
    /**
     * Saved across recreation; switchSeries stores !autoPlay, so a switch without auto-play counts
     * as already handled.
     */
    @JvmField
    var autoPlayHandled = false

    // 跨 Activity 跳转入口（登录 / 开通 VIP 返回）
    val gateLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), SeriesDetailResultCallback(this, 0)::onActivityResult)
    /**
     * Both launchers are created as field initializers, before the activity starts, which
     * registerForActivityResult requires; they differ only in the index (0 for the login gate, 1
     * for VIP) given to SeriesDetailResultCallback.
     */
    val vipLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), SeriesDetailResultCallback(this, 1)::onActivityResult)

    /**
     * Replaced on each series switch after its job is cancelled.
     */
    var discussionHolder: EntryViewBinder? = null

    // Adapter
    val episodeAdapter by lazy { EpisodeAdapter() }
    /**
     * Both adapters, like episodeAdapter, are created on first use and emptied with setList when
     * the series changes.
     */
    val castAdapter by lazy { SeriesRoleAdapter() }
    val recommendAdapter by lazy { SeriesTitleAdapter() }
    /**
     * Created on first use from SeriesDetailViewModel.get(this), so every caller here shares one
     * instance.
     */
    val viewModel by lazy {
        SeriesDetailViewModel.get(this)
    }

    /**
     * A blank message, for example "" or "  ", is replaced with toast_error_default before the
     * page closes.
     */
    fun finishWithMessage(message: String) {
        showToast(message.ifBlank { getString(R.string.toast_error_default) })
        finish()
    }

    /**
     * The gate and selection fields are restored before super.onCreate, so any setup that call
     * runs already sees them; on a first launch the strings stay null and both flags stay false.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        selectedEpisodeId = savedInstanceState?.getString("selected_episode")
        pendingEpisodeId = savedInstanceState?.getString("pending_episode")
        pendingVipOwner = savedInstanceState?.getString("pending_vip_owner")
        continueAfterGate = savedInstanceState?.getBoolean("continue_after_gate") ?: false
        autoPlayHandled = savedInstanceState?.getBoolean("auto_play_handled") ?: false
        super.onCreate(savedInstanceState)
    }

    /**
     * The keys must match the ones read in onCreate; a renamed key would silently restore null or
     * false.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString("selected_episode", selectedEpisodeId)
        outState.putString("pending_episode", pendingEpisodeId)
        outState.putString("pending_vip_owner", pendingVipOwner)
        outState.putBoolean("continue_after_gate", continueAfterGate)
        outState.putBoolean("auto_play_handled", autoPlayHandled)
        super.onSaveInstanceState(outState)
    }

    /**
     * Before the details load, the title part is the empty string.
     */
    override fun getPromptText(): String = getString(R.string.sign_in_to_listen, seriesDetails?.seriesVo?.title.orEmpty())

    /**
     * A blank id or the current id is ignored. The new id and auto_play flag are written into the
     * intent so a later recreation reads this series, then all per-series state, lists and scroll
     * position are reset before the reload.
     */
    fun switchSeries(id: String, autoPlay: Boolean) {
        if (id.isBlank() || id == seriesId) return
        seriesId = id
        intent.putExtra("series_id", seriesId)
        intent.putExtra("auto_play", autoPlay)
        seriesDetails = null
        selectedEpisode = null
        selectedEpisodeId = null
        pendingEpisodeId = null
        continueAfterGate = false
        playingEpisodeId = null
        // With autoPlay true this becomes false, so auto-play can still fire once for the new
        // series.
        autoPlayHandled = !autoPlay
        favorited = false
        // Called right after resetting favorited so the button does not keep the previous series'
        // state while favorStatus is pending.
        updateFavoriteButton()
        episodeAdapter.setList(emptyList<Any>())
        castAdapter.setList(emptyList<Any>())
        recommendAdapter.setList(emptyList<Any>())
        binding.scrollView.scrollTo(0, 0)
        // Stops the old holder's job before a new holder binds the same discussion entry views for
        // the new seriesId.
        discussionHolder?.job?.cancel()
        val holder = EntryViewBinder(this, binding.discussionEntry, seriesId)
        holder.refresh()
        discussionHolder = holder
        loadDetail()
    }

    /**
     * The layout is inflated without a parent and checked id by id. missingId is updated before
     * each lookup, so an early return throws with the name of the first absent view. The
     * discussion entry is built by a nested lookup with its own missing-id tracking, and the
     * barriers and text_view_series_detail views are only checked for presence, not kept.
     */
    override fun getContentView(): View {
        applyStatusBarStyle(true)
        val view = layoutInflater.inflate(R.layout.activity_series_detail, null, false)
        // 依次查找布局中的必需视图，缺失时以缺失的 ID 抛出异常
        var missingId = R.id.barrier_series_detail
        // Any return@lookup falls through to the throw below; only a complete lookup returns
        // layoutRoot.
        run lookup@{
            if (view.findViewById<View>(R.id.barrier_series_detail) as Barrier? == null) return@lookup
            missingId = R.id.barrier_series_detail_2
            if (view.findViewById<View>(R.id.barrier_series_detail_2) as Barrier? == null) return@lookup
            missingId = R.id.barrier_series_detail_3
            if (view.findViewById<View>(R.id.barrier_series_detail_3) as Barrier? == null) return@lookup
            missingId = R.id.btn_collect
            val btnCollect = view.findViewById<View>(R.id.btn_collect) as TextView? ?: return@lookup
            missingId = R.id.btn_detail_back
            val btnDetailBack = view.findViewById<View>(R.id.btn_detail_back) as Button? ?: return@lookup
            missingId = R.id.btn_detail_retry
            val btnDetailRetry = view.findViewById<View>(R.id.btn_detail_retry) as Button? ?: return@lookup
            missingId = R.id.btn_play
            val btnPlay = view.findViewById<View>(R.id.btn_play) as TextView? ?: return@lookup
            missingId = R.id.cl_header
            val clHeader = view.findViewById<View>(R.id.cl_header) as ConstraintLayout? ?: return@lookup
            missingId = R.id.detail_feedback
            val detailFeedback = view.findViewById<View>(R.id.detail_feedback) as LinearLayout? ?: return@lookup
            missingId = R.id.entry_view
            val entryView = view.findViewById<View>(R.id.entry_view) ?: return@lookup
            val entryRoot = entryView as ConstraintLayout
            var entryMissingId = R.id.entry_icon
            // If any entry child is missing, this throws at once with that child's name, resolved
            // from entryView's resources, rather than falling through to the outer throw.
            val discussionEntry = run entryLookup@{
                val entryIcon = entryView.findViewById<View>(R.id.entry_icon) as ImageView? ?: return@entryLookup null
                entryMissingId = R.id.entry_title
                val entryTitle = entryView.findViewById<View>(R.id.entry_title) as TextView? ?: return@entryLookup null
                entryMissingId = R.id.entry_count
                val entryCount = entryView.findViewById<View>(R.id.entry_count) as TextView? ?: return@entryLookup null
                entryMissingId = R.id.entry_content
                val entryContent = entryView.findViewById<View>(R.id.entry_content) as TextView? ?: return@entryLookup null
                entryMissingId = R.id.text_view_series_detail
                if (entryView.findViewById<View>(R.id.text_view_series_detail) as TextView? == null) return@entryLookup null
                entryMissingId = R.id.entry_action
                val entryAction = entryView.findViewById<View>(R.id.entry_action) as TextView? ?: return@entryLookup null
                entryMissingId = R.id.text_view_series_detail_2
                if (entryView.findViewById<View>(R.id.text_view_series_detail_2) as TextView? == null) return@entryLookup null
                LoadingDialog(entryRoot, entryIcon, entryTitle, entryCount, entryContent, entryAction, 6)
            } ?: throw NullPointerException(
                "Missing required view with ID: " + entryView.resources.getResourceName(entryMissingId)
            )
            missingId = R.id.iv_back
            val ivBack = view.findViewById<View>(R.id.iv_back) as ImageView? ?: return@lookup
            missingId = R.id.image1
            val ivCover = view.findViewById<View>(R.id.image1) as ImageView? ?: return@lookup
            missingId = R.id.iv_cover_mask
            val ivCoverMask = view.findViewById<View>(R.id.iv_cover_mask) as ImageView? ?: return@lookup
            missingId = R.id.iv_share
            val ivShare = view.findViewById<View>(R.id.iv_share) as ImageView? ?: return@lookup
            missingId = R.id.rv_cast
            val rvCast = view.findViewById<View>(R.id.rv_cast) as RecyclerView? ?: return@lookup
            missingId = R.id.rv_episodes
            val rvEpisodes = view.findViewById<View>(R.id.rv_episodes) as RecyclerView? ?: return@lookup
            missingId = R.id.rv_recommend
            val rvRecommend = view.findViewById<View>(R.id.rv_recommend) as RecyclerView? ?: return@lookup
            missingId = R.id.scroll_view
            val scrollView = view.findViewById<View>(R.id.scroll_view) as NestedScrollView? ?: return@lookup
            val layoutRoot = view as ConstraintLayout
            missingId = R.id.toolbar
            val toolbar = view.findViewById<View>(R.id.toolbar) as Toolbar? ?: return@lookup
            missingId = R.id.tv_cast_label
            val tvCastLabel = view.findViewById<View>(R.id.tv_cast_label) as TextView? ?: return@lookup
            missingId = R.id.tv_episode_label
            val tvEpisodeLabel = view.findViewById<View>(R.id.tv_episode_label) as TextView? ?: return@lookup
            missingId = R.id.tv_episode_count
            val tvEpisodeCount = view.findViewById<View>(R.id.tv_episode_count) as TextView? ?: return@lookup
            missingId = R.id.tv_episode_update
            val tvEpisodeUpdate = view.findViewById<View>(R.id.tv_episode_update) as TextView? ?: return@lookup
            missingId = R.id.tv_intro_expand
            val tvExpand = view.findViewById<View>(R.id.tv_intro_expand) as TextView? ?: return@lookup
            missingId = R.id.tv_description
            val tvDescription = view.findViewById<View>(R.id.tv_description) as TextView? ?: return@lookup
            missingId = R.id.tv_feedback
            val tvFeedback = view.findViewById<View>(R.id.tv_feedback) as TextView? ?: return@lookup
            missingId = R.id.tv_episode_hint
            val tvEpisodeHint = view.findViewById<View>(R.id.tv_episode_hint) as TextView? ?: return@lookup
            missingId = R.id.tv_episode_more
            val tvEpisodeMore = view.findViewById<View>(R.id.tv_episode_more) as TextView? ?: return@lookup
            missingId = R.id.tv_favorite_count
            val tvFavoriteCount = view.findViewById<View>(R.id.tv_favorite_count) as TextView? ?: return@lookup
            missingId = R.id.tv_genre
            val tvGenre = view.findViewById<View>(R.id.tv_genre) as TextView? ?: return@lookup
            missingId = R.id.text_view_series_detail_3
            if (view.findViewById<View>(R.id.text_view_series_detail_3) as TextView? == null) return@lookup
            missingId = R.id.info_view
            val tvRecommendLabel = view.findViewById<View>(R.id.info_view) as TextView? ?: return@lookup
            missingId = R.id.text_view_series_detail_4
            if (view.findViewById<View>(R.id.text_view_series_detail_4) as TextView? == null) return@lookup
            missingId = R.id.tv_score
            val tvScore = view.findViewById<View>(R.id.tv_score) as TextView? ?: return@lookup
            missingId = R.id.tv_series_title
            val tvSeriesTitle = view.findViewById<View>(R.id.tv_series_title) as TextView? ?: return@lookup
            missingId = R.id.tv_tags
            val tvTags = view.findViewById<View>(R.id.tv_tags) as TextView? ?: return@lookup
            missingId = R.id.tv_toolbar_title
            val tvToolbarTitle = view.findViewById<View>(R.id.tv_toolbar_title) as TextView? ?: return@lookup
            missingId = R.id.bg_view
            val viewDivider = view.findViewById<View>(R.id.bg_view) ?: return@lookup
            // layoutRoot appears twice in this call; binding.layoutRoot is the view initViews
            // attaches the insets listener to.
            binding = SeriesDetailBinding(
                layoutRoot, btnCollect, btnDetailBack, btnDetailRetry,
                btnPlay, clHeader, detailFeedback, discussionEntry, ivBack,
                ivCover, ivCoverMask, ivShare, rvCast, rvEpisodes,
                rvRecommend, scrollView, layoutRoot, toolbar,
                tvCastLabel, tvEpisodeLabel, tvEpisodeCount, tvEpisodeUpdate, tvExpand,
                tvDescription, tvFeedback, tvEpisodeHint, tvEpisodeMore, tvFavoriteCount,
                tvGenre, tvRecommendLabel, tvScore, tvSeriesTitle, tvTags,
                tvToolbarTitle, viewDivider
            )
            return layoutRoot
        }
        // Reached only after an early return, when missingId holds the id that was being looked
        // up.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Runs the insets setup before anything else, finishes the page when no series id arrived,
     * then wires the three lists and the click handlers, and finally binds the discussion entry
     * and starts the first load.
     */
    override fun initViews() {
        setupEdgeToEdge()
        setLightStatusBarIcons(true)
        val imageSize = resources.getDimensionPixelSize(R.dimen.page_toolbar_height)
        val elevation = resources.getDimensionPixelSize(R.dimen.bottom_divider_height)
        // The listener gets the toolbar height and divider height; requestApplyInsets forces a
        // dispatch so it runs even if insets were already delivered.
        ViewCompat.setOnApplyWindowInsetsListener(binding.layoutRoot, WindowInsetsApplier(this, elevation, imageSize, 4))
        ViewCompat.requestApplyInsets(binding.layoutRoot)

        seriesId = intent?.getStringExtra("series_id")?.takeIf { it.isNotBlank() }.orEmpty()
        // A selection restored in onCreate takes precedence over the intent's "selected_episode"
        // extra.
        if (selectedEpisodeId == null) {
            selectedEpisodeId = intent.getStringExtra("selected_episode")
        }

        if (seriesId.isBlank()) {
            showToast(getString(R.string.toast_series_missing))
            finish()
            return
        }

        // 章节列表
        val episodeMargin = resources.getDimensionPixelSize(R.dimen.episode_card_margin)
        setupRecyclerView(binding.rvEpisodes, LinearLayoutManager(this, RecyclerView.HORIZONTAL, false), episodeAdapter)
        // The count check keeps a repeated setup on the same RecyclerView from stacking a second
        // spacing decoration.
        if (binding.rvEpisodes.itemDecorationCount == 0) {
            binding.rvEpisodes.addItemDecoration(ListSpacingDecoration(episodeMargin, 1))
        }
        // Nested scrolling is turned off on each list so vertical scrolling stays with the
        // enclosing NestedScrollView.
        binding.rvEpisodes.isNestedScrollingEnabled = false
        // Item clicks go through ClickThrottle; SeriesDetailAction index 0 handles episodes, 1
        // cast and 2 recommendations.
        ClickThrottle.throttleItemClick(episodeAdapter, SeriesDetailAction(this, 0))

        // 演职人员
        setupRecyclerView(binding.rvCast, LinearLayoutManager(this, RecyclerView.HORIZONTAL, false), castAdapter)
        binding.rvCast.isNestedScrollingEnabled = false
        ClickThrottle.throttleItemClick(castAdapter, SeriesDetailAction(this, 1))

        // 相关推荐
        setupRecyclerView(binding.rvRecommend, GridLayoutManager(this, 3), recommendAdapter)
        if (binding.rvRecommend.itemDecorationCount == 0) {
            val spacing = resources.getDimensionPixelSize(R.dimen.detail_section_spacing)
            val margin = resources.getDimensionPixelSize(R.dimen.detail_margin)
            binding.rvRecommend.addItemDecoration(GridSpacingDecoration(3, spacing, false, margin, 8, 0))
        }
        binding.rvRecommend.isNestedScrollingEnabled = false
        ClickThrottle.throttleItemClick(recommendAdapter, SeriesDetailAction(this, 2))

        // 点击事件
        binding.ivBack.setOnClickListener(SeriesDetailClickListener(this, 1))
        binding.ivShare.setOnClickListener(SeriesDetailClickListener(this, 2))
        binding.btnPlay.setOnClickListener(SeriesDetailClickListener(this, 3))
        binding.btnDetailRetry.setOnClickListener(SeriesDetailClickListener(this, 4))
        binding.btnDetailBack.setOnClickListener(SeriesDetailClickListener(this, 5))
        binding.btnCollect.setOnClickListener(SeriesDetailClickListener(this, 6))
        binding.tvEpisodeMore.setOnClickListener(SeriesDetailClickListener(this, 7))
        binding.tvExpand.setOnClickListener(SeriesDetailClickListener(this, 8))
        binding.clHeader.setOnClickListener(SeriesDetailClickListener(this, 0))

        // Created only after seriesId is known, since the holder is bound to that id.
        val holder = EntryViewBinder(this, binding.discussionEntry, seriesId)
        holder.refresh()
        discussionHolder = holder
        loadDetail()
    }

    /**
     * After a session change this reloads the discussion entry, re-runs showLoading (which also
     * requests series info) and asks again for the favorite status.
     */
    override fun onSessionRefresh() {
        discussionHolder?.refresh()
        showLoading()
        viewModel.favorStatus(seriesId)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes later getIntent calls, including switchSeries' putExtra calls, act on
        // the new intent.
        setIntent(intent)
        val newId = intent.getStringExtra("series_id").orEmpty()
        // The same id, or a blank one, leaves the page as it is and ignores that intent's
        // auto_play value.
        if (newId.isNotBlank() && newId != seriesId) {
            switchSeries(newId, intent.getBooleanExtra("auto_play", false))
        }
    }

    override fun onResume() {
        super.onResume()
        // Both calls need the binding, which may not exist yet; refreshPlayButton re-reads the
        // login state, so the label is current after returning from the login, VIP or playback
        // screens.
        if (::binding.isInitialized && binding.rvEpisodes.isVisible) episodeAdapter.notifyDataSetChanged()
        if (::binding.isInitialized) refreshPlayButton()
    }

    /**
     * The six view-model streams feed SeriesDetailCallback indices 0 to 5 and app-wide events feed
     * index 6, all observed with this activity as lifecycle owner.
     */
    override fun initListeners() {
        observeLoadStates(viewModel)
        viewModel.searchLiveData.observe(this, ObserverWrapper(27, SeriesDetailCallback(this, 0)))
        viewModel.searchStateLiveData.observe(this, ObserverWrapper(27, SeriesDetailCallback(this, 1)))
        viewModel.tagLiveData.observe(this, ObserverWrapper(27, SeriesDetailCallback(this, 2)))
        viewModel.tagStateLiveData.observe(this, ObserverWrapper(27, SeriesDetailCallback(this, 3)))
        viewModel.topicLiveData.observe(this, ObserverWrapper(27, SeriesDetailCallback(this, 4)))
        viewModel.subtitleStateLiveData.observe(this, ObserverWrapper(27, SeriesDetailCallback(this, 5)))
        SingletonHolder.getEventViewModel().events.observeEvent(this, ObserverWrapper(27, SeriesDetailCallback(this, 6)))
    }

    /**
     * Starts with showLoading, which also requests series info, then launches the list request
     * whose result goes to ReaderLiveDataSink(viewModel, 1); favorite status is requested only for
     * a signed-in user.
     */
    fun loadDetail() {
        showLoading()
        val requestParam = PageRequestParam(10, 1, type = "broadcast_drama", seriesId = seriesId)
        val type = requestParam.type
        // 未指定类型时改用 manju
        val param = if (type.isNullOrBlank()) requestParam.copy(type = "manju") else requestParam
        launchRequest(viewModel,
            suspend { HomeListLoader(0, param).runRequest() } as Function1<Any?, Any?>,
            ReaderLiveDataSink(viewModel, 1),
            ActionLambda.action23
        )
        if (SessionManager.isLoggedIn()) viewModel.favorStatus(seriesId)
    }

    /**
     * The feedback panel appears only when no details are loaded yet, so a reload over existing
     * content keeps that content on screen; the play button is disabled through refreshPlayButton.
     */
    override fun showLoading() {
        detailLoading = true
        if (seriesDetails == null) {
            binding.detailFeedback.isVisible = true
            binding.tvFeedback.setText(R.string.detail_loading)
            binding.btnDetailRetry.isVisible = false
        }
        refreshPlayButton()
        viewModel.loadSeriesInfo(seriesId)
    }

    /**
     * Collapsed shows two lines ending in an ellipsis; expanded removes the limit and the
     * ellipsis.
     */
    fun updateDescriptionExpanded() {
        if (descriptionExpanded) {
            binding.tvDescription.maxLines = Int.MAX_VALUE
            binding.tvDescription.ellipsize = null
            binding.tvExpand.setText(R.string.action_collapse)
        } else {
            binding.tvDescription.maxLines = 2
            binding.tvDescription.ellipsize = TextUtils.TruncateAt.END
            binding.tvExpand.setText(R.string.action_expand)
        }
    }

    /**
     * favorited picks both the background drawable and the label.
     */
    fun updateFavoriteButton() {
        binding.btnCollect.setBackgroundResource(if (favorited) R.drawable.series_detail_btn_collect_favorited else R.drawable.series_detail_favorited_btn_collect_favorited)
        binding.btnCollect.text = getString(if (favorited) R.string.btn_favorited else R.string.btn_favorite)
    }

    /**
     * A null episode is ignored. The episode is selected before any gate, so the button shows the
     * user's choice even while login or VIP is pending. Signed-out users go to login and locked
     * episodes to the VIP screen, each remembering pendingEpisodeId; only a playable episode opens
     * the player.
     */
    fun playEpisode(episode: SeriesEpisodeList?) {
        if (episode == null) return

        selectEpisode(episode)
        if (!SessionManager.isLoggedIn()) {
            pendingEpisodeId = episode.episodeId
            gateLauncher.launch(SessionManager.buildLoginIntent(
                SessionManager.instance, this, false, false, true,
                getString(R.string.episode_unlock_message, seriesDetails?.seriesVo?.title.orEmpty(), episode.title),
                getString(R.string.preview_description), 6
            ))
            return
        }

        if (!episode.isAllowPlay) {
            // Event properties are filled by TrackingLambda into a LinkedHashMap, which keeps
            // their insertion order in the JSON.
            SensorsDataAPI.sharedInstance().track("VipOpenClick", JSONObject(LinkedHashMap<String, Any?>().also { TrackingLambda(2, seriesId, episode.episodeId).invoke(it) }))
            pendingEpisodeId = episode.episodeId
            pendingVipOwner = currentSession().localOwner
            val episodeId = episode.episodeId
            val vipIntent = Intent(this, OpenVipActivity::class.java)
            vipIntent.putExtra("extra_open_vip_source", "series_detail")
            // The episode and series extras are added only when they are not blank.
            if (!episodeId.isNullOrBlank()) {
                vipIntent.putExtra("extra_open_vip_episode_id", episodeId)
            }
            if (!seriesId.isNullOrBlank()) {
                vipIntent.putExtra("extra_open_vip_series_id", seriesId)
            }
            vipLauncher.launch(vipIntent)
            return
        }

        selectEpisode(episode)
        startActivity(AppHelper.createDramaPlayIntent(this, seriesId, episode.episodeId))
    }

    /**
     * Enabled only with a selected episode and no load running; a disabled button is drawn at 0.65
     * alpha. Labels are checked in order: loading, no episode, signed out, locked, currently
     * playing, otherwise play. For example, a signed-out user on a locked episode sees the sign-in
     * label, because the login check comes first.
     */
    fun refreshPlayButton() {
        val episode = selectedEpisode
        binding.btnPlay.isEnabled = episode != null && !detailLoading
        binding.btnPlay.alpha = if (binding.btnPlay.isEnabled) 1f else 0.65f
        val resId = when {
            detailLoading -> R.string.detail_loading
            episode == null -> R.string.episode_not_found
            !SessionManager.isLoggedIn() -> R.string.episode_sign_in_to_play
            !episode.isAllowPlay -> R.string.episode_locked
            episode.episodeId == playingEpisodeId -> R.string.episode_playing
            else -> R.string.episode_play
        }
        binding.btnPlay.setText(resId)
        // The accessibility text is the button label plus " · " and the episode title when an
        // episode is selected.
        binding.btnPlay.contentDescription =
            "${binding.btnPlay.text}${if (episode != null) " · ${episode.title}" else ""}"
    }

    /**
     * Passing null clears both the episode and its id.
     */
    fun selectEpisode(episode: SeriesEpisodeList?) {
        selectedEpisode = episode
        selectedEpisodeId = episode?.episodeId
        refreshPlayButton()
    }

    // Read and set from Java (SeriesDetailCallback): the once-per-instance SeriesDetailView event flag, and the creator user id
    // that SeriesDetailClickListener sends as creator_user_id.
    @JvmField var flagUnused = false
    @JvmField var lastSeriesId = ""

    // The series id of a collect toggle in flight (SeriesDetailClickListener 6 sets it; SeriesDetailCallback 2 and 3
    // clear it on the result or the failure), so a second tap sends nothing meanwhile.
    @JvmField var collectRequestId: String? = null
}
