package com.talvatro.erwofm.ui.popup

import android.annotation.SuppressLint
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.HighlightTextAdapter
import app.api.requests.ClickThrottle
import app.beans.SpeedListBean
import app.misc.ClickDispatcher
import app.ui.handlers.PlaySpeedViewProvider
import com.lxj.xpopup.core.BottomPopupView
import com.talvatro.erwofm.R

/**
 * The playback-speed sheet of the drama player: one row per speed, the current one marked. A tap
 * hands the row's SpeedListBean to itemClick and closes the sheet.
 */
@SuppressLint("ViewConstructor")
class PlaySpeedPopup(val activity: AppCompatActivity, val currentSpeed: Float) : BottomPopupView(activity) {
    /** Gets the tapped SpeedListBean (the adapter hands rows on untyped). */
    var itemClick: (Any) -> Unit = {}

    @Suppress("UNCHECKED_CAST")
    val ivClose: Lazy<ImageView> = lazy(LazyThreadSafetyMode.NONE, PlaySpeedViewProvider(this, 0)) as Lazy<ImageView>

    @Suppress("UNCHECKED_CAST")
    val rvList: Lazy<RecyclerView> = lazy(LazyThreadSafetyMode.NONE, PlaySpeedViewProvider(this, 1)) as Lazy<RecyclerView>

    val speedAdapter = HighlightTextAdapter()

    override fun getImplLayoutId(): Int = R.layout.popup_play_speed

    override fun onCreate() {
        ivClose.value.setOnClickListener { dismiss() }
        rvList.value.layoutManager = LinearLayoutManager(context)
        rvList.value.adapter = speedAdapter
        speedAdapter.setList(SPEEDS.map { SpeedListBean("${it}X", it, it == currentSpeed) })
        ClickThrottle.throttleItemClick(speedAdapter, ClickDispatcher(13, this))
    }

    companion object {
        val SPEEDS = listOf(0.75f, 1.0f, 1.25f, 1.5f, 2.0f)

        @JvmStatic
        fun speedAdapterOf(popup: PlaySpeedPopup): HighlightTextAdapter = popup.speedAdapter
    }
}
