/*
 * Lets a logged-in user enter an email address and request a verification code. getContentView
 * builds a vertical root with a title bar and a scrollable column; initViews fills that column
 * with texts, the email field and buttons, then starts a submission at once. submitEmail blocks
 * repeat calls through submitting, updates the buttons and status text, and runs
 * bindEmailStatusTask in lifecycleScope. The screen closes if the user is not logged in at startup
 * or the session stops being current on resume. onSaveInstanceState stores the email, the session
 * owner and the submitted email, and initViews restores them only for the same owner.
 */
package com.talvatro.erwofm.ui.activity

import com.talvatro.erwofm.R
import androidx.core.view.ViewCompat
import android.os.Build
import android.os.Bundle
import android.text.InputFilter
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.bookshelf.SessionManager
import app.bookshelf.currentSession
import app.comment.PurchaseDialogs
import app.comment.ViewFactory
import app.ui.callbacks.BindEmailHandler
import app.ui.callbacks.bindEmailStatusTask
import com.talvatro.erwofm.base.BaseActivity
import kotlinx.coroutines.launch

class BindEmailActivity : BaseActivity() {

    companion object {
        @JvmStatic
        fun updateStatus(activity: BindEmailActivity) { activity.status.text = activity.getString(R.string.bind_email_code_sent, PurchaseDialogs.maskAccount(activity.submittedEmail)); activity.submit.visibility = View.GONE }
    }

    lateinit var root: LinearLayout
    lateinit var body: LinearLayout
    lateinit var email: EditText
    lateinit var status: TextView
    lateinit var submit: Button
    lateinit var retry: Button
    /**
     * Set by submitEmail; while true, further submitEmail calls return at once.
     */
    @JvmField
    var submitting = false
    /**
     * Holds the bundle given to onCreate so that initViews can restore input from it.
     */
    var savedState: Bundle? = null
    @JvmField
    val session = currentSession()
    var lastEmail = ""
    @JvmField
    var submittedEmail = ""

    fun submitEmail() {
        // Ignores the call while a submission is running or once the session is no longer current.
        if (submitting || !session.isCurrent) return
        submitting = true
        submit.isEnabled = false
        retry.visibility = View.GONE
        status.setText(R.string.bind_email_sending)
        lifecycleScope.launch { bindEmailStatusTask(this@BindEmailActivity) }
    }
    /**
     * Stored before super.onCreate, so it is already set for any work the base class does there.
     */
    override fun onCreate(bundle: Bundle?) { savedState = bundle; super.onCreate(bundle) }
    override fun getContentView(): View {
        applyStatusBarStyle(true)
        return LinearLayout(this).also { root = it }.apply {
            orientation = LinearLayout.VERTICAL; setBackgroundColor(getColor(R.color.page_background))
            addView(ViewFactory.createTitleBar(this@BindEmailActivity, getString(R.string.title_bind_email), BindEmailHandler(this@BindEmailActivity, 0)))
            body = ViewFactory.createColumn(this@BindEmailActivity)
            addView(ViewFactory.wrapInScrollView(this@BindEmailActivity, body), LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        }
    }
    override fun initViews() {
        setupEdgeToEdge(); applyWindowInsets(root); setLightStatusBarIcons(true)
        // Finishes before the form is built, so email is never initialized on this path.
        if (!SessionManager.isLoggedIn()) { finish(); return }
        body.addView(ViewFactory.createDefaultTextView(this, getString(R.string.bind_email_step), 12f))
        body.addView(ViewFactory.createTextView(this, getString(R.string.title_bind_email), 22f, true).also { ViewCompat.setAccessibilityHeading(it, true) })
        body.addView(ViewFactory.createDefaultTextView(this, getString(R.string.bind_email_intro)))
        val label = ViewFactory.createTextView(this, getString(R.string.label_email), 14f, true)
        body.addView(label)
        email = EditText(this).apply {
            id = R.id.et_bind_email
            hint = getString(R.string.hint_email_address); textSize = 16f; inputType = android.text.InputType.TYPE_CLASS_TEXT or android.text.InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            if (Build.VERSION.SDK_INT >= 26) setAutofillHints(View.AUTOFILL_HINT_EMAIL_ADDRESS)
            // Limits input to 254 characters.
            filters = arrayOf<InputFilter>(InputFilter.LengthFilter(254)); minHeight = resources.getDimensionPixelSize(R.dimen.touch_target_size)
            val horizontalPadding = resources.getDimensionPixelSize(R.dimen.page_padding_horizontal)
            setBackgroundResource(R.drawable.bind_email)
            setPadding(horizontalPadding, 0, horizontalPadding, 0)
        }
        // Ties the label to the field so accessibility services read it as the field's name.
        label.labelFor = email.id
        body.addView(email)
        body.addView(ViewFactory.createDefaultTextView(this, getString(R.string.bind_email_note)))
        // The polite live region makes status changes get announced without moving focus.
        status = ViewFactory.createDefaultTextView(this, "").apply { accessibilityLiveRegion = View.ACCESSIBILITY_LIVE_REGION_POLITE }
        body.addView(status)
        submit = ViewFactory.createButton(this, getString(R.string.btn_send_verification), true, BindEmailHandler(this, 1))
        body.addView(submit)
        // Starts hidden, and submitEmail hides it again on each attempt.
        retry = ViewFactory.createButton(this, getString(R.string.btn_send_again), false, BindEmailHandler(this, 2)).apply { visibility = View.GONE }
        body.addView(retry)
        body.addView(ViewFactory.createButton(this, getString(R.string.action_keep_editing), false, BindEmailHandler(this, 3)))
        // Restores input only when the saved owner equals the current session's localOwner, so
        // another account's saved text is not restored.
        if (savedState?.getString("owner") == session.localOwner) { email.setText(savedState?.getString("email")); submittedEmail = savedState?.getString("completed") ?: "" }
        // Submission starts automatically on open, using whatever text the field holds.
        submitEmail()
    }
    override fun initListeners() {}
    /**
     * Closes the screen if the session changed while it was in the background.
     */
    override fun onResume() { super.onResume(); if (!session.isCurrent) finish() }
    /**
     * Saves email only when the field was created, since initViews can finish before creating it.
     */
    override fun onSaveInstanceState(outState: Bundle) { if (::email.isInitialized) outState.putString("email", email.text.toString()); outState.putString("owner", session.localOwner); outState.putString("completed", submittedEmail); super.onSaveInstanceState(outState) }
}
