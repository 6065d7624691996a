/*
 * Handles three buttons of the search screen with one listener whose mode, fixed at construction,
 * chooses the action: 0 clears the saved search history, 1 closes the screen, and any other value
 * hands the typed keyword to MainActivity's novel catalog. Each tap is tracked exactly once, since
 * mode 1 tracks before returning early.
 */
package app.ui.callbacks;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import app.overlay.GuideOverlay;

import com.talvatro.erwofm.ui.activity.MainActivity;
import com.talvatro.erwofm.ui.activity.SearchActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class SearchClickListener implements View.OnClickListener {
    public final int mode;
    public final SearchActivity activity;

    public SearchClickListener(SearchActivity searchActivity, int i10) {
        this.mode = i10;
        this.activity = searchActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SearchActivity searchActivity = this.activity;
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(searchActivity, "this$0");
                // Only the history key is removed from the search_history preferences, and apply()
                // updates the in-memory values at once, so refreshHistory right after already sees
                // the key gone.
                searchActivity.getSharedPreferences("search_history", 0).edit().remove(SearchActivity.getHistoryKey()).apply();
                searchActivity.refreshHistory();
                break;
            case 1:
                Intrinsics.checkNotNullParameter(searchActivity, "this$0");
                searchActivity.finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            default:
                Intrinsics.checkNotNullParameter(searchActivity, "this$0");
                // The intent sets open_novel_catalog and carries the keyword trimmed from the
                // search field, so text of only spaces is sent as an empty keyword.
                Intent intent = new Intent(searchActivity, (Class<?>) MainActivity.class).putExtra("open_novel_catalog", true);
                GuideOverlay guideOverlay = searchActivity.binding;
                if (guideOverlay == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                searchActivity.startActivity(intent.putExtra("novel_catalog_keyword", StringsKt.trim(((EditText) guideOverlay.slideAnimator).getText().toString()).toString()).addFlags(603979776));
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
