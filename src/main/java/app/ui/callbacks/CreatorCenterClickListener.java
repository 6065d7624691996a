/*
 * Handles clicks on creator-center views, with the branch chosen by the mode passed at
 * construction. Mode 0 closes the screen, 1 toggles following another user, 2 opens an image
 * picker on the own profile, 3 opens the fans list on the own profile, and 4 or any other value
 * moves the pager to page 0 or 1 with animation. The follow and fans branches send a logged-out
 * user to the login screen instead. Every branch ends by reporting the click to the tracking
 * helper, including branches whose guard skipped the action.
 */
package app.ui.callbacks;

import android.content.Intent;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import app.bookshelf.SessionManager;

import com.talvatro.erwofm.ui.activity.CreatorCenterActivity;
import com.talvatro.erwofm.ui.activity.MyFansActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import databinding.CreatorCenterBinding;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class CreatorCenterClickListener implements View.OnClickListener {
    public final CreatorCenterActivity activity;
    /**
     * Selects the click branch; any value above 3 other than 4 behaves as the page 1 switch.
     */
    public final int mode;

    public CreatorCenterClickListener(CreatorCenterActivity creatorCenterActivity, int i10) {
        this.mode = i10;
        this.activity = creatorCenterActivity;
    }

    @Override
    public final void onClick(View view) {
        CreatorCenterActivity creatorCenterActivity = this.activity;
        switch (this.mode) {
            case 0: {
                int i10 = CreatorCenterActivity.defaultTab;
                creatorCenterActivity.finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            case 1: {
                int i10 = CreatorCenterActivity.defaultTab;
                // Following is only offered on someone else's profile; on the own profile the
                // click does nothing but get tracked.
                if (!creatorCenterActivity.isOwnProfile) {
                    SessionManager sessionManager = SessionManager.instance;
                    if (!SessionManager.isLoggedIn()) {
                        creatorCenterActivity.startActivity(SessionManager.buildLoginIntent(sessionManager, creatorCenterActivity, false, false, false, null, null, 62));
                    } else {
                        // The stored id is text; a non-numeric value such as "abc" gives null and
                        // the click is ignored, while "123" toggles user 123.
                        Long userId = StringsKt.toLongOrNull(creatorCenterActivity.userId);
                        if (userId != null) {
                            long longValue = userId;
                            creatorCenterActivity.getViewModel().toggleFollow(longValue);
                        }
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            case 2: {
                int i10 = CreatorCenterActivity.defaultTab;
                if (creatorCenterActivity.isOwnProfile) {
                    creatorCenterActivity.activityLauncher.launch("image/*");
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            case 3: {
                int i10 = CreatorCenterActivity.defaultTab;
                if (creatorCenterActivity.isOwnProfile) {
                    SessionManager sessionManager = SessionManager.instance;
                    // The fans list is opened only for a logged-in owner; otherwise the login
                    // intent is started in its place.
                    if (!SessionManager.isLoggedIn()) {
                        creatorCenterActivity.startActivity(SessionManager.buildLoginIntent(sessionManager, creatorCenterActivity, false, false, false, null, null, 62));
                    } else {
                        creatorCenterActivity.startActivity(new Intent(creatorCenterActivity, MyFansActivity.class));
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            case 4: {
                int i10 = CreatorCenterActivity.defaultTab;
                CreatorCenterBinding binding = creatorCenterActivity.binding;
                // binding is assigned later in the activity's setup, and reading it earlier throws
                // the uninitialized-property exception instead of a NullPointerException.
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((ViewPager2) binding.viewPager).setCurrentItem(0, true);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            default: {
                int i10 = CreatorCenterActivity.defaultTab;
                CreatorCenterBinding binding = creatorCenterActivity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((ViewPager2) binding.viewPager).setCurrentItem(1, true);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
        }
    }
}
