/*
 * Reschedules the comic reader's auto-hide whenever the page view is panned or zoomed, whatever
 * the origin of the change, so any interaction restarts the timer.
 */
package app.ui.callbacks;

import android.graphics.PointF;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.talvatro.erwofm.ui.activity.ComicReaderActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ComicReaderStateListener implements SubsamplingScaleImageView.OnStateChangedListener {

    public final ComicReaderActivity activity;

	public ComicReaderStateListener(ComicReaderActivity activity) {
		this.activity = activity;
	}

	@Override
    public final void onCenterChanged(PointF newCenter, int origin) {
        Intrinsics.checkNotNullParameter(newCenter, "newCenter");
        ComicReaderActivity.scheduleAutoHide(this.activity);
    }

	@Override
    public final void onScaleChanged(float newScale, int origin) {
        ComicReaderActivity.scheduleAutoHide(this.activity);
    }
}
