/*
 * Dispatches one of several creator-center callbacks, chosen by the integer mode fixed at
 * construction, and each branch acts on the held activity. Modes 0 to 6 take a value (an uploaded
 * file, a success flag, user info or a follow state), update the activity or its view model, and
 * return Unit. Any other mode maps a page position to a new fragment and returns that fragment.
 * Modes 1 and 2 share the activity's loadingShown flag, so the floating tip is released once per
 * shown loading state. Modes 3 and 4 split incoming user info by isOwnProfile, so each applies
 * data only for its own kind of profile.
 */
package app.ui.callbacks;

import com.talvatro.erwofm.R;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.api.requests.IsFollowingUiState;
import app.api.requests.ToggleFollowUiState;
import app.api.requests.UserViewModel;
import app.bookshelf.NovelUtilKt;
import app.ui.UserFeedFragment;
import app.ui.UserWorksFragment;
import app.ui.handlers.FloatingTipManager;

import com.talvatro.erwofm.network.bean.UploadFileBean;
import com.talvatro.erwofm.network.bean.UserInfoBean;
import com.talvatro.erwofm.network.param.UpdateProfileParam;
import com.talvatro.erwofm.ui.activity.CreatorCenterActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CreatorCenterCallback extends Lambda implements Function1 {
    public final CreatorCenterActivity activity;
    /**
     * Selects the branch of invoke; every value other than 0 to 6 falls to the fragment-building
     * branch.
     */
    public final int mode;

    public CreatorCenterCallback(CreatorCenterActivity creatorCenterActivity, int i10) {
        super(1);
        this.mode = i10;
        this.activity = creatorCenterActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        Fragment newUserWorks;
        Unit result = Unit.INSTANCE;
        CreatorCenterActivity creatorCenterActivity = this.activity;
        switch (this.mode) {
            case 0: {
                UploadFileBean bean = (UploadFileBean) obj;
                int i10 = CreatorCenterActivity.defaultTab;
                UserViewModel viewModel = creatorCenterActivity.getViewModel();
                // Passes null for the four leading constructor arguments and the uploaded file's
                // oss id as the last one.
                viewModel.updateProfile(new UpdateProfileParam(null, null, null, null, bean.getOssId()));
                return result;
            }
            case 1:
                // Checking and clearing the flag first means release runs at most once per loading
                // state, even when modes 1 and 2 both fire.
                if (creatorCenterActivity.loadingShown) {
                    creatorCenterActivity.loadingShown = false;
                    FloatingTipManager.release(null);
                }
                return result;
            case 2: {
                Boolean isSuccess = (Boolean) obj;
                if (creatorCenterActivity.loadingShown) {
                    creatorCenterActivity.loadingShown = false;
                    FloatingTipManager.release(null);
                }
                // The toast appears only on success; the loading state is cleared either way.
                if (isSuccess) {
                    String string = creatorCenterActivity.getString(R.string.toast_follow_updated);
                    NovelUtilKt.showToast(string);
                }
                return result;
            }
            case 3: {
                UserInfoBean bean = (UserInfoBean) obj;
                // Only the own-profile source is applied here; mode 4 takes the other case.
                if (creatorCenterActivity.isOwnProfile) {
                    CreatorCenterActivity.applyUserInfo(creatorCenterActivity, bean);
                }
                return result;
            }
            case 4: {
                UserInfoBean bean = (UserInfoBean) obj;
                if (!creatorCenterActivity.isOwnProfile) {
                    CreatorCenterActivity.applyUserInfo(creatorCenterActivity, bean);
                }
                return result;
            }
            case 5: {
                IsFollowingUiState state = (IsFollowingUiState) obj;
                int i10 = CreatorCenterActivity.defaultTab;
                String userId = creatorCenterActivity.userId;
                // States for other users are ignored, and the follow UI is never touched on the
                // viewer's own profile.
                if (Intrinsics.areEqual(state.targetUserId, userId) && !creatorCenterActivity.isOwnProfile) {
                    creatorCenterActivity.followStatus = state.state;
                    creatorCenterActivity.updateFollowUi();
                }
                return result;
            }
            case 6: {
                ToggleFollowUiState state = (ToggleFollowUiState) obj;
                int i10 = CreatorCenterActivity.defaultTab;
                // The numeric user id is compared as text with the activity's string id, so 42
                // matches "42"; unlike mode 5 there is no own-profile check.
                if (Intrinsics.areEqual(String.valueOf(state.userId), creatorCenterActivity.userId)) {
                    creatorCenterActivity.followStatus = state.state;
                    creatorCenterActivity.updateFollowUi();
                }
                return result;
            }
            default:
                // Position 0 builds the works list and every other position builds the feed, both
                // given the same user_id argument; for example position 1 yields a
                // UserFeedFragment.
                if (((Number) obj).intValue() == 0) {
                    String userId = creatorCenterActivity.userId;
                    UserWorksFragment userWorksFragment = new UserWorksFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("user_id", userId);
                    userWorksFragment.setArguments(bundle);
                    newUserWorks = userWorksFragment;
                } else {
                    String userId2 = creatorCenterActivity.userId;
                    UserFeedFragment userFeedFragment = new UserFeedFragment();
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("user_id", userId2);
                    userFeedFragment.setArguments(bundle2);
                    newUserWorks = userFeedFragment;
                }
                return newUserWorks;
        }
    }
}
