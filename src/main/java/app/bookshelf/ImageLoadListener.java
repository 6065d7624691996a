package app.bookshelf;

import android.graphics.drawable.Drawable;

import checks.EditTextUtils;
import kotlin.jvm.functions.Function2;
import listeners.ImageRequestListener;
import loading.LoadException;
import targets.LoadTarget;

/**
 * Reports the intrinsic size of a loaded drawable to the callback as (width, height).
 */
public final class ImageLoadListener implements ImageRequestListener {

    public final Function2 callback;

    public ImageLoadListener(Function2 biCallback) {
        this.callback = biCallback;
    }

    @Override
    public final void onImageReady(Object resource, int dataSource, Object model) {
        Drawable drawable = (Drawable) resource;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(model, "model");
        EditTextUtils.checkValue(dataSource, "dataSource");
        // Drawables with no intrinsic size report 0 or less and are skipped, so the callback never
        // sees them.
        if (drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        Integer width = Integer.valueOf(drawable.getIntrinsicWidth());
        Integer height = Integer.valueOf(drawable.getIntrinsicHeight());
        this.callback.accept(width, height);
    }

    /**
     * Failures are not reported to the callback.
     */
    @Override
    public final void onImageFailed(LoadException error, LoadTarget target) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(target, "target");
    }
}
