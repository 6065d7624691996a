/*
 * Shows a list of image URL strings, each in an ImageView whose height follows the image's aspect
 * ratio. Binding tags the view with the trimmed URL and posts a CoverOrServiceTask that carries
 * the holder, its position and this adapter. ListRatioCallback writes measured ratios into
 * ratioCache and resizes the view through applyAspectHeight. A blank URL cancels the view's Glide
 * request and clears its tag and image.
 */
package app.adapter;

import android.content.Context;
import android.util.LruCache;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import app.playback.CoverOrServiceTask;
import kotlin.jvm.internal.Intrinsics;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvatro.erwofm.R;
import kotlin.text.StringsKt;
import kotlin.ranges.RangesKt;
import com.chad.library.adapter.base.BaseQuickAdapter;

public final class ImageAspectAdapter extends BaseQuickAdapter {
    /**
     * Holds at most 48 URL-to-ratio entries. LruCache evicts the least recently used entry when a
     * new one goes past that.
     */
    public final LruCache<String, Float> ratioCache = new LruCache<>(48);

    public ImageAspectAdapter() {
        super(R.layout.item_novel_detail_image, null);
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, Object obj) {
        String str = (String) obj;
        Intrinsics.checkNotNullParameter(baseViewHolder, "holder");
        Intrinsics.checkNotNullParameter(str, "item");
        ImageView imageView = (ImageView) baseViewHolder.getView(R.id.image_view);
        String trim = StringsKt.trim(str).toString();
        // Captured at bind time and handed to the task, so a late callback can check that the
        // holder still sits at this position.
        int bindingAdapterPosition = baseViewHolder.getBindingAdapterPosition();
        if (StringsKt.isBlank(trim)) {
            Context context = getContext();
            // Clearing the Glide request and the tag stops an earlier load from filling a recycled
            // view. It also makes the tag checks in pending callbacks fail.
            Glide.with(context).clear(imageView);
            imageView.setTag(null);
            imageView.setImageDrawable(null);
            return;
        }
        // The tag is set before posting because stale work is detected by comparing against it.
        imageView.setTag(trim);
        imageView.post(new CoverOrServiceTask(imageView, trim, bindingAdapterPosition, baseViewHolder, this, 1));
    }

    /**
     * Sets the view height to the given width times the ratio, clamped to [0, maxRatio], at least 1px.
     */
    public static void applyAspectHeight(ImageView imageView, int width, float ratio, float maxRatio) {
        if (width <= 0) {
            return;
        }
        // Example: ratio 1.5, maxRatio 1.2 and width 400 give 1.2 × 400 = 480px. Ratio 0.001 with
        // width 400 gives 0, which is raised to 1.
        int height = (int) (RangesKt.coerceIn(ratio, 0.0F, maxRatio) * width);
        if (height < 1) {
            height = 1;
        }
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        if (layoutParams == null) {
            return;
        }
        // The layout params are written back only when the height changes, which avoids requesting
        // a layout pass on every bind.
        if (layoutParams.height != height) {
            layoutParams.height = height;
            imageView.setLayoutParams(layoutParams);
        }
    }
}
