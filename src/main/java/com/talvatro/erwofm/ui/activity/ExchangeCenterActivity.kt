/*
 * Provides a screen where the user types a redeem code and submits it. getContentView fills
 * binding, and initViews wires the back button, the link, the text watcher, the keyboard action
 * and the submit button, sets the first button state and requests the exchange_remark config
 * value. submitRedeemCode trims the input, stores it in lastRedeemCode, sends a RedeemSubmit
 * analytics event and starts the redeem request on redeemViewModel. initListeners sends
 * imageLiveData, redeemableCdKey and redeemDone results to ExchangeCenterResultHandler instances
 * with indices 0 to 2.
 */
package com.talvatro.erwofm.ui.activity

import com.talvatro.erwofm.R
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.talvatro.erwofm.databinding.ActivityExchangeCenterBinding
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModelProvider
import app.ui.callbacks.EditorActionListener
import app.ui.callbacks.ExchangeCenterResultHandler
import app.ui.callbacks.ExchangeClickListener
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.json.JSONObject
import com.talvatro.erwofm.base.BaseActivity
import app.math.AppHelper.launchRequest
import app.carousel.PaddingInsetsListener
import app.compat2.ObserverWrapper
import app.insets.SimpleTextWatcher
import app.api.requests.ConfigViewModel
import app.api.requests.ActionLambda
import app.api.requests.VisibilityScope
import app.api.requests.ApiRequestCoroutine
import app.api.requests.AccountCallback
import app.api.requests.UserViewModel

class ExchangeCenterActivity : BaseActivity() {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * Filled only by getContentView, and initViews and both public methods read it.
     */
    lateinit var binding: ActivityExchangeCenterBinding
    @JvmField
    var pendingCount = DEFAULT_FLAG
    /**
     * Holds the last trimmed, non-empty code that was submitted, and stays empty until the first
     * submit.
     */
    @JvmField
    var lastRedeemCode: String = ""

    /**
     * Lazily created and scoped to this activity. It supplies the image config and the
     * exchange_remark value.
     */
    val configViewModel by lazy { ViewModelProvider(this)[ConfigViewModel::class.java] }

    /**
     * Lazily created and scoped to this activity. It runs the redeem request and exposes its
     * results.
     */
    val redeemViewModel by lazy { ViewModelProvider(this)[UserViewModel::class.java] }

    override fun initListeners() {
        val vm = redeemViewModel
        // The load states of the redeem view model are observed here along with its two result
        // streams.
        observeLoadStates(vm)
        configViewModel.imageLiveData.observe(this, ObserverWrapper(9, ExchangeCenterResultHandler(this, 0)))
        vm.redeemableCdKey.observe(this, ObserverWrapper(9, ExchangeCenterResultHandler(this, 1)))
        vm.redeemDone.observe(this, ObserverWrapper(9, ExchangeCenterResultHandler(this, 2)))
    }

    // Inflates the layout and binds every required view, failing with the id of the first missing one.
    override fun getContentView(): View {
        applyStatusBarStyle(true)
        val view = layoutInflater.inflate(R.layout.activity_exchange_center, null, false)
        // Unlike the other screens, the root is cast to ConstraintLayout only after action_text
        // and et_redeem_code are found, so a missing one of those throws before the cast.
        var missingId = R.id.action_text
        val actionText = view.findViewById<View>(R.id.action_text) as TextView?
        if (actionText != null) {
            missingId = R.id.et_redeem_code
            val etRedeemCode = view.findViewById<View>(R.id.et_redeem_code) as EditText?
            if (etRedeemCode != null) {
                val layout = view as ConstraintLayout
                missingId = R.id.iv_back
                val ivBack = view.findViewById<View>(R.id.iv_back) as ImageView?
                if (ivBack != null) {
                    // image_view_exchange_center, toolbar and text_view_exchange_center are
                    // checked for presence but are not kept in the binding.
                    missingId = R.id.image_view_exchange_center
                    if (view.findViewById<View>(R.id.image_view_exchange_center) as ImageView? != null) {
                        missingId = R.id.toolbar
                        if (view.findViewById<View>(R.id.toolbar) as Toolbar? != null) {
                            missingId = R.id.link_text
                            val linkText = view.findViewById<View>(R.id.link_text) as TextView?
                            if (linkText != null) {
                                missingId = R.id.hint_text
                                val hintText = view.findViewById<View>(R.id.hint_text) as TextView?
                                if (hintText != null) {
                                    missingId = R.id.text_view_exchange_center
                                    if (view.findViewById<View>(R.id.text_view_exchange_center) as TextView? != null) {
                                        binding = ActivityExchangeCenterBinding(layout, actionText, etRedeemCode, layout, ivBack, linkText, hintText)
                                        return layout
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Input that is empty after trimming returns early, with no analytics event and no request.
     * For example, "  AB12 " is sent as "AB12".
     */
    fun submitRedeemCode() {
        val code = (binding.etRedeemCode as EditText).text?.toString()?.trim().orEmpty()
        if (code.isEmpty()) return
        lastRedeemCode = code
        val params = LinkedHashMap<String, String>()
        params["redeem_code"] = code
        // The event properties come from the map, so the payload is {"redeem_code": code}.
        SensorsDataAPI.sharedInstance().track("RedeemSubmit", JSONObject(params))
        val viewModel = redeemViewModel
        val trimmedCode = code.trim()
        if (trimmedCode.isNotEmpty()) {
            // The suspend block captures trimmedCode and builds ApiRequestCoroutine from it. The
            // request runs through launchRequest on redeemViewModel.
            launchRequest(viewModel,
                suspend { ApiRequestCoroutine(19, trimmedCode) } as Function1<Any?, Any?>,
                AccountCallback(viewModel, 20),
                ActionLambda.action11,
                VisibilityScope.Global, null, 16
            )
        }
    }

    /**
     * The button is enabled only when the trimmed text is non-empty, so "   " leaves it disabled.
     * Enabled state, background and text color are set together so the three always agree.
     */
    fun updateSubmitButton() {
        val enabled = ((binding.etRedeemCode as EditText).text?.toString()?.trim() ?: "").length > 0
        (binding.actionText as TextView).isEnabled = enabled
        (binding.actionText as TextView).setBackgroundResource(if (enabled) R.drawable.exchange_center_enabled else R.drawable.exchange_center_enabled_enabled)
        (binding.actionText as TextView).setTextColor(getColor(if (enabled) R.color.action_text_enabled else R.color.action_text_disabled))
    }

    override fun initViews() {
        setupEdgeToEdge()
        setLightStatusBarIcons(true)
        // requestApplyInsets right after the listener is set makes the insets reach the root
        // layout at once.
        ViewCompat.setOnApplyWindowInsetsListener(binding.rootLayout as ConstraintLayout, PaddingInsetsListener(3))
        ViewCompat.requestApplyInsets(binding.rootLayout as ConstraintLayout)
        (binding.ivBack as ImageView).setOnClickListener(ExchangeClickListener(this, 0))
        (binding.linkText as TextView).setOnClickListener(ExchangeClickListener(this, 1))
        (binding.etRedeemCode as EditText).addTextChangedListener(SimpleTextWatcher(1, this))
        (binding.etRedeemCode as EditText).setOnEditorActionListener(EditorActionListener(0, this))
        (binding.actionText as TextView).setOnClickListener(ExchangeClickListener(this, 2))
        // Sets the button state to match the field's current text before the user types anything.
        updateSubmitButton()
        // Asks configViewModel for the value stored under the key exchange_remark.
        configViewModel.loadConfigValue("exchange_remark")
    }
}
