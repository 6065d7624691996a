/*
 * Handles a tap on one date chip of the drama calendar: it selects that chip's date on the
 * activity, restyles all chips and reloads the dramas. Each chip gets its own instance, with the
 * options, its index and the chip list captured at construction.
 */
package app.ui.callbacks;

import android.view.View;

import kotlin.Pair;

import com.talvatro.erwofm.ui.activity.NewDramaCalendarActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class CalendarFilterClickListener implements View.OnClickListener {
    public final List options;
    public final int position;
    public final NewDramaCalendarActivity activity;
    public final List chips;

    public CalendarFilterClickListener(List list, int i10, NewDramaCalendarActivity newDramaCalendarActivity, List arrayList) {
        this.options = list;
        this.position = i10;
        this.activity = newDramaCalendarActivity;
        this.chips = arrayList;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        List list = this.options;
        Intrinsics.checkNotNullParameter(list, "$options");
        NewDramaCalendarActivity newDramaCalendarActivity = this.activity;
        Intrinsics.checkNotNullParameter(newDramaCalendarActivity, "this$0");
        List list2 = this.chips;
        Intrinsics.checkNotNullParameter(list2, "$chips");
        // Each option is a Pair whose first value is the date key, and the index is the one
        // captured at construction, so options must still hold that entry.
        String str = (String) ((Pair) list.get(this.position)).getFirst();
        // Tapping the chip that is already selected skips the restyle and reload, but the click is
        // still tracked.
        if (!Intrinsics.areEqual(newDramaCalendarActivity.selectedDate, str)) {
            newDramaCalendarActivity.selectedDate = str;
            // chips must be an ArrayList, since it is cast here.
            newDramaCalendarActivity.updateSelectedState((ArrayList) list2, list);
            newDramaCalendarActivity.loadDramas(true, false);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
