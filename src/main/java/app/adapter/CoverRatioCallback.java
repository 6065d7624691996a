/*
 * Completion callback for a cover load started by CoverLoadTask. From its two numbers it computes
 * second divided by first, capped at 1.0. It stores that ratio in NewsAdapter2.imageCache under
 * the URL and resizes the view, using the width captured when the load began, but only if the view
 * is still tagged with that URL.
 */
package app.adapter;

import android.widget.ImageView;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class CoverRatioCallback extends Lambda implements Function2 {
    public final ImageView view;
    public final String coverUrl;
    public final NewsAdapter2 adapter;
    public final int width;

    public CoverRatioCallback(ImageView imageView, String str, NewsAdapter2 newsAdapter2, int i) {
        super(2);
        this.view = imageView;
        this.coverUrl = str;
        this.adapter = newsAdapter2;
        this.width = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int intValue = ((Number) obj).intValue();
        int intValue2 = ((Number) obj2).intValue();
        ImageView imageView = this.view;
        if (Intrinsics.areEqual(imageView.getTag(), this.coverUrl)) {
            // The float cast avoids integer division. Example: 300 and 450 give 1.5, capped to
            // 1.0. 400 and 200 give 0.5, so a 400px-wide view becomes 200px tall.
            float min = Math.min(1.0f, (float) intValue2 / intValue);
            this.adapter.imageCache.put(this.coverUrl, Float.valueOf(min));
            NewsAdapter2.applyRatioHeight(imageView, this.width, min);
        }
        return Unit.INSTANCE;
    }
}
