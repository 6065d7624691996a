/*
 * Builds the fragment for a bottom-tab index: 0 to 3 each give a new instance on every call, and
 * any other value throws IllegalArgumentException naming the index.
 */
package app.ui.callbacks;

import app.ui.BroadcastFragment;
import app.ui.HomeTabsFragment;
import app.ui.NovelCatalogFragment;
import app.ui.UserCenterFragment;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class BottomTabFactory extends Lambda implements Function1 {
    /**
     * Shared instance; the 1 passed up is the arity Lambda expects for a Function1.
     */
    public static final BottomTabFactory instance = new BottomTabFactory(1);

    public BottomTabFactory(int i2) {
        super(i2);
    }

    @Override
    public final Object invoke(Object obj) {
        // An argument that is not a Number fails this cast.
        int intValue = ((Number) obj).intValue();
        if (intValue == 0) {
            return new BroadcastFragment();
        }
        if (intValue == 1) {
            return new HomeTabsFragment();
        }
        if (intValue == 2) {
            return new NovelCatalogFragment();
        }
        if (intValue == 3) {
            return new UserCenterFragment();
        }
        throw new IllegalArgumentException("Unknown bottom tab: " + intValue);
    }
}
