/*
 * Shows a password reset form that requires a non-blank "sms_code" intent extra and closes at once
 * without one. A new and a confirm password field each refresh the submit button state through
 * text watchers, and togglePasswordVisibility flips each field's own visibility flag. The reset
 * result is observed from the view model, which stays private but is exposed as a Lazy for the
 * click listeners. Extension properties at the end map the binding's generic fields to the page's
 * views.
 */
package com.talvatro.erwofm.ui.activity

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import app.ui.callbacks.PasswordResetClickListener
import app.ui.callbacks.ResetPasswordTextWatcher
import app.ui.callbacks.ViewModelFactory
import com.talvatro.erwofm.R
import com.talvatro.erwofm.base.BaseActivity
import app.resolution.SwitchLambda
import app.overlay.PageDetector
import app.dispatch.MultiCallback
import app.compat2.ObserverWrapper
import app.api.requests.UserViewModel

class ResetPasswordActivity : BaseActivity() {

    /**
     * Assigned in getContentView and used by initViews and every view accessor.
     */
    lateinit var binding: PageDetector
    /**
     * Flags kept separately per field and flipped only by togglePasswordVisibility.
     */
    var isNewPasswordVisible = false
    var isConfirmPasswordVisible = false
    @JvmField
    var smsCode = ""

    /**
     * Created on first access; the result observer in initListeners and the submit path share this
     * one instance.
     */
    private val viewModel: UserViewModel by lazy { ViewModelFactory(3, this).invoke() as UserViewModel }

    private fun ConstraintLayout.applyBottomInsets() {
        // Requesting insets right away makes the listener run now instead of waiting for the next
        // inset dispatch.
        ViewCompat.setOnApplyWindowInsetsListener(this, MultiCallback(11, this@ResetPasswordActivity))
        // 请求应用insets
        ViewCompat.requestApplyInsets(this)
    }

    override fun initListeners() {
        observeLoadStates(viewModel)

        viewModel.resetPasswordResult.observe(this, ObserverWrapper(24, SwitchLambda(8, this)))
    }

    override fun getContentView(): View {
        applyStatusBarStyle(true)
        binding = PageDetector.inflate(layoutInflater)
        return binding.root
    }

    override fun initViews() {
        // Insets are set up before the code check, so they apply even on the path that finishes
        // early.
        setupEdgeToEdge()

        setLightStatusBarIcons(true)
        binding.contentRoot.applyBottomInsets()
        // " 1234 " becomes "1234"; a missing extra becomes "", which is blank, so the activity
        // finishes and no listeners are attached.
        smsCode = intent.getStringExtra("sms_code").orEmpty().trim()
        if (smsCode.isBlank()) {
            finish()
            return
        }

        binding.backButton.setOnClickListener(PasswordResetClickListener(this, 0))

        binding.confirmToggle.setOnClickListener(PasswordResetClickListener(this, 1))

        binding.clearButton.setOnClickListener(PasswordResetClickListener(this, 2))

        // 提交按钮点击事件
        binding.submitButton.setOnClickListener(PasswordResetClickListener(this, 3))

        // 输入框文本变化监听
        (binding.etNewPassword as EditText).addTextChangedListener(ResetPasswordTextWatcher(this, 0))

        (binding.etConfirmPassword as EditText).addTextChangedListener(ResetPasswordTextWatcher(this, 1))

        updateButtonState()
    }

    fun togglePasswordVisibility(password: EditText, toggleIcon: ImageView, isNew: Boolean) {
        val isVisible = if (isNew) {
            isNewPasswordVisible = !isNewPasswordVisible
            isNewPasswordVisible
        } else {
            isConfirmPasswordVisible = !isConfirmPasswordVisible
            isConfirmPasswordVisible
        }
        // Saved before the input type changes, so the cursor can be put back afterwards;
        // selectionEnd is -1 when there is no cursor, which is clamped to 0.
        val selectionStart = password.selectionEnd

        password.inputType = if (isVisible) {
            // 显示密码
            android.text.InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD or
                    android.text.InputType.TYPE_CLASS_TEXT
        } else {
            // 隐藏密码
            android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD or
                    android.text.InputType.TYPE_CLASS_TEXT
        }

        password.setSelection(if (selectionStart < 0) 0 else selectionStart)

        toggleIcon.setImageResource(
            if (isVisible) R.drawable.ic_password_visible else R.drawable.ic_password_hidden
        )
    }

    fun updateButtonState() {
        val newPassword = (binding.etNewPassword as EditText).text?.toString().orEmpty()
        val confirmPassword = (binding.etConfirmPassword as EditText).text?.toString().orEmpty()

        // Text is not trimmed, so a field holding only spaces still counts as filled.
        val isValid = newPassword.isNotEmpty() &&
                confirmPassword.isNotEmpty()

        binding.submitButton.isEnabled = isValid
        binding.submitButton.setBackgroundResource(
            if (isValid) R.drawable.selector_button_active else R.drawable.selector_button_disabled
        )
    }

    /** The view model's holder, as PasswordResetClickListener's submit reads it (the lazy itself is private). */
    fun getViewModelLazy(): Lazy<UserViewModel> = lazyOf(viewModel)
}

// The views of ResetPasswordActivity's page binding, in the order PageDetector.inflate passes them.
internal val PageDetector.contentRoot get() = root as ConstraintLayout
internal val PageDetector.backButton get() = nameResolver as View
internal val PageDetector.confirmToggle get() = firstDetector as View
internal val PageDetector.clearButton get() = secondDetector as View
internal val PageDetector.submitButton get() = pendingTask as View
/**
 * Returned as View; call sites cast them to EditText.
 */
internal val PageDetector.etNewPassword get() = targets as View
internal val PageDetector.etConfirmPassword get() = disabledCheck as View
