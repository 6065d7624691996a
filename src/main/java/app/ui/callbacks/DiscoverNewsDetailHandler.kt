/*
 * Dispatches every callback of the news detail screen through one one-argument function, picking
 * the branch by the type code fixed at construction and casting the argument to the shape that
 * branch expects. Branches read and write the activity's state directly. That state includes the
 * post bean, the pending delete and like markers, the per-comment reply page map and the id of the
 * single reply load in flight. Comment paging, reply paging and deletes all go through the
 * activity's comment adapter. Its reply adapters are looked up by comment position, so any branch
 * that shifts positions must keep that lookup in step.
 */
package app.ui.callbacks

import android.view.View
import android.widget.LinearLayout

import com.talvatro.erwofm.R
import app.event.CommentLikeResult
import app.event.ReplyPageResult
import app.ui.handlers.ReplyTarget
import app.bookshelf.AppHelper
import app.util.AppUtils
import app.bookshelf.TimeFormatter
import app.api.requests.ToggleFollowUiState as FollowResult
import app.api.requests.IsFollowingUiState as FollowStatus
import app.api.requests.NewsToggleLikeResult as NewsLikeResult
import app.api.requests.CommentLoadState as PageFailure
import app.api.requests.CommentPageResult as PageSuccess

import com.talvatro.erwofm.network.bean.CommentListBean
import com.talvatro.erwofm.network.bean.NewsBean
import com.talvatro.erwofm.network.bean.UserInfoBean
import com.talvatro.erwofm.network.param.PageRequestParam
import com.talvatro.erwofm.ui.activity.DiscoverNewsDetailActivity

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

/**
 * Every branch casts p1 without checking, so a type code paired with the wrong argument type fails
 * with a cast exception.
 */
class DiscoverNewsDetailHandler(
    val activity: DiscoverNewsDetailActivity,
    val type: Int
) : kotlin.jvm.internal.Lambda<Unit>(1), (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val a = activity
        when (type) {
            0 -> {
                val commentId = p1 as String
                if (commentId.trim().isNotBlank()) {
                    // The labeled run lets each guard abandon only the removal, so the pending
                    // delete markers below are still cleared when the stored indexes turn out to
                    // be stale.
                    run delete@{
                        val replyIndex = a.pendingDeleteReplyIndex
                        // A null reply index means a top-level comment was deleted; otherwise the
                        // index points into that comment's replies.
                        if (replyIndex == null) {
                            if (a.pendingDeleteCommentIndex < 0) return@delete
                            val adapter = a.commentAdapter
                            val commentIndex = a.pendingDeleteCommentIndex
                            if (commentIndex < 0 || commentIndex >= adapter.data.size) return@delete
                            // Reply adapters are looked up by comment position, and removing a row
                            // shifts every later position, so the cached ones are dropped rather
                            // than left pointing at the wrong comments.
                            adapter.replyAdapters.clear()
                            adapter.removeAt(commentIndex)
                            adapter.syncCommentState()
                        } else {
                            val adapter = a.commentAdapter
                            val commentIndex = a.pendingDeleteCommentIndex
                            if (commentIndex < 0 || commentIndex >= adapter.data.size) return@delete
                            val comment = adapter.data[commentIndex]
                            val replies = comment.replies
                            if (replies == null || replyIndex < 0 || replyIndex >= replies.size) return@delete
                            replies.removeAt(replyIndex)
                            // The count never drops below the replies still held: with replyCount
                            // 5 and 3 replies left it becomes 4, and with replyCount 0 and 2 left
                            // it becomes 2.
                            comment.replyCount = (comment.replyCount - 1).coerceAtLeast(replies.size)
                            // When no reply adapter is bound for that comment, the whole row is
                            // refreshed, shifted by one when a header occupies position 0.
                            adapter.replyAdapters[commentIndex]?.removeAt(replyIndex)
                                ?: adapter.notifyItemChanged(commentIndex + if (adapter.hasHeaderLayout()) 1 else 0)
                            adapter.syncCommentState()
                        }
                        // 更新帖子评论数
                        a.newsBean = a.newsBean?.ensureNonNullStrings()?.copy(commentNum = (a.newsBean?.commentNum ?: 0).let { if (it > 0) it - 1 else 0 })
                        a.binding.tvCommentCount.text = a.newsBean?.commentNum?.toString() ?: "0"
                        AppUtils.showToast(a.getString(R.string.post_reply_sent))
                    }
                    a.pendingDeleteCommentIndex = -1
                    a.pendingDeleteReplyIndex = null
                    a.pendingDeleteCommentId = ""
                }
            }
            1 -> {
                val commentId = p1 as String
                // The pending delete is cleared only when this outcome belongs to the comment
                // being deleted, so an outcome for another id leaves the current request intact.
                if (a.pendingDeleteCommentId == commentId) {
                    a.pendingDeleteCommentId = ""
                    a.pendingDeleteCommentIndex = -1
                    a.pendingDeleteReplyIndex = null
                }
            }
            2 -> {
                val userBean = p1 as UserInfoBean
                a.currentUserNickname = userBean.nickname?.trim().orEmpty()
                a.refreshCurrentUser()
            }
            3 -> {
                DiscoverNewsDetailActivity.refreshFollowState(a)
            }
            5 -> {
                // 仅处理当前作者的关注状态
                val status = p1 as FollowStatus
                // Status targets are compared as strings; with no post loaded the author id is
                // empty and matches only an empty target.
                val authorId = a.newsBean?.userId?.toString() ?: ""
                if (status.targetUserId == authorId) {
                    a.likeState = status.state
                    a.updateFollowButton()
                }
            }
            6 -> {
                val result = p1 as FollowResult
                // Here the ids are compared as longs, and a missing author id falls back to 0.
                if (result.userId == (a.newsBean?.userId ?: 0L)) {
                    a.likeState = result.state
                    a.updateFollowButton()
                }
            }
            9 -> {
                val notifyClick = p1 as NewsLikeResult
                if (notifyClick.newsId == a.newsId) {
                    a.newsBean = a.newsBean?.ensureNonNullStrings()?.copy(likeNum = notifyClick.likeNum, isLike = notifyClick.isLiked)
                    a.bindInteractions()
                    // The like request marker is reset on a matching result here and
                    // unconditionally on the failure branch below.
                    a.likeRequestTime = 0L
                }
            }
            10 -> {
                a.likeRequestTime = 0L
            }
            16 -> {
                val commentId = p1 as String
                DiscoverNewsDetailActivity.confirmDeleteComment(a, commentId)
            }
            14 -> {
                val result = p1 as CommentLikeResult
                if (result.commentId.isNotBlank()) {
                    val commentId = result.commentId.trim()
                    if (commentId.isNotBlank()) {
                        // A top-level comment is searched first; only when none matches are the
                        // nested replies scanned, and the scan continues after a hit, so every
                        // reply with that id is updated.
                        val comment = a.commentAdapter.data.firstOrNull { it.commentId == commentId }
                        val likeNum = result.likeNum
                        if (comment != null) {
                            AppUtils.applyLike(comment, likeNum)
                            a.commentAdapter.notifyCommentChanged(commentId)
                        } else {
                            // 在各条评论的回复中查找
                            for (parent in a.commentAdapter.data) {
                                val reply = parent.replies?.firstOrNull { it.commentId == commentId }
                                if (reply != null) {
                                    AppUtils.applyLike(reply, likeNum)
                                    a.commentAdapter.notifyCommentChanged(commentId)
                                }
                            }
                        }
                    }
                    // The pending like marker is cleared only for results that carry a non-blank
                    // id.
                    a.pendingCommentId = ""
                }
            }
            15 -> {
                a.pendingCommentId = ""
            }
            17 -> {
                // 用户点击回复按钮
                val c = p1 as CommentListBean
                a.showCommentInput(ReplyTarget(c.commentId, c.nickname))
            }
            18 -> {
                // 跳转用户主页
                val rawUserId = p1 as String
                // Ids that are not numeric after trimming are ignored and no profile is opened.
                val userId = rawUserId.trim().toLongOrNull()
                if (userId != null) {
                    a.openUserProfile(userId)
                }
            }
            7 -> {
                // Every string field is made non-null before the post is stored and bound.
                val post = (p1 as NewsBean).ensureNonNullStrings()
                a.newsBean = post
                // The first loaded post is kept as the initial like and comment state; later
                // reloads leave that snapshot untouched.
                if (a.initialState == null) {
                    a.initialState = InteractionState(
                        post.isLike,
                        post.likeNum,
                        post.commentNum
                    )
                }
                a.updateCurrentUser(post.userId)

                a.binding.tvName.text = post.userName
                AppHelper.loadImage(a, a.binding.ivAuthorAvatar, post.userAvatar)

                // A fixed bracketed prefix is stripped from the title, with trimming before and
                // after so surrounding spaces do not stop the match.
                a.headerBinding.tvTitle.text = post.title.trim().removePrefix("【漫画】").trim()
                a.headerBinding.tvArticleTitle.text = post.newsTitle
                val timeStr = post.createTime?.trim().orEmpty()
                // An empty or missing create time, or a parse that yields null, leaves the time
                // label blank.
                val ts = if (timeStr.isNotEmpty()) {
                    TimeFormatter.parseTimestamp(timeStr)
                } else {
                    null
                }
                a.headerBinding.tvTime.text = if (ts != null) {
                    val sdf = SimpleDateFormat("MM月dd日 HH:mm", Locale.getDefault())
                    sdf.format(Date(ts))
                } else ""

                val images = AppUtils.getBannerImages(post)
                val validImages = images.isNotEmpty()
                a.headerBinding.headerLayout.visibility = if (validImages) View.VISIBLE else View.GONE
                if (validImages) {
                    a.headerAdapter.setList(images)
                    // The pager is reset to the first image without animation, matching the first
                    // dot highlighted below.
                    a.headerBinding.vpHeader.setCurrentItem(0, false)

                    // 创建指示器
                    val count = images.size
                    // Dots and the text indicator appear only for two or more images; a single
                    // image shows neither.
                    val showDots = count > 1
                    a.headerBinding.llDots.removeAllViews()
                    a.headerBinding.llDots.visibility = if (showDots) View.VISIBLE else View.GONE
                    a.headerBinding.tvIndicator.visibility = if (showDots) View.VISIBLE else View.GONE
                    if (showDots) {
                        val dotSize = a.resources.getDimensionPixelSize(R.dimen.dimen_4)
                        val dotMargin = a.resources.getDimensionPixelSize(R.dimen.dimen_3)
                        // Each dot gets the same square size, and each dot after the first also
                        // gets a start margin; only the first starts with the selected background.
                        repeat(count) { index ->
                            val dot = View(a).apply {
                                layoutParams = LinearLayout.LayoutParams(dotSize, dotSize).apply {
                                    if (index > 0) marginStart = dotMargin
                                }
                                setBackgroundResource(if (index == 0) R.drawable.tab_indicator else R.drawable.tab_indicator_normal)
                            }
                            a.headerBinding.llDots.addView(dot)
                        }
                    }
                    a.updateHeaderIndicator(0)
                } else {
                    // With no images, the pager and dots are emptied so a previous post's banners
                    // are not left behind.
                    a.headerAdapter.setList(emptyList<Any?>())
                    a.headerBinding.llDots.removeAllViews()
                    a.headerBinding.llDots.visibility = View.GONE
                    a.headerBinding.tvIndicator.visibility = View.GONE
                }

                a.bindInteractions()
                // A negative or missing comment count is shown as 0.
                a.binding.tvCommentCount.text = (post.commentNum?.coerceAtLeast(0) ?: 0).toString()
                a.binding.tvFollow.visibility = if (DiscoverNewsDetailActivity.isOtherUser(post)) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                // 初始化关注状态
                if (DiscoverNewsDetailActivity.isOtherUser(post)) {
                    a.relatedViewModel.checkFollowStatus(post.userId.toString())
                }
            }
            4 -> {
                // A null or false flag is ignored.
                if ((p1 as Boolean?) == true) {
                    DiscoverNewsDetailActivity.refreshFollowState(a)
                }
            }
            13 -> {
                val bean = p1 as ReplyPageResult
                val commentId = bean.commentId.trim()
                // Responses for any comment other than the one currently loading are dropped, so
                // the loading id stays set until its own response arrives.
                if (commentId.isNotBlank() && a.loadingRepliesCommentId == commentId) {
                    a.loadingRepliesCommentId = ""
                    if (bean.success) {
                        // The page just loaded is the one stored for the comment, defaulting to 1,
                        // and the map advances so the next request asks for the following page.
                        val page = a.replyPageMap[commentId] ?: 1
                        a.replyPageMap[commentId] = page + 1
                        val rows = bean.data?.rows ?: emptyList()
                        // A page shorter than the 10 rows the loader requests marks the comment's
                        // replies as complete.
                        if (rows.size < 10) {
                            a.commentAdapter.markRepliesFullyLoaded(commentId)
                        }
                        // 将新一页回复合并到对应评论，并统计新增数量
                        val adapter = a.commentAdapter
                        val targetId = commentId.trim()
                        var addedCount = 0
                        if (targetId.isNotBlank()) {
                            val index = adapter.data.indexOfFirst { it.commentId.trim() == targetId }
                            if (index >= 0) {
                                val comment = adapter.data[index]
                                var replies = comment.replies
                                if (replies == null) {
                                    replies = ArrayList()
                                    comment.replies = replies
                                }
                                val merged = AppUtils.mergeReplies(replies, rows, page)
                                // This counts only the newly added replies: on page 1 every merged
                                // reply counts; otherwise, with 10 held before and 18 merged, 8
                                // were added.
                                val previousCount = if (page == 1) 0 else replies.size
                                replies.clear()
                                replies.addAll(merged)
                                val replyAdapter = adapter.replyAdapters[index]
                                if (replyAdapter != null) {
                                    replyAdapter.setList(merged)
                                    adapter.updateReplyFooter(replyAdapter, comment)
                                } else {
                                    adapter.notifyItemChanged((if (adapter.hasHeaderLayout()) 1 else 0) + index)
                                }
                                adapter.syncCommentState()
                                addedCount = (merged.size - previousCount).coerceAtLeast(0)
                            }
                        }
                        // A page that added nothing also marks the comment as fully loaded, even
                        // when that page was full.
                        if (addedCount == 0) {
                            a.commentAdapter.markRepliesFullyLoaded(commentId)
                        }
                    } else if (bean.message.isNotBlank()) {
                        AppUtils.showToast(bean.message)
                    }
                }
            }
            8 -> a.finish()
            // A nested reply's like (CommentAdapter.onLikeClick).
            20 -> a.likeComment(p1 as String)
            12 -> {
                val bean = p1 as PageFailure
                // A failed first page leaves the load-more state alone; only failures of later
                // pages mark load-more as failed.
                if (bean.request.page > 1) {
                    a.commentAdapter.loadMoreModule.loadMoreFail()
                }
            }
            11 -> {
                val bean = p1 as PageSuccess
                val page = bean.request.page
                val comments = (bean.data as com.talvatro.erwofm.network.bean.BasePageResponse<CommentListBean>?)?.rows ?: emptyList<CommentListBean>()
                // A first page replaces the list and resets reply paging, the loading id and the
                // expanded comments, since they all refer to the old rows.
                if (page == 1) {
                    a.replyPageMap.clear()
                    a.loadingRepliesCommentId = ""
                    a.commentAdapter.expandedCommentIds.clear()
                    a.commentAdapter.setList(comments)
                } else {
                    a.commentAdapter.addData(comments)
                }
                a.refreshCurrentUser()
                // Fewer than 20 rows ends paging: 12 rows stops load-more, while exactly 20 keeps
                // it available.
                if (comments.size < 20) {
                    a.commentAdapter.loadMoreModule.loadMoreEnd()
                } else {
                    a.commentAdapter.loadMoreModule.loadMoreComplete()
                }
                // The next comment page is the one after the page just received.
                a.pageIndex = page + 1
            }
            else -> {
                // Any type code not matched above requests the next reply page for the given
                // comment id.
                val commentId = (p1 as String).trim()
                // Only one reply load runs at a time: while another comment's replies are loading,
                // this request is dropped, not queued.
                if (commentId.isNotBlank() && a.loadingRepliesCommentId.isBlank()) {
                    val target = a.commentAdapter.data.find { it.commentId == commentId }
                    // Nothing is requested for a comment not in the list or one already showing
                    // all its replies.
                    if (target == null || !a.commentAdapter.hasMoreReplies(target)) return
                    a.loadingRepliesCommentId = commentId

                    // The stored page defaults to 1 and advances only when the matching success
                    // arrives.
                    val page = a.replyPageMap[commentId] ?: 1
                    a.commentViewModel.loadReplies(
                        commentId,
                        PageRequestParam(pageSize = 10, pageNum = page, orderByColumn = "createTime")
                    )
                }
            }
        }
    }
}
