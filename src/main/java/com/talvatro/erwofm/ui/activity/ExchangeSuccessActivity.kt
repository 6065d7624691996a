/*
 * Shows the exchange-success screen: it inflates the layout, checks that every required child view
 * exists and builds the binding from them, then wires insets, the headline and three click
 * handlers. After that it observes the view model's target-user result and asks for user info. The
 * binding is assigned in getContentView and read by initViews, so getContentView must run first.
 * Both lazy values come from ExchangeSuccessViewModelProvider, called with 0 for the view model
 * and 1 for the count.
 */
package com.talvatro.erwofm.ui.activity

import com.talvatro.erwofm.R
import app.bookshelf.SessionManager
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.talvatro.erwofm.databinding.ActivityExchangeSuccessBinding
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.callbacks.ExchangeSuccessClickListener
import app.ui.callbacks.ExchangeSuccessViewModelProvider
import app.ui.callbacks.ActivityResultCallback
import com.talvatro.erwofm.base.BaseActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import kotlin.LazyThreadSafetyMode
import app.carousel.PaddingInsetsListener
import app.compat2.ObserverWrapper
import app.api.requests.UserViewModel

class ExchangeSuccessActivity : BaseActivity() {
    lateinit var binding: ActivityExchangeSuccessBinding
    /**
     * Lazy with no synchronization, so the view model must be first read and then used on one
     * thread only.
     */
    private val viewModel: UserViewModel by lazy(LazyThreadSafetyMode.NONE) { ExchangeSuccessViewModelProvider(this, DEFAULT_FLAG).invoke() as UserViewModel }
    /**
     * Cast straight to Int, so the provider must return an Int when called with 1, or the first
     * read throws ClassCastException.
     */
    private val exchangeCount: Int by lazy(LazyThreadSafetyMode.NONE) { ExchangeSuccessViewModelProvider(this, 1).invoke() as Int }

    override fun getContentView(): View {
        applyStatusBarStyle(isDark = true)
        val view = layoutInflater.inflate(R.layout.activity_exchange_success, null, false)
        // 逐个查找必需的子视图，缺失时记下其 ID
        var missingId = R.id.tv_save
        // Each lookup first stores its ID in missingId. If tv_exchange_history is absent, the run
        // block exits with missingId still holding that ID, and the code below reports it. Only a
        // complete pass reaches the return inside the block.
        run {
            val firstButton: TextView = view.findViewById<TextView>(missingId) ?: return@run
            missingId = R.id.tv_exchange_history
            val secondButton: TextView = view.findViewById<TextView>(missingId) ?: return@run
            missingId = R.id.success_card
            view.findViewById<ConstraintLayout>(missingId) ?: return@run
            // The inflated root itself must be a ConstraintLayout; otherwise this cast throws
            // instead of reporting a missing ID.
            val layout = view as ConstraintLayout
            missingId = R.id.iv_back
            val backButton: ImageView = view.findViewById<ImageView>(missingId) ?: return@run
            missingId = R.id.image_view_exchange_center
            view.findViewById<ImageView>(missingId) ?: return@run
            missingId = R.id.toolbar
            view.findViewById<Toolbar>(missingId) ?: return@run
            missingId = R.id.tv_expire_date
            val firstText: TextView = view.findViewById<TextView>(missingId) ?: return@run
            missingId = R.id.text_view_exchange_success
            view.findViewById<TextView>(missingId) ?: return@run
            missingId = R.id.tv_headline
            val secondText: TextView = view.findViewById<TextView>(missingId) ?: return@run
            missingId = R.id.text_view_exchange_success_2
            view.findViewById<TextView>(missingId) ?: return@run
            missingId = R.id.view_exchange_success_2
            view.findViewById<TextView>(missingId) ?: return@run
            missingId = R.id.view_exchange_success_3
            view.findViewById<View>(missingId) ?: return@run
            // The root layout fills two of the binding's slots.
            binding = ActivityExchangeSuccessBinding(layout, firstButton, secondButton, layout, backButton, firstText, secondText)
            return layout
        }
        // Reached only after a failed lookup, so missingId names the first view that was not
        // found.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initViews() {
        setupEdgeToEdge()
        setLightStatusBarIcons(true)

        // 为根布局设置 WindowInsets 监听并请求重新分发
        ViewCompat.setOnApplyWindowInsetsListener(binding.rootLayout as ConstraintLayout, PaddingInsetsListener(5))
        ViewCompat.requestApplyInsets(binding.rootLayout as ConstraintLayout)

        val count = exchangeCount
        // A count of 3 picks the plural form for 3 and formats 3 into it. A count of 0 or below
        // leaves the headline text from the layout.
        if (count > DEFAULT_FLAG) {
            (binding.tvHeadline as TextView).text = resources.getQuantityString(R.plurals.exchange_success_headline, count, count)
        }

        (binding.ivBack as ImageView).setOnClickListener(ExchangeSuccessClickListener(this, 0))

        (binding.tvDone as TextView).setOnClickListener(ExchangeSuccessClickListener(this, 1))

        (binding.tvHistory as TextView).setOnClickListener(ExchangeSuccessClickListener(this, 2))
    }

    override fun initListeners() {
        observeLoadStates(viewModel)
        // The callback is tied to the method name bindExpireDate and its UserInfoBean signature.
        // Renaming or changing that method breaks this binding.
        viewModel.targetUserResult.observe(
            this,
            ObserverWrapper(
                11,
                ActivityResultCallback(
                    1,
                    this,
                    ExchangeSuccessActivity::class.java,
                    "bindExpireDate",
                    "bindExpireDate(Lcom/talvatro/erwofm/network/bean/UserInfoBean;)V",
                    0,
                    0
                )
            )
        )
        // When no session is logged in, no request is sent, and the expire-date observer gets no
        // new value from this screen.
        if (SessionManager.isLoggedIn()) {
            viewModel.requestUserInfo()
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
