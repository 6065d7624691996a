/*
 * Handles image events from the comic page view for a single page request. Error callbacks report
 * the failure to the activity. onReady sets the zoom limits from the view and display widths and
 * restores a saved position. onImageLoaded hides the state overlay and marks the page ready.
 * onReady and onImageLoaded do nothing when the captured pageIndex no longer equals
 * activity.generation or the activity is destroyed.
 */
package app.ui.callbacks;

import android.graphics.PointF;
import android.view.View;

import app.bookshelf.ComicShelfEntry;
import app.databinding.ComicReaderBinding;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.talvatro.erwofm.ui.activity.ComicReaderActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ComicImageEventListener extends SubsamplingScaleImageView.DefaultOnImageEventListener {

    /**
     * Compared with activity.generation so that callbacks from an older request are ignored.
     */
    public final int pageIndex;
    public final ComicReaderActivity activity;
    /**
     * Saved position to restore; may be null, and then the defaults in onReady apply.
     */
    public final ComicShelfEntry state;

	public ComicImageEventListener(int pageIndex, ComicReaderActivity activity, ComicShelfEntry state) {
		this.pageIndex = pageIndex;
		this.activity = activity;
		this.state = state;
	}

	/**
	 * Decode failures of the whole image and of single tiles (see onTileLoadError) go to the same
	 * failure handler, with no generation check here.
	 */
	@Override
    public final void onImageLoadError(Exception e) {
        Intrinsics.checkNotNullParameter(e, "e");
        ComicReaderActivity activity = this.activity;
        ComicReaderActivity.onPageLoadFailed(this.pageIndex, activity);
    }

	@Override
    public final void onImageLoaded() {
        ComicReaderActivity activity = this.activity;
        // A newer request or a destroyed activity makes this callback stale, so it must not touch
        // the views.
        if (this.pageIndex != activity.generation || activity.isDestroyed()) {
            return;
        }
        ComicReaderBinding comicReaderBinding = activity.binding;
        if (comicReaderBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        View view = comicReaderBinding.readerState;
        Intrinsics.checkNotNullExpressionValue(view, "readerState");
        // 8 is View.GONE, so the overlay stops taking layout space once the page shows.
        view.setVisibility(8);
        activity.pageReady = true;
        // The page is flagged ready before the auto-hide timer is rescheduled.
        ComicReaderActivity.scheduleAutoHide(activity);
    }

	@Override
    public final void onReady() {
        ComicReaderActivity activity = this.activity;
        if (this.pageIndex != activity.generation || activity.isDestroyed()) {
            return;
        }
        ComicReaderBinding comicReaderBinding2 = activity.binding;
        if (comicReaderBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        SubsamplingScaleImageView subsamplingScaleImageView = comicReaderBinding2.comicImage;
        Intrinsics.checkNotNullExpressionValue(subsamplingScaleImageView, "comicImage");
        // Both widths must be positive, or the scale ratio below would be zero, infinite or NaN.
        if (activity.getDisplayWidth() > 0 && subsamplingScaleImageView.getWidth() > 0) {
            // Ratio of view width to display width; e.g. view 1080 and display 540 give 2.0, so
            // min scale 2.0, max 10.0 and double-tap 4.0.
            float width = (float) subsamplingScaleImageView.getWidth() / activity.getDisplayWidth();
            subsamplingScaleImageView.setMinScale(width);
            subsamplingScaleImageView.setMaxScale(5.0f * width);
            subsamplingScaleImageView.setDoubleTapZoomScale(2.0f * width);
            ComicShelfEntry comicShelfEntry = this.state;
            // clamped() keeps the saved values usable; with no saved state the zoom is 1, centre x
            // is 0.5 and centre y is 0, so the view opens at the horizontal middle of the top
            // edge.
            ComicShelfEntry clamped = comicShelfEntry != null ? comicShelfEntry.clamped() : null;
            // The centre is the display size times the saved fractions; e.g. display 540x1200 with
            // centre 0.5/0.25 gives the point (270, 300), and zoom 1.5 gives scale width*1.5.
            subsamplingScaleImageView.setScaleAndCenter(width * (clamped != null ? clamped.getZoom() : 1.0f), new PointF(activity.getDisplayWidth() * (clamped != null ? clamped.getCenterX() : 0.5f), activity.getDisplayHeight() * (clamped != null ? clamped.getCenterY() : 0.0f)));
        }
    }

	@Override
    public final void onTileLoadError(Exception e) {
        Intrinsics.checkNotNullParameter(e, "e");
        ComicReaderActivity activity = this.activity;
        ComicReaderActivity.onPageLoadFailed(this.pageIndex, activity);
    }
}
