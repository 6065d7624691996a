package com.talvatro.erwofm.ui.popup

import android.annotation.SuppressLint
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.misc.MultiClickListener
import app.tasks2.ActionRunnable
import app.ui.callbacks.CounterTextWatcher
import com.lxj.xpopup.core.BottomPopupView
import com.talvatro.erwofm.R
import com.talvatro.erwofm.network.param.UpdateProfileParam

/**
 * Edits the signature: the field starts with the current one, and confirm (MultiClickListener
 * kind 15) hands a changed, non-blank text to callback as UpdateProfileParam(signature).
 */
@SuppressLint("ViewConstructor")
class EditProfileSignaturePopup(
    val activity: AppCompatActivity,
    val signature: String,
    val callback: (UpdateProfileParam) -> Unit
) : BottomPopupView(activity) {

    override fun getImplLayoutId(): Int = R.layout.popup_edit_profile_text

    override fun onCreate() {
        findViewById<TextView>(R.id.tv_edit_title).setText(R.string.profile_row_signature)
        val input = findViewById<EditText>(R.id.et_edit_text)
        input.setText(signature)
        // The length counter (n/160): ActionRunnable kind 20 fills it and puts the caret at the end, CounterTextWatcher mode 1 follows the edits.
        val counter = findViewById<TextView>(R.id.tv_edit_count)
        counter.visibility = android.view.View.VISIBLE
        input.addTextChangedListener(CounterTextWatcher(counter, 1))
        input.post(ActionRunnable(input, 20, counter))
        findViewById<TextView>(R.id.tv_edit_confirm).setOnClickListener(MultiClickListener(this, 15, input))
    }
}
