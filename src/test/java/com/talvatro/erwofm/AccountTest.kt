package com.talvatro.erwofm

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import app.bookshelf.SessionManager
import app.ui.handlers.CaptchaJsBridge
import com.talvatro.erwofm.ui.activity.EditProfileActivity
import com.talvatro.erwofm.ui.activity.LoginActivity
import com.talvatro.erwofm.ui.activity.MainActivity
import com.talvatro.erwofm.ui.activity.AgreementWebActivity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import app.ui.UserCenterFragment
import com.talvatro.erwofm.ui.activity.BindEmailActivity
import com.talvatro.erwofm.ui.activity.SettingsActivity
import com.talvatro.erwofm.ui.activity.ResetPasswordVerifyActivity
import com.talvatro.erwofm.ui.activity.ResetPasswordActivity
import android.widget.EditText
import com.talvatro.erwofm.ui.activity.ForgetPasswordActivity
import com.talvatro.erwofm.network.param.EmailCodeParam
import com.talvatro.erwofm.network.param.EmailLoginParam
import com.talvatro.erwofm.network.param.LoginParam
import com.talvatro.erwofm.ui.activity.SeriesDetailActivity
import com.talvatro.erwofm.ui.activity.DramaPlayActivity
import app.bookshelf.AppHelper
import api.ApiServiceProvider
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import com.talvatro.erwofm.ui.activity.RegisterActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The account jobs end to end through the app's own screens and network code against the server
 * stand-in: register an e-mail account (RegisterActivity opened from LoginActivity's register
 * link), log in with its password, read the profile (EditProfileActivity); then the checks the
 * login and register code make.
 */
@RunWith(RobolectricTestRunner::class)
class AccountTest {

    @Before
    fun server() {
        AppRun.server()
    }

    @Test
    fun registerLogInAndReadTheProfile() {
        val email = "new${System.nanoTime()}@example.com"
        val register = openRegister(email)
        register.binding.btnGetVerificationCode.performClick()
        AppRun.settle()
        passCaptcha(register)
        val code = server.ApiServer.sentCode("email:$email")
        assertNotNull("the server sent a code", code)
        register.binding.etVerificationCode.setText(code)
        register.binding.etPassword.setText("abcd1234")
        register.binding.submitButton.performClick()
        AppRun.settle()
        assertTrue("registered and closed", register.isFinishing)
        assertTrue("the registration's session is kept", SessionManager.isLoggedIn())

        SessionManager.logout(false)
        val login = openLogin()
        login.binding.btnLogin.performClick()
        login.binding.tvCodeLogin.performClick()
        login.binding.etPhone.setText(email)
        login.binding.etPassword.setText("abcd1234")
        login.binding.ivAgreementCheck.performClick()
        login.binding.tvSubmit.performClick()
        AppRun.settle()
        passCaptcha(login)
        assertTrue("logged in", SessionManager.isLoggedIn())
        assertTrue("login closed", login.isFinishing)

        val profile = Robolectric.buildActivity(EditProfileActivity::class.java).setup().get()
        AppRun.settle()
        assertEquals(email.substringBefore('@'), profile.userInfo?.nickname)
        assertTrue(AppRun.texts(profile.window.decorView).toString(), AppRun.texts(profile.window.decorView).contains(email.substringBefore('@')))
    }

    @Test
    fun loginAndRegisterChecks() {
        // A wrong password: the server's message is shown and no session starts.
        SessionManager.logout(false)
        val login = openLogin()
        login.binding.tvCodeLogin.performClick()
        login.binding.etPhone.setText("13800000002")
        login.binding.etPassword.setText("wrong1234")
        login.binding.ivAgreementCheck.performClick()
        login.binding.tvSubmit.performClick()
        AppRun.settle()
        passCaptcha(login)
        assertEquals("账号或密码错误", AppRun.toast())
        assertFalse(SessionManager.isLoggedIn())
        // The form panel's help row opens its hint dialog.
        ArrayList<View>().also { login.window.decorView.findViewsWithText(it, login.getString(R.string.panel_copy), View.FIND_VIEWS_WITH_TEXT) }.single().performClick()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)

        // Login by e-mail code with a malformed address: refused on the field, no captcha.
        val byMail = openLogin()
        byMail.binding.btnLogin.performClick()
        byMail.binding.etPhone.setText("not-an-address")
        byMail.binding.tvGetCode.performClick()
        AppRun.settle()
        assertNotNull(byMail.binding.etPhone.error)
        assertNull(captcha(byMail))

        // Register with a malformed e-mail: the code is refused on the field, no captcha.
        val register = openRegister("not-an-address")
        register.binding.btnGetVerificationCode.performClick()
        AppRun.settle()
        assertNotNull(register.binding.etPhone.error)
        assertNull(captcha(register))

        // An empty (blank) code: the submit button stays off and the click sends nothing.
        register.binding.etPhone.setText("someone@example.com")
        register.binding.etPassword.setText("abcd1234")
        register.binding.etVerificationCode.setText(" ")
        assertFalse(register.binding.submitButton.isEnabled)
        register.binding.submitButton.performClick()
        AppRun.settle()
        assertFalse(register.isFinishing)

        // A password without a digit: refused on the password field.
        register.binding.etVerificationCode.setText("123456")
        register.binding.etPassword.setText("abcdefgh")
        register.binding.submitButton.performClick()
        AppRun.settle()
        assertNotNull(register.binding.etPassword.error)
        assertFalse(register.isFinishing)

        // The privacy box unchecked: the submit button stays off and the click sends nothing.
        register.binding.ivAgreementCheck.performClick()
        register.binding.etPassword.setText("abcd1234")
        assertFalse(register.binding.submitButton.isEnabled)
        register.binding.submitButton.performClick()
        AppRun.settle()
        assertFalse(register.isFinishing)
        assertFalse(SessionManager.isLoggedIn())
    }

    @Test
    fun logInBySmsCodeAndByEmailCode() {
        // SMS: the code is requested through the captcha, the resend countdown runs, the code logs in.
        SessionManager.logout(false)
        val bySms = openLogin()
        bySms.binding.etPhone.setText(K1_PHONE)
        bySms.binding.tvGetCode.performClick()
        AppRun.settle()
        passCaptcha(bySms)
        val smsCode = server.ApiServer.sentCode("sms:$K1_PHONE")
        assertNotNull("the server sent an SMS code", smsCode)
        assertFalse("resend is blocked", bySms.binding.tvGetCode.isEnabled)
        assertTrue(bySms.binding.tvGetCode.text.toString(), bySms.binding.tvGetCode.text.matches(Regex("\\d+s")))
        bySms.binding.etVerificationCode.setText(smsCode)
        bySms.binding.ivAgreementCheck.performClick()
        bySms.binding.tvSubmit.performClick()
        AppRun.settle()
        assertTrue("logged in by SMS", SessionManager.isLoggedIn())
        assertTrue(bySms.isFinishing)
        assertEquals(MainActivity::class.java.name, shadowOf(bySms).nextStartedActivity.component?.className)

        // E-mail: the same through the e-mail mode.
        SessionManager.logout(false)
        val byMail = openLogin()
        byMail.binding.btnLogin.performClick()
        byMail.binding.etPhone.setText(K1_EMAIL)
        byMail.binding.tvGetCode.performClick()
        AppRun.settle()
        passCaptcha(byMail)
        val mailCode = server.ApiServer.sentCode("email:$K1_EMAIL")
        assertNotNull("the server sent an e-mail code", mailCode)
        byMail.binding.etVerificationCode.setText(mailCode)
        byMail.binding.ivAgreementCheck.performClick()
        byMail.binding.tvSubmit.performClick()
        AppRun.settle()
        assertTrue("logged in by e-mail", SessionManager.isLoggedIn())
        assertTrue(byMail.isFinishing)
    }

    @Test
    fun codeLoginChecks() {
        SessionManager.logout(false)
        val login = openLogin()
        // The eye shows and hides the password (LoginClickListener 1).
        login.binding.passwordToggle.performClick()
        assertEquals(145, login.binding.etPassword.inputType)
        login.binding.passwordToggle.performClick()
        assertEquals(129, login.binding.etPassword.inputType)
        login.binding.etPhone.setText(K1_PHONE)
        // The agreement unticked: submit stays off.
        login.binding.etVerificationCode.setText("000000")
        assertFalse(login.binding.tvSubmit.isEnabled)
        // A wrong code: the server's message, no session, the screen stays.
        login.binding.ivAgreementCheck.performClick()
        assertTrue(login.binding.tvSubmit.isEnabled)
        login.binding.tvSubmit.performClick()
        // While the login is in flight (LoginActionHandler 3 on the loading count) submit is off.
        assertTrue(login.submitting)
        assertFalse(login.binding.tvSubmit.isEnabled)
        AppRun.settle()
        assertFalse(login.submitting)
        assertEquals("验证码错误或已失效", AppRun.toast())
        assertFalse(SessionManager.isLoggedIn())
        assertFalse(login.isFinishing)
        // While the cooldown runs, a second request shows no captcha.
        login.binding.tvGetCode.performClick()
        AppRun.settle()
        passCaptcha(login)
        ShadowDialog.reset()
        login.binding.tvGetCode.performClick()
        AppRun.settle()
        assertNull(captcha(login))
        // Another account has no cooldown.
        login.binding.etPhone.setText("13800000002")
        assertTrue(login.binding.tvGetCode.isEnabled)
    }

    @Test
    fun loginFromAGatedActionReturnsToIt() {
        // Logged out, playing an episode of a series asks for a login (for a result).
        SessionManager.logout(false)
        val app = RuntimeEnvironment.getApplication()
        val seriesId = runBlocking {
            ApiServiceProvider.getApiService().seriesSearch(hashMapOf("keyword" to "长夜电台", "type" to "broadcast_drama", "pageNum" to "1", "pageSize" to "20")).data.rows.single().seriesId
        }
        val detail = Robolectric.buildActivity(SeriesDetailActivity::class.java, AppHelper.createSeriesDetailIntent(app, seriesId)).setup().get()
        AppRun.settle()
        detail.binding.btnPlay.performClick()
        val gate = shadowOf(detail).nextStartedActivityForResult
        assertEquals(LoginActivity::class.java.name, gate.intent.component?.className)
        shadowOf(detail).nextStartedActivity

        // Logged in there, the login screen hands RESULT_OK back instead of opening the home screen.
        val login = Robolectric.buildActivity(LoginActivity::class.java, gate.intent).setup().get()
        login.binding.tvCodeLogin.performClick()
        login.binding.etPhone.setText(K1_PHONE)
        login.binding.etPassword.setText("abc12345")
        login.binding.ivAgreementCheck.performClick()
        login.binding.tvSubmit.performClick()
        AppRun.settle()
        passCaptcha(login)
        assertTrue(login.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(login).resultCode)
        assertNull(shadowOf(login).nextStartedActivity)

        // Back on the series, the gated action (the episode's playback) goes on.
        shadowOf(detail).receiveResult(gate.intent, Activity.RESULT_OK, null)
        AppRun.settle()
        println("== after gate: " + shadowOf(detail).peekNextStartedActivity())
        assertEquals(DramaPlayActivity::class.java.name, shadowOf(detail).nextStartedActivity?.component?.className)
    }

    @Test
    fun resetAForgottenPasswordByEmailCode() {
        val email = freshEmailAccount()
        // From the login screen's password mode, e-mail mode: "forgot password" opens the reset form.
        SessionManager.logout(false)
        val login = openLogin()
        login.binding.btnLogin.performClick()
        login.binding.tvCodeLogin.performClick()
        login.binding.etPhone.setText(email)
        login.binding.tvForgetPassword.performClick()
        val forget = Robolectric.buildActivity(ForgetPasswordActivity::class.java, shadowOf(login).nextStartedActivity).setup().get()
        assertEquals(email, forget.binding.etPhone.text.toString())
        forget.binding.btnGetVerificationCode.performClick()
        AppRun.settle()
        passCaptcha(forget)
        val code = server.ApiServer.sentCode("email:$email")
        assertNotNull("the server sent a code", code)
        forget.binding.etVerificationCode.setText(code)
        forget.binding.etNewPassword.setText("newpass88")
        forget.binding.etConfirmPassword.setText("newpass88")
        forget.binding.ivAgreementCheck.performClick()
        forget.binding.btnConfirm.performClick()
        AppRun.settle()
        assertTrue("the reset form closed", forget.isFinishing)
        assertEquals(200, runBlocking { ApiServiceProvider.getApiService().login(LoginParam(username = email, password = "newpass88")).code })
    }

    @Test
    fun changeThePasswordFromSettings() {
        val phone = freshPhoneAccount()
        // Settings' password row: the code goes to the account's own phone and is checked first.
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        AppRun.settle()
        settings.binding.rowResetPassword.root.performClick()
        val verify = Robolectric.buildActivity(ResetPasswordVerifyActivity::class.java, shadowOf(settings).nextStartedActivity).setup().get()
        verify.binding.tvResend.performClick()
        AppRun.settle()
        // The sent code starts the resend countdown (ResetPasswordVerifyResultAction): resend is off and counts down.
        assertTrue(verify.codeSent && !verify.binding.tvResend.isEnabled && verify.countDownTimer != null)
        assertTrue(verify.binding.tvResend.text.toString(), verify.binding.tvResend.text.matches(Regex("\\d+s")))
        val code = server.ApiServer.sentCode("sms:$phone")
        assertNotNull("the server sent a code to the account's phone", code)
        verify.binding.etCode.setText(code)
        verify.binding.btnNext.performClick()
        AppRun.settle()
        // Then the new password, twice.
        val reset = Robolectric.buildActivity(ResetPasswordActivity::class.java, shadowOf(verify).nextStartedActivity).setup().get()
        (reset.binding.targets as EditText).setText("change123x")
        (reset.binding.disabledCheck as EditText).setText("change123x")
        (reset.binding.pendingTask as View).performClick()
        AppRun.settle()
        assertTrue("the password screen closed", reset.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(reset).resultCode)
        assertEquals(200, runBlocking { ApiServiceProvider.getApiService().login(LoginParam(username = phone, password = "change123x")).code })
    }

    @Test
    fun bindAnEmailFromSettings() {
        freshPhoneAccount()
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        AppRun.settle()
        settings.binding.rowEmail.root.performClick()
        val bind = Robolectric.buildActivity(BindEmailActivity::class.java, shadowOf(settings).nextStartedActivity).setup().get()
        AppRun.settle()
        // A malformed address is refused on the field.
        bind.email.setText("no-address")
        bind.submit.performClick()
        assertNotNull(bind.email.error)
        // A good one goes to the server as an account request; the screen says so.
        val address = "bound-${System.nanoTime()}@example.com"
        bind.email.setText(address.uppercase())
        bind.submit.performClick()
        AppRun.settle()
        assertEquals(address, bind.submittedEmail)
        assertEquals(View.GONE, bind.submit.visibility)
        val sent = runBlocking { ApiServiceProvider.getApiService().myFeedbackList(hashMapOf("pageNum" to "1", "pageSize" to "10")).data.rows }
        assertTrue(sent.toString(), sent.single().content.contains(address))
    }

    @Test
    fun mineTabShowsTheUserAndItsEntriesOpenTheirScreens() {
        val home = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = home.get()
        AppRun.settle()
        main.selectTab(3)
        AppRun.settle()
        val tab = main.supportFragmentManager.fragments.filterIsInstance<UserCenterFragment>().single()
        val mine = tab.getBinding()
        val guest = AppRun.texts(tab.requireView())
        // A guest's tap asks for a login; logged in there, the tab shows the user when it comes back.
        mine.layoutUser.performClick()
        assertEquals(LoginActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
        AppRun.login(K1_PHONE)
        val me = runBlocking { ApiServiceProvider.getApiService().getUserInfo(null).data }
        home.pause().resume()
        AppRun.settle()
        val shown = AppRun.texts(main.window.decorView)
        println("== mine: " + shown.joinToString(" | "))
        assertTrue(shown.toString(), shown.contains("账号测试员"))
        assertTrue(shown.toString(), shown.any { it.contains(me.userId!!) })
        assertTrue("VIP with its expiry date", shown.any { it.contains(me.vipEndTime!!.substringBefore(' ')) })
        assertEquals(View.VISIBLE, mine.tvOpen.visibility)

        mine.rowSettings.performClick()
        assertEquals(SettingsActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
        mine.layoutUser.performClick()
        assertEquals(EditProfileActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
        // The server ends the session: its 401 drops it, and back on the tab it shows what the guest saw.
        runBlocking { ApiServiceProvider.getApiService().logout() }
        home.pause().resume()
        AppRun.settle()
        assertFalse(SessionManager.isLoggedIn())
        home.pause().resume()
        AppRun.settle()
        assertEquals(guest, AppRun.texts(tab.requireView()))
        assertNull(mine.ivAvatar.drawable)
        // Logged out, an entry that needs an account asks for a login instead.
        shadowOf(main).clearNextStartedActivities()
        mine.rowInvite.performClick()
        assertEquals(LoginActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
    }

    @Test
    fun editTheProfileAvatarNicknameAndGender() {
        freshPhoneAccount()
        val api = ApiServiceProvider.getApiService()
        val profile = Robolectric.buildActivity(EditProfileActivity::class.java).setup().get()
        AppRun.settle()
        // The avatar: picked (the image picker's answer), uploaded, set on the profile.
        profile.binding.flAvatar.performClick()
        val pick = shadowOf(profile).nextStartedActivityForResult
        val image = java.io.File(profile.cacheDir, "picked.png")
        image.outputStream().use { Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(profile).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(image)))
        AppRun.settle()
        val avatar = runBlocking { api.getUserInfo(null).data.avatar }
        assertTrue("the uploaded avatar: $avatar", avatar!!.contains("upload"))

        // The nickname, through its popup.
        profile.binding.rowNickname.container.performClick()
        AppRun.settle()
        profile.window.decorView.findViewById<EditText>(R.id.et_edit_text)!!.setText("新昵称")
        profile.window.decorView.findViewById<View>(R.id.tv_edit_confirm)!!.performClick()
        AppRun.settle()
        assertEquals("新昵称", runBlocking { api.getUserInfo(null).data.nickname })
        assertEquals("新昵称", profile.binding.rowNickname.valueView.text.toString())

        // The signature popup counts the text against 160 (ActionRunnable 20, then CounterTextWatcher).
        profile.binding.rowSignature.container.performClick()
        AppRun.settle()
        val decor = profile.window.decorView as android.view.ViewGroup
        val popup = (0 until decor.childCount).map { decor.getChildAt(it) }.filterIsInstance<com.talvatro.erwofm.ui.popup.EditProfileSignaturePopup>().single()
        val count = popup.findViewById<android.widget.TextView>(R.id.tv_edit_count)!!
        assertEquals("0/160", count.text.toString())
        popup.findViewById<EditText>(R.id.et_edit_text)!!.setText("你好")
        assertEquals("2/160", count.text.toString())
        popup.findViewById<View>(R.id.tv_edit_confirm)!!.performClick()
        AppRun.settle()

        // The gender, through its popup.
        profile.binding.rowGender.container.performClick()
        AppRun.settle()
        profile.window.decorView.findViewById<View>(R.id.txt_female)!!.performClick()
        AppRun.settle()
        assertEquals(2, runBlocking { api.getUserInfo(null).data.gender })
        assertEquals(profile.getString(R.string.gender_female), profile.binding.rowGender.valueView.text.toString())
    }

    @Test
    fun logOutFromSettingsEndsTheSessionAndTheMineTabShowsLoggedOut() {
        freshPhoneAccount()
        val token = app.bookshelf.AppHelper.getPrefString("Token")
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        AppRun.settle()
        // The agreements open the agreement page with their config key.
        settings.binding.rowUserAgreement.root.performClick()
        val userAgreement = shadowOf(settings).nextStartedActivity
        settings.binding.rowPrivacy.root.performClick()
        val pages = listOf(userAgreement, shadowOf(settings).nextStartedActivity)
        assertEquals(listOf(AgreementWebActivity::class.java.name, AgreementWebActivity::class.java.name), pages.map { it.component?.className })
        assertEquals(listOf("agreement_user", "agreement_privacy"), pages.map { it.getStringExtra("config_key") })

        settings.binding.btnLogout.performClick()
        AppRun.settle()
        settings.window.decorView.findViewById<View>(R.id.btnConfirm)!!.performClick()
        AppRun.settle()
        assertFalse("the session ended", SessionManager.isLoggedIn())
        assertTrue(settings.isFinishing)
        // The server dropped the token: a call with it is refused as an expired login.
        assertEquals(401, runBlocking { ApiServiceProvider.getApiService().getUserInfo("Bearer $token").code })
        // The home screen opens again; its mine tab shows no user.
        val home = shadowOf(settings).nextStartedActivity
        assertEquals(MainActivity::class.java.name, home.component?.className)
        val main = Robolectric.buildActivity(MainActivity::class.java, home).setup().get()
        AppRun.settle()
        main.selectTab(3)
        AppRun.settle()
        val mine = main.supportFragmentManager.fragments.filterIsInstance<UserCenterFragment>().single().getBinding()
        assertEquals(View.GONE, mine.tvOpen.visibility)
        mine.layoutUser.performClick()
        assertEquals(LoginActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
    }

    @Test
    fun anExpiredLoginSendsTheUserToLogIn() {
        AppRun.server()
        SessionManager.saveLogin("expired-token", "1", null, null)
        Robolectric.buildActivity(EditProfileActivity::class.java).setup().get()
        AppRun.settle()
        assertFalse("the expired session was dropped", SessionManager.isLoggedIn())
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, next?.component?.className)
    }

    @Test
    fun forgottenPasswordChecks() {
        SessionManager.logout(false)
        val forget = Robolectric.buildActivity(ForgetPasswordActivity::class.java, Intent().putExtra("email_mode", true).putExtra("account", K1_EMAIL)).setup().get()
        forget.binding.etVerificationCode.setText("000000")
        forget.binding.etNewPassword.setText("newpass88")
        forget.binding.etConfirmPassword.setText("newpass89")
        // The agreement unticked: confirm stays off.
        assertFalse(forget.binding.btnConfirm.isEnabled)
        forget.binding.ivAgreementCheck.performClick()
        // The two passwords differ: refused on the confirm field.
        forget.binding.btnConfirm.performClick()
        AppRun.settle()
        assertNotNull(forget.binding.etConfirmPassword.error)
        // A wrong code: the server's message is shown under the form, the screen stays, the password is kept.
        forget.binding.etConfirmPassword.setText("newpass88")
        forget.binding.btnConfirm.performClick()
        AppRun.settle()
        assertTrue(AppRun.texts(forget.window.decorView).toString(), AppRun.texts(forget.window.decorView).contains("验证码错误或已失效"))
        assertFalse(forget.isFinishing)
        assertEquals(200, runBlocking { ApiServiceProvider.getApiService().login(LoginParam(username = K1_EMAIL, password = "abc12345")).code })
    }

    private fun openLogin(): LoginActivity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()

    /** RegisterActivity as LoginActivity opens it: e-mail mode, the register link; the account filled and the agreement ticked. */
    private fun openRegister(account: String): RegisterActivity {
        val login = openLogin()
        login.binding.btnLogin.performClick()
        login.findViewById<View>(R.id.tv_register)!!.performClick()
        val register = Robolectric.buildActivity(RegisterActivity::class.java, shadowOf(login).nextStartedActivity).setup().get()
        register.binding.etPhone.setText(account)
        register.binding.ivAgreementCheck.performClick()
        return register
    }

    /** A new e-mail account without a password (an e-mail code login makes it), through the app's API. */
    private fun freshEmailAccount(): String = runBlocking {
        val email = "k1-${System.nanoTime()}@example.com"
        val api = ApiServiceProvider.getApiService()
        api.sendEmailCode(EmailCodeParam(email, "local-check"))
        api.emailLogin(EmailLoginParam(email, server.ApiServer.sentCode("email:$email")!!))
        email
    }

    /** A new phone account without a password, logged in (an SMS code login makes it), through the app's API and session code. */
    private fun freshPhoneAccount(): String = runBlocking {
        val phone = "139" + (System.nanoTime() % 100_000_000).toString().padStart(8, '0')
        val api = ApiServiceProvider.getApiService()
        api.getSmsCode(LoginParam(mobile = phone))
        val bean = api.smsLogin(LoginParam(mobile = phone, smsCode = server.ApiServer.sentCode("sms:$phone"))).data
        SessionManager.saveLogin(bean.token, bean.userId, "sms", bean.isBlankPassword)
        phone
    }

    /** The shown captcha dialog's WebView, if any. */
    private fun captcha(activity: Activity): WebView? {
        fun find(v: View): WebView? = when (v) {
            is WebView -> v.takeIf { it.isShown }
            is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        return find(activity.window.decorView) ?: ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let { find(it) }
    }

    /**
     * The captcha stand-in page (assets/index.html) in the dialog: Robolectric's WebView runs no
     * script, so this does what the page's script does through the dialog's bridge: ready, then the
     * verify param its button hands over.
     */
    private fun passCaptcha(activity: Activity) {
        val web = captcha(activity)
        assertNotNull("the captcha dialog is shown", web)
        assertEquals("file:///android_asset/index.html", shadowOf(web).lastLoadedUrl)
        activity.assets.open("index.html").close()
        val bridge = shadowOf(web).getJavascriptInterface("captchaBridge") as CaptchaJsBridge
        bridge.onReady()
        bridge.getCaptchaVerifyParam("local-check")
        AppRun.settle()
    }

    companion object {
        const val K1_PHONE = "13800000011"
        const val K1_EMAIL = "k1@example.com"
    }
}
