package com.talvatro.erwofm.ui.popup

import android.annotation.SuppressLint
import android.widget.EditText
import android.widget.TextView
import app.misc.MultiClickListener
import app.tasks2.ActionRunnable
import com.lxj.xpopup.core.BottomPopupView
import com.talvatro.erwofm.R
import com.talvatro.erwofm.ui.activity.EditProfileActivity

/**
 * Bottom popup of the profile screen that edits the signature (at most 160 characters). The field
 * starts with the current signature and a "length/160" counter (ActionRunnable kind 20); the
 * confirm button (MultiClickListener kind 15) hands a changed signature to callback.
 */
@SuppressLint("ViewConstructor")
class EditProfileSignaturePopup(
    activity: EditProfileActivity,
    val signature: String,
    callback: (Any?) -> Unit
) : BottomPopupView(activity) {
    val activity: EditProfileActivity = activity
    val callback: (Any?) -> Unit = callback

    override fun onCreate() {
        val etSignature = findViewById<EditText>(R.id.et_signature)
        val tvCount = findViewById<TextView>(R.id.tv_count)
        etSignature.setText(signature)
        etSignature.post(ActionRunnable(etSignature, 20, tvCount))
        findViewById<TextView>(R.id.tv_confirm).setOnClickListener(MultiClickListener(this, 15, etSignature))
    }

    override fun getImplLayoutId(): Int = R.layout.popup_edit_profile_signature
}
