/*
 * Handles taps on one comment row's buttons, choosing the action by type, and drives the owning
 * CommentSheet reached by casting adapter.callbacks. Type 0 toggles the comment in the sheet's
 * expandedText set. Type 1 sets the comment as the reply target and opens the keyboard. Type 2
 * asks for confirmation before handing the delete to DialogClickHandler. Any other value flips the
 * like at once and launches likeComment in the sheet's scope. Every branch ends by reporting the
 * click to SensorsDataAutoTrackHelper.
 */
package app.adapter

import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AlertDialog
import app.bookshelf.CommentItem
import app.comment.ButtonColorListener
import app.comment.CommentSheet
import com.talvatro.erwofm.R
import app.comment.likeComment
import app.ui.callbacks.DialogClickHandler
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import kotlinx.coroutines.launch

/**
 * 评论行按钮的点击处理
 *
 * type：0 展开/收起回复，1 回复，2 删除，其余为点赞
 */
class ActionClickListener(
    val adapter: CommentAdapter2,
    val parent: CommentItem,
    val type: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                // Each branch casts callbacks to CommentSheet; a callbacks object of another type
                // throws ClassCastException here.
                val sheet = adapter.callbacks as CommentSheet
                val commentId = parent.item.commentId
                val expandedIds = sheet.expandedText
                // remove returns false when the id was absent, and the id is then added, so each
                // tap flips the expanded state.
                if (!expandedIds.remove(commentId)) {
                    expandedIds.add(commentId)
                }
                sheet.refreshList()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            1 -> {
                val sheet = adapter.callbacks as CommentSheet
                // When ensureLoggedIn returns false nothing is set up, but the click is still
                // tracked below.
                if (sheet.ensureLoggedIn()) {
                    sheet.replyTarget = parent
                    sheet.updateInputState()
                    val binding = sheet.binding
                    binding.etComment.requestFocus()
                    // Focus is requested first so that the soft keyboard attaches to etComment.
                    val inputManager = sheet.activity.getSystemService("input_method") as InputMethodManager
                    inputManager.showSoftInput(binding.etComment, InputMethodManager.SHOW_IMPLICIT)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            2 -> {
                val sheet = adapter.callbacks as CommentSheet
                val builder = AlertDialog.Builder(sheet.activity)
                // A non-null parentId marks a reply, which gets its own delete title.
                builder.setTitle(if (parent.parentId != null) R.string.discussion_delete_reply_title else R.string.discussion_delete_title)
                builder.setMessage(R.string.discussion_delete_message)
                builder.setNegativeButton(R.string.discussion_cancel, null)
                builder.setPositiveButton(R.string.discussion_delete_confirm, DialogClickHandler(sheet, 7, parent))
                val dialog = builder.create()
                dialog.setOnShowListener(ButtonColorListener(dialog))
                dialog.show()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            else -> {
                val sheet = adapter.callbacks as CommentSheet
                if (sheet.ensureLoggedIn()) {
                    val commentId = parent.item.commentId
                    // 依次在一级评论、其内嵌回复和已加载的回复分页中查找该评论
                    val target = sheet.comments.firstNotNullOfOrNull { comment ->
                        if (comment.commentId == commentId) {
                            comment
                        } else {
                            comment.replies?.firstOrNull { it.commentId == commentId }
                                ?: sheet.repliesByThread[comment.commentId]?.rows?.firstOrNull { it.commentId == commentId }
                        }
                    }
                    // 已在处理中的评论不重复提交点赞
                    if (target != null && sheet.expandedIds.add(target.commentId)) {
                        // The copy is taken before the changes below, so likeComment receives both
                        // the changed target and its prior state.
                        val snapshot = target.copy()
                        val newLike = if (target.isLike == 1) 0 else 1
                        val count = target.likeCount + if (newLike == 1) 1 else -1
                        // Clamped at zero: unliking with likeCount 0 gives 0 - 1 = -1, which is
                        // stored as 0.
                        val newCount = if (count >= 0) count else 0
                        target.isLike = newLike
                        target.likeCount = newCount
                        sheet.refreshList()
                        sheet.scope.launch { sheet.likeComment(target, sheet.user, snapshot) }
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
    }
}
