/*
 * Shows a confirmation page after a VIP purchase, filled from intent extras: product name, channel
 * and price. getContentView binds the layout into a PageDetector. initListeners subscribes to the
 * user view model's load states and targetUserResult, and asks for user info only when the user is
 * signed in. initViews then fills the texts and attaches the close, first-button and check-setting
 * clicks plus a back-press callback.
 */
package com.talvatro.erwofm.ui.activity

import app.overlay.PageDetector
import androidx.core.view.ViewCompat
import androidx.activity.result.ActivityResultLauncher
import app.api.requests.UserViewModel
import app.bookshelf.SessionManager
import app.compat2.ObserverWrapper
import app.resolution.SwitchLambda
import app.ui.callbacks.OpenVipPaySuccessArgsProvider
import app.ui.callbacks.OpenVipPaySuccessClickListener
import app.ui.callbacks.OpenVipPaySuccessListener
import android.content.Intent
import com.talvatro.erwofm.R
import com.talvatro.erwofm.base.BaseActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import app.ui.callbacks.BackPressCallback
import androidx.activity.result.contract.ActivityResultContracts
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import java.util.Locale

class OpenVipPaySuccessActivity : BaseActivity() {

    lateinit var binding: PageDetector
    /**
     * Each of these three values is computed on first read by OpenVipPaySuccessArgsProvider, with
     * the second argument telling them apart.
     */
    val vipViewModel: UserViewModel by lazy(OpenVipPaySuccessArgsProvider(this, 2)) as Lazy<UserViewModel>
    val pageSource: String? by lazy(OpenVipPaySuccessArgsProvider(this, 1)) as Lazy<String?>
    val seriesId: String? by lazy(OpenVipPaySuccessArgsProvider(this, 0)) as Lazy<String?>
    @JvmField
    val resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), OpenVipPaySuccessListener(this))

    override fun initListeners() {
        observeLoadStates(vipViewModel)
        vipViewModel.targetUserResult.observe(this, ObserverWrapper(20, SwitchLambda(7, this)))
        // Signed-out users get no request, so targetUserResult receives nothing from this call.
        if (SessionManager.isLoggedIn()) {
            vipViewModel.requestUserInfo()
        }
    }

    override fun getContentView(): View {
        applyStatusBarStyle(true)
        // Bind the layout by hand; a missing view reports its resource name
        val view = layoutInflater.inflate(R.layout.activity_open_vip_pay_success, null, false)
        // Uses the same missingId scheme: the ID of the lookup that returns null is named in the
        // exception.
        var missingId = R.id.tv_save
        val tvSave = view.findViewById<View>(R.id.tv_save) as TextView?
        if (tvSave != null) {
            missingId = R.id.btn_check_setting
            val btnCheckSetting = view.findViewById<View>(R.id.btn_check_setting) as TextView?
            if (btnCheckSetting != null) {
                missingId = R.id.success_card
                // The success card, both exchange-success texts and view_exchange_success_3 are
                // only checked for presence and are not stored.
                if ((view.findViewById<View>(R.id.success_card) as ConstraintLayout?) != null) {
                    missingId = R.id.iv_back
                    val ivClose = view.findViewById<View>(R.id.iv_back) as ImageView?
                    if (ivClose != null) {
                        val root = view as ConstraintLayout
                        missingId = R.id.toolbar
                        val toolbar = view.findViewById<View>(R.id.toolbar) as Toolbar?
                        if (toolbar != null) {
                            missingId = R.id.tv_expire_date
                            val tvExpireDate = view.findViewById<View>(R.id.tv_expire_date) as TextView?
                            if (tvExpireDate != null) {
                                missingId = R.id.tv_detail
                                val tvDetail = view.findViewById<View>(R.id.tv_detail) as TextView?
                                if (tvDetail != null) {
                                    missingId = R.id.text_view_exchange_success
                                    if ((view.findViewById<View>(R.id.text_view_exchange_success) as TextView?) != null) {
                                        missingId = R.id.tv_headline
                                        val tvHeadline = view.findViewById<View>(R.id.tv_headline) as TextView?
                                        if (tvHeadline != null) {
                                            missingId = R.id.text_view_exchange_success_2
                                            if ((view.findViewById<View>(R.id.text_view_exchange_success_2) as TextView?) != null) {
                                                missingId = R.id.view_exchange_success_3
                                                if (view.findViewById<View>(R.id.view_exchange_success_3) != null) {
                                                    // Read back in order: first is the save text, second
                                                    // check-setting, third close icon, fourth root,
                                                    // fifth toolbar, sixth expiry date, seventh detail
                                                    // and eighth headline.
                                                    binding = PageDetector(
                                                        root, tvSave, btnCheckSetting, ivClose, root, toolbar,
                                                        tvExpireDate, tvDetail, tvHeadline, 2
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
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initViews() {
        setupEdgeToEdge()
        setLightStatusBarIcons(true)
        // Insets on the root are handled by the same listener class as the activity result.
        // requestApplyInsets asks for a fresh pass so the new listener receives insets.
        ViewCompat.setOnApplyWindowInsetsListener(binding.fourth as ConstraintLayout, OpenVipPaySuccessListener(this))
        ViewCompat.requestApplyInsets(binding.fourth as ConstraintLayout)

        // For these two sources the first button is relabelled; any other source, including null,
        // keeps the layout's text.
        if (pageSource in listOf("novel_reader", "novel_detail")) {
            (binding.first as TextView).setText(R.string.my_share)
        }

        // Missing extras become an empty string, or 0.0 for the price.
        val productName = intent.getStringExtra("extra_open_vip_product_name").orEmpty()
        val channelName = intent.getStringExtra("extra_open_vip_channel_name").orEmpty()
        val price = intent.getDoubleExtra("extra_open_vip_price", 0.0)
        (binding.eighth as TextView).text = getString(R.string.open_vip_success_headline_format, productName)
        (binding.sixth as TextView).isGone = true

        // A blank or missing channel is shown as "-".
        val displayChannel = if (channelName.isBlank()) "-" else channelName
        // Whole prices are shown without decimals
        val priceText = if (price % 1.0 == 0.0) {
            price.toLong().toString()
        } else {
            String.format(Locale.getDefault(), "%.2f", price)
        }
        (binding.seventh as TextView).text = getString(
            R.string.open_vip_success_detail_format,
            displayChannel,
            getString(R.string.cainiaoyinhao) + priceText
        )

        (binding.third as ImageView).setOnClickListener(OpenVipPaySuccessClickListener(this, 0))
        (binding.first as TextView).setOnClickListener(OpenVipPaySuccessClickListener(this, 1))
        (binding.second as TextView).setOnClickListener(OpenVipPaySuccessClickListener(this, 2))

        // The callback is tied to this activity's lifecycle, so it is removed when the activity is
        // destroyed.
        onBackPressedDispatcher.addCallback(this, BackPressCallback(this, 4))
    }

}
