/*
 * A bottom menu with a single entry, tv_news_profile, handled by ScreenClickListener kind 17 with
 * this popup. The HotSearchClickHandler passed in is stored as a () -> Unit, so it must be a
 * function of that shape.
 */
package com.talvatro.erwofm.ui.popup

import android.annotation.SuppressLint
import android.view.View
import app.ui.callbacks.ScreenClickListener
import com.talvatro.erwofm.R
import com.talvatro.erwofm.base.BaseActivity
import com.lxj.xpopup.core.BottomPopupView
import app.listeners.HotSearchClickHandler

@SuppressLint("ViewConstructor")
class DiscoverNewsMorePopup(
    activity: BaseActivity,
    onMoreAction: HotSearchClickHandler
) : BottomPopupView(activity) {
    val onMoreAction: () -> Unit = onMoreAction

    override fun onCreate() {
        findViewById<View>(R.id.tv_news_profile).setOnClickListener(
            ScreenClickListener(17, this)
        )
    }

    override fun getImplLayoutId(): Int = R.layout.popup_news_more

}
