/*
 * A bottom sheet for typing a news comment; when replyTarget is non-null it shows a "reply to"
 * label and re-anchors the input right after it. The send icon is handled by MultiClickListener,
 * which gets this popup and the EditText, and an ActionRunnable is posted on the field once the
 * sheet is built.
 */
package com.talvatro.erwofm.ui.popup

import android.annotation.SuppressLint
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import app.misc.MultiClickListener
import com.talvatro.erwofm.R
import com.lxj.xpopup.core.BottomPopupView
import app.ui.handlers.ReplyTarget
import app.tasks2.ActionRunnable

@SuppressLint("ViewConstructor")
class DiscoverNewsCommentInputPopup(
    activity: AppCompatActivity,
    val replyTarget: ReplyTarget?,
    listener: (String) -> Unit
) : BottomPopupView(activity) {
    @JvmField
    val activity: AppCompatActivity = activity
    val listener: (String) -> Unit = listener

    override fun onCreate() {
        val etComment = findViewById<EditText>(R.id.et_comment)
        val tvReplyTo = findViewById<TextView>(R.id.tv_reply_to)
        val target = replyTarget
        if (target != null) {
            tvReplyTo.visibility = View.VISIBLE
            tvReplyTo.text = activity.getString(
                R.string.comment_reply_to,
                target.nickname.orEmpty()
            )
            // The reply label replaces the hint, so the hint is cleared.
            etComment.hint = ""
            // Ties the label to the field for accessibility services.
            tvReplyTo.labelFor = etComment.id
            val params = etComment.layoutParams as ConstraintLayout.LayoutParams
            // -1 is ConstraintLayout's UNSET; the old start constraint must be cleared before the
            // input is anchored to the label's end.
            params.startToStart = -1
            params.startToEnd = tvReplyTo.id
            params.marginStart = activity.resources.getDimensionPixelSize(R.dimen.comment_input_margin_start_reply)
            // Assigning the params back is what makes the layout pick up the changed constraints.
            etComment.layoutParams = params
        } else {
            tvReplyTo.visibility = View.GONE
            val params = etComment.layoutParams as ConstraintLayout.LayoutParams
            params.startToEnd = -1
            // 0 is ConstraintLayout's PARENT_ID, which pins the input back to the parent's start.
            params.startToStart = 0
            etComment.layoutParams = params
        }
        findViewById<ImageView>(R.id.iv_send).setOnClickListener(
            MultiClickListener(this, 13, etComment)
        )
        // Posting defers the action until the field has been attached and laid out.
        etComment.post(ActionRunnable(etComment, 19, this))
    }

    override fun getImplLayoutId(): Int = R.layout.popup_discover_news_comment_input
}
