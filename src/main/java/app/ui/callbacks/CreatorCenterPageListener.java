/*
 * Forwards each ViewPager2 page selection to the activity's selectTab, so the tab state follows
 * both swipes and the setCurrentItem calls made by the click listener.
 */
package app.ui.callbacks;

import androidx.viewpager2.widget.ViewPager2;

import com.talvatro.erwofm.ui.activity.CreatorCenterActivity;

public final class CreatorCenterPageListener extends ViewPager2.OnPageChangeCallback {
    public final CreatorCenterActivity activity;

    public CreatorCenterPageListener(CreatorCenterActivity creatorCenterActivity) {
        this.activity = creatorCenterActivity;
    }

    @Override
    public final void onPageSelected(int i10) {
        CreatorCenterActivity creatorCenterActivity = this.activity;
        int i11 = CreatorCenterActivity.defaultTab;
        creatorCenterActivity.selectTab(i10);
    }
}
