/*
 * Glide request listener that passes the intrinsic width and height of a loaded drawable to a
 * two-argument callback. Both methods return false, so Glide still delivers the image or the error
 * to the target in the usual way. Failures never reach the callback.
 */
package app.bookshelf;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import kotlin.jvm.functions.Function2;

public final class ImageLoadListener implements RequestListener<Drawable> {

    public final Function2 callback;

    public ImageLoadListener(Function2 biCallback) {
        this.callback = biCallback;
    }

    @Override
    public final boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(model, "model");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dataSource, "dataSource");
        // Drawables with no intrinsic size report a non-positive value and are skipped, so the
        // callback only ever receives positive dimensions.
        if (drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return false;
        }
        Integer width = Integer.valueOf(drawable.getIntrinsicWidth());
        Integer height = Integer.valueOf(drawable.getIntrinsicHeight());
        this.callback.invoke(width, height);
        return false;
    }

    @Override
    public final boolean onLoadFailed(GlideException error, Object model, Target<Drawable> target, boolean isFirstResource) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(target, "target");
        return false;
    }
}
