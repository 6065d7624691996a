/*
 * Relays one download's lifecycle callbacks to an update screen, deciding on every call from kind
 * whether target is an UpdateDialogActivity (kind 0) or an AppUpdatePopup. start moves the screen
 * into a downloading state: the dialog disables its button and the popup shows its progress.
 * onProgress turns the current and total counts into a whole percentage. onDownloaded or onFailure
 * then re-enables the dialog button with a new tag and label, or returns the popup to an
 * actionable view. Popup branches do nothing once the popup is detached, while dialog branches
 * throw if a required view was never assigned.
 */
package app.update;

import com.talvatro.erwofm.R;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import app.bookshelf.NovelUtilKt;
import download.DownloadListener;

import kotlin.ranges.RangesKt;
import com.talvatro.erwofm.appupdate.view.NumberProgressBar;
import com.talvatro.erwofm.appupdate.view.UpdateDialogActivity;
import com.talvatro.erwofm.ui.popup.AppUpdatePopup;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

/**
 * Download listener shared by the update dialog (kind 0) and the update popup (other kinds).
 */
public final class UpdateCallback implements DownloadListener {
    /**
     * Selects the branch in every callback: 0 treats target as an UpdateDialogActivity and any
     * other value as an AppUpdatePopup, except in cancel, which acts only for 1. target is cast on
     * each call, so a mismatched pair fails with ClassCastException when a callback runs.
     */
    public final int kind;
    public final Object target;

    public UpdateCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public final void doNothing () {
    }

    @Override
    public final void onProgress(int total, int current) {
        switch(kind) {
            default:
                AppUpdatePopup appUpdatePopup = (AppUpdatePopup)this.target;
                if (appUpdatePopup.isAttached()) {
                    // A total of zero or less leaves the popup unchanged, which also keeps the
                    // division below from running on zero.
                    if (total > 0) {
                        // Truncated percentage, capped at 100 on the next line: 500 of 2000 gives
                        // 25, and 2100 of 2000 gives 105, which is shown as 100.
                        int progress = (int)((double)current / total * 100.0);
                        appUpdatePopup.updateProgress(RangesKt.coerceAtMost(progress, 100));
                    }
                }
                return;
            case 0:
                UpdateDialogActivity updateDialogActivity = (UpdateDialogActivity)this.target;
                // -1 marks an unknown total; any other total is divided with no cap, and a total
                // of 0 gives Infinity or NaN in double division, which the int cast turns into
                // Integer.MAX_VALUE or 0.
                if (total != -1) {
                    int progress = (int)((double)current / total * 100.0);
                    NumberProgressBar progressBar = updateDialogActivity.progressBar;
                    if (progressBar == null) {
                        // Throws UninitializedPropertyAccessException when the view has not been
                        // assigned yet, as the matching checks below do.
                        Intrinsics.throwUninitializedPropertyAccessException("progressBar");
                        throw null;
                    }

                    progressBar.setProgress(progress);
                } else {
                    View progressView = updateDialogActivity.progressBar;
                    if (progressView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("progressBar");
                        throw null;
                    }

                    // 8 is View.GONE, so with an unknown total the bar is removed from the layout
                    // instead of showing a stale value.
                    progressView.setVisibility(8);
                }

            }
    }

    @Override
    public final void onDownloaded(File apk) {
        switch(kind) {
            default:
                Intrinsics.checkNotNullParameter(apk, "apk");
                AppUpdatePopup appUpdatePopup = (AppUpdatePopup)this.target;
                // A detached popup ignores the finished download, so the file is not recorded on
                // it.
                if (appUpdatePopup.isAttached()) {
                    appUpdatePopup.setDownloadFile(apk);
                    appUpdatePopup.setDownloading(true);
                    appUpdatePopup.hideDownloadProgress();
                    Group group = appUpdatePopup.groupUpgrade;
                    if (group == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("groupUpgrade");
                        throw null;
                    }

                    // 0 is View.VISIBLE, so the upgrade group takes the place of the progress
                    // display that was just hidden.
                    group.setVisibility(0);
                    TextView upgradeText = appUpdatePopup.tvUpgrade;
                    if (upgradeText == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("tvUpgrade");
                        throw null;
                    }

                    upgradeText.setText(appUpdatePopup.getContext().getString(R.string.btn_upgrade));
                    // A forced update returns here and never changes the visibility of the later
                    // view.
                    if (appUpdatePopup.getForceUpdate()) {
                        return;
                    }

                    View laterView = appUpdatePopup.tvLater;
                    if (laterView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("tvLater");
                        throw null;
                    }

                    laterView.setVisibility(0);
                }

                return;
            case 0:
                Intrinsics.checkNotNullParameter(apk, "apk");
                UpdateDialogActivity updateDialogActivity = (UpdateDialogActivity)this.target;
                // The file is stored on the activity before the button is re-enabled, so it is
                // already set once the button can be used.
                updateDialogActivity.apkFile = apk;
                View button = updateDialogActivity.btnUpdate;
                if (button == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("btnUpdate");
                    throw null;
                }

                // The tag records the downloaded state on the button itself; onFailure sets
                // failedTag the same way.
                button.setTag(updateDialogActivity.downloadedTag);
                button = updateDialogActivity.btnUpdate;
                if (button == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("btnUpdate");
                    throw null;
                }

                button.setEnabled(true);
                TextView buttonText = updateDialogActivity.btnUpdate;
                if (buttonText == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("btnUpdate");
                    throw null;
                }

                buttonText.setText(updateDialogActivity.getResources().getString(R.string.btn_update_now));
            }
    }

    @Override
    public final void onFailure(Throwable e) {
        switch(kind) {
            default:
                Intrinsics.checkNotNullParameter(e, "e");
                AppUpdatePopup appUpdatePopup = (AppUpdatePopup)this.target;
                // Only an attached popup is reset to its upgrade prompt and shows the failure
                // toast.
                if (appUpdatePopup.isAttached()) {
                    appUpdatePopup.showUpgradePrompt();
                    String msg = appUpdatePopup.getContext().getString(R.string.toast_update_check_failed);
                    Intrinsics.checkNotNullExpressionValue(msg, "getString(...)");
                    NovelUtilKt.showToast(msg);
                }

                return;
            case 0:
                Intrinsics.checkNotNullParameter(e, "e");
                UpdateDialogActivity updateDialogActivity = (UpdateDialogActivity)this.target;
                View button = updateDialogActivity.btnUpdate;
                if (button == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("btnUpdate");
                    throw null;
                }

                button.setTag(updateDialogActivity.failedTag);
                button = updateDialogActivity.btnUpdate;
                if (button == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("btnUpdate");
                    throw null;
                }

                button.setEnabled(true);
                TextView buttonText = updateDialogActivity.btnUpdate;
                if (buttonText == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("btnUpdate");
                    throw null;
                }

                buttonText.setText(updateDialogActivity.getResources().getString(R.string.btn_retry_download));
            }
    }

    @Override
    public final void start() {
        switch(kind) {
            default:
                AppUpdatePopup appUpdatePopup = (AppUpdatePopup)this.target;
                if (appUpdatePopup.isAttached()) {
                    appUpdatePopup.showDownloadProgress();
                }

                return;
            case 0:
                UpdateDialogActivity updateDialogActivity = (UpdateDialogActivity)this.target;
                View button = updateDialogActivity.btnUpdate;
                if (button == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("btnUpdate");
                    throw null;
                }

                // The button stays disabled from start until onDownloaded or onFailure enables it
                // again.
                button.setEnabled(false);
                TextView buttonText = updateDialogActivity.btnUpdate;
                if (buttonText == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("btnUpdate");
                    throw null;
                }

                buttonText.setText(updateDialogActivity.getResources().getString(R.string.btn_install_update));
            }
    }

    @Override
    public void cancel() {
        // Unlike the other callbacks, only kind 1 reacts here; kind 0 and every other kind ignore
        // cancel.
        switch(kind) {
            default:
                break;
            case 1:
                AppUpdatePopup appUpdatePopup = (AppUpdatePopup)this.target;
                if (appUpdatePopup.isAttached()) {
                    appUpdatePopup.showUpgradePrompt();
                }
            }
    }
}
