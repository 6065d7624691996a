package app.ui;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Page callback of {@link HomeTabsFragment}'s pager: the selected page's tab is highlighted.
 */
public final class HomeTabsPageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final HomeTabsFragment fragment;

    public HomeTabsPageChangeListener(HomeTabsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        this.fragment.updateTabs(position);
    }
}
