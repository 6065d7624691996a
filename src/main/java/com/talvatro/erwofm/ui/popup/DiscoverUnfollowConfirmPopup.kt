/*
 * A centered confirmation with two buttons, unsubscribe and keep, handled by
 * UnfollowConfirmClickListener with indexes 0 and 1. The popup keeps onConfirm so that the handler
 * can reach it.
 */
package com.talvatro.erwofm.ui.popup

import android.annotation.SuppressLint
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.talvatro.erwofm.R
import com.lxj.xpopup.core.CenterPopupView
import app.ui.handlers.UnfollowConfirmClickListener

@SuppressLint("ViewConstructor")
class DiscoverUnfollowConfirmPopup(
    activity: AppCompatActivity,
    onConfirm: () -> Unit
) : CenterPopupView(activity) {
    val onConfirm: () -> Unit = onConfirm

    override fun onCreate() {
        findViewById<TextView>(R.id.tv_unsubscribe).setOnClickListener(
            UnfollowConfirmClickListener(this, 0)
        )
        findViewById<TextView>(R.id.tv_keep).setOnClickListener(
            UnfollowConfirmClickListener(this, 1)
        )
    }

    override fun getImplLayoutId(): Int = R.layout.popup_discover_unfollow_confirm

}
