/*
 * Runs a search from a clicked keyword: mode 0 puts the keyword in the search box and submits at
 * once, and any other mode hands it to performSearch.
 */
package app.ui.callbacks;

import android.view.View;
import android.widget.EditText;

import app.overlay.GuideOverlay;
import com.talvatro.erwofm.ui.activity.SearchActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import kotlin.jvm.internal.Intrinsics;

public final class SearchClickListener2 implements View.OnClickListener {

    public final int mode;
    public final SearchActivity activity;
    public final String keyword;

    public SearchClickListener2(SearchActivity activity, String keyword, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.keyword = keyword;
    }

    @Override
    public final void onClick(View view) {
        String str = this.keyword;
        SearchActivity searchActivity = this.activity;
        switch (mode) {
            case 0: {
                Intrinsics.checkNotNullParameter(searchActivity, "this$0");
                Intrinsics.checkNotNullParameter(str, "$keyword");
                // binding must be initialized; otherwise this throws and the click is not tracked.
                GuideOverlay guideOverlay = searchActivity.binding;
                if (guideOverlay != null) {
                    ((EditText) guideOverlay.slideAnimator).setText(str);
                    // Any queued searchRunnable is removed after setText and before the direct
                    // submit, so only the direct submit runs the search.
                    searchActivity.handler.removeCallbacks(searchActivity.searchRunnable);
                    searchActivity.submitSearch(true);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // Other modes pass the keyword to performSearch without touching the search box.
            default: {
                searchActivity.performSearch(str);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
        }
    }
}
