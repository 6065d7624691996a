/*
 * Keeps the ranking tabs and header in step with the ViewPager2 page. On each page selection it
 * marks the matching tab, refreshes the tab list, shows that tab's name as the title, and updates
 * the tab icon for the new position.
 */
package app.ui.callbacks;

import androidx.viewpager2.widget.ViewPager2;

import app.databinding.DiscoverNewsHeaderBinding;
import com.talvatro.erwofm.network.bean.SeriesRankinBean;
import com.talvatro.erwofm.ui.activity.SeriesRankActivity;

import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class SeriesRankPageListener extends ViewPager2.OnPageChangeCallback {
    public final SeriesRankActivity activity;

    @Override // androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
    public final void onPageSelected(int i) {
        SeriesRankActivity seriesRankActivity = this.activity;
        // A page index with no tab entry leaves everything unchanged.
        SeriesRankinBean seriesRankinBean = (SeriesRankinBean) CollectionsKt.getOrNull(seriesRankActivity.getTabAdapter().getData(), i);
        if (seriesRankinBean != null) {
            for (SeriesRankinBean seriesRankinBean2 : (List<SeriesRankinBean>) seriesRankActivity.getTabAdapter().getData()) {
                // Selection is matched by name, so if two tabs share a name, both are marked
                // selected.
                seriesRankinBean2.setSelected(Intrinsics.areEqual(seriesRankinBean2.getName(), seriesRankinBean.getName()));
            }
            // A full refresh is used because any row's selected state may have changed.
            seriesRankActivity.getTabAdapter().notifyDataSetChanged();
            DiscoverNewsHeaderBinding discoverNewsHeaderBinding = seriesRankActivity.binding;
            if (discoverNewsHeaderBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            discoverNewsHeaderBinding.tvTitle.setText(seriesRankinBean.getName());
            seriesRankActivity.updateTabIcon(i);
        }
    }

    public SeriesRankPageListener(SeriesRankActivity seriesRankActivity) {
        super();
        this.activity = seriesRankActivity;
    }
}
