/*
 * Routes clicks on the all-drama screen by an action code fixed at construction. Code 0 closes the
 * activity, code 1 opens the search screen built by AppHelper, and any other code resets every
 * filter group and reloads. Each branch reports the click to analytics after its own work.
 */
package app.ui.callbacks;

import android.view.View;

import com.talvatro.erwofm.network.bean.FilterOptionBean;
import com.talvatro.erwofm.ui.activity.AllDramaActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import app.bookshelf.AppHelper;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class AllDramaClickListener implements View.OnClickListener {
    /**
     * Fixed per listener instance; every value other than 0 and 1 falls to the filter-reset
     * branch.
     */
    public final int action;
    public final AllDramaActivity activity;

    public AllDramaClickListener(AllDramaActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AllDramaActivity allDramaActivity = this.activity;
        switch (this.action) {
            case 0:
                allDramaActivity.finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                break;
            case 1:
                allDramaActivity.startActivity(AppHelper.createSearchIntent(allDramaActivity));
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                break;
            default:
                // Reset every filter group to its first option.
                for (FilterGroupSlot slot : allDramaActivity.filterList) {
                    int index = 0;
                    for (Object obj : slot.adapter.getData()) {
                        int i = index + 1;
                        // index only goes negative after wrapping past Integer.MAX_VALUE, so this
                        // stops the loop on counting overflow.
                        if (index < 0) {
                            CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                        ((FilterOptionBean) obj).setSelected(index == 0);
                        index = i;
                    }
                    slot.adapter.notifyDataSetChanged();
                    // A blank key still has its visible options reset but writes no entry, so only
                    // keyed groups clear their query parameter to an empty string before refresh
                    // runs.
                    if (!StringsKt.isBlank(slot.filterKey)) {
                        allDramaActivity.filterParams.put(slot.filterKey, "");
                    }
                }
                allDramaActivity.refresh();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                break;
        }
    }
}
