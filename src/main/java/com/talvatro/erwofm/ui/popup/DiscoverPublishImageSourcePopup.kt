/*
 * A bottom sheet offering three choices for an image source: take a photo, choose from the
 * library, or cancel. All three go to PublishSourceClickListener with indexes 0, 1 and 2. The two
 * callbacks are @JvmField, so that handler can read them as plain fields.
 */
package com.talvatro.erwofm.ui.popup

import android.annotation.SuppressLint
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.talvatro.erwofm.R
import com.lxj.xpopup.core.BottomPopupView
import app.ui.handlers.PublishSourceClickListener

@SuppressLint("ViewConstructor")
class DiscoverPublishImageSourcePopup(
    activity: AppCompatActivity,
    onCameraClick: () -> Unit,
    onAlbumClick: () -> Unit
) : BottomPopupView(activity) {
    @JvmField
    val onCameraClick: () -> Unit = onCameraClick
    @JvmField
    val onAlbumClick: () -> Unit = onAlbumClick

    override fun onCreate() {
        findViewById<TextView>(R.id.tv_take_photo).setOnClickListener(PublishSourceClickListener(this, 0))
        findViewById<TextView>(R.id.tv_choose_from_library).setOnClickListener(PublishSourceClickListener(this, 1))
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener(PublishSourceClickListener(this, 2))
    }

    override fun getImplLayoutId(): Int = R.layout.popup_discover_publish_image_source

}
