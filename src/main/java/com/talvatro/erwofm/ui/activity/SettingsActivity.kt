/*
 * Builds and runs the account settings screen. getContentView inflates the layout, checks for
 * every required view and stores them in binding. initViews then fills the rows, restores the
 * saved password-row state and attaches click handlers. initListeners observes the view model's
 * results and asks for user info when a session exists. onResume refreshes the account rows on
 * each return, clears cached account data when the stored user id has changed, and requests user
 * info again, while updateAccountSection shows or hides the logged-in rows.
 */
package com.talvatro.erwofm.ui.activity

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView
import androidx.activity.result.contract.ActivityResultContracts
import appcontext.AppContextHolder
import app.ui.callbacks.SettingsClickListener
import app.ui.callbacks.SettingsInsetsCallback
import app.ui.callbacks.SettingsViewModelInit
import app.ui.callbacks.TaggedFunctionWrapper
import app.ui.callbacks.UserInfoCallback
import com.talvatro.erwofm.R
import com.talvatro.erwofm.base.BaseActivity
import app.databinding.SettingsBinding
import databinding.SettingsRowBinding
import app.bookshelf.prefsHelper
import app.bookshelf.SessionManager
import app.api.requests.UserViewModel

/**
 * 设置
 */
class SettingsActivity : BaseActivity() {

    lateinit var binding: SettingsBinding
    /**
     * Created on first access with no synchronization, so it must only be read from the main
     * thread; initialization is delegated to SettingsViewModelInit with this activity.
     */
    val viewModel: UserViewModel by lazy(LazyThreadSafetyMode.NONE, SettingsViewModelInit(this, 1)) as Lazy<UserViewModel>

    var isPhoneLogin = false

    /**
     * Exposed as a plain field for callers outside this class; onResume resets it to empty when
     * the stored user id changes between resumes.
     */
    @JvmField
    var cachedAccount = ""

    @JvmField
    var cachedToken = ""

    /** 当前登录用户 ID，用于检测用户切换 */
    private var currentUserId = ""

    /**
     * Registered in a field initializer so the registration happens before the activity is
     * started, which the Activity Result API requires.
     */
    @JvmField
    val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), SettingsInsetsCallback(this))

    /**
     * 保存 isBlankPassword 状态并更新密码行的标题与右侧文本显示
     */
    fun updatePasswordRow(canChangePassword: Boolean) {
        // Persists 1 for true and 0 for false under the same key that initViews reads back, so the
        // row keeps its state across launches.
        prefsHelper.setPrefInt(if (canChangePassword) 1 else 0, "isBlankPassword")
        binding.rowResetPassword.tvTitle.setText(if (canChangePassword) R.string.settings_password else R.string.settings_account_password)
        binding.rowResetPassword.tvValue.visibility = if (canChangePassword) View.VISIBLE else View.GONE
    }

    override fun onResume() {
        super.onResume()
        // Runs before the user check so the account rows match the current login state even when
        // no user info request follows.
        updateAccountSection()
        // 检测用户是否变化，如果换了登录账号，清除所有临时状态
        val applicationContext = AppContextHolder.getApplication().applicationContext
        // Reads the current user id from the app's shared preferences file, whose name is the
        // package name with a prefix; a missing id reads as empty.
        val newUserId = applicationContext.getSharedPreferences(
            "tianjv_" + applicationContext.packageName, 0
        ).getString("useId", "")!!
        if (SessionManager.isLoggedIn()) {
            // On the first resume currentUserId is empty, so any non-empty id counts as a change;
            // for example stored "42" then "57" clears both cached values, while "42" again keeps
            // them.
            if (newUserId != currentUserId) {
                cachedAccount = ""
                cachedToken = ""
            }
            currentUserId = newUserId
            // Fires on every resume while logged in, so returning from another screen reloads the
            // user info; when logged out neither the caches nor currentUserId change.
            viewModel.requestUserInfo()
        }
    }

    override fun getContentView(): View {
        applyStatusBarStyle(true)
        val view = layoutInflater.inflate(R.layout.activity_settings, null, false)
        // 依次查找布局中的必需控件，缺失时报告第一个缺失控件的 ID
        var missingId = R.id.btn_logout
        val btnLogout = view.findViewById<View>(R.id.btn_logout) as TextView?
        if (btnLogout != null) {
            missingId = R.id.iv_back
            val ivBack = view.findViewById<View>(R.id.iv_back) as ImageView?
            if (ivBack != null) {
                missingId = R.id.row_delete_request_view
                val rowDeleteRequestView = view.findViewById<View>(R.id.row_delete_request_view) as View?
                if (rowDeleteRequestView != null) {
                    // Each row is an included layout, so its view is wrapped in its own
                    // SettingsRowBinding to reach the title, value and arrow views.
                    val rowDeleteRequest = SettingsRowBinding.bind(rowDeleteRequestView)
                    missingId = R.id.row_email_view
                    val rowEmailView = view.findViewById<View>(R.id.row_email_view) as View?
                    if (rowEmailView != null) {
                        val rowEmail = SettingsRowBinding.bind(rowEmailView)
                        missingId = R.id.row_phone_view
                        val rowPhoneView = view.findViewById<View>(R.id.row_phone_view) as View?
                        if (rowPhoneView != null) {
                            val rowPhone = SettingsRowBinding.bind(rowPhoneView)
                            missingId = R.id.row_privacy_view
                            val rowPrivacyView = view.findViewById<View>(R.id.row_privacy_view) as View?
                            if (rowPrivacyView != null) {
                                val rowPrivacy = SettingsRowBinding.bind(rowPrivacyView)
                                missingId = R.id.row_profile_view
                                val rowProfileView = view.findViewById<View>(R.id.row_profile_view) as View?
                                if (rowProfileView != null) {
                                    val rowProfile = SettingsRowBinding.bind(rowProfileView)
                                    missingId = R.id.row_reset_password_view
                                    val rowResetPasswordView = view.findViewById<View>(R.id.row_reset_password_view) as View?
                                    if (rowResetPasswordView != null) {
                                        val rowResetPassword = SettingsRowBinding.bind(rowResetPasswordView)
                                        missingId = R.id.row_user_agreement_view
                                        val rowUserAgreementView = view.findViewById<View>(R.id.row_user_agreement_view) as View?
                                        if (rowUserAgreementView != null) {
                                            val rowUserAgreement = SettingsRowBinding.bind(rowUserAgreementView)
                                            missingId = R.id.row_version_view
                                            val rowVersionView = view.findViewById<View>(R.id.row_version_view) as View?
                                            if (rowVersionView != null) {
                                                val rowVersion = SettingsRowBinding.bind(rowVersionView)
                                                missingId = R.id.scroll_view
                                                // The scroll view and text2 are only checked for
                                                // presence and are not kept in the binding.
                                                if ((view.findViewById<View>(R.id.scroll_view) as NestedScrollView?) != null) {
                                                    missingId = R.id.section_account
                                                    val sectionAccount = view.findViewById<View>(R.id.section_account) as TextView?
                                                    if (sectionAccount != null) {
                                                        // The inflated root must be a ConstraintLayout,
                                                        // otherwise this cast throws; the same layout is
                                                        // passed twice, as root and as the view used for
                                                        // window insets.
                                                        val layout = view as ConstraintLayout
                                                        missingId = R.id.toolbar
                                                        val toolbar = view.findViewById<View>(R.id.toolbar) as Toolbar?
                                                        if (toolbar != null) {
                                                            missingId = R.id.text2
                                                            if ((view.findViewById<View>(R.id.text2) as TextView?) != null) {
                                                                binding = SettingsBinding(
                                                                    layout, btnLogout, ivBack, rowDeleteRequest,
                                                                    rowEmail, rowPhone, rowPrivacy, rowProfile,
                                                                    rowResetPassword, rowUserAgreement, rowVersion,
                                                                    sectionAccount, layout, toolbar
                                                                )
                                                                return binding.root
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; the message carries the full resource name
        // of that first missing view.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun initViews() {
        setupEdgeToEdge()
        setLightStatusBarIcons(true)

        // The insets callback is attached to the root, and requestApplyInsets right after asks for
        // an immediate insets pass instead of waiting for the next layout change.
        ViewCompat.setOnApplyWindowInsetsListener(
            binding.layoutRoot,
            SettingsInsetsCallback(this)
        )
        ViewCompat.requestApplyInsets(binding.layoutRoot)

        binding.ivBack.setOnClickListener(
            SettingsClickListener(this, 0)
        )
        bindRowPlain(binding.rowProfile, R.string.settings_profile)
        bindRowAction(binding.rowPhone, R.string.settings_phone)
        bindRowAction(binding.rowEmail, R.string.settings_email)

        // Overrides the title just set by bindRowAction and shows the arrow, while the value text
        // stays visible from that call.
        binding.rowEmail.tvTitle.setText(R.string.settings_email_bound)
        binding.rowEmail.ivArrow.visibility = View.VISIBLE
        binding.rowEmail.root.setOnClickListener(
            SettingsClickListener(this, 7)
        )
        bindRowPlain(binding.rowDeleteRequest, R.string.settings_delete_account)

        // Replaces the title that bindRowPlain set one line earlier.
        binding.rowDeleteRequest.tvTitle.setText(R.string.settings_account_cancellation)
        binding.rowResetPassword.apply {
            tvTitle.setText(R.string.settings_password)
            tvValue.visibility = View.VISIBLE
            ivArrow.visibility = View.VISIBLE
        }
        bindRowPlain(binding.rowUserAgreement, R.string.settings_userAgreement)
        bindRowPlain(binding.rowPrivacy, R.string.settings_privacy)
        bindRowAction(binding.rowVersion, R.string.settings_version)

        binding.rowResetPassword.tvValue.setText(getString(R.string.settings_password_check))

        val applicationContext = AppContextHolder.getApplication().applicationContext
        val prefs = applicationContext.getSharedPreferences(
            "tianjv_" + applicationContext.packageName, 0
        )
        // -1 means the flag was never saved, so the default password row set above stays; only 0
        // or 1 switch it through updatePasswordRow.
        when (prefs.getInt("isBlankPassword", -1)) {
            0 -> updatePasswordRow(canChangePassword = false)
            1 -> updatePasswordRow(canChangePassword = true)
        }

        // The version is a fixed string formatted into the settings_version_temp resource.
        binding.rowVersion.tvValue.setText(
            getString(R.string.settings_version_temp, "1.2.2")
        )

        // These two rows get no click listener and are made non-clickable and non-focusable so
        // they do not react to touch.
        binding.rowVersion.root.apply { isClickable = false; isFocusable = false }
        binding.rowPhone.root.apply { isClickable = false; isFocusable = false }

        binding.rowProfile.root.setOnClickListener(
            SettingsClickListener(this, 1)
        )

        binding.rowResetPassword.root.setOnClickListener(
            SettingsClickListener(this, 2)
        )

        binding.rowUserAgreement.root.setOnClickListener(
            SettingsClickListener(this, 3)
        )

        binding.rowPrivacy.root.setOnClickListener(
            SettingsClickListener(this, 4)
        )
        binding.rowDeleteRequest.root.setOnClickListener(
            SettingsClickListener(this, 5)
        )

        binding.btnLogout.setOnClickListener(
            SettingsClickListener(this, 6)
        )
        // Called last so rows hidden for a logged-out user stay hidden, whatever the steps above
        // set.
        updateAccountSection()
    }

    override fun initListeners() {
        // observeLoadStates receives the same view model whose results are observed below.
        observeLoadStates(viewModel)

        // Both observers use this activity as lifecycle owner, so they only deliver while it is at
        // least started and are removed when it is destroyed.
        viewModel.targetUserResult.observe(
            this,
            TaggedFunctionWrapper(0, UserInfoCallback(this, 0))
        )
        viewModel.rewardResult.observe(
            this,
            TaggedFunctionWrapper(0, UserInfoCallback(this, 1))
        )
        // Makes the first user info request during setup; onResume can send another.
        if (SessionManager.isLoggedIn()) {
            viewModel.requestUserInfo()
        }
    }

    /**
     * The section header and five account rows follow the login state together; the agreement,
     * privacy and version rows and the bottom button stay visible, and only the button's text
     * changes.
     */
    fun updateAccountSection() {
        val logged = SessionManager.isLoggedIn()
        val visibility = if (logged) View.VISIBLE else View.GONE
        listOf(
            binding.sectionAccount,
            binding.rowProfile.root,
            binding.rowPhone.root,
            binding.rowEmail.root,
            binding.rowResetPassword.root,
            binding.rowDeleteRequest.root
        ).forEach { it.visibility = visibility }
        binding.btnLogout.text = getString(
            if (logged) R.string.settings_exit_login else R.string.settings_account_create
        )
    }

    companion object {
        /**
         * Shows the arrow and hides the value text, for rows that only open another screen.
         */
        fun bindRowPlain(row: SettingsRowBinding, textRes: Int) {
            row.tvTitle.setText(textRes)
            row.tvValue.visibility = View.GONE
            row.ivArrow.visibility = View.VISIBLE
        }

        /**
         * Shows the value text and hides the arrow, for rows that display a value.
         */
        fun bindRowAction(row: SettingsRowBinding, textRes: Int) {
            row.tvTitle.setText(textRes)
            row.tvValue.visibility = View.VISIBLE
            row.ivArrow.visibility = View.GONE
        }
    }

    /** Set while the logout request runs (SettingsViewModelInit 0 sends it, its button disabled); UserInfoCallback clears it when rewardResult answers, then logs out. */
    @JvmField var requestInProgress = false
}
