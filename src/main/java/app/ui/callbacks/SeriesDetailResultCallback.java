/*
 * Handles the result of a screen launched from the series detail screen and decides whether the
 * pending episode action may continue. Kind 0 needs an OK result and a logged-in session. Any
 * other kind needs an OK result and a pendingVipOwner equal to the current session's localOwner.
 * Both kinds also need pendingEpisodeId to still be set; when the check fails it is cleared. Both
 * finish by calling showLoading.
 */
package app.ui.callbacks;

import app.bookshelf.NovelUtilKt;
import app.bookshelf.SessionManager;

import com.talvatro.erwofm.ui.activity.SeriesDetailActivity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import kotlin.jvm.internal.Intrinsics;

public final class SeriesDetailResultCallback implements ActivityResultCallback {
    public final int kind;
    public final SeriesDetailActivity activity;

    public SeriesDetailResultCallback(SeriesDetailActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object resultObj) {
        boolean proceed = false;
        SeriesDetailActivity detailActivity = this.activity;
        int callbackKind = this.kind;
        ActivityResult result = (ActivityResult) resultObj;
        switch (callbackKind) {
            case 0:
                Intrinsics.checkNotNullParameter(detailActivity, "this$0");
                Intrinsics.checkNotNullParameter(result, "result");
                // -1 is Activity.RESULT_OK; a cancelled or any other result leaves proceed false.
                if (result.getResultCode() == -1) {
                    SessionManager session = SessionManager.instance;
                    if (SessionManager.isLoggedIn() && detailActivity.pendingEpisodeId != null) {
                        proceed = true;
                    }
                }
                // continueAfterGate is written on every result, so a true from an earlier result
                // never carries over.
                detailActivity.continueAfterGate = proceed;
                if (!proceed) {
                    detailActivity.pendingEpisodeId = null;
                }
                detailActivity.showLoading();
                return;
            default:
                Intrinsics.checkNotNullParameter(detailActivity, "this$0");
                Intrinsics.checkNotNullParameter(result, "result");
                // areEqual is null-safe, so a null pendingVipOwner and a null localOwner count as
                // equal.
                if (result.getResultCode() == -1 && Intrinsics.areEqual(detailActivity.pendingVipOwner, NovelUtilKt.currentSession().localOwner) && detailActivity.pendingEpisodeId != null) {
                    proceed = true;
                }
                detailActivity.continueAfterGate = proceed;
                if (!proceed) {
                    detailActivity.pendingEpisodeId = null;
                }
                // The saved owner is cleared whether or not the check passed, so it never carries
                // over to a later result.
                detailActivity.pendingVipOwner = null;
                detailActivity.showLoading();
                return;
        }
    }
}
