/*
 * Multi-type adapter for series sections. getItemType turns each section's layout string into view
 * type 0, 1 or 2, and the SeriesSectionDelegate registered for that type binds the row. The two
 * public function fields hold callbacks and stay null until they are assigned from outside.
 */
package app.adapter;

import com.talvatro.erwofm.R;
import com.talvatro.erwofm.network.bean.SeriesListBeanX;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import com.chad.library.adapter.base.BaseProviderMultiAdapter;

public final class SeriesListAdapter extends BaseProviderMultiAdapter {
    public kotlin.jvm.functions.Function1 onItemClickListener;
    public kotlin.jvm.functions.Function1 onMoreClickListener;

    public SeriesListAdapter() {
        super(null);
        addChildClickViewIds(R.id.view_series_list);
        // One delegate per view type 0, 1 and 2 returned by getItemType.
        addItemProvider(new SeriesSectionDelegate(0));
        addItemProvider(new SeriesSectionDelegate(1));
        addItemProvider(new SeriesSectionDelegate(2));
    }

    @Override
    public final int getItemType(List list, int position) {
        Intrinsics.checkNotNullParameter(list, "data");
        String layout = ((SeriesListBeanX) list.get(position)).getLayout();
        // Only a layout equal to "grid" returns 0, and only "list" returns 2. "overlay",
        // "horizontal" and every other string return 1; the equals calls in those two cases do not
        // change the result. A null layout throws on hashCode.
        switch (layout.hashCode()) {
            case -1091287984:
                layout.equals("overlay");
                return 1;
            case 1387629604:
                layout.equals("horizontal");
                return 1;
            case 3181382:
                return !layout.equals("grid") ? 1 : 0;
            case 3322014:
                return !layout.equals("list") ? 1 : 2;
            default:
                return 1;
        }
    }

    /**
     * The delegate bound to a view type, readable from LongClickHandler kind 1 (the library keeps
     * its lookup protected).
     */
    @Override
    public com.chad.library.adapter.base.provider.BaseItemProvider getItemProvider(int viewType) {
        return super.getItemProvider(viewType);
    }
}
