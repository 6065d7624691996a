package app.ui;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Posted by {@link HomeTabsFragment#scrollToPage}: once the pager's pending work is done, it
 * shows the page at position if the pager is not already there.
 */
public final class ScrollToPageTask implements Runnable {
    public final HomeTabsFragment fragment;
    public final ViewPager2 pager;
    public final int position;
    public final int kind;

    public ScrollToPageTask(HomeTabsFragment fragment, ViewPager2 pager, int position, int kind) {
        this.fragment = fragment;
        this.pager = pager;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (this.fragment.isAdded() && this.pager.getCurrentItem() != this.position) {
            this.pager.setCurrentItem(this.position, false);
        }
    }
}
