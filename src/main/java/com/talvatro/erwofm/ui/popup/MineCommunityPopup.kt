package com.talvatro.erwofm.ui.popup

import android.annotation.SuppressLint
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import app.api.requests.ConfigViewModel
import app.compat2.ObserverWrapper
import app.resolution.SwitchLambda
import app.ui.handlers.LazyPopupValue
import app.ui.handlers.MineCommunityClickListener
import com.bumptech.glide.Glide
import com.lxj.xpopup.core.CenterPopupView
import com.talvatro.erwofm.R
import kotlinx.coroutines.Job

/**
 * The community card of the Mine page: the customer-service QR image (config "customer_service"),
 * a button that saves the card to the album, and one that opens the service link
 * ("customer_service_url") in one of qqPackageNames or any app.
 */
@SuppressLint("ViewConstructor")
class MineCommunityPopup(@JvmField val activity: AppCompatActivity) : CenterPopupView(activity) {
    @Suppress("UNCHECKED_CAST")
    val configViewModel: Lazy<ConfigViewModel> = lazy(LazyThreadSafetyMode.NONE, LazyPopupValue(this, 0)) as Lazy<ConfigViewModel>

    @Suppress("UNCHECKED_CAST")
    val wechatIconView: Lazy<ImageView> = lazy(LazyThreadSafetyMode.NONE, LazyPopupValue(this, 1)) as Lazy<ImageView>

    /** The running save, so a second tap does not start another. */
    @JvmField
    var job: Job? = null

    @JvmField
    var serviceUrl: String = ""

    override fun getImplLayoutId(): Int = R.layout.popup_mine_community

    override fun onCreate() {
        findViewById<ImageView>(R.id.iv_close).setOnClickListener(MineCommunityClickListener(this, 0))
        findViewById<android.view.View>(R.id.tv_save).setOnClickListener(MineCommunityClickListener(this, 1))
        findViewById<android.view.View>(R.id.tv_contact).setOnClickListener(MineCommunityClickListener(this, 2))
        configViewModel.value.configLiveData.observe(this, ObserverWrapper(24, SwitchLambda(14, this)))
        configViewModel.value.saveConfigValue("customer_service")
        configViewModel.value.saveConfigValue("customer_service_url")
    }

    companion object {
        /** Apps tried first, in order, for the service link. */
        @JvmField
        val qqPackageNames: List<String> = listOf("com.tencent.mobileqq", "com.tencent.tim")

        /** Shows the QR image at url in the card. */
        @JvmStatic
        fun loadQr(popup: MineCommunityPopup, url: String) {
            Glide.with(popup).load(url).into(popup.wechatIconView.value)
        }
    }
}
