/*
 * Hides the creator centre header content once the app bar is fully collapsed and shows it again
 * when the bar opens. The last state is kept in activity.needsRefresh, and the view changes only
 * when that state flips.
 */
package app.ui.callbacks;

import databinding.CreatorCenterBinding;
import com.google.android.material.appbar.AppBarLayout;
import com.talvatro.erwofm.ui.activity.CreatorCenterActivity;
import kotlin.jvm.internal.Intrinsics;

public final class CreatorCenterOffsetListener implements AppBarLayout.OnOffsetChangedListener {

    public final CreatorCenterActivity activity;

	public CreatorCenterOffsetListener(CreatorCenterActivity activity) {
		this.activity = activity;
	}

	@Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        int i = CreatorCenterActivity.defaultTab;
        CreatorCenterActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        int totalScrollRange = appBarLayout.getTotalScrollRange();
        // A scroll range of zero means the bar cannot collapse, so the state is left as it is.
        if (totalScrollRange > 0) {
            boolean z = false;
            // verticalOffset runs from 0 down to minus the range; e.g. range 300 and offset -300
            // count as collapsed, while -299 does not.
            boolean z2 = (-verticalOffset) >= totalScrollRange ? true : z;
            // Comparing with the stored flag makes the visibility change only at the collapse and
            // expand transitions, not on every offset event.
            if (z2 != activity.needsRefresh) {
                activity.needsRefresh = z2;
                CreatorCenterBinding binding = activity.binding;
                if (binding != null) {
                    // 8 is View.GONE when collapsed and 0 is View.VISIBLE otherwise.
                    binding.headerContent.setVisibility(z2 ? 8 : 0);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
        }
    }
}
