/*
 * Glide target that asks for a 512 by 512 image and hands the decoded result, cast to a Bitmap, to
 * the function given at construction; clearing the load does nothing.
 */
package app.bookshelf;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import kotlin.jvm.functions.Function1;
import com.bumptech.glide.request.target.CustomTarget;

public final class BitmapTarget extends CustomTarget {

    public final Function1 callback;

    public BitmapTarget(Function1 resultCallback) {
        super(512, 512);
        this.callback = resultCallback;
    }

    @Override
    public final void onLoadCleared(Drawable drawable) {
    }

    @Override
    public final void onResourceReady(Object resource, com.bumptech.glide.request.transition.Transition transition) {
        Bitmap bitmap = (Bitmap) resource;
        Function1 resultCallback = this.callback;
        // Without a callback the image is dropped.
        if (resultCallback != null) {
            resultCallback.invoke(bitmap);
        }
    }
}
