/*
 * Runs the password reset form in either phone mode or email mode, chosen by the email_mode flag
 * and kept across recreation together with the agreement consent. The layout is wrapped in a
 * scroll view, fields and hints are set for the mode, and numbered ForgetPasswordClickListener and
 * ForgetPasswordHandler instances route clicks and callbacks back to this activity. Every text
 * change and agreement change calls updateSubmitState, which enables the confirm button only when
 * all fields and conditions are met. Verification-code sending and its countdown are handed to
 * CountdownController, and view model results are observed in initListeners.
 */
package com.talvatro.erwofm.ui.activity

import com.talvatro.erwofm.R
import app.bookshelf.bindAgreementText
import android.os.Build
import android.os.Bundle
import android.text.InputType
import android.util.Patterns
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import androidx.core.widget.NestedScrollView
import app.ui.callbacks.CallbackTextWatcher
import app.ui.callbacks.FieldTextWatcher
import app.ui.callbacks.ForgetPasswordClickListener
import app.ui.callbacks.ForgetPasswordHandler
import app.ui.callbacks.ForgetPasswordLambda
import com.talvatro.erwofm.base.BaseActivity
import androidx.core.view.ViewCompat
import app.databinding.ActivityForgetPasswordBinding
import app.cache.Editor
import app.carousel.PaddingInsetsListener
import app.compat2.ObserverWrapper
import app.comment.CountdownController
import app.api.requests.UserViewModel

class ForgetPasswordActivity : BaseActivity() {
    lateinit var binding: ActivityForgetPasswordBinding
    /**
     * Built by a ForgetPasswordHandler with index 4 and cast to Lazy<UserViewModel>. It has no
     * synchronization, so it must be used on one thread only.
     */
    val viewModel: UserViewModel by lazy(LazyThreadSafetyMode.NONE, ForgetPasswordHandler(this, 4)) as Lazy<UserViewModel>
    var passwordVisible = false
    var confirmVisible = false
    lateinit var formSupport: Editor
    @JvmField
    var emailMode = false
    var consentChecked = false
    var submitting = false
    lateinit var codes: CountdownController
    lateinit var isAgreementChecked: () -> Boolean

    /**
     * Trimmed, so an account made only of spaces counts as empty in both validation and the submit
     * check.
     */
    val phoneText: String
        get() = binding.etPhone.text.toString().trim()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Bundle.getBoolean returns false for a missing key, so the intent extra is read only when
        // there is no saved state. Both flags are set before super.onCreate so anything it
        // triggers sees the restored values.
        emailMode = savedInstanceState?.getBoolean("email_mode") ?: intent.getBooleanExtra(
            "email_mode",
            false
        )
        consentChecked = savedInstanceState?.getBoolean("consent") ?: false
        super.onCreate(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Calls the function assigned in initViews, so the current checkbox state is saved rather
        // than the value restored at start.
        outState.putBoolean("consent", isAgreementChecked())
        outState.putBoolean("email_mode", emailMode)
        super.onSaveInstanceState(outState)
    }

    override fun getContentView(): View {
        applyStatusBarStyle(true)
        binding = ActivityForgetPasswordBinding.inflate(layoutInflater)

        // 创建 NestedScrollView 并包裹原有 ConstraintLayout
        val nestedScrollView = NestedScrollView(binding.root.context).apply {
            // The scroll view becomes the content root and the binding root becomes its only
            // child.
            addView(binding.root, ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ))
            // Lets short content stretch to the full height instead of shrinking to its own size.
            isFillViewport = true // 确保内容填充整个屏幕
        }
        // 应用 WindowInsets 到外层的 NestedScrollView
        ViewCompat.setOnApplyWindowInsetsListener(nestedScrollView, PaddingInsetsListener(10))
        // 返回 NestedScrollView 包裹的内容
        return nestedScrollView
    }

    override fun initViews() {
        setLightStatusBarIcons(true)

        // 统一使用我们的扩展方法应用WindowInsets
        applyWindowInsets(binding.forgetPasswordRoot)

        // The agreement view is passed with a handler that has index 0.
        formSupport = Editor(binding.root, binding.tvAgreement, ForgetPasswordHandler(this, 0))

        binding.etPhone.inputType = if (emailMode) {
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        } else {
            InputType.TYPE_CLASS_PHONE
        }
        // Autofill hints need API 26; older devices keep only the input type and hint.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ViewCompat.setAutofillHints(
                binding.etPhone,
                *arrayOf(if (emailMode) View.AUTOFILL_HINT_EMAIL_ADDRESS else View.AUTOFILL_HINT_PHONE)
            )
        }
        binding.etPhone.setHint(if (emailMode) R.string.hint_enter_email else R.string.hint_enter_phone)
        binding.tvTitle.text = getString(if (emailMode) R.string.title_reset_password_email else R.string.title_reset_password_phone)
        binding.etPhone.setText(intent.getStringExtra("account"))

        binding.tvAction.setOnClickListener(ForgetPasswordClickListener(this, 0))
        binding.btnGetVerificationCode.setOnClickListener(ForgetPasswordClickListener(this, 1))
        binding.ivNewPasswordEye.setOnClickListener(ForgetPasswordClickListener(this, 2))
        binding.ivConfirmPasswordEye.setOnClickListener(ForgetPasswordClickListener(this, 3))
        binding.btnConfirm.setOnClickListener(ForgetPasswordClickListener(this, 4))
        binding.ivBack.setOnClickListener(ForgetPasswordClickListener(this, 5))

        // Returns a function that reports the live checkbox state, starting from consentChecked.
        // Until this assignment runs, isAgreementChecked is uninitialized.
        isAgreementChecked = bindAgreementText(
            this,
            binding.ivAgreementCheck,
            binding.tvAgreement,
            ForgetPasswordHandler(this, 1) as () -> Unit,
            R.string.agreement_reset_prefix,
            consentChecked,
        )

        // One handler instance is shared by all four text watchers, so editing any field rechecks
        // the whole form.
        val refreshSubmitState = ForgetPasswordHandler(this, 3)

        codes = CountdownController(
            this,
            viewModel,
            binding.btnGetVerificationCode,
            ForgetPasswordHandler(this, 2),
            formSupport,
            ForgetPasswordLambda(this, 3)
        )

        binding.etPhone.addTextChangedListener(FieldTextWatcher(refreshSubmitState, this, 0))
        binding.etVerificationCode.addTextChangedListener(CallbackTextWatcher(refreshSubmitState, 0))
        binding.etNewPassword.addTextChangedListener(CallbackTextWatcher(refreshSubmitState, 1))
        binding.etConfirmPassword.addTextChangedListener(CallbackTextWatcher(refreshSubmitState, 2))
        // Sets the button state once for text already present, such as the account from the
        // intent, because setting that text earlier ran before the watchers were attached.
        updateSubmitState()
    }

    override fun initListeners() {
        observeLoadStates(viewModel)
        viewModel.shareResult.observe(this, ObserverWrapper(12, ForgetPasswordLambda(this, 0)))
        viewModel.resetResult.observe(this, ObserverWrapper(12, ForgetPasswordLambda(this, 1)))
        viewModel.coinResult.observe(this, ObserverWrapper(12, ForgetPasswordLambda(this, 2)))
    }

    fun validatePhone(): String? {
        val required = phoneText
        if (required.isEmpty()) {
            binding.etPhone.error = getString(if (emailMode) R.string.error_email_required else R.string.error_phone_required)
            return null
        }
        if (emailMode && !Patterns.EMAIL_ADDRESS.matcher(required).matches()) {
            binding.etPhone.error = getString(R.string.error_invalid_email)
            return null
        }
        return required
    }

    /**
     * firstField chooses which flag flips: passwordVisible for the new password and confirmVisible
     * for the confirm field. The two eye icons toggle independently.
     */
    fun togglePasswordVisibility(target: EditText, icon: ImageView, firstField: Boolean) {
        val nextVisible = if (firstField) {
            passwordVisible = !passwordVisible
            passwordVisible
        } else {
            confirmVisible = !confirmVisible
            confirmVisible
        }
        // Changing inputType resets the cursor, so its position is saved first. selectionEnd can
        // be -1 with no selection, which coerceAtLeast turns into 0.
        val cursor = target.selectionEnd
        target.inputType =
            if (nextVisible) InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            else InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        target.setSelection(cursor.coerceAtLeast(0))
        icon.setImageResource(if (nextVisible) R.mipmap.register_click_listener_register_activity_agreement_flag else R.mipmap.register_click_listener_agreement_flag_register_activity_agr)
    }

    fun updateSubmitState() {
        // 协议状态可能在初始化完成前就触发回调
        val enabled = phoneText.isNotEmpty() &&
            binding.etVerificationCode.text.toString().trim().isNotEmpty() &&
            binding.etNewPassword.text.toString().trim().isNotEmpty() &&
            binding.etConfirmPassword.text.toString().trim().isNotEmpty() &&
            (this::isAgreementChecked.isInitialized && isAgreementChecked()) &&
            !submitting
        // The button is both disabled and given a separate background, so both must change
        // together.
        binding.btnConfirm.isEnabled = enabled
        binding.btnConfirm.setBackgroundResource(if (enabled) R.drawable.forget_password_btn_confirm_enabled else R.drawable.forget_password_enabled_btn_confirm_enabled)
    }

    companion object {
        const val DEFAULT_FLAG = 0

        @JvmStatic
        fun adjustTextSize(activity: ForgetPasswordActivity, view: EditText) {
            view.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                activity.resources.getDimension(if (view.text?.length ?: 0 > 0) R.dimen.input_text_size_filled else R.dimen.input_text_size_empty)
            )
        }
    }

    /** Set once the captcha was answered for the current account (ForgetPasswordLambda); the code button then skips the captcha. */
    @JvmField var captchaPassed = false
}
