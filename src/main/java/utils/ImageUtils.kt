package utils

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.talvatro.erwofm.R

object ImageUtils {
    /** Loads an avatar into [imageView] as a circle, with the default image while loading or on error. */
    fun loadAvatar(context: Context, imageView: ImageView, url: String?) {
        Glide.with(context).asBitmap().load(url)
            .error(R.mipmap.image_default)
            .placeholder(R.mipmap.image_default)
            .apply(RequestOptions().transform(CircleCrop()))
            .into(imageView)
    }
}
