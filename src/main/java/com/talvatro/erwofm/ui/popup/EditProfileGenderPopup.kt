/*
 * A bottom sheet for picking a gender. It highlights the current value, where 1 is male, 2 is
 * female and anything else counts as secret. It reports choices through GenderClickListener
 * indexes 0 to 2, which the onGenderSelected callback stored here supports.
 */
package com.talvatro.erwofm.ui.popup

import android.annotation.SuppressLint
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.talvatro.erwofm.R
import com.lxj.xpopup.core.BottomPopupView
import app.ui.handlers.GenderClickListener
import app.comment.ViewSelectionHelper

@SuppressLint("ViewConstructor")
class EditProfileGenderPopup(
    activity: AppCompatActivity,
    val selectedGender: Int,
    onGenderSelected: (Int) -> Unit
) : BottomPopupView(activity) {
    val activity: AppCompatActivity = activity
    @JvmField
    val onGenderSelected: (Int) -> Unit = onGenderSelected

    override fun onCreate() {
        val txtMale = findViewById<TextView>(R.id.txt_male)
        val txtFemale = findViewById<TextView>(R.id.txt_female)
        val txtSecret = findViewById<TextView>(R.id.txt_secret)
        // The active color marks the current choice and the inactive color marks the rest.
        val colorActive = ContextCompat.getColor(activity, R.color.gray_1A1A1A)
        val colorInactive = ContextCompat.getColor(activity, R.color.gray_CCCCCC)
        txtMale.setTextColor(if (selectedGender == 1) colorActive else colorInactive)
        txtFemale.setTextColor(if (selectedGender == 2) colorActive else colorInactive)
        // Any value besides 1 or 2, such as 0, highlights "secret", so exactly one option is
        // always active.
        txtSecret.setTextColor(
            if (selectedGender == 1 || selectedGender == 2) colorInactive else colorActive
        )
        // The same one-active rule, together with each view's current text, is passed to
        // ViewSelectionHelper for each option.
        for (entry in listOf(
            Pair(txtMale, selectedGender == 1),
            Pair(txtFemale, selectedGender == 2),
            Pair(txtSecret, selectedGender != 1 && selectedGender != 2)
        )) {
            ViewSelectionHelper.applySelection(entry.first, entry.first.text, entry.second)
        }
        // Indexes 0, 1 and 2 map to male, female and secret in that order.
        txtMale.setOnClickListener(GenderClickListener(this, 0))
        txtFemale.setOnClickListener(GenderClickListener(this, 1))
        txtSecret.setOnClickListener(GenderClickListener(this, 2))
    }

    override fun getImplLayoutId(): Int = R.layout.popup_edit_profile_gender

}
