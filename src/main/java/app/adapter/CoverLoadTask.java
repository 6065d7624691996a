/*
 * A deferred Runnable that sizes and loads one cover image for NewsAdapter2 once the ImageView has
 * a measured width. It first sets the height from the ratio cached for the URL in the adapter's
 * imageCache, or 1.0 if none is cached. With a cached ratio it does a plain sized load. Without
 * one it loads with a CoverRatioCallback, which measures the image, fills the cache and resizes
 * the view. imageCache is the state shared by this task, the callback and the adapter.
 */
package app.adapter;

import android.widget.ImageView;

import app.bookshelf.AppHelper;
import kotlin.jvm.internal.Intrinsics;

public final class CoverLoadTask implements Runnable {
    public final ImageView coverView;
    public final String coverUrl;
    public final NewsAdapter2 adapter;
    /**
     * When true and the view already holds a drawable, the task only refreshes the height and
     * starts no new load.
     */
    public final boolean reuseDrawable;
    public final int targetSize;

    public CoverLoadTask(ImageView imageView, String str, NewsAdapter2 newsAdapter2, boolean z, int i) {
        this.coverView = imageView;
        this.coverUrl = str;
        this.adapter = newsAdapter2;
        this.reuseDrawable = z;
        this.targetSize = i;
    }

    @Override
    public final void run() {
        ImageView imageView = this.coverView;
        Intrinsics.checkNotNullParameter(imageView, "$coverView");
        String str = this.coverUrl;
        Intrinsics.checkNotNullParameter(str, "$coverUrl");
        NewsAdapter2 newsAdapter2 = this.adapter;
        Intrinsics.checkNotNullParameter(newsAdapter2, "this$0");
        // The view may have been rebound to another cover in the meantime
        if (!Intrinsics.areEqual(imageView.getTag(), str)) {
            return;
        }
        int width = imageView.getWidth();
        // A width of 0 means the view is not laid out yet. The task then does nothing and does not
        // schedule itself again.
        if (width > 0) {
            Float f = (Float) newsAdapter2.imageCache.get(str);
            float floatValue = f != null ? f.floatValue() : 1.0f;
            NewsAdapter2.applyRatioHeight(imageView, width, floatValue);
            if (!this.reuseDrawable || imageView.getDrawable() == null) {
                int i = this.targetSize;
                // A non-null cached ratio means the height is already final, so no size callback
                // is needed.
                if (f != null) {
                    AppHelper.loadImageWithOssProcessing(newsAdapter2.getContext(), imageView, str, i);
                } else {
                    AppHelper.loadImageWithListener(newsAdapter2.getContext(), imageView, str, i, new CoverRatioCallback(imageView, str, newsAdapter2, width));
                }
            }
        }
    }
}
