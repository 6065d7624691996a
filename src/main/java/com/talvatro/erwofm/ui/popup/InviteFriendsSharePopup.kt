package com.talvatro.erwofm.ui.popup

import android.annotation.SuppressLint
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.bookshelf.showToast
import app.ui.handlers.InviteShareClickListener
import com.blankj.utilcode.util.ClipboardUtils
import com.lxj.xpopup.core.CenterPopupView
import com.talvatro.erwofm.R

/** Shows the invite link with a button that copies it. */
@SuppressLint("ViewConstructor")
class InviteFriendsSharePopup(val activity: AppCompatActivity, val shareUrl: String) : CenterPopupView(activity) {

    override fun getImplLayoutId(): Int = R.layout.popup_invite_friends_share

    override fun onCreate() {
        findViewById<TextView>(R.id.tv_share_link).text = shareUrl
        findViewById<android.view.View>(R.id.iv_close).setOnClickListener(InviteShareClickListener(this, 0))
        findViewById<android.view.View>(R.id.tv_copy).setOnClickListener(InviteShareClickListener(this, 1))
    }

    companion object {

        /** Copies the invite link; a blank link only tells there is nothing to share. */
        @JvmStatic
        fun copyShareLink(popup: InviteFriendsSharePopup) {
            if (popup.shareUrl.isBlank()) {
                showToast(popup.context.getString(R.string.copy_space_prop))
                return
            }
            ClipboardUtils.copyText(popup.shareUrl)
            showToast(popup.context.getString(R.string.copy_suc))
        }
    }
}
