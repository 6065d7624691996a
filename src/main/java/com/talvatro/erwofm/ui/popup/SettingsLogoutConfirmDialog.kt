/*
 * A centered confirmation dialog for logging out, which keeps the SettingsViewModelInit listener
 * it was given. Its cancel and confirm buttons are both wired to LogoutConfirmClickListener, with
 * kind 0 for cancel and 1 for confirm.
 */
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
        return com.talvatro.erwofm.R.layout.dialog_settings_logout_confirm
    }

    /**
     * The buttons are looked up here because the dialog layout is inflated only by this point.
     */
    public override fun onCreate() {
        findViewById<TextView>(com.talvatro.erwofm.R.id.btnCancel)!!
            .setOnClickListener(LogoutConfirmClickListener(this, 0))
        findViewById<TextView>(com.talvatro.erwofm.R.id.btnConfirm)!!
            .setOnClickListener(LogoutConfirmClickListener(this, 1))
    }
}
