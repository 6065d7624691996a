package ui;

import androidx.fragment.app.Fragment;

import app.ui.BroadcastCollectFragment;
import app.ui.CollectFragment;
import app.ui.FollowingFragment;
import app.ui.HistoryFragment;
import kotlin.jvm.functions.Function1;

/**
 * Page creator of HomeTabsFragment's pager (FragmentTabAdapter): 0 collected broadcast dramas,
 * 1 history, 2 following, 3 collected series.
 */
public final class ClassNameFormatter implements Function1<Integer, Fragment> {
    public static final ClassNameFormatter INSTANCE = new ClassNameFormatter();

    private ClassNameFormatter() {
    }

    @Override
    public Fragment invoke(Integer position) {
        switch (position) {
            case 0:
                return new BroadcastCollectFragment();
            case 1:
                return new HistoryFragment();
            case 2:
                return new FollowingFragment();
            default:
                return new CollectFragment();
        }
    }
}
