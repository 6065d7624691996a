/*
 * Shows the detail screen for one news item: an image carousel header above a paged comment list,
 * with back, share, follow, like, collect and comment-input controls. getContentView builds the
 * main binding, then initViews builds the header binding, wires the adapters and click listeners,
 * and starts the detail load, the first comment page and, only when signed in, the user-info
 * request. initListeners sends each view model LiveData to a numbered DetailCallback kind. The
 * activity fields (newsBean, pageIndex, the reply page map and the pending like, post and delete
 * fields) are shared state that those callbacks and the request launchers read and write. On
 * finish, any change to like or comment data since initialState is returned to the caller in a
 * result Intent.
 */
package com.talvatro.erwofm.ui.activity

import com.talvatro.erwofm.R
import com.lxj.xpopup.core.PopupInfo
import app.adapter.CommentAdapter
import app.adapter.LayoutChangeListener as FocusLayoutListener
import app.adapter.ImageAspectAdapter
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.viewpager2.widget.ViewPager2
import app.lambda.SwitchLambda as PopupSendCallback
import com.talvatro.erwofm.base.BaseActivity
import com.talvatro.erwofm.network.bean.NewsBean
import com.talvatro.erwofm.network.param.PageRequestParam
import com.talvatro.erwofm.ui.popup.DiscoverNewsCommentInputPopup
import com.lxj.xpopup.core.BasePopupView
import app.ui.handlers.ReplyTarget
import appcontext.AppContextHolder
import app.api.requests.RequestHandle
import databinding.ActivityDiscoverNewsDetailBinding
import databinding.HeaderDiscoverNewsDetailBinding
import app.api.requests.ListRequest
import app.ui.callbacks.DiscoverNewsDetailHandler as DetailCallback
import app.ui.callbacks.DiscoverNewsDetailClickListener as DetailClickListener
import app.ui.callbacks.DiscoverNewsItemAction as DetailItemCallback
import app.ui.callbacks.DiscoverNewsInsetsListener as DetailListener
import app.ui.callbacks.DiscoverNewsPageListener as HeaderPageChangeCallback
import app.ui.callbacks.InteractionState as NewsSnapshot
import app.ui.callbacks.NewsDetailViewModelProvider as ViewModelInitializer
import app.math.AppHelper.launchRequest
import app.math.AppHelper.setupRecyclerView
import model.CommentFailureHandler
import model.CommentRequest
import model.CommentResultHandler
import app.api.requests.NewsViewModel as ContentViewModel
import app.api.requests.PageResultHandler
import app.api.requests.VisibilityScope
import app.api.requests.ClickThrottle
import app.api.requests.SeriesDetailViewModel
import app.api.requests.UserViewModel
import app.compat2.ObserverWrapper
import app.tasks2.ActionRunnable as ViewPostTask
import util.CommonUtils
import app.bookshelf.SessionManager
import app.bookshelf.AppHelper

/**
 * 发现-新闻详情页
 * 包含图片轮播、点赞、关注、评论列表与评论输入
 */
class DiscoverNewsDetailActivity : BaseActivity() {

    /** ViewBinding */
    lateinit var binding: ActivityDiscoverNewsDetailBinding
    /**
     * Assigned in initViews only after every header view has been found; updateHeaderIndicator
     * reads it, so that method must not run before initViews has completed.
     */
    lateinit var headerBinding: HeaderDiscoverNewsDetailBinding
    /** 新闻ID */
    @JvmField
    var newsId = 0L
    /** 新闻详情数据 */
    @JvmField
    var newsBean: NewsBean? = null
    /** 关注状态（1 表示已关注） */
    @JvmField
    var likeState = 0
    @JvmField
    var likeRequestTime = 0L
    var selectedPosition: Int? = null
    /** 用于 finish 时判断点赞/评论数据是否变化 */
    var initialState: NewsSnapshot? = null

    /**
     * Each view model comes from a lazy built by ViewModelInitializer with index 0, 1 or 2, and
     * the matching getter casts the value. If the produced type does not match, the first access
     * throws ClassCastException.
     */
    val newsViewModelLazy = lazy(ViewModelInitializer(this, 0))
    val newsViewModel: ContentViewModel
        get() = newsViewModelLazy.value as ContentViewModel
    val commentViewModelLazy = lazy(ViewModelInitializer(this, 1))
    val commentViewModel: SeriesDetailViewModel
        get() = commentViewModelLazy.value as SeriesDetailViewModel
    val relatedViewModelLazy = lazy(ViewModelInitializer(this, 2))
    val relatedViewModel: UserViewModel
        get() = relatedViewModelLazy.value as UserViewModel
    /**
     * The adapters are created on first access, and the same instance is returned after that. The
     * header pager and the comment list each keep the adapter they were given in initViews.
     */
    val headerAdapterLazy = lazy { ImageAspectAdapter() }
    val headerAdapter: ImageAspectAdapter
        get() = headerAdapterLazy.value as ImageAspectAdapter
    val commentAdapterLazy = lazy { CommentAdapter() }
    val commentAdapter: CommentAdapter
        get() = commentAdapterLazy.value as CommentAdapter

    /** 评论分页 */
    var pageIndex = 1
    /**
     * likeComment starts a request only while this is blank, and fills it before launching, so
     * further like taps do nothing until it is cleared.
     */
    var pendingCommentId = ""
    /**
     * Plays the same role for publishComment: a new comment is sent only while this is blank, and
     * it holds the trimmed text of the comment being posted.
     */
    var lastPostedText = ""
    var highlightIndex = -1
    /**
     * Cleared together with replyPageMap and the adapter's expanded ids on every refreshing
     * loadComments call.
     */
    var loadingRepliesCommentId = ""
    /**
     * Keyed by comment id string with an Int per key, kept in insertion order; a refresh empties
     * it.
     */
    val replyPageMap = LinkedHashMap<String, Int>()

    /**
     * updateCurrentUser trims this and copies it to the comment adapter and every reply adapter.
     */
    var currentUserNickname = ""
    /**
     * Filled only by the confirm button of confirmDeleteComment. The reply index stays null when a
     * top-level comment is deleted, and for a reply it holds the position inside the parent
     * comment's replies.
     */
    var pendingDeleteCommentIndex = -1
    var pendingDeleteReplyIndex: Int? = null
    var pendingDeleteCommentId = ""

    /**
     * 获取布局 View
     */
    override fun getContentView(): View {
        applyStatusBarStyle(true)
        // Inflates with no parent and without attaching, so the returned root becomes the content
        // view with the layout params the activity gives it.
        val view = layoutInflater.inflate(R.layout.activity_discover_news_detail, null, false)
        // missingId is set to each view's id just before that view is looked up, so a failed
        // lookup leaves the exact id for the exception message. If tv_comment_count were absent,
        // missingId would hold R.id.tv_comment_count when the code throws.
        var missingId = R.id.detail_root_layout
        if (view.findViewById<ConstraintLayout>(R.id.detail_root_layout) != null) {
            // findViewById matches the view itself, so the root must be the detail_root_layout
            // ConstraintLayout for this cast to hold. That is why layout is passed twice to the
            // binding.
            val layout = view as ConstraintLayout
            missingId = R.id.iv_detail_collect
            val imageView1 = view.findViewById<ImageView>(R.id.iv_detail_collect)
            if (imageView1 != null) {
                missingId = R.id.iv_back
                val imageView2 = view.findViewById<ImageView>(R.id.iv_back)
                if (imageView2 != null) {
                    missingId = R.id.iv_detail_like
                    val imageView3 = view.findViewById<ImageView>(R.id.iv_detail_like)
                    if (imageView3 != null) {
                        missingId = R.id.iv_detail_share
                        val imageView4 = view.findViewById<ImageView>(R.id.iv_detail_share)
                        if (imageView4 != null) {
                            missingId = R.id.rv_detail_content
                            val recyclerView = view.findViewById<RecyclerView>(R.id.rv_detail_content)
                            if (recyclerView != null) {
                                missingId = R.id.toolbar
                                val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
                                if (toolbar != null) {
                                    missingId = R.id.tv_comment_input
                                    val textView1 = view.findViewById<TextView>(R.id.tv_comment_input)
                                    if (textView1 != null) {
                                        missingId = R.id.tv_comment_count
                                        val textView2 = view.findViewById<TextView>(R.id.tv_comment_count)
                                        if (textView2 != null) {
                                            missingId = R.id.tv_detail_follow
                                            val textView3 = view.findViewById<TextView>(R.id.tv_detail_follow)
                                            if (textView3 != null) {
                                                missingId = R.id.tv_detail_like_count
                                                val textView4 = view.findViewById<TextView>(R.id.tv_detail_like_count)
                                                if (textView4 != null) {
                                                    missingId = R.id.tv_detail_title
                                                    val textView5 = view.findViewById<TextView>(R.id.tv_detail_title)
                                                    if (textView5 != null) {
                                                        // The arguments are positional and must follow the
                                                        // binding constructor's order: root, root layout,
                                                        // the four image views, list, toolbar, then the five
                                                        // text views.
                                                        binding = ActivityDiscoverNewsDetailBinding(
                                                            layout, layout, imageView1, imageView2, imageView3,
                                                            imageView4, recyclerView, toolbar, textView1, textView2,
                                                            textView3, textView4, textView5
                                                        )
                                                        return layout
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
        // getResourceName returns the full package:type/entry name, so the message names the exact
        // view that is absent from the layout.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * 初始化视图
     */
    override fun initViews() {
        // A null intent or a missing extra both give 0. Any id of 0 or below finishes the screen
        // before any listener, adapter or request is set up.
        newsId = intent?.getLongExtra("extra_news_id", 0L) ?: 0L
        if (newsId <= 0L) {
            finish()
            return
        }
        setupEdgeToEdge()
        setLightStatusBarIcons(true)
        // The listener is installed first and insets are requested right after, so it runs even
        // when the window has already dispatched insets.
        ViewCompat.setOnApplyWindowInsetsListener(binding.toolbar, DetailListener(this))
        ViewCompat.requestApplyInsets(binding.toolbar)

        // 评论列表
        setupRecyclerView(binding.rvContent, LinearLayoutManager(this), commentAdapter)
        (binding.rvContent.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        val emptyView = AppHelper.createEmptyView(binding.rvContent, R.mipmap.history, getString(R.string.empty_comments))
        commentAdapter.setEmptyView(emptyView)
        // The DetailListener type used for the toolbar insets also receives load-more events for
        // the comment list.
        commentAdapter.loadMoreModule.setOnLoadMoreListener(DetailListener(this))
        // Child clicks on comment rows pass through ClickThrottle before reaching item action kind
        // 0. The direct callbacks below use DetailCallback kinds 20, 19, 16 and 18, and reply
        // expansion uses item action kind 1.
        ClickThrottle.throttleItemChildClick(commentAdapter, DetailItemCallback(this, 0))
        commentAdapter.onLikeClick = DetailCallback(this, 20)
        commentAdapter.onReplyClick = DetailCallback(this, 19)
        commentAdapter.onDeleteClick = DetailCallback(this, 16)
        commentAdapter.onReplyExpandClick = DetailItemCallback(this, 1)
        commentAdapter.onAvatarClick = DetailCallback(this, 18)
        // newsBean is still null at this point, so the adapters receive author id 0L together with
        // the stored signed-in id.
        refreshCurrentUser()

        // 头部：图片轮播
        val headerView = LayoutInflater.from(this).inflate(R.layout.activity_discover_news_detail_header, null, false)
        // The header uses the same lookup pattern: missingHeaderId always names the view being
        // checked, so a missing one is reported by name.
        var missingHeaderId = R.id.header_layout
        val headerLayout = headerView.findViewById<ConstraintLayout>(R.id.header_layout)
        if (headerLayout != null) {
            missingHeaderId = R.id.view_discover_news_detail_2
            // This view is only required to exist; it is not passed to the header binding.
            if (headerView.findViewById<View>(R.id.view_discover_news_detail_2) != null) {
                missingHeaderId = R.id.tabs
                val dotsLayout = headerView.findViewById<LinearLayout>(R.id.tabs)
                if (dotsLayout != null) {
                    missingHeaderId = R.id.tv_content
                    val textView1 = headerView.findViewById<TextView>(R.id.tv_content)
                    if (textView1 != null) {
                        missingHeaderId = R.id.tv_news_time
                        val textView2 = headerView.findViewById<TextView>(R.id.tv_news_time)
                        if (textView2 != null) {
                            missingHeaderId = R.id.tv_indicator
                            val textView3 = headerView.findViewById<TextView>(R.id.tv_indicator)
                            if (textView3 != null) {
                                missingHeaderId = R.id.text2
                                val textView4 = headerView.findViewById<TextView>(R.id.text2)
                                if (textView4 != null) {
                                    missingHeaderId = R.id.view_pager
                                    val viewPager = headerView.findViewById<ViewPager2>(R.id.view_pager)
                                    if (viewPager != null) {
                                        // The header root is cast to ConstraintLayout;
                                        // headerLayout is looked up separately and passed as its
                                        // own argument.
                                        headerBinding = HeaderDiscoverNewsDetailBinding(
                                            headerView as ConstraintLayout, headerLayout, dotsLayout, textView1,
                                            textView2, textView3, textView4, viewPager
                                        )
                                        // The header becomes a header row of the comment list, so
                                        // the carousel scrolls together with the comments.
                                        commentAdapter.addHeaderView(headerView, -1, 1)
                                        commentAdapter.headerWithEmptyEnable = true
                                        headerBinding.vpHeader.adapter = headerAdapter
                                        // image1 is registered as a clickable child id before the
                                        // throttled child-click handler is attached, so taps on a
                                        // carousel image reach item action kind 2.
                                        headerAdapter.addChildClickViewIds(R.id.image1)
                                        ClickThrottle.throttleItemChildClick(headerAdapter, DetailItemCallback(this, 2))
                                        // 设置轮播页面变化监听
                                        headerBinding.vpHeader.registerOnPageChangeCallback(HeaderPageChangeCallback(this))

                                        // ---- 按钮事件绑定 ----
                                        binding.ivBack.setOnClickListener(DetailClickListener(this, 0))
                                        binding.ivShare.setOnClickListener(DetailClickListener(this, 1))
                                        // 分享按钮所在容器：让相关子 View 可获取焦点
                                        val shareParent = binding.ivShare.parent as ViewGroup
                                        @Suppress("UNCHECKED_CAST")
                                        val focusViews = listOf<View>(binding.ivShare)
                                        for (focusView in focusViews) {
                                            focusView.isFocusable = true
                                        }
                                        shareParent.addOnLayoutChangeListener(FocusLayoutListener(focusViews, 1, shareParent))
                                        shareParent.post(ViewPostTask(shareParent, 17, focusViews))
                                        binding.tvFollow.setOnClickListener(DetailClickListener(this, 2))
                                        binding.ivLike.setOnClickListener(DetailClickListener(this, 3))
                                        binding.ivCollect.setOnClickListener(DetailClickListener(this, 4))
                                        binding.ivCommentInput.setOnClickListener(DetailClickListener(this, 5))

                                        // 请求新闻详情和评论列表
                                        newsViewModel.loadDetail(newsId, VisibilityScope.Global)
                                        loadComments(true)
                                        if (SessionManager.isLoggedIn()) {
                                            relatedViewModel.requestUserInfo()
                                        }
                                        return
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = headerView.resources.getResourceName(missingHeaderId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * 初始化监听器
     */
    override fun initListeners() {
        // 观察 ViewModel 加载状态
        observeLoadStates(newsViewModel, commentViewModel)
        // 新闻详情相关
        newsViewModel.detailResult.observe(this, ObserverWrapper(6, DetailCallback(this, 7)))
        newsViewModel.followResult.observe(this, ObserverWrapper(6, DetailCallback(this, 8)))
        newsViewModel.errorResult.observe(this, ObserverWrapper(6, DetailCallback(this, 9)))
        newsViewModel.messageResult.observe(this, ObserverWrapper(6, DetailCallback(this, 10)))
        // 评论相关
        commentViewModel.topicStateLiveData.observe(this, ObserverWrapper(6, DetailCallback(this, 11)))
        commentViewModel.commentLiveData.observe(this, ObserverWrapper(6, DetailCallback(this, 12)))
        commentViewModel.commentStateLiveData.observe(this, ObserverWrapper(6, DetailCallback(this, 13)))
        commentViewModel.likeLiveData.observe(this, ObserverWrapper(6, DetailCallback(this, 14)))
        commentViewModel.likeStateLiveData.observe(this, ObserverWrapper(6, DetailCallback(this, 15)))
        commentViewModel.shareLiveData.observe(this, ObserverWrapper(6, DetailCallback(this, 0)))
        commentViewModel.shareStateLiveData.observe(this, ObserverWrapper(6, DetailCallback(this, 1)))
        relatedViewModel.followResult.observe(this, ObserverWrapper(6, DetailCallback(this, 2)))
        commentViewModel.replyLiveData.observe(this, ObserverWrapper(6, DetailCallback(this, 3)))
        commentViewModel.replyStateLiveData.observe(this, ObserverWrapper(6, DetailCallback(this, 4)))
        // 用户相关
        relatedViewModel.pageResult.observe(this, ObserverWrapper(6, DetailCallback(this, 5)))
        relatedViewModel.toggleFollowState.observe(this, ObserverWrapper(6, DetailCallback(this, 6)))
    }

    /**
     * Supplies the discover sign-in prompt text to the base class.
     */
    override fun getPromptText(): String {
        return getString(R.string.discover_sign_in_prompt)
    }

    // ==================== 数据加载 ====================

    /**
     * 加载评论列表（刷新时重置分页与展开状态）
     */
    fun loadComments(isRefresh: Boolean) {
        // A refresh restarts at page 1, forgets which comments had replies loaded or expanded, and
        // turns load-more back on. A non-refresh call keeps the current pageIndex.
        if (isRefresh) {
            pageIndex = 1
            replyPageMap.clear()
            loadingRepliesCommentId = ""
            commentAdapter.expandedCommentIds.clear()
            commentAdapter.loadMoreModule.isEnableLoadMore = true
        }
        val viewModel = commentViewModel

        // 构建评论请求参数
        val param = PageRequestParam(
            pageSize = 20,
            pageNum = pageIndex,
            orderByColumn = "createTime",
            type = "news",
            targetId = newsId.toString()
        )
        // The same parameter map feeds both the cache key and the ListRequest, so the call handed
        // to the result handlers matches the request that was sent.
        val paramMap = CommonUtils.toParams(param).toMap()
        val requestBody = RequestHandle(paramMap)
        val call = viewModel.commentCache.next(requestBody)
        // 取消上一次未完成的评论请求
        viewModel.commentListJob?.cancel(null)
        viewModel.commentListJob = launchRequest(viewModel,
            suspend { ListRequest(paramMap, 4).run() } as Function1<Any?, Any?>,
            PageResultHandler(viewModel, call, 8),
            PageResultHandler(viewModel, call, 9)
        )
    }

    // ==================== 点赞 UI ====================

    /**
     * 更新点赞图标和数量
     */
    fun bindInteractions() {
        // Does nothing until the detail has loaded into newsBean.
        val data = newsBean ?: return

        val likeRes = if (data.isLike == 1) R.mipmap.comment2_liked else R.mipmap.comment2_liked_liked
        binding.ivLike.setImageResource(likeRes)
        val likeNum = data.likeNum
        // A negative count is shown as "0"; for example, likeNum -1 displays "0".
        binding.tvLikeCount.text = if (likeNum >= 0) likeNum.toString() else "0"
    }

    // ==================== 按钮事件处理 ====================

    /**
     * 根据关注状态更新关注按钮
     */
    fun updateFollowButton() {
        // Only likeState 1 selects the first background, color and label; any other value,
        // including the initial 0, selects the second set.
        if (this.likeState == 1) {
            binding.tvFollow.setBackgroundResource(R.drawable.discover_news_detail_tv_follow)
            binding.tvFollow.setTextColor(getColor(R.color.follow_button_text))
            binding.tvFollow.text = getString(R.string.btn_follow)
        } else {
            binding.tvFollow.setBackgroundResource(R.drawable.discover_news_detail_tv_follow_2)
            binding.tvFollow.setTextColor(getColor(R.color.following_button_text))
            binding.tvFollow.text = getString(R.string.btn_following)
        }
    }

    /**
     * 发布评论
     */
    fun publishComment(text: String) {
        // A signed-out user is sent to the login screen and nothing is posted.
        if (!SessionManager.isLoggedIn()) {
            startActivity(SessionManager.buildLoginIntent(this))
        } else {
            val commentText = text.trim()
            // The text is trimmed first, so "  hi " is sent as "hi", and input that is blank after
            // trimming is ignored.
            if (!commentText.isBlank() && lastPostedText.isBlank()) {
                lastPostedText = commentText
                val viewModel = commentViewModel
                if (!commentText.isBlank()) {
                    launchRequest(viewModel,
                        CommentRequest(4, commentText, null),
                        CommentResultHandler(viewModel, commentText, 1),
                        CommentResultHandler(viewModel, commentText, 2),
                        VisibilityScope.Global, null, 16
                    )
                }
            }
        }
    }

    /**
     * 处理评论点赞
     */
    fun likeComment(commentId: String) {
        // A signed-out user goes to login. While another like is pending, the tap is dropped
        // silently.
        if (!SessionManager.isLoggedIn()) {
            startActivity(SessionManager.buildLoginIntent(this))
        } else if (pendingCommentId.isBlank()) {
            pendingCommentId = commentId
            val viewModel = commentViewModel
            if (!commentId.isBlank()) {
                launchRequest(viewModel,
                    CommentRequest(3, commentId, null),
                    CommentResultHandler(viewModel, commentId, 0),
                    CommentFailureHandler(viewModel, 0)
                )
            }
        }
    }

    /**
     * 评论发布成功后评论数加一并刷新评论列表
     */
    fun incrementCommentCount() {
        CommonUtils.showToast(getString(R.string.toast_comment_posted))
        // The bean is normalized with ensureNonNullStrings and copied with commentNum one higher,
        // so 5 becomes 6. If newsBean is null, updated stays null and the label shows "0".
        val updated = newsBean?.ensureNonNullStrings()?.copy(commentNum = (newsBean?.commentNum ?: 0) + 1)
        newsBean = updated
        val commentNum = updated?.commentNum ?: 0
        binding.tvCommentCount.text = if (commentNum >= 0) commentNum.toString() else "0"

        // The comments reload from page 1 after the count changes.
        loadComments(true)
    }

    /**
     * 以新闻作者 ID 刷新评论列表的当前用户信息
     */
    fun refreshCurrentUser() {
        // Passes the news author's id, or 0L before the detail is loaded.
        updateCurrentUser(newsBean?.userId ?: 0L)
    }

    /**
     * 打开创作者中心
     */
    fun openUserProfile(userId: Long) {
        // Ids of 0 or below do not open anything.
        if (userId <= 0L) {
            return
        }
        val creatorId = userId.toString()
        val intent = Intent(this, CreatorCenterActivity::class.java)
        if (!creatorId.isBlank()) {
            intent.putExtra("creator_user_id", creatorId)
        }
        startActivity(intent)
    }

    /**
     * 更新评论列表及回复列表中的用户信息
     */
    fun updateCurrentUser(userId: Long) {
        // mCurrentUserId receives the id passed in, which is the news author from
        // refreshCurrentUser. mCurrentUserIdText receives the signed-in id stored under "useId" in
        // the "tianjv_" plus package-name preferences, with "" as the default.
        val adapter = commentAdapter
        val applicationContext = AppContextHolder.getApplication().applicationContext
        val storedUserId = applicationContext.getSharedPreferences(
            "tianjv_" + applicationContext.packageName, 0
        ).getString("useId", "")!!
        val nickname = currentUserNickname
        adapter.mCurrentUserId = userId
        adapter.mCurrentUserIdText = storedUserId.trim()
        adapter.mCurrentNickname = nickname.trim()
        // Reply adapters that already exist are brought in line with the comment adapter's values,
        // so top-level rows and nested rows compare against the same ids and nickname.
        for (replyAdapter in adapter.replyAdapters.values) {
            replyAdapter.currentUserId = userId
            replyAdapter.currentUserIdText = adapter.mCurrentUserIdText
            replyAdapter.currentNickname = adapter.mCurrentNickname
        }
        // Rebinds every data row so visible rows pick up the new ids; this is skipped when the
        // list is empty.
        if (commentAdapter.data.isNotEmpty()) {
            commentAdapter.notifyItemRangeChanged(0, commentAdapter.data.size)
        }
    }

    /**
     * 弹出评论输入弹窗
     */
    fun showCommentInput(replyTo: ReplyTarget?) {
        if (!SessionManager.isLoggedIn()) {
            startActivity(SessionManager.buildLoginIntent(this))
            return
        }
        // The send callback keeps replyTo, and the popup receives the same target, so whatever is
        // sent belongs to the comment or reply chosen here.
        val onSend = PopupSendCallback(replyTo, 18, this)
        val popupInfo = PopupInfo()
        popupInfo.isDismissOnBackPressed = true
        popupInfo.atView = null
        popupInfo.isViewMode = false
        popupInfo.hasShadowBg = true
        popupInfo.autoOpenSoftInput = true
        popupInfo.enableDrag = true
        // The popup is kept after dismissal, and each call builds a new
        // DiscoverNewsCommentInputPopup with these settings.
        popupInfo.isDestroyOnDismiss = false
        popupInfo.isDismissOnTouchOutside = true
        val popup: BasePopupView = DiscoverNewsCommentInputPopup(this, replyTo, onSend::invoke)
        popup.popupInfo = popupInfo
        popup.show()
    }

    // ==================== 轮播指示器 ====================

    /**
     * 更新轮播页码和圆点指示器
     */
    fun updateHeaderIndicator(position: Int) {
        // An empty carousel changes nothing. A single image also leaves the page text and the dots
        // as they are, because the work below runs only for two or more items.
        val itemCount = headerAdapter.itemCount
        if (itemCount <= 0) return
        if (itemCount > 1) {
            // 页码指示器
            headerBinding.tvIndicator.text = getString(R.string.page_indicator, position + 1, itemCount)

            val dotSize = resources.getDimensionPixelSize(R.dimen.indicator_dot_size)

            val childCount = headerBinding.llDots.childCount
            // Every existing dot gets the same size from indicator_dot_size, and only the dot
            // whose index equals position gets the selected background. If there are fewer dots
            // than pages, no dot is highlighted for the later pages.
            for (i in 0 until childCount) {
                val dot = headerBinding.llDots.getChildAt(i)
                val params = dot.layoutParams as LinearLayout.LayoutParams
                params.width = dotSize
                params.height = dotSize
                dot.layoutParams = params
                // 当前选中与未选中使用不同背景
                dot.setBackgroundResource(if (i == position) R.drawable.discover_news_detail_dot_position else R.drawable.discover_news_detail_i_position_dot_position)
            }
        }
    }

    // Finish 时若点赞、评论数据有变化，返回给列表页更新

    override fun finish() {
        val newData = newsBean
        // A result is set only when both newsBean and initialState exist and isLike, likeNum or
        // commentNum differ. For example, likeNum going from 10 to 11 returns all three current
        // values together with the news id.
        if (newData != null) {
            val initial = initialState
            if (initial != null &&
                (newData.isLike != initial.isLike ||
                        newData.likeNum != initial.likeNum ||
                        newData.commentNum != initial.commentNum)
            ) {
                val newsId = this.newsId
                val resultIntent = Intent().apply {
                    putExtra("extra_news_id", newsId)
                    putExtra("extra_is_like", newData.isLike)
                    putExtra("extra_like_num", newData.likeNum)
                    putExtra("extra_comment_num", newData.commentNum)
                }
                setResult(RESULT_OK, resultIntent)
            }
        }
        // The result is set before super.finish so that it goes back to the caller.
        super.finish()
    }

    companion object {
        /**
         * What the detail callback runs once a comment (kind 3, replyLiveData) or a reply (kind 4,
         * replyStateLiveData true) has been posted: the comment count goes up and the comments
         * reload from page 1 (incrementCommentCount), so the new comment or reply shows.
         */
        @JvmStatic
        fun refreshFollowState(activity: DiscoverNewsDetailActivity) {
            activity.incrementCommentCount()
        }

        const val DEFAULT_VALUE = 0

        /**
         * 新闻作者是否为其他用户（非当前登录用户）
         */
        @JvmStatic
        fun isOtherUser(bean: NewsBean): Boolean {
            // The author counts as another user only when their id is positive and its decimal
            // text differs from the stored "useId". Author id 0 gives false, and author 7 with no
            // stored id gives true.
            val applicationContext = AppContextHolder.getApplication().applicationContext
            val storedUserId = applicationContext.getSharedPreferences(
                "tianjv_" + applicationContext.packageName, 0
            ).getString("useId", "")!!
            return bean.userId > 0L && bean.userId.toString() != storedUserId
        }

        /**
         * Asks before deleting the comment or reply commentId. On confirm its place goes to the
         * pending-delete fields, which the delete result (detail callback 0) reads, and the delete
         * request is sent; an id in neither the comments nor their replies does nothing.
         */
        @JvmStatic
        fun confirmDeleteComment(activity: DiscoverNewsDetailActivity, commentId: String) {
            val comments = activity.commentAdapter.data
            var commentIndex = comments.indexOfFirst { it.commentId == commentId }
            var replyIndex: Int? = null
            if (commentIndex < 0) {
                // When the id is not a top-level comment, the first comment whose replies contain
                // it is used. A reply at index 0 of comment 2's replies gives commentIndex 2 and
                // replyIndex 0.
                commentIndex = comments.indexOfFirst { comment -> comment.replies?.any { it.commentId == commentId } == true }
                if (commentIndex < 0) return
                replyIndex = comments[commentIndex].replies!!.indexOfFirst { it.commentId == commentId }
            }
            androidx.appcompat.app.AlertDialog.Builder(activity)
                .setTitle(if (replyIndex != null) com.talvatro.erwofm.R.string.discussion_delete_reply_title else com.talvatro.erwofm.R.string.discussion_delete_title)
                .setMessage(com.talvatro.erwofm.R.string.discussion_delete_message)
                .setNegativeButton(com.talvatro.erwofm.R.string.discussion_cancel, null)
                .setPositiveButton(com.talvatro.erwofm.R.string.discussion_delete_confirm) { _, _ ->
                    activity.pendingDeleteCommentId = commentId
                    // The indexes are taken when the dialog opens and stored only when the user
                    // confirms.
                    activity.pendingDeleteCommentIndex = commentIndex
                    activity.pendingDeleteReplyIndex = replyIndex
                    val viewModel = activity.commentViewModel
                    launchRequest(viewModel,
                        CommentRequest(4, commentId, null),
                        CommentResultHandler(viewModel, commentId, 1),
                        CommentResultHandler(viewModel, commentId, 2),
                        VisibilityScope.Global, null, 16
                    )
                }
                .show()
        }

        /**
         * Opens the reply input for the comment or reply commentId (DiscoverNewsItemAction: the
         * reply link of a comment row and the reply button of a nested reply), addressed to its
         * author as the reply button's ReplyTarget is; an id in neither the comments nor their
         * replies does nothing.
         */
        @JvmStatic
        fun showReplyDialog(activity: DiscoverNewsDetailActivity, commentId: String) {
            // Top-level comments are searched first, then each comment's replies in list order,
            // and the first match is used.
            val comments = activity.commentAdapter.data
            val target = comments.firstOrNull { it.commentId == commentId }
                ?: comments.firstNotNullOfOrNull { comment -> comment.replies?.firstOrNull { it.commentId == commentId } }
                ?: return
            // The reply is addressed with the matched item's own id and nickname, whether it is a
            // comment or a nested reply.
            activity.showCommentInput(ReplyTarget(target.commentId, target.nickname))
        }
    }

    /**
     * Where the reply being written goes, set by DiscoverNewsItemAction before showReplyDialog:
     * the comment's index and, for a nested reply, the reply's index (null for a comment).
     */
    @JvmField var replyPosition: Int? = null
    @JvmField var replySubPosition: Int? = null
}
