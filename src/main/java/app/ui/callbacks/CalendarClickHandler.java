/*
 * Handles two kinds of item clicks on the new-drama calendar screen. The kind given to the
 * constructor picks the branch, and the branch works on the given activity. Kind 0 handles a tap
 * on a date tab: it moves the one selected flag to that tab, scrolls the date strip to it and
 * reloads the drama list from page 1. Any other kind handles a tap on a drama in the list and
 * opens that series through PurchaseDialogs. Both paths read and write the activity's adapters and
 * fields directly and return Unit.
 */
package app.ui.callbacks;

import android.view.View;

import com.talvatro.erwofm.databinding.ActivityNewDramaCalendarBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import app.comment.PurchaseDialogs;
import app.ui.model.CalendarDateTabUi;

import com.talvatro.erwofm.network.bean.SeriesListBean;
import com.talvatro.erwofm.ui.activity.NewDramaCalendarActivity;

import java.util.Iterator;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Three-argument Kotlin lambda taking (adapter, view, position); the adapter and view are only
 * null-checked and never used.
 */
public final class CalendarClickHandler extends Lambda implements Function3 {
    /**
     * Chooses the branch in invoke: 0 for the date strip, any other value for the drama list.
     */
    public final int kind;
    public final NewDramaCalendarActivity activity;

    public CalendarClickHandler(NewDramaCalendarActivity activity, int kind) {
        super(3);
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object adapterObj, Object viewObj, Object positionObj) {
        Unit unit = Unit.INSTANCE;
        NewDramaCalendarActivity calendarActivity = this.activity;
        switch (this.kind) {
            case 0:
                BaseQuickAdapter adapter = (BaseQuickAdapter) adapterObj;
                View view = (View) viewObj;
                Intrinsics.checkNotNullParameter(adapter, "<anonymous parameter 0>");
                Intrinsics.checkNotNullParameter(view, "<anonymous parameter 1>");
                int position = ((Number) positionObj).intValue();
                // Several taps fall through with no change: negative positions, positions past the
                // end of the tab list, and a tap on the tab already selected. Re-tapping the
                // current date therefore never reloads.
                if (position >= 0) {
                    if (position < calendarActivity.getDateAdapter().getData().size() && calendarActivity.selectedIndex != position) {
                        calendarActivity.selectedIndex = position;
                        // Marks exactly one tab: with tabs 0 to 6 and a tap on 4, only tab 4 ends
                        // with selected true and all others false.
                        Iterator iterator = calendarActivity.getDateAdapter().getData().iterator();
                        int index = 0;
                        while (iterator.hasNext()) {
                            Object item = iterator.next();
                            int nextIndex = index + 1;
                            // Overflow guard for the running index; it can only turn negative
                            // after more than Integer.MAX_VALUE items.
                            if (index < 0) {
                                CollectionsKt.throwIndexOverflow();
                                throw null;
                            }
                            ((CalendarDateTabUi) item).selected = index == position;
                            index = nextIndex;
                        }
                        // The whole list is refreshed because both the old and the new selected
                        // tab change.
                        calendarActivity.getDateAdapter().notifyDataSetChanged();
                        ActivityNewDramaCalendarBinding rVar = calendarActivity.binding;
                        // binding is set after construction; reaching this line before it is set
                        // throws UninitializedPropertyAccessException.
                        if (rVar == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ((RecyclerView) rVar.rvDates).smoothScrollToPosition(position);
                        // Resetting to page 1 and re-enabling load-more before loadDramas makes
                        // the new date's list start from its first page, even if load-more had
                        // been turned off for the previous date.
                        calendarActivity.pageNum = 1;
                        calendarActivity.getListAdapter().getLoadMoreModule().setEnableLoadMore(true);
                        calendarActivity.loadDramas(true, false);
                    }
                }
                return unit;
            default:
                BaseQuickAdapter adapter2 = (BaseQuickAdapter) adapterObj;
                View view2 = (View) viewObj;
                Intrinsics.checkNotNullParameter(adapter2, "<anonymous parameter 0>");
                Intrinsics.checkNotNullParameter(view2, "<anonymous parameter 1>");
                int clickedIndex = ((Number) positionObj).intValue();
                // getOrNull returns null for an index outside the list data, so an out-of-range
                // click does nothing instead of throwing.
                SeriesListBean bean = (SeriesListBean) CollectionsKt.getOrNull(calendarActivity.getListAdapter().getData(), clickedIndex);
                if (bean != null) {
                    PurchaseDialogs.openSeries(calendarActivity, bean);
                }
                return unit;
        }
    }
}
