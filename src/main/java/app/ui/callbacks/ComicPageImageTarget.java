/*
 * Glide target that receives a page as a local File and passes it to the zoomable comic view. Load
 * failures go to the activity's failure handler. A result is dropped when it belongs to an older
 * request, the activity is destroyed, or the session is no longer valid.
 */
package app.ui.callbacks;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import app.databinding.ComicReaderBinding;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.talvatro.erwofm.ui.activity.ComicReaderActivity;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;

public final class ComicPageImageTarget extends CustomTarget {

    public final int pageIndex;
    public final ComicReaderActivity activity;

	public ComicPageImageTarget(int pageIndex, ComicReaderActivity activity) {
		super();
		this.pageIndex = pageIndex;
		this.activity = activity;
	}

	@Override
    public final void onLoadFailed(Drawable errorDrawable) {
        ComicReaderActivity activity = this.activity;
        ComicReaderActivity.onPageLoadFailed(this.pageIndex, activity);
    }

	/**
	 * Clearing does nothing, so the view keeps the image it already has.
	 */
	@Override
    public final void onLoadCleared(Drawable placeholderDrawable) {
    }

	@Override
    public final void onResourceReady(Object obj, Transition transition) {
        // The cast needs the Glide request to be loaded as a File; any other resource type throws
        // ClassCastException.
        File comicImageFile = (File) obj;
        ComicReaderActivity activity = this.activity;
        // Unlike the image listener, this check also needs the session to still be valid before
        // the view is changed.
        if (this.pageIndex != activity.generation || activity.isDestroyed() || !activity.isSessionValid()) {
            return;
        }
        ComicReaderBinding comicReaderBinding = activity.binding;
        if (comicReaderBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The image is read from its file URI with tiling on, so the view can decode regions of
        // large pages instead of the whole bitmap.
        ImageSource tilingEnabled = ImageSource.uri(Uri.fromFile(comicImageFile)).tilingEnabled();
        SubsamplingScaleImageView subsamplingScaleImageView = comicReaderBinding.comicImage;
        subsamplingScaleImageView.setImage(tilingEnabled);
    }
}
