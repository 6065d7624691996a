/*
 * Keeps the main ViewPager2 on one of its four valid pages and syncs the activity when the user
 * moves to another one.
 */
package app.ui.callbacks;

import androidx.viewpager2.widget.ViewPager2;

import app.overlay.ComponentHolder;
import com.talvatro.erwofm.ui.activity.MainActivity;
import kotlin.jvm.internal.Intrinsics;

public final class MainPageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final MainActivity activity;

    public MainPageChangeListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onPageSelected(int i2) {
        boolean z;
        MainActivity mainActivity = this.activity;
        // Set while this listener moves the pager itself, so selection callbacks caused by that
        // move are ignored.
        if (mainActivity.ignorePageChange) {
            return;
        }
        if (i2 < 0 || i2 >= 4) {
            z = false;
        } else {
            z = true;
        }
        // An out-of-range page snaps back without animation: 4 while currentPosition is 2, for
        // example, returns to 2.
        if (!z) {
            mainActivity.ignorePageChange = true;
            ComponentHolder componentHolder = mainActivity.binding;
            if (componentHolder != null) {
                ((ViewPager2) componentHolder.data).setCurrentItem(mainActivity.currentPosition, false);
                mainActivity.ignorePageChange = false;
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        } else if (mainActivity.currentPosition != i2) {
            // Only a real change runs applyTab and then refreshTabFragment; reselecting the
            // current page does nothing.
            mainActivity.applyTab(i2, false);
            mainActivity.refreshTabFragment(i2);
        }
    }
}
