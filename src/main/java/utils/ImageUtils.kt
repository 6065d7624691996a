package utils

import android.content.Context
import android.widget.ImageView
import app.bookshelf.AppHelper

object ImageUtils {
    /** Loads an avatar into [imageView] as a circle, with the default image while loading or on error. */
    fun loadAvatar(context: Context, imageView: ImageView, url: String?) {
        AppHelper.loadImage(context, imageView, url)
    }
}
