/*
 * A centered popup that shows the custom play-timer layout and wires its two buttons. Cancel goes
 * to ScreenClickListener kind 23, and confirm goes to MultiClickListener kind 16, which gets the
 * etCount field along with the popup.
 */
package com.talvatro.erwofm.ui.popup

import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.ui.callbacks.DramaPlayHandler
import com.lxj.xpopup.core.CenterPopupView
import app.misc.MultiClickListener

class PlayTimerCustomDialog(
    val activity: AppCompatActivity,
    val onConfirm: DramaPlayHandler
) : CenterPopupView(activity) {

    override fun getImplLayoutId(): Int {
        return com.talvatro.erwofm.R.layout.dialog_play_timer_custom
    }
    override fun onCreate() {
        // The lookups run in onCreate because the views exist only once the implementation layout
        // is inflated, and the non-null assertions fail fast if an id is missing from that layout.
        val etCount: EditText = findViewById<EditText>(com.talvatro.erwofm.R.id.etCount)!!

        findViewById<TextView>(com.talvatro.erwofm.R.id.btnCancel)!!.setOnClickListener(
            app.ui.callbacks.ScreenClickListener(23, this)
        )
        findViewById<TextView>(com.talvatro.erwofm.R.id.btnConfirm)!!.setOnClickListener(
            MultiClickListener(etCount, 16, this)
        )
    }

}
