/*
 * Keeps the detail screen's header indicator in step with its ViewPager2: each time a page becomes
 * selected, its index is passed to the activity's updateHeaderIndicator.
 */
package app.ui.callbacks;

import androidx.viewpager2.widget.ViewPager2;

import com.talvatro.erwofm.ui.activity.DiscoverNewsDetailActivity;

public final class DiscoverNewsPageListener extends ViewPager2.OnPageChangeCallback {
    public final DiscoverNewsDetailActivity activity;

    public DiscoverNewsPageListener(DiscoverNewsDetailActivity discoverNewsDetailActivity) {
        this.activity = discoverNewsDetailActivity;
    }

    @Override // androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
    public final void onPageSelected(int i10) {
        this.activity.updateHeaderIndicator(i10);
    }
}
