/*
 * Verification step of a password reset: reads a mobile number or email from the launching intent
 * and finishes at once if both are blank. Otherwise it shows the masked account, lets the user
 * resend a code and submit the typed one, and keeps the Next button enabled only while the field
 * holds non-blank text. The view model's three result streams drive the rest: a successful check
 * launches ResetPasswordActivity with the returned code, and this screen closes as soon as that
 * activity returns.
 */
package com.talvatro.erwofm.ui.activity

import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.ViewModelProvider
import com.talvatro.erwofm.R
import com.talvatro.erwofm.base.BaseActivity
import app.databinding.DiscoverNewsHeaderBinding
import app.comment.PurchaseDialogs
import app.overlay.VerifyCountdown
import app.bookshelf.showToast
import viewmodel.SendType
import viewmodel.UiState
import app.api.requests.UserViewModel
import app.ui.callbacks.ResetPasswordVerifyResultAction

/**
 * 找回密码
 */
class ResetPasswordVerifyActivity : BaseActivity() {

    /**
     * Assigned in getContentView; every listener and observer reads it, so it must be set before
     * they run.
     */
    lateinit var binding: DiscoverNewsHeaderBinding
    val viewModel: UserViewModel by lazy {
        ViewModelProvider(this)[UserViewModel::class.java]
    }
    var countDownTimer: VerifyCountdown? = null
    var email = ""
    var mobile = ""
    var flag = false
    /**
     * Registered as a property initializer so the launcher exists before the activity starts; any
     * returned result, OK or cancelled, closes this screen too.
     */
    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ActivityResultCallback {
            finish()
        },
    )


    //根据输入切换按钮状态
    private fun updateConfirmButton() {
        // Trims first, so a field holding only spaces counts as empty and keeps the button
        // disabled with the inactive background.
        val content = binding.etCode.text?.toString()?.trim().orEmpty()
        val enabled = content.isNotEmpty()
        binding.btnNext.isEnabled = enabled
        binding.btnNext.setBackgroundResource(if (enabled) R.drawable.shape_login_btn_p else R.drawable.shape_login_btn)
    }


    override fun onDestroy() {
        // Cancelled before super so the countdown stops instead of ticking on after the screen is
        // gone.
        countDownTimer?.cancel()
        super.onDestroy()
    }

    companion object {
        @JvmStatic
        fun startResetPassword(activity: ResetPasswordVerifyActivity, smsCode: String) {
            // email_mode is true whenever an email was supplied; with a blank email and a mobile
            // number it is false.
            activity.resultLauncher.launch(
                Intent(activity, ResetPasswordActivity::class.java)
                    .putExtra("sms_code", smsCode)
                    .putExtra("email_mode", !activity.email.isBlank())
            )
        }
    }


    override fun initListeners() {
        observeLoadStates(viewModel)
        viewModel.commentStateResult.observe(this) {
            when (it) {
                is UiState.Error -> {
                    showToast(it.message)
                }

                is UiState.Success -> { //发送验证码
                    ResetPasswordVerifyResultAction(this, 0).invoke(true)
                }

                else -> {
                    // flag comes from the last reportResult state: false after an Error, true
                    // after Success or any other state.
                    if (flag) {
                        binding.etCode.setText("")
                        binding.etCode.requestFocus()
                        showToast(getString(R.string.hint_enter_right_verification_code))
                    }
                }
            }
        }
        viewModel.reportResult.observe(this) {
            flag = when (it) {
                is UiState.Error -> {
                    showToast(it.message)
                    false
                }

                is UiState.Success -> {
                    showToast(getString(R.string.verification_successful))
                    // The Success payload is passed on as the sms_code extra for the next screen.
                    startResetPassword(this, it.data)
                    true
                }

                else -> true
            }
        }
        viewModel.deleteResult.observe(this) {
            when (it) {
                is UiState.Error -> {                                    //修改密码
                    showToast(it.message)
                }

                is UiState.Success -> {                                    //修改密码
                    showToast(getString(R.string.reset_successful))
                    // Closing here ends the flow after the reset succeeds.
                    finish()
                }

                else -> {}
            }
        }
    }

    override fun getContentView(): View {
        applyStatusBarStyle(true)
        binding = DiscoverNewsHeaderBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initViews() {

        //初始化 EdgeToEdge
        setupEdgeToEdge()
        setLightStatusBarIcons(true)
        // Pads the root by the system bar insets so content stays clear of the status and
        // navigation bars in edge-to-edge mode.
        ViewCompat.setOnApplyWindowInsetsListener(binding.main) { _, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            binding.main.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        // Requests an inset pass so the listener runs right away and does not wait for the next
        // layout change.
        ViewCompat.requestApplyInsets(binding.main)
        mobile = (intent.getStringExtra("mobile") ?: "").trim()
        email = (intent.getStringExtra("email") ?: "").trim()
        // Returning here skips wiring every listener, since there is no account to verify.
        if (mobile.isBlank() && email.isBlank()) {
            showToast(getString(R.string.system_got_wrong_number))
            finish()
            return
        }
        binding.ivBack.setOnClickListener { finish() }
        // Email wins when both values are present, matching the choice made on resend, submit and
        // in email_mode.
        val account = if (email.isBlank()) mobile else email
        binding.tvHint.text = getString(R.string.hint_enter_verification_rcode, PurchaseDialogs.maskAccount(account))
        binding.tvResend.setOnClickListener {
            // Clearing the field also disables Next through the text watcher until a new code is
            // typed.
            binding.etCode.setText("")
            // Uses sendEmailCode in both cases, passing the email or, if it is blank, the mobile
            // number.
            viewModel.sendEmailCode(
                email.ifBlank { mobile },
                SendType.verifycode
            )
        }
        binding.btnNext.setOnClickListener {
            if (!email.isBlank()) viewModel.reportEmailCode(
                email,
                SendType.verifycode,
                binding.etCode.text.toString().trim()
            )
            else viewModel.reportPhoneCode(
                mobile,
                SendType.verifycode,
                binding.etCode.text.toString().trim()
            )
        }
        binding.etCode.doAfterTextChanged {
            updateConfirmButton()
        }
        // doAfterTextChanged fires only on edits, so this call sets the button state for the
        // starting text.
        updateConfirmButton()
    }


    // Set to true by ResetPasswordVerifyResultAction when a code was sent; VerifyCountdown clears it when the countdown ends.
    @JvmField var codeSent = false
}
