/*
 * Runs a sign-in screen for a phone or e-mail account, using either a one-time code or a password.
 * Clicks go through onClick and validateAccount. Code requests and password logins go to
 * showCaptchaDialog, which calls the UserViewModel only once the captcha returns a ticket; code
 * logins call startEmailLogin or startPhoneLogin directly. Replies come back as LiveData observed
 * in initListeners, which show a toast and may call exitLogin. The flags emailMode, loginType,
 * inputLocked and submitting are read by refreshForm, updateSubmitButton, setInputsEnabled and
 * updateCodeButton, so those methods are re-run after a flag changes. Resend cooldowns are kept in
 * codeDeadlines and survive recreation through onSaveInstanceState and onCreate.
 */
package com.talvatro.erwofm.ui.activity

import com.lxj.xpopup.core.PopupInfo

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.os.SystemClock
import android.text.InputType
import android.util.Patterns
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.EditText

import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.widget.NestedScrollView
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.ViewModelProvider

import com.talvatro.erwofm.R
import com.talvatro.erwofm.base.BaseActivity
import com.talvatro.erwofm.network.param.EmailLoginParam
import com.talvatro.erwofm.network.param.LoginParam
import com.talvatro.erwofm.ui.popup.CaptchaShowDialog
import com.lxj.xpopup.core.BasePopupView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

import app.bookshelf.SessionManager
import app.bookshelf.bindAgreementText
import app.bookshelf.showToast

import databinding.LoginBinding

import app.cache.Editor
import app.ui.callbacks.LoginActionHandler
import app.ui.callbacks.LoginClickListener


import app.ui.callbacks.LoginType

import app.overlay.VerifyCountdown

import app.api.requests.UserViewModel
import app.api.requests.onFail
import app.api.requests.onPending
import app.api.requests.onSuccess

class LoginActivity : BaseActivity(), View.OnClickListener {

  lateinit var binding: LoginBinding
  /**
   * Created lazily through ViewModelProvider, so every access here gets the same UserViewModel,
   * and the instance is kept across configuration changes of this activity.
   */
  val viewModel: UserViewModel by lazy {
    ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory(application)).get(UserViewModel::class.java)
  }

  lateinit var formSupport: Editor
  /**
   * Assigned in initViews from bindAgreementText; updateSubmitButton and onSaveInstanceState check
   * ::isAgreementChecked.isInitialized because they may run before that assignment.
   */
  lateinit var isAgreementChecked: () -> Boolean
  /**
   * Used only as the initial state handed to bindAgreementText; onCreate fills it from the saved
   * "consent" flag before calling super.onCreate.
   */
  var consentChecked = false

  override fun initListeners() {
    observeLoadStates(viewModel)
    // This is the only observer here that shows and hides the loading indicator; on success it
    // toasts the server message, if there is one, and leaves through exitLogin.
    viewModel.shareResult.observe(this) { result ->
      result.onPending { showLoading() }.onSuccess {
        dismissLoading()
        it?.msg?.let { showToast(it) }
        exitLogin()
      }.onFail {
        dismissLoading()
        it?.msg?.let { showToast(it) }
      }
    }
    // replyResult, commentStateResult, loginStateResult and collectResult all follow the same
    // shape: nothing while pending, a toast and exitLogin on success, and only a toast on failure.
    viewModel.replyResult.observe(this) { result ->
      result.onPending {  }.onSuccess {
        it?.msg?.let { showToast(it) }
        exitLogin()
      }.onFail {
        it?.msg?.let { showToast(it) }
      }
    }
    viewModel.commentStateResult.observe(this) { result ->
      result.onPending {  }.onSuccess {
        it?.msg?.let { showToast(it) }
        exitLogin()
      }.onFail {
        it?.msg?.let { showToast(it) }
      }
    }
    viewModel.loginStateResult.observe(this) { result ->
      result.onPending {  }.onSuccess {
        it?.msg?.let { showToast(it) }
        exitLogin()
      }.onFail {
        it?.msg?.let { showToast(it) }
      }
    }
    viewModel.collectResult.observe(this) { result ->
      result.onPending {  }.onSuccess {
        it?.msg?.let { showToast(it) }
        exitLogin()
      }.onFail {
        it?.msg?.let { showToast(it) }
      }
    }
    // The code request answers TRUE/FALSE on commentStateResult (AccountCallback 9/10): a sent
    // code starts this account's 60 s resend cooldown, which updateCodeButton counts down.
    viewModel.commentStateResult.observe(this) { sent ->
      if (sent == true) codeDeadlines[(if (emailMode) "email:" else "phone:") + getAccount()] = SystemClock.elapsedRealtime() + 60000
      // Emissions that are not Boolean are left to the observer above. A FALSE still refreshes the
      // button but sets no deadline, so the button stays enabled.
      if (sent is Boolean) updateCodeButton()
    }
    // The SMS and e-mail code logins answer with the LoginBean on loginResult, a refusal (of them
    // or of the code request) with the server's message on errorMessage.
    viewModel.loginResult.observe(this, LoginActionHandler(this, 4)::invoke)
    // A request in flight (the code logins run with the loading count) sets submitting, which locks
    // back, the inputs and submit until it ends.
    viewModel.loading.observe(this, LoginActionHandler(this, 3)::invoke)
    // The value is reset to null after it is shown, because LiveData replays its last value to a
    // new observer and the same message would otherwise be toasted again.
    viewModel.errorMessage.observe(this) { message ->
      if (message != null) {
        showToast(message)
        viewModel.errorMessage.value = null
      }
    }
  }

  /**
   * Registered as a field initializer because registerForActivityResult must be called before the
   * activity starts. A RESULT_OK from registration is passed on to this activity's caller; any
   * other result leaves the login screen open.
   */
  val registerLauncher: ActivityResultLauncher<Intent> =
    registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
      if (result.resultCode == Activity.RESULT_OK) {
        setResult(Activity.RESULT_OK)
        finish()
      }
    }

  /**
   * True while a resend cooldown is running for the current account. It is set only by
   * updateCodeButton and blocks the get-code click.
   */
  @JvmField
  var codeSent = false
  @JvmField
  var emailMode: Boolean = false
  // 1 = verification code login, 2 = password login
  var loginType: Int = 1
  var countDownTimer: CountDownTimer? = null
  @JvmField
  var inputLocked: Boolean = false
  /**
   * Copied from viewModel.userName in onCreate; when it is non-null, inputLocked is set and the
   * form stays locked.
   */
  @JvmField
  var pendingAuth: String? = null
  // Elapsed-realtime deadlines of the code resend cooldown, keyed by "email:"/"phone:" plus the account
  val codeDeadlines = mutableMapOf<String, Long>()
  var resultPending = false
  @JvmField
  var submitting = false
  // Whether the password field shows its text; LoginClickListener 1 flips it.
  @JvmField
  var passwordVisible = false

  /**
   * Sent with code requests, password logins and phone code logins; EmailLoginParam is built
   * without it.
   */
  @JvmField
  val countryCode = "+86"

  /**
   * The layout is wrapped in a scroll view, so it can scroll when it is taller than the window.
   * fillViewport stretches shorter content to the full height.
   */
  override fun getContentView(): View {
    applyStatusBarStyle(true)
    binding = LoginBinding.inflate(layoutInflater)
    val root = binding.root
    // The layout is placed in a scroll container that fills the viewport
    val scrollView = NestedScrollView(root.context)
    scrollView.isFillViewport = true
    scrollView.addView(root, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    // Returns the insets without using them, so the scroll view adds no padding of its own;
    // layoutRoot applies the system-bar padding in initViews.
    ViewCompat.setOnApplyWindowInsetsListener(scrollView) { _, insets -> insets }
    return scrollView
  }

  override fun initViews() {
    setLightStatusBarIcons(true)

    // Pads the form by the system-bar insets so its content stays clear of the status and
    // navigation bars; requestApplyInsets starts the first pass.
    ViewCompat.setOnApplyWindowInsetsListener(binding.layoutRoot) { view, insets ->
      val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
      view.setPadding(bars.left, bars.top, bars.right, bars.bottom)
      insets
    }
    ViewCompat.requestApplyInsets(binding.layoutRoot)

    // Sent through the dispatcher so the on-screen back arrow follows the same lock rule as the
    // system back gesture.
    binding.ivBack.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
    onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
      override fun handleOnBackPressed() {
        // Back does nothing while inputs are locked or a request is running; otherwise exitLogin
        // either returns a result or opens the home screen, rather than just closing.
        if (inputLocked || submitting) return
        exitLogin()
      }
    })
    binding.tvCodeLogin.setOnClickListener(this)
    binding.tvSwitchMode.setOnClickListener(this)
    binding.tvForgetPassword.setOnClickListener(this)
    binding.tvSubmit.setOnClickListener(this)
    binding.tvGetCode.setOnClickListener(this)
    binding.ivClearAccount.setOnClickListener { binding.etPhone.text?.clear() }
    // Toggles between phone and e-mail entry; switchMode also clears the account and code fields.
    binding.btnLogin.setOnClickListener { switchMode(!emailMode) }
    binding.passwordToggle.setOnClickListener(LoginClickListener(this, 1))

    findViewById<View>(R.id.tv_register).setOnClickListener(this)
    formSupport = Editor(binding.root, binding.tvAgreement) { updateSubmitButton() }

    // A missing or blank auth_context extra leaves the layout's default text in place.
    intent.getStringExtra("auth_context")
      ?.takeUnless { it.isNullOrBlank() }
      ?.let { binding.tvAuthContext.text = it }

    // The link callback opens registration with the current account; the invite_code extra may be
    // null.
    formSupport.addLink(intent.getStringExtra("invite_code")) { navigateToRegister(getAccount()) }

    isAgreementChecked = bindAgreementText(
      this,
      binding.ivAgreementCheck,
      binding.tvAgreement,
      { updateSubmitButton() },
      R.string.agreement_login_prefix,
      consentChecked
    )

    // Cooldowns are kept per account, so typing a different number whose key has no deadline
    // re-enables "get code" right away.
    binding.etPhone.doAfterTextChanged {
      adjustTextSize(binding.etPhone)
      updateCodeButton()
      updateSubmitButton()
    }
    binding.etPassword.doAfterTextChanged {
      adjustTextSize(binding.etPassword)
      updateSubmitButton()
    }
    binding.etVerificationCode.doAfterTextChanged {
      adjustTextSize(binding.etVerificationCode)
      updateSubmitButton()
    }
    refreshForm()
  }

  /**
   * getDimension returns pixels, so the size is applied with COMPLEX_UNIT_PX to avoid scaling it a
   * second time.
   */
  fun adjustTextSize(editText: EditText) {
    val text: CharSequence? = editText.text
    val sizeRes = if (text != null && text.length > 0) R.dimen.input_text_size_filled else R.dimen.input_text_size_empty
    editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(sizeRes))
  }

  /**
   * loginType 1 shows the code row and hides the password field and the forgot-password link;
   * loginType 2 does the opposite.
   */
  fun refreshForm() {
    val codeMode = loginType == 1
    binding.clPasswordInput.visibility = if (!codeMode) View.VISIBLE else View.GONE
    binding.clCodeRow.visibility = if (codeMode) View.VISIBLE else View.GONE
    binding.tvForgetPassword.visibility = if (!codeMode) View.VISIBLE else View.GONE
    binding.tvCodeLogin.setText(if (codeMode) R.string.btn_use_password_login else R.string.btn_use_code_login)
    binding.tvCodeLogin.visibility = View.VISIBLE
    // The title can be clicked only in e-mail mode or password mode. Example: emailMode false and
    // loginType 1 give canSwitch false, the login_title_code text and the disabled colour.
    val canSwitch = emailMode || !codeMode
    binding.tvSwitchMode.setText(
      when {
        emailMode -> R.string.login_title_email
        codeMode -> R.string.login_title_code
        else -> R.string.login_title_password
      }
    )
    binding.tvSwitchMode.isClickable = canSwitch
    binding.tvSwitchMode.isFocusable = canSwitch
    binding.tvSwitchMode.setTextColor(ContextCompat.getColor(this, if (canSwitch) R.color.switch_mode_text_enabled else R.color.switch_mode_text_disabled))
    updateSubmitButton()
  }

  /**
   * With extra_finish_on_success, the caller gets RESULT_OK; otherwise the home intent is built
   * with the extra_return_home_on_exit flag, and this screen finishes in both cases.
   */
  fun exitLogin() {
    if (intent.getBooleanExtra("extra_finish_on_success", false)) {
      setResult(Activity.RESULT_OK)
      finish()
    } else {
      startActivity(
        SessionManager.buildHomeIntent(
          2,
          this,
          intent.getBooleanExtra("extra_return_home_on_exit", false)
        )
      )
      finish()
    }
  }

  fun getAccount(): String = binding.etPhone.text.toString().trim()

  /**
   * The registration result returns through registerLauncher, which finishes this screen on
   * RESULT_OK.
   */
  fun navigateToRegister(account: String?) {
    val intent = Intent(this, RegisterActivity::class.java)
      .putExtra("account", account)
      .putExtra("extra_finish_on_success", true)
      .putExtra("invite_code", this.intent.getStringExtra("invite_code"))
    registerLauncher.launch(intent)
  }

  /**
   * Covers only the account and mode controls; the submit button follows its own rule in
   * updateSubmitButton, and the get-code button follows the rule in updateCodeButton.
   */
  fun setInputsEnabled() {
    val enabled = !submitting && !inputLocked
    binding.etPhone.isEnabled = enabled
    binding.btnLogin.isEnabled = enabled
    binding.tvCodeLogin.isEnabled = enabled
    binding.tvSwitchMode.isEnabled = enabled
    binding.tvForgetPassword.isEnabled = enabled
  }

  /**
   * Any running countdown is cancelled first, so only one timer drives the button. A deadline that
   * is absent, already past, or more than 60 s away counts as no cooldown.
   */
  fun updateCodeButton() {
    countDownTimer?.cancel()
    val account = getAccount()
    val key = (if (emailMode) "email:" else "phone:") + account
    val remaining = codeDeadlines[key]?.minus(SystemClock.elapsedRealtime())
      ?.takeIf { it in 1..60000 } ?: 0L
    if (remaining == 0L) {
      codeSent = false
      binding.tvGetCode.isEnabled = !inputLocked
      binding.tvGetCode.isClickable = true
      binding.tvGetCode.isFocusable = true
      binding.tvGetCode.setText(R.string.btn_get_code)
      return
    }
    codeSent = true
    binding.tvGetCode.isClickable = false
    binding.tvGetCode.isFocusable = false
    binding.tvGetCode.isEnabled = false
    // The label rounds up to whole seconds. Example: 12,500 ms left gives (12500 + 999) / 1000 =
    // 13, shown as "13s"; 1 ms left shows "1s".
    binding.tvGetCode.text = "${(remaining + 999) / 1000}s"
    countDownTimer = VerifyCountdown(remaining, this, 1).also { it.start() }
  }

  /**
   * Resets to code login and clears the account and code fields, but not the password.
   * updateCodeButton runs at the end because the cooldown key prefix changes with the mode.
   */
  fun switchMode(enabled: Boolean) {
    emailMode = enabled
    loginType = 1
    binding.etPhone.text?.clear()
    binding.etVerificationCode.text?.clear()
    binding.etPhone.inputType = if (emailMode) {
      InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
    } else {
      InputType.TYPE_CLASS_PHONE
    }
    ViewCompat.setAutofillHints(binding.etPhone, if (emailMode) "emailAddress" else "phone")
    binding.etPhone.setHint(if (emailMode) R.string.hint_enter_email else R.string.hint_enter_phone)
    binding.btnLogin.setText(if (emailMode) R.string.btn_sign_in_with_email else R.string.btn_sign_in_with_phone)
    refreshForm()
    updateCodeButton()
  }

  override fun onSaveInstanceState(outState: Bundle) {
    // Deadlines are saved as absolute elapsedRealtime values, so they stay valid when the activity
    // is recreated later.
    outState.putBoolean("consent", ::isAgreementChecked.isInitialized && isAgreementChecked())
    outState.putInt("login_type", loginType)
    outState.putBoolean("email_mode", emailMode)
    outState.putString("account", getAccount())
    val deadlines = Bundle()
    codeDeadlines.forEach { (key, value) -> deadlines.putLong(key, value) }
    outState.putBundle("code_deadlines", deadlines)
    super.onSaveInstanceState(outState)
  }

  /**
   * Deadlines and consent are restored before super.onCreate, so they are in place before the form
   * is set up.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    savedInstanceState?.getBundle("code_deadlines")?.let { bundle ->
      bundle.keySet().forEach { key ->
        codeDeadlines[key] = bundle.getLong(key)
      }
    }
    consentChecked = savedInstanceState?.getBoolean("consent") ?: false
    super.onCreate(savedInstanceState)
    pendingAuth = viewModel.userName
    inputLocked = pendingAuth != null
    // switchMode clears the account and sets loginType to 1, so the saved account and login type
    // are applied after it. Example: with email_mode true and login_type 2, switchMode sets 1, the
    // next lines restore 2, and refreshForm shows the password field.
    if (savedInstanceState?.getBoolean("email_mode") == true) {
      switchMode(true)
    }
    savedInstanceState?.getString("account")?.let { binding.etPhone.setText(it) }
    loginType = savedInstanceState?.getInt("login_type") ?: 1
    refreshForm()
    setInputsEnabled()
    updateCodeButton()
  }

  override fun onDestroy() {
    countDownTimer?.cancel()
    // If no user is logged in when this screen is destroyed, SessionManager.loggingOut is reset to
    // false.
    if (!SessionManager.isLoggedIn()) SessionManager.loggingOut = false
    super.onDestroy()
  }

  fun updateSubmitButton() {
    val account = binding.etPhone.text.toString().trim()
    val agreed = ::isAgreementChecked.isInitialized && isAgreementChecked()
    val hasCredential = if (loginType == 2) {
      binding.etPassword.text.toString().isNotEmpty()
    } else {
      binding.etVerificationCode.text.toString().isNotEmpty()
    }
    // Submit is enabled only with a non-empty account, a credential for the current mode, the
    // agreement accepted, and no lock or running request.
    val enabled = account.isNotEmpty() && hasCredential && agreed && !submitting && !inputLocked
    binding.tvSubmit.isEnabled = enabled
    binding.tvSubmit.setBackgroundResource(if (enabled) R.drawable.forget_password_btn_confirm_enabled else R.drawable.forget_password_enabled_btn_confirm_enabled)
    // An auth_action extra overrides the label; otherwise only phone code login shows
    // btn_sign_in_with_code.
    binding.tvSubmit.text = intent.getStringExtra("auth_action")
      ?: getString(if (!emailMode && loginType == 1) R.string.btn_sign_in_with_code else R.string.btn_sign_in)
  }

  /**
   * The code or password request is sent only once the captcha returns its verify param.
   * password is empty for code requests.
   */
  fun showCaptchaDialog(account: String, type: LoginType, password: String) {
    // The captcha ticket is passed on as the verify param; any other LoginType sends nothing.
    val popup: BasePopupView = CaptchaShowDialog(this) { ticket ->
      when (type) {
        LoginType.GET_SMS_CODE -> viewModel.requestCode(account, emailMode, ticket, countryCode)
        LoginType.PASSWORD_LOGIN -> viewModel.startPasswordLogin(
          account,
          password,
          intent.getStringExtra("invite_code"),
          ticket,
          countryCode
        )
        else -> Unit
      }
    }
    val info = PopupInfo()
    info.atView = null
    info.autoOpenSoftInput = false
    info.hasShadowBg = true
    info.isDestroyOnDismiss = true
    info.enableDrag = true
    info.isViewMode = false
    // The popup cannot be closed by an outside touch or by back, so only the dialog itself ends
    // it; it is destroyed on dismiss, so each call builds a new one.
    info.isDismissOnTouchOutside = false
    info.isDismissOnBackPressed = false
    popup.popupInfo = info
    popup.show()
  }

  @SensorsDataInstrumented
  override fun onClick(v: View) {
    when (v.id) {
      R.id.tv_code_login -> {
        if (!inputLocked && !submitting) {
          // Toggles between 1 (code) and 2 (password).
          loginType = if (loginType != 2) 2 else 1
          refreshForm()
        }
      }
      R.id.tv_register -> {
        if (emailMode) {
          navigateToRegister(getAccount())
        } else if (loginType == 2 && !inputLocked && !submitting) {
          loginType = if (loginType != 2) 2 else 1
          refreshForm()
        }
      }
      R.id.tv_forget_password -> {
        startActivity(
          Intent(this, ForgetPasswordActivity::class.java)
            .putExtra("email_mode", emailMode)
            .putExtra("account", getAccount())
        )
      }
      R.id.tv_get_code -> {
        // A code is requested only when no cooldown is running and the account passes
        // validateAccount; the captcha runs before the request.
        if (!codeSent && !inputLocked && !submitting) {
          val account = validateAccount()
          if (account != null) {
            showCaptchaDialog(account, LoginType.GET_SMS_CODE, "")
          }
        }
      }
      R.id.tv_submit -> {
        if (binding.tvSubmit.isEnabled) {
          if (!isAgreementChecked()) {
            showToast(getString(R.string.toast_accept_agreement))
          } else {
            val account = validateAccount()
            if (account != null) {
              if (loginType == 2) {
                // The password is trimmed here but not in updateSubmitButton, so a password of
                // spaces only enables the button and then shows error_password_required.
                val password = binding.etPassword.text.toString().trim()
                if (password.isEmpty()) {
                  binding.etPassword.error = getString(R.string.error_password_required)
                } else {
                  showCaptchaDialog(account, LoginType.PASSWORD_LOGIN, password)
                }
              } else {
                val code = binding.etVerificationCode.text.toString().trim()
                if (code.isEmpty()) {
                  binding.etVerificationCode.error = getString(R.string.error_code_required)
                } else if (emailMode) {
                  viewModel.startEmailLogin(
                    EmailLoginParam(
                      account,
                      code,
                      intent.getStringExtra("invite_code")
                    )
                  )
                } else {
                  viewModel.startPhoneLogin(
                    LoginParam(
                      account,
                      code,
                      intent.getStringExtra("invite_code"),
                      countryCode = countryCode
                    )
                  )
                }
              }
            }
          }
        }
      }
    }
    // Runs after every branch, including clicks that were refused.
    SensorsDataAutoTrackHelper.trackViewOnClick(v)
  }

  /**
   * Phone numbers are only checked for being empty; e-mail addresses must also match
   * Patterns.EMAIL_ADDRESS. On failure the error is set on the account field and null is returned.
   */
  fun validateAccount(): String? {
    val account = getAccount()
    when {
      account.isEmpty() -> {
        binding.etPhone.error = getString(if (emailMode) R.string.error_email_required else R.string.error_phone_required)
        return null
      }
      emailMode && !Patterns.EMAIL_ADDRESS.matcher(account).matches() -> {
        binding.etPhone.error = getString(R.string.error_invalid_email)
        return null
      }
      else -> return account
    }
  }

}
