/*
 * A bottom sheet that lists play-timer choices and marks the one matching selectedValue. onCreate
 * fills a TextSelectAdapter with fixed LimitBean rows, each a label plus a string value. Row taps
 * go through ClickThrottle to ClickDispatcher kind 14, which can reach the adapter through the
 * companion accessor. The close icon is handled by ScreenClickListener kind 24. Views are resolved
 * lazily through PlayTimerViewProvider, which is indexed 0 for the close icon and 1 for the list.
 */
package com.talvatro.erwofm.ui.popup

import app.adapter.TextSelectAdapter
import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.beans.LimitBean
import app.api.requests.ClickThrottle
import com.lxj.xpopup.core.BottomPopupView
import app.math.AppHelper
import app.ui.handlers.PlayTimerViewProvider
import app.misc.ClickDispatcher

class PlayTimerPopup(
    val mContext: Context,
    val selectedValue: String
) : BottomPopupView(mContext) {

    /**
     * Unsynchronized lazy is used because these views are only touched from the UI thread during
     * and after onCreate.
     */
    private val ivClose: Lazy<ImageView> = lazy(LazyThreadSafetyMode.NONE, PlayTimerViewProvider(this, 0)) as Lazy<ImageView>

    private val rvList: Lazy<RecyclerView> = lazy(LazyThreadSafetyMode.NONE, PlayTimerViewProvider(this, 1)) as Lazy<RecyclerView>

    /**
     * lateinit, so any read before a caller assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var itemClick: (LimitBean) -> Unit

    private val timerListAdapter: Lazy<TextSelectAdapter> =
        lazy(LazyThreadSafetyMode.NONE) { TextSelectAdapter() }

    private fun getIvClose(): ImageView {
        return ivClose.value
    }

    private fun getRvList(): RecyclerView {
        return rvList.value
    }

    private fun getTimerListAdapter(): TextSelectAdapter {
        return timerListAdapter.value
    }

    override fun getImplLayoutId(): Int {
        return com.talvatro.erwofm.R.layout.dialog_play_timer
    }

    override fun onCreate() {
        findViewById<TextView>(com.talvatro.erwofm.R.id.tvTitle)!!.setText(
            com.talvatro.erwofm.R.string.play_timer_title)
        AppHelper.setupRecyclerView(getRvList(), LinearLayoutManager(mContext), getTimerListAdapter())
        // Each row's value is the string compared against selectedValue; the custom row carries
        // "-1" and the episode row carries "episode".
        getTimerListAdapter().setList(ArrayList<LimitBean>().apply {
            add(LimitBean(mContext.getString(com.talvatro.erwofm.R.string.play_timer_custom), "-1"))
            add(LimitBean(mContext.getString(com.talvatro.erwofm.R.string.play_timer_episode), "episode"))
            add(LimitBean(mContext.getString(com.talvatro.erwofm.R.string.play_timer_10), "10"))
            add(LimitBean(mContext.getString(com.talvatro.erwofm.R.string.play_timer_20), "20"))
            add(LimitBean(mContext.getString(com.talvatro.erwofm.R.string.play_timer_30), "30"))
            add(LimitBean(mContext.getString(com.talvatro.erwofm.R.string.play_timer_60), "60"))
            add(LimitBean(mContext.getString(com.talvatro.erwofm.R.string.play_timer_90), "90"))
            add(LimitBean(mContext.getString(com.talvatro.erwofm.R.string.play_timer_closed), "0"))
        }.also {
            // Selection is an exact string match, so selectedValue "30" checks only the fifth row,
            // and a value matching no row leaves every row unchecked.
            it.forEach { bean -> bean.isChoose = bean.value == selectedValue }
        })
        // The throttle sits between the adapter and the dispatcher so rapid repeated taps are not
        // each dispatched.
        ClickThrottle.throttleItemClick(getTimerListAdapter(), ClickDispatcher(14, this))
        getIvClose().setOnClickListener(app.ui.callbacks.ScreenClickListener(24, this))

    }

    companion object {
        /** The timer list's adapter, for ClickDispatcher kind 14 (the popup's row click). */
        @JvmStatic
        fun getTimerListAdapterFor(popup: PlayTimerPopup): TextSelectAdapter = popup.getTimerListAdapter()
    }
}
