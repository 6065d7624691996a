/*
 * Reacts to two MainActivity events: a result from a launched screen, and taps on adapter items.
 * After a result, if the user is now logged in, it replays the tab and sub-tab choices stashed on
 * the activity and asks the player, novel and user-centre fragments to refresh. The stash is
 * cleared either way.
 */
package app.ui.callbacks;

import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.bookshelf.SessionManager;
import app.ui.HomeTabsFragment;
import app.ui.NovelCatalogFragment;
import app.ui.UserCenterFragment;
import com.talvatro.erwofm.ui.activity.MainActivity;
import kotlin.jvm.internal.Intrinsics;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

public final class MainActivityCallbacks implements ActivityResultCallback, OnItemClickListener {
    public final MainActivity activity;

    public MainActivityCallbacks(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onActivityResult(Object obj) {
        ActivityResult result = (ActivityResult) obj;
        int i2 = MainActivity.DEFAULT_TAB;
        MainActivity mainActivity = this.activity;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        Intrinsics.checkNotNullParameter(result, "it");
        SessionManager sessionManager = SessionManager.instance;
        // Nothing is replayed for a user who is still logged out, yet the pending values are still
        // dropped below.
        if (SessionManager.isLoggedIn()) {
            Number number = mainActivity.pendingAction;
            if (number != null) {
                mainActivity.selectTab(number.intValue());
            }
            // pendingTab is handed to the player fragment's own selectTab and is skipped when that
            // fragment does not exist yet.
            Number number2 = mainActivity.pendingTab;
            if (number2 != null) {
                int intValue = number2.intValue();
                HomeTabsFragment playerFragment = mainActivity.getPlayerFragment();
                if (playerFragment != null) {
                    playerFragment.selectTab(intValue);
                }
            }
            if (SessionManager.isLoggedIn()) {
                HomeTabsFragment playerFragment2 = mainActivity.getPlayerFragment();
                if (playerFragment2 != null) {
                    playerFragment2.updateLoginState();
                }
                NovelCatalogFragment novelFragment = mainActivity.getNovelFragment();
                if (novelFragment != null) {
                    novelFragment.refresh();
                }
                UserCenterFragment mineFragment = mainActivity.getMineFragment();
                if (mineFragment != null) {
                    mineFragment.refreshUserState();
                }
            }
        }
        // Cleared on every result, logged in or not, so a stale choice is never replayed by a
        // later result.
        mainActivity.pendingAction = null;
        mainActivity.pendingTab = null;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int i2) {
        MainActivity mainActivity = this.activity;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        Intrinsics.checkNotNullParameter(adapter, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(view, "<anonymous parameter 1>");
        // Only positions 0 to 3 switch tabs; 4 or -1, for example, is ignored.
        if (i2 >= 0 && i2 < 4) {
            mainActivity.selectTab(i2);
        }
    }
}
