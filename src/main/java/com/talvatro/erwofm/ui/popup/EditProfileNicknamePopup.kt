package com.talvatro.erwofm.ui.popup

import android.annotation.SuppressLint
import android.widget.EditText
import android.widget.TextView
import app.misc.MultiClickListener
import com.lxj.xpopup.core.BottomPopupView
import com.talvatro.erwofm.R
import com.talvatro.erwofm.ui.activity.EditProfileActivity

/**
 * Bottom popup of the profile screen that edits the nickname. The field starts with the current
 * nickname; the confirm button (MultiClickListener kind 14) hands a changed nickname to callback.
 */
@SuppressLint("ViewConstructor")
class EditProfileNicknamePopup(
    activity: EditProfileActivity,
    val nickname: String,
    callback: (Any?) -> Unit
) : BottomPopupView(activity) {
    val activity: EditProfileActivity = activity
    val callback: (Any?) -> Unit = callback

    override fun onCreate() {
        val etNickname = findViewById<EditText>(R.id.et_nickname)
        etNickname.setText(nickname)
        etNickname.setSelection(etNickname.text.length)
        findViewById<TextView>(R.id.tv_confirm).setOnClickListener(MultiClickListener(this, 14, etNickname))
    }

    override fun getImplLayoutId(): Int = R.layout.popup_edit_profile_nickname
}
