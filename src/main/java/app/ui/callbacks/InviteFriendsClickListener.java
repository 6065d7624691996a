/*
 * Handles the invite screen's buttons by kind: one closes the screen, one opens the invite records
 * screen, and the default starts a share. The share branch uses the activity's awaitingShare flag
 * as a guard, so taps while a share is pending do nothing. Otherwise it disables the button and
 * launches the popup coroutine in the activity's lifecycle scope. Every click is tracked after its
 * action.
 */
package app.ui.callbacks;

import android.content.Intent;
import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import com.talvatro.erwofm.ui.activity.InviteFriendsActivity;
import com.talvatro.erwofm.ui.activity.InviteRecordActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class InviteFriendsClickListener implements View.OnClickListener {

    // Selects which button handler this instance runs.
    public final int kind;
    public final InviteFriendsActivity activity;

    public InviteFriendsClickListener(InviteFriendsActivity inviteFriendsActivity, int kind) {
        this.kind = kind;
        this.activity = inviteFriendsActivity;
    }

    @Override
    public final void onClick(View view) {
        InviteFriendsActivity inviteFriendsActivity = this.activity;
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(inviteFriendsActivity, "this$0");
                inviteFriendsActivity.finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 1:
                Intrinsics.checkNotNullParameter(inviteFriendsActivity, "this$0");
                inviteFriendsActivity.startActivity(new Intent(inviteFriendsActivity, (Class<?>) InviteRecordActivity.class));
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            default:
                Intrinsics.checkNotNullParameter(inviteFriendsActivity, "this$0");
                // awaitingShare is set before the coroutine starts, so a second tap during the
                // request is ignored. InviteFriendsObserver kinds 1 and 2 clear it when a share
                // URL or its fallback arrives.
                if (!inviteFriendsActivity.awaitingShare) {
                    inviteFriendsActivity.awaitingShare = true;
                    inviteFriendsActivity.awaitingRetry = false;
                    // The button stays disabled until the failure branch of InviteFriendsObserver
                    // (kind 4) re-enables it.
                    inviteFriendsActivity.setButtonEnabled(false);
                    // Runs in the activity's lifecycleScope, so the coroutine is cancelled when
                    // the activity is destroyed.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(inviteFriendsActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> InviteFriendsPopupCoroutineKt.inviteFriendsPopupCoroutine(inviteFriendsActivity, continuation));
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
        }
    }
}
