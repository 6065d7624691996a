package com.talvatro.erwofm.ui.popup

import android.annotation.SuppressLint
import android.text.InputType
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.api.requests.UserViewModel
import app.bookshelf.showToast
import app.compat2.ObserverWrapper
import app.resolution.SwitchLambda
import app.ui.handlers.PasswordTextWatcher
import app.ui.handlers.PasswordToggleClickListener
import com.lxj.xpopup.core.CenterPopupView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.talvatro.erwofm.R

/**
 * Lets a user who signed in without a password set one: the password twice, each with its own
 * visibility toggle. The result comes back through the view model's setPasswordResult.
 */
@SuppressLint("ViewConstructor")
class LoginSetPwdDialog(val activity: AppCompatActivity) : CenterPopupView(activity) {
    lateinit var pwdInput: EditText
    lateinit var togglePwdIcon: ImageView
    lateinit var rePwdInput: EditText
    lateinit var toggleRePwdIcon: ImageView
    lateinit var submitButton: TextView
    var isPwdVisible = false
    var isRePwdVisible = false

    /** True while the set-password request runs; the submit button stays disabled meanwhile. */
    @JvmField
    var requesting = false

    val viewModel: UserViewModel by lazy { ViewModelProvider(activity)[UserViewModel::class.java] }

    override fun getImplLayoutId(): Int = R.layout.dialog_login_set_pwd

    override fun onCreate() {
        pwdInput = findViewById(R.id.et_pwd)
        togglePwdIcon = findViewById(R.id.iv_toggle_password)
        rePwdInput = findViewById(R.id.et_re_pwd)
        toggleRePwdIcon = findViewById(R.id.iv_toggle_re_password)
        submitButton = findViewById(R.id.tv_submit)
        togglePwdIcon.setOnClickListener(PasswordToggleClickListener(this, 0))
        toggleRePwdIcon.setOnClickListener(PasswordToggleClickListener(this, 1))
        submitButton.setOnClickListener(PasswordToggleClickListener(this, 2))
        pwdInput.addTextChangedListener(PasswordTextWatcher(this, 0))
        rePwdInput.addTextChangedListener(PasswordTextWatcher(this, 1))
        viewModel.setPasswordResult.observe(this, ObserverWrapper(24, SwitchLambda(13, this)))
        updateButtonState()
    }

    /** Submit is enabled when both fields have text and no request is running. */
    fun updateButtonState() {
        submitButton.isEnabled = !requesting && pwdInput.text.isNotEmpty() && rePwdInput.text.isNotEmpty()
        submitButton.setBackgroundResource(
            if (submitButton.isEnabled) R.drawable.selector_button_active else R.drawable.selector_button_disabled
        )
    }

    fun togglePasswordVisibility(password: EditText, toggleIcon: ImageView, isPwd: Boolean) {
        val isVisible = if (isPwd) {
            isPwdVisible = !isPwdVisible
            isPwdVisible
        } else {
            isRePwdVisible = !isRePwdVisible
            isRePwdVisible
        }
        val selection = password.selectionEnd
        password.inputType = InputType.TYPE_CLASS_TEXT or
            if (isVisible) InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD else InputType.TYPE_TEXT_VARIATION_PASSWORD
        password.setSelection(if (selection < 0) 0 else selection)
        toggleIcon.setImageResource(if (isVisible) R.drawable.ic_password_visible else R.drawable.ic_password_hidden)
    }

    companion object {

        /** Sends the password when both entries match; otherwise only a toast. */
        @JvmStatic
        fun onSubmitClick(dialog: LoginSetPwdDialog, view: View) {
            val password = dialog.pwdInput.text.toString()
            if (password != dialog.rePwdInput.text.toString()) {
                showToast(dialog.context.getString(R.string.error_password_mismatch))
            } else {
                dialog.requesting = true
                dialog.updateButtonState()
                dialog.viewModel.setLoginPassword(password)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }
}
