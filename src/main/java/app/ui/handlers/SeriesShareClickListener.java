/*
 * Click handler for the series share popup's buttons, with kind choosing the action. Kind 0 closes
 * the popup, 1 copies the share link to the clipboard, 2 saves the share image, and any other kind
 * opens the system share sheet. The copy and share paths need non-empty popup content, and every
 * path records the click at the end.
 */
package app.ui.handlers;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.bookshelf.NovelUtilKt;
import kotlin.jvm.internal.Intrinsics;
import app.resolution.PermissionCallback;
import com.blankj.utilcode.util.ClipboardUtils;
import app.permission.PermissionHelper;

import com.talvatro.erwofm.R;
import com.talvatro.erwofm.ui.popup.SeriesSharePopup;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class SeriesShareClickListener implements View.OnClickListener {
    public final int kind;
    public final SeriesSharePopup popup;

    public SeriesShareClickListener(SeriesSharePopup seriesSharePopup, int i) {
        this.kind = i;
        this.popup = seriesSharePopup;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SeriesSharePopup seriesSharePopup = this.popup;
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(seriesSharePopup, "this$0");
                seriesSharePopup.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 1:
                Intrinsics.checkNotNullParameter(seriesSharePopup, "this$0");
                // Null or empty content means there is nothing to share, so only the
                // copy_space_prop toast is shown.
                if ((seriesSharePopup.content == null || seriesSharePopup.content.length() == 0)) {
                    String string = seriesSharePopup.getContext().getString(R.string.copy_space_prop);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    NovelUtilKt.showToast(string);
                } else {
                    // buildShareUrl(true) is the same call the share sheet path uses, so copied
                    // and shared links match.
                    String buildShareUrl = seriesSharePopup.buildShareUrl(true);
                    ClipboardUtils.copyText(buildShareUrl);
                    String string2 = seriesSharePopup.getContext().getString(R.string.copy_suc);
                    Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                    NovelUtilKt.showToast(string2);
                    // requestData runs only after a successful copy.
                    seriesSharePopup.requestData();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 2:
                Intrinsics.checkNotNullParameter(seriesSharePopup, "this$0");
                // Index 2 of SeriesShareViewProvider captures the long share image and launches
                // the save job.
                SeriesShareViewProvider seriesShareViewProvider = new SeriesShareViewProvider(seriesSharePopup, 2);
                // From API 29 the image is saved without checking WRITE_EXTERNAL_STORAGE; below
                // that it is saved at once only when the permission is already granted.
                if (Build.VERSION.SDK_INT >= 29) {
                    seriesShareViewProvider.invoke();
                } else {
                    String[] strArr2 = {"android.permission.WRITE_EXTERNAL_STORAGE"};
                    AppCompatActivity appCompatActivity = seriesSharePopup.activity;
                    if (PermissionHelper.hasPermissions(appCompatActivity, strArr2)) {
                        seriesShareViewProvider.invoke();
                    } else {
                        // Otherwise the permission is requested, and the save is handed to a
                        // PermissionCallback holding the same provider, code 3 and the popup.
                        PermissionHelper.request(appCompatActivity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, new PermissionCallback(seriesShareViewProvider, 3, seriesSharePopup));
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            default:
                Intrinsics.checkNotNullParameter(seriesSharePopup, "this$0");
                if ((seriesSharePopup.content == null || seriesSharePopup.content.length() == 0)) {
                    String string3 = seriesSharePopup.getContext().getString(R.string.copy_space_prop);
                    Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
                    NovelUtilKt.showToast(string3);
                } else {
                    // A plain-text ACTION_SEND carries the share URL as its text and the series
                    // title as its title extra.
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("text/plain");
                    intent.putExtra("android.intent.extra.TEXT", seriesSharePopup.buildShareUrl(true));
                    intent.putExtra("android.intent.extra.TITLE", seriesSharePopup.seriesDetails.getSeriesVo().getTitle());
                    // Wrapping it in a chooser shows the app picker each time instead of a default
                    // handler; the picker's title is the copy_link string.
                    Intent createChooser = Intent.createChooser(intent, seriesSharePopup.getContext().getString(R.string.copy_link));
                    AppCompatActivity appCompatActivity2 = seriesSharePopup.activity;
                    appCompatActivity2.startActivity(createChooser);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
        }
    }
}
