/*
 * Runs the startup screen, which either goes straight to the home screen or first asks for privacy
 * agreement. initViews reads a saved acceptance flag: if it is set, goToMain starts the home
 * intent and finishes; if not, it shows a popup that can't be dismissed and gives it two handlers.
 * goToMain is guarded so navigation happens at most once per instance. getContentView must run
 * first, since initViews reads the binding it sets.
 */
package com.talvatro.erwofm.ui.activity

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import appcontext.AppContextHolder
import app.ui.callbacks.SplashPrivacyHandler
import com.talvatro.erwofm.R
import com.talvatro.erwofm.base.BaseActivity
import com.talvatro.erwofm.ui.popup.SplashPrivacyAgreementPopup
import com.lxj.xpopup.core.BasePopupView
import databinding.ExpandBinding
import com.lxj.xpopup.core.PopupInfo
import app.bookshelf.SessionManager

/** 启动页，负责首次隐私协议展示与主页跳转。 */
class SplashActivity : BaseActivity() {

    private lateinit var binding: ExpandBinding
    /**
     * Guards goToMain so that repeated calls start the home screen and finish this activity only
     * once.
     */
    private var navigated = false

    override fun initListeners() = Unit

    fun goToMain() {
        if (navigated) return
        navigated = true
        val intent = SessionManager.buildHomeIntent(6, this, false)
        // An incoming invite code is kept only if it is 1 to 64 letters, digits, underscores or
        // hyphens; anything else, such as a 65-character value or one containing a space, becomes
        // null.
        val inviteCode = this.intent.getStringExtra("invite_code")?.takeIf {
            it.matches("[A-Za-z0-9_-]{1,64}".toRegex())
        }
        startActivity(intent.putExtra("invite_code", inviteCode))
        finish()
    }

    override fun getContentView(): View {
        applyStatusBarStyle(true)
        val root = layoutInflater.inflate(R.layout.activity_splash, null, false)
        // 依次查找布局中的必需控件，缺失时报告第一个缺失控件的 ID
        var missingId = R.id.btn_login
        val btnLogin = root.findViewById<TextView?>(R.id.btn_login)
        if (btnLogin != null) {
            missingId = R.id.image_view_splash
            if ((root.findViewById<ImageView?>(R.id.image_view_splash)) != null) {
                missingId = R.id.image_view_splash_2
                if ((root.findViewById<ImageView?>(R.id.image_view_splash_2)) != null) {
                    // The root view must be a ConstraintLayout, or this cast throws.
                    val layout = root as ConstraintLayout
                    missingId = R.id.text_view_splash
                    if ((root.findViewById<TextView?>(R.id.text_view_splash)) != null) {
                        missingId = R.id.text_view_splash_2
                        if ((root.findViewById<TextView?>(R.id.text_view_splash_2)) != null) {
                            binding = ExpandBinding(layout, btnLogin, 0)
                            return binding.root
                        }
                    }
                }
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + root.resources.getResourceName(missingId)
        )
    }

    override fun initViews() {
        setupEdgeToEdge()
        val uiMode = resources.configuration.uiMode

        setLightStatusBarIcons(false)
        // The login button stays hidden on this screen in both branches below.
        binding.btnLogin.visibility = View.GONE

        val applicationContext = AppContextHolder.getApplication().applicationContext
        val prefs = applicationContext.getSharedPreferences("tianjv_" + applicationContext.packageName, 0)
        val hasAccepted = prefs.getBoolean("privacy_agreement_accepted", false)

        if (hasAccepted) {
            goToMain()
        } else {
            // 显示隐私协议弹窗
            val onAgree = SplashPrivacyHandler(this, 0)
            val onRefuse = SplashPrivacyHandler(this, 1)
            val config = PopupInfo()
            config.atView = null
            // Back presses and outside touches can't close the popup, so it stays until one of its
            // actions closes it, and it is destroyed on dismiss.
            config.isDismissOnBackPressed = false
            config.isDestroyOnDismiss = true
            config.isRequestFocus = true
            config.isDismissOnTouchOutside = false
            config.hasShadowBg = false
            config.autoOpenSoftInput = false
            config.enableDrag = true
            val popup: BasePopupView = SplashPrivacyAgreementPopup(
                this,
                agreementClick = onAgree,
                privacyClick = onRefuse,
            )
            popup.popupInfo = config
            popup.show()
        }
    }


}
