/*
 * Serves as the item-click callback for two lists of the fragment, with the index fixed at
 * construction choosing which. Index 0 maps a shortcut position to a screen: the drama list, the
 * rank list, the new-drama calendar, or the drama list filtered with billingMode "0". Any later
 * position shows a coming-soon toast. Any other index forwards the clicked series item to the
 * series adapter's more-click listener, if one is set. invoke returns Unit in every case.
 */
package app.ui;

import com.talvatro.erwofm.R;
import android.view.View;

import app.adapter.SeriesListAdapter;
import app.bookshelf.AppHelper;
import app.bookshelf.NovelUtilKt;
import com.talvatro.erwofm.base.BaseActivity;
import com.talvatro.erwofm.ui.activity.AllDramaActivity;
import com.talvatro.erwofm.ui.activity.NewDramaCalendarActivity;
import navigation.DramaListLauncher;
import com.chad.library.adapter.base.BaseQuickAdapter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import java.util.Map;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.Pair;
import kotlin.collections.MapsKt;

/**
 * Item click handlers of {@link BroadcastFragment}: the shortcut grid (index 0) and the series list.
 */
public final class OptionDialogLambda extends Lambda implements Function3 {
    public final int index;
    public final BroadcastFragment owner;

    public OptionDialogLambda(BroadcastFragment owner, int index) {
        // Arity 3 matches the adapter, view and position arguments.
        super(3);
        this.index = index;
        this.owner = owner;
    }

    /**
     * p1 is the adapter, p2 the clicked view and p3 the boxed position; the result is always
     * Unit.
     */
    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        Unit unitResult = Unit.INSTANCE;
        BroadcastFragment self = this.owner;
        switch (this.index) {
            case 0:
                BaseQuickAdapter adapter = (BaseQuickAdapter) p1;
                View view = (View) p2;
                // Adapter and view are only null-checked; the position alone decides the target.
                Intrinsics.checkNotNullParameter(adapter, "<anonymous parameter 0>");
                Intrinsics.checkNotNullParameter(view, "<anonymous parameter 1>");
                // The position arrives boxed, so it is read through Number.
                int position = ((Number) p3).intValue();
                switch (position) {
                    case 0:
                        self.startActivity(DramaListLauncher.createIntent(self.getBaseActivity(), null, null, 12));
                        break;
                    case 1:
                        self.startActivity(AppHelper.createSeriesRankIntent(self.getBaseActivity(), null, 6));
                        break;
                    case 2:
                        BaseActivity activity = self.getBaseActivity();
                        self.startActivity(new android.content.Intent(activity,
                                NewDramaCalendarActivity.class));
                        break;
                    case 3:
                        // Position 3 uses the same launcher as position 0 but adds a one-entry
                        // filter map, billingMode to "0".
                        Map map = MapsKt.mapOf(new Pair("billingMode", "0"));
                        self.startActivity(DramaListLauncher.createIntent(self.getBaseActivity(), null, map, 4));
                        break;
                    default:
                        // Positions above 3, and negative ones, show a toast instead of opening a
                        // screen.
                        String string = self.getString(R.string.toast_coming_soon);
                        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                        NovelUtilKt.showToast(string);
                }
                break;
            default:
                BaseQuickAdapter adapter2 = (BaseQuickAdapter) p1;
                View view2 = (View) p2;
                Intrinsics.checkNotNullParameter(adapter2, "<anonymous parameter 0>");
                Intrinsics.checkNotNullParameter(view2, "<anonymous parameter 1>");
                int position2 = ((Number) p3).intValue();
                SeriesListAdapter seriesListAdapter = self.seriesAdapter;
                Function1 moreClickListener = seriesListAdapter.onMoreClickListener;
                // With no listener set, the click is ignored. Otherwise the item at position2 is
                // looked up and passed on, and a position outside the data list throws from get.
                if (moreClickListener != null) {
                    Object object = seriesListAdapter.getData().get(position2);
                    moreClickListener.invoke(object);
                }
                break;
        }
        return unitResult;
    }
}
