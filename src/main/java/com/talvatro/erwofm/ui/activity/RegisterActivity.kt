/*
 * Runs an email registration screen: the inflated form is wrapped in a scroll view, fields are
 * prefilled from saved state or the intent, and listeners and watchers are wired to the view model
 * and helper callbacks. Three text fields and an agreement checkbox feed one shared change
 * callback that recomputes whether submit is enabled. The consent state and invite code survive
 * recreation: onSaveInstanceState writes them, onCreate reads them back, and initViews applies
 * them.
 */
package com.talvatro.erwofm.ui.activity

import app.bookshelf.bindAgreementText
import android.os.Bundle
import android.text.InputType
import android.util.Patterns
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView
import databinding.DiscoverNewsDetailBinding
import app.ui.callbacks.CallbackTextWatcher
import app.ui.callbacks.FieldTextWatcher
import app.ui.callbacks.FormSupportCallback
import app.ui.callbacks.RegisterClickListener
import app.ui.callbacks.RegisterLazyProvider
import app.ui.callbacks.RegisterResultHandler
import com.talvatro.erwofm.R
import com.talvatro.erwofm.base.BaseActivity
import app.comment.CountdownController
import app.cache.Editor
import app.carousel.PaddingInsetsListener
import app.compat2.ObserverWrapper
import app.api.requests.UserViewModel

/**
 * 注册页面
 */
class RegisterActivity : BaseActivity() {
    lateinit var binding: DiscoverNewsDetailBinding
    /**
     * Created on first access from the provider's result, cast to UserViewModel; the first access
     * is in initListeners or initViews, whichever the base runs first.
     */
    val viewModel: UserViewModel by lazy { RegisterLazyProvider(this, 3).invoke() as UserViewModel }
    @JvmField
    var inviteCode = ""
    /**
     * While true, updateSubmitButton keeps the button disabled even when every field is filled.
     */
    @JvmField
    var isSubmitting = false
    /**
     * Initial checkbox state handed to bindAgreementText; read from the saved bundle and false on
     * a fresh start.
     */
    var consentGiven = false
    /**
     * Saved invite code, preferred over the intent extra when initViews computes inviteCode.
     */
    var pendingInviteCode: String? = null
    lateinit var formSupport: Editor
    lateinit var verificationCodeSender: CountdownController
    @JvmField
    var agreementFlag: Boolean = false
    /**
     * Assigned from bindAgreementText in initViews; reads the live checkbox state.
     */
    lateinit var isAgreementChecked: () -> Boolean

    fun getPhone(): String = (binding.etPhone as EditText).text.toString().trim()

    /**
     * getDimension already returns pixels, so the unit must be PX; any other unit would scale the
     * size a second time.
     */
    fun EditText.updateTextSize() {
        val textSizeRes = if (!text.isNullOrEmpty()) {
            R.dimen.sp_14
        } else {
            R.dimen.sp_12
        }
        setTextSize(TypedValue.COMPLEX_UNIT_PX, this@RegisterActivity.resources.getDimension(textSizeRes))
    }

    fun updateSubmitButton() {
        val phone = getPhone()
        val code = (binding.etVerificationCode as EditText).text.toString().trim()
        val password = (binding.etPassword as EditText).text.toString().trim()
        // The isInitialized check lets this run before initViews assigns the lambda, treating
        // consent as unchecked until then.
        val consentChecked = ::isAgreementChecked.isInitialized && isAgreementChecked()
        val enabled =
            phone.isNotEmpty() && code.isNotEmpty() && password.isNotEmpty() && consentChecked && !isSubmitting
        binding.submitButton.isEnabled = enabled
        binding.submitButton.setBackgroundResource(
            if (enabled) {
                R.drawable.button_background_enabled
            } else {
                R.drawable.button_background_disabled
            }
        )
        // The label is reapplied on every call: the "auth_action" extra when present, otherwise
        // the default register string.
        val actionText = intent.getStringExtra("auth_action") ?: getString(R.string.action_register)
        binding.submitButton.text = actionText
    }

    /**
     * Returns the trimmed address only when it is non-empty and matches the platform email
     * pattern; otherwise it puts the message on the field and returns null, e.g. "abc" gets
     * invalid_email.
     */
    fun validateEmail(): String? {
        val phone = getPhone()
        val emailError = when {
            phone.isEmpty() -> getString(R.string.email_required)
            !Patterns.EMAIL_ADDRESS.matcher(phone).matches() -> getString(R.string.invalid_email)
            else -> null
        }
        if (emailError != null) {
            (binding.etPhone as EditText).error = emailError
            return null
        }
        return phone
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Both values are read before super.onCreate, so they are already set whenever initViews
        // reads them.
        consentGiven = savedInstanceState?.getBoolean("consent") ?: false
        pendingInviteCode = savedInstanceState?.getString("invite_code")
        super.onCreate(savedInstanceState)
        // When the bundle has an invite code it is assigned again after super; otherwise
        // inviteCode keeps its current value.
        savedInstanceState?.getString("invite_code")?.let { inviteCode = it }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Stores the live checkbox state, not consentGiven, so a change made after creation
        // survives recreation.
        outState.putBoolean("consent", isAgreementChecked())
        outState.putString("invite_code", inviteCode)
        super.onSaveInstanceState(outState)
    }

    /**
     * Each LiveData gets its own handler kind and is observed with the activity as lifecycle
     * owner.
     */
    override fun initListeners() {
        observeLoadStates(viewModel)

        viewModel.errorMessage.observe(this, ObserverWrapper(23, RegisterResultHandler(this, 0)))

        viewModel.emailSendResult.observe(this, ObserverWrapper(23, RegisterResultHandler(this, 1)))

        viewModel.registerResult.observe(this, ObserverWrapper(23, RegisterResultHandler(this, 2)))
    }

    override fun getContentView(): View {
        applyStatusBarStyle(true)
        binding = DiscoverNewsDetailBinding.inflate(layoutInflater)
        // fillViewport stretches the child to at least the viewport height, so a short form fills
        // the screen while a tall one scrolls.
        val scrollView = NestedScrollView(binding.root.context).apply {
            isFillViewport = true
            addView(
                binding.root,
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            )
        }
        ViewCompat.setOnApplyWindowInsetsListener(scrollView, PaddingInsetsListener(10))
        return scrollView
    }

    override fun initViews() {
        setLightStatusBarIcons(true)
        applyWindowInsets(binding.registerRoot, 4)
        // Saved code first, then the trimmed intent extra, then an empty string.
        inviteCode = pendingInviteCode ?: intent.getStringExtra("invite_code").orEmpty().trim()
        formSupport = Editor(
            binding.root,
            binding.tvAgreement,
            FormSupportCallback
        )

        binding.loginLinkButton.setOnClickListener(RegisterClickListener(this, 0))

        // inviteCode must be set before this call, which receives it.
        formSupport.addLink(inviteCode, RegisterResultHandler(this, 4))

        (binding.etPhone as EditText).apply {
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        }

        ViewCompat.setAutofillHints(binding.etPhone as EditText, "emailAddress")
        (binding.etPhone as EditText).setHint(R.string.text_input)
        (binding.titleText as TextView).setText(R.string.auth_register)
        // Prefills only an empty field; this happens before the text watchers are attached, so it
        // does not trigger the change callback.
        if ((binding.etPhone as EditText).text.isNullOrEmpty()) {
            intent.getStringExtra("account")?.let { prefill ->
                (binding.etPhone as EditText).setText(prefill)
            }
        }
        (binding.backButton as ImageView).setOnClickListener(RegisterClickListener(this, 1))

        binding.btnGetVerificationCode.setOnClickListener(RegisterClickListener(this, 2))

        (binding.clearButton as ImageView).setOnClickListener(RegisterClickListener(this, 3))

        binding.submitButton.setOnClickListener(RegisterClickListener(this, 4))

        // The returned lambda is what updateSubmitButton and onSaveInstanceState query.
        isAgreementChecked = bindAgreementText(
            this,
            binding.ivAgreementCheck as ImageView,
            binding.tvAgreement,
            RegisterLazyProvider(this, 1) as () -> Unit,
            R.string.label_agreement_registration,
            consentGiven
        )
        // 三个输入框共用同一个变化回调
        val fieldChanged = RegisterLazyProvider(this, 2)
        verificationCodeSender = CountdownController(
            this,
            viewModel,
            binding.btnGetVerificationCode,
            RegisterLazyProvider(this, 0),
            formSupport,
            RegisterResultHandler(this, 3)
        )

        (binding.etPhone as EditText).addTextChangedListener(
            FieldTextWatcher(
                fieldChanged,
                this,
                1
            )
        )

        (binding.etVerificationCode as EditText).addTextChangedListener(
            CallbackTextWatcher(
                fieldChanged,
                3
            )
        )

        (binding.etPassword as EditText).addTextChangedListener(
            CallbackTextWatcher(
                fieldChanged,
                4
            )
        )

        // Sets the initial button state, because prefilled or restored text did not pass through
        // the watchers.
        updateSubmitButton()
    }

    /**
     * Passes the activity explicitly because the extension needs it as receiver for its resources.
     */
    companion object {

        /** RegisterLazyProvider kind 2: the field's text size for its hint/text state. */
        @JvmStatic
        fun updateTextSize(activity: RegisterActivity, editText: EditText) = with(activity) { editText.updateTextSize() }
    }
}
