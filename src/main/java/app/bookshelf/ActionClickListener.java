/*
 * Adapts a stored Function0 into a click listener. Each click runs the callback and then reports
 * the view to SensorsDataAutoTrackHelper.trackViewOnClick. The kind is fixed at construction and
 * only decides how a null callback is handled.
 */
package app.bookshelf;

import android.view.View;

import com.talvatro.erwofm.ui.activity.ComicReaderActivity;
import com.talvatro.erwofm.ui.activity.NovelReaderActivity;
import com.talvatro.erwofm.ui.activity.SearchActivity;
import com.talvatro.erwofm.ui.activity.SupportActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; any value other than 0 to 6 takes the default branch.
     */
    public final int kind;
    /**
     * May be null for some kinds; whether null is accepted depends on kind.
     */
    public final Function0 callback;

    public ActionClickListener(int kind, Function0 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        Function0 callback = this.callback;
        switch (kind) {
            // Kinds 0, 1, 2 and 5 skip a null callback and still record the click.
            case 0:
                if (callback != null) {
                    callback.invoke();
                }
                // Tracking runs after the callback, so an exception thrown by the callback leaves
                // the click untracked.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 1:
                if (callback != null) {
                    callback.invoke();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 2:
                if (callback != null) {
                    callback.invoke();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            // Kinds 3, 4, 6 and any other value require a callback: checkNotNullParameter throws
            // on null, so neither invoke nor the tracking call runs.
            case 3:
                Intrinsics.checkNotNullParameter(callback, "$onClick");
                callback.invoke();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 4:
                int i4 = SupportActivity.initialState;
                Intrinsics.checkNotNullParameter(callback, "$action");
                callback.invoke();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 5:
                if (callback != null) {
                    callback.invoke();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 6:
                Intrinsics.checkNotNullParameter(callback, "$action");
                callback.invoke();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            default:
                Intrinsics.checkNotNullParameter(callback, "$back");
                callback.invoke();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
        }
    }
}
