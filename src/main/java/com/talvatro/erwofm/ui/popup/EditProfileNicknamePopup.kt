package com.talvatro.erwofm.ui.popup

import android.annotation.SuppressLint
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.misc.MultiClickListener
import com.lxj.xpopup.core.BottomPopupView
import com.talvatro.erwofm.R
import com.talvatro.erwofm.network.param.UpdateProfileParam

/**
 * Edits the nickname: the field starts with the current one, and confirm (MultiClickListener
 * kind 14) hands a changed, non-blank name to callback as UpdateProfileParam(nickname).
 */
@SuppressLint("ViewConstructor")
class EditProfileNicknamePopup(
    val activity: AppCompatActivity,
    val nickname: String,
    val callback: (UpdateProfileParam) -> Unit
) : BottomPopupView(activity) {

    override fun getImplLayoutId(): Int = R.layout.popup_edit_profile_text

    override fun onCreate() {
        findViewById<TextView>(R.id.tv_edit_title).setText(R.string.profile_row_nickname)
        val input = findViewById<EditText>(R.id.et_edit_text)
        input.setText(nickname)
        findViewById<TextView>(R.id.tv_edit_confirm).setOnClickListener(MultiClickListener(this, 14, input))
    }
}
