/*
 * Self-reposting one-second ticker for two screens, chosen by kind: 0 counts down the VIP QR
 * payment dialog, any other kind refreshes the mini player panel. The target must be of the type
 * its kind expects, or the cast throws ClassCastException.
 */
package app.ui.handlers;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvatro.erwofm.ui.popup.OpenVipQrPayDialog;

import dialog.LoadingDialog;
import kotlin.jvm.internal.Intrinsics;
import app.comment.MiniPlayerPanel;

public final class DelayedTaskRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public DelayedTaskRunnable(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                OpenVipQrPayDialog openVipQrPayDialog = (OpenVipQrPayDialog) this.target;
                // At zero or below the display is refreshed once more and the tick stops. Example:
                // starting at 3000 ms, refreshes happen at 3000, 2000, 1000 and 0, then nothing is
                // reposted.
                if (openVipQrPayDialog.remainingMillis <= 0L) {
                    openVipQrPayDialog.refreshCountdown();
                    return;
                }
                openVipQrPayDialog.refreshCountdown();
                openVipQrPayDialog.remainingMillis -= 1000L;
                openVipQrPayDialog.countdownHandler.postDelayed(this, 1000L);
                return;
            default:
                MiniPlayerPanel miniPlayerPanel = (MiniPlayerPanel) this.target;
                if (!miniPlayerPanel.attached) {
                    return;
                }
                LoadingDialog fragmentHomeDialog = miniPlayerPanel.binding;
                ConstraintLayout root = (ConstraintLayout) fragmentHomeDialog.dialogOrView;
                Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                // Visibility 0 is View.VISIBLE; a hidden or inactive panel stops the ticker until
                // something posts it again.
                if (root.getVisibility() != 0 || !miniPlayerPanel.active) {
                    return;
                }
                miniPlayerPanel.updateTimeText(null);
                miniPlayerPanel.updatePlayButton(null);
                // Reposts only while music is playing, so a pause ends the loop.
                if (MiniPlayerPanel.isMusicPlaying()) {
                    ((ConstraintLayout) fragmentHomeDialog.dialogOrView).postDelayed(this, 1000L);
                    return;
                }
                return;
        }
    }
}
