/*
 * Two-argument completion callback for ImageAspectAdapter loads. It computes second divided by
 * first, capped at maxRatio, and caches the result in the adapter's ratioCache under the URL. It
 * then sets the view's height through applyAspectHeight, using the width captured when the load
 * began.
 */
package app.adapter;

import android.widget.ImageView;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import kotlin.Unit;

public final class ListRatioCallback extends Lambda implements Function2 {
    public final ImageView view;
    public final String imageUrl;
    public final int position;
    public final BaseViewHolder holder;
    /**
     * maxRatio caps the ratio before it is cached and clamps it again inside applyAspectHeight.
     */
    public final float maxRatio;
    public final ImageAspectAdapter adapter;
    public final int width;

    public ListRatioCallback(ImageView imageView, String str, int i, BaseViewHolder baseViewHolder, float f, ImageAspectAdapter imageAspectAdapter, int i2) {
        super(2);
        this.view = imageView;
        this.imageUrl = str;
        this.position = i;
        this.holder = baseViewHolder;
        this.maxRatio = f;
        this.adapter = imageAspectAdapter;
        this.width = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int intValue = ((Number) obj).intValue();
        int intValue2 = ((Number) obj2).intValue();
        ImageView imageView = this.view;
        // Only apply the ratio while the holder still shows the same image
        if (Intrinsics.areEqual(imageView.getTag(), this.imageUrl) && this.position == this.holder.getBindingAdapterPosition()) {
            float f = this.maxRatio;
            // Example: arguments 300 and 600 with maxRatio 1.5 give 2.0, capped to 1.5. For a
            // width of 400 the height becomes 600px.
            float min = Math.min(f, (float) intValue2 / intValue);
            this.adapter.ratioCache.put(this.imageUrl, Float.valueOf(min));
            ImageAspectAdapter.applyAspectHeight(imageView, this.width, min, f);
        }
        return Unit.INSTANCE;
    }
}
