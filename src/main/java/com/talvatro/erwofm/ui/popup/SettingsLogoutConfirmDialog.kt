package com.talvatro.erwofm.ui.popup

import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.ui.callbacks.SettingsViewModelInit
import com.lxj.xpopup.core.CenterPopupView
import app.ui.handlers.LogoutConfirmClickListener

class SettingsLogoutConfirmDialog(
    activity: AppCompatActivity,
    val listener: SettingsViewModelInit
) : CenterPopupView(activity) {

    override fun getImplLayoutId(): Int {
        return com.colongwang.colongstory.R.layout.dialog_settings_logout_confirm
    }

    /**
     * Both buttons use the same listener class, told apart only by the second argument, 0 or 1.
     */
    public override fun n() {
        findViewById<TextView>(com.colongwang.colongstory.R.id.btnCancel)
            .setOnClickListener(LogoutConfirmClickListener(this, 0))
        findViewById<TextView>(com.colongwang.colongstory.R.id.btnConfirm)
            .setOnClickListener(LogoutConfirmClickListener(this, 1))
    }

}
