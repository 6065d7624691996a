/*
 * Click handling for the app update popup, where one listener class serves several buttons and the
 * kind given at construction chooses the action. Kind 0 is the upgrade button: when the popup's
 * isDownloading() is true it tries to install the file the popup holds, otherwise it builds a
 * CacheConfig, creates an ActivityCache download task, stores it on the popup and starts it. Kinds
 * 1 and 2 only dismiss, and any other kind cancels the stored download before dismissing. State is
 * shared through the popup: its download task, running flag and status views.
 */
package app.ui.handlers;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.bookshelf.NovelUtilKt;
import app.cache2.ActivityCache;
import app.cache2.ApkDownloader;
import app.cache2.CacheConfig;
import download.DownloadListener;
import kotlin.jvm.internal.Intrinsics;
import validation.ParamChecks;

import com.talvatro.erwofm.R;
import com.talvatro.erwofm.network.bean.AppUpdateInfoBean;
import com.talvatro.erwofm.ui.popup.AppUpdatePopup;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.io.File;
import java.net.HttpURLConnection;
import kotlin.jvm.functions.Function0;

public final class AppUpdateClickListener implements View.OnClickListener {
    public final int kind;
    public final AppUpdatePopup popup;

    public AppUpdateClickListener(AppUpdatePopup appUpdatePopup, int i) {
        this.kind = i;
        this.popup = appUpdatePopup;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AppUpdatePopup appUpdatePopup = this.popup;
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(appUpdatePopup, "this$0");
                // When isDownloading() is true the click installs the file already held by the
                // popup instead of starting another download.
                boolean z = appUpdatePopup.isDownloading();
                AppCompatActivity appCompatActivity = appUpdatePopup.getActivity();
                if (z) {
                    File file = appUpdatePopup.getDownloadFile();
                    if (file != null) {
                        // The value passed to installApk comes from ParamChecks.defaultValue; null
                        // is treated as empty, and an empty value makes the click do nothing.
                        String str2 = ParamChecks.defaultValue;
                        if (str2 == null) {
                            str2 = "";
                        }
                        if (!(str2 == null || str2.length() == 0)) {
                            Intrinsics.checkNotNullParameter(appCompatActivity, "context");
                            // Below API 26 there is no per-app install-unknown-apps permission, so
                            // installing is allowed by default.
                            boolean z2 = true;
                            if (Build.VERSION.SDK_INT >= 26) {
                                z2 = appCompatActivity.getPackageManager().canRequestPackageInstalls();
                            }
                            if (z2) {
                                ActivityCache.installApk(appCompatActivity, str2, file);
                            } else {
                                // Without permission, on API 26 and up the system settings screen
                                // for this package's unknown-source setting is opened; the toast
                                // below is shown on every version.
                                if (Build.VERSION.SDK_INT >= 26) {
                                    Intent intent = new Intent("android.settings.MANAGE_UNKNOWN_APP_SOURCES");
                                    intent.setData(Uri.parse("package:" + appCompatActivity.getPackageName()));
                                    intent.addFlags(268435456);
                                    appCompatActivity.startActivity(intent);
                                }
                                String string = appUpdatePopup.getContext().getString(R.string.install_permission_required_prompt);
                                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                                NovelUtilKt.showToast(string);
                            }
                        }
                    }
                } else if (!appUpdatePopup.isDownloadRunning() && ((appUpdatePopup.getDownloadTask() == null || !appUpdatePopup.getDownloadTask().downloading) && !appUpdatePopup.isDownloading())) {
                    AppUpdateInfoBean appUpdateInfoBean = appUpdatePopup.getUpdateInfo();
                    String downloadUrl = appUpdateInfoBean.getDownloadUrl();
                    // A null or empty download URL cannot be fetched, so the button is disabled,
                    // the retry hint is shown and the retry-check callback runs; with no callback
                    // the button is reset instead.
                    if ((downloadUrl == null || downloadUrl.length() == 0)) {
                        appUpdatePopup.setDownloadRunning(true);
                        TextView textView = appUpdatePopup.tvUpgrade;
                        // Each null view throws UninitializedPropertyAccessException, so the
                        // popup's views must be bound before a click can reach this path.
                        if (textView != null) {
                            textView.setEnabled(false);
                            TextView textView2 = appUpdatePopup.tvUpdateStatus;
                            if (textView2 != null) {
                                textView2.setText(R.string.update_retry_hint);
                                TextView textView3 = appUpdatePopup.tvUpdateStatus;
                                if (textView3 != null) {
                                    textView3.setVisibility(0);
                                    Function0 callback = appUpdatePopup.getOnRetryUpdateCheck();
                                    if (callback == null) {
                                        appUpdatePopup.resetUpgradeButton();
                                    } else {
                                        callback.invoke();
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("tvUpdateStatus");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("tvUpdateStatus");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("tvUpgrade");
                            throw null;
                        }
                    } else {
                        ActivityCache create;
                        try {
                            Intrinsics.checkNotNullParameter(appCompatActivity, "activity");
                            Application application = appCompatActivity.getApplication();
                            Intrinsics.checkNotNullExpressionValue(application, "getApplication(...)");
                            // The config gathers the activity, URL, file name, version and
                            // listener; ActivityCache.Companion.create turns it into the download
                            // task.
                            CacheConfig cacheConfig = new CacheConfig(application);
                            cacheConfig.activity = appCompatActivity;
                            cacheConfig.downloadUrl = downloadUrl;
                            // File name example: a version number of 12 gives ErwoFm_v12.apk.
                            String apkName = "ErwoFm_v" + appUpdateInfoBean.getVersionNum() + ".apk";
                            Intrinsics.checkNotNullParameter(apkName, "apkName");
                            cacheConfig.downloadName = apkName;
                            cacheConfig.count = appUpdateInfoBean.getVersionNum();
                            cacheConfig.index = R.mipmap.app_update_click_listener_cache_config_index;
                            cacheConfig.enabled = true;
                            cacheConfig.active = false;
                            DownloadListener downloadListener = appUpdatePopup.getDownloadListener();
                            Intrinsics.checkNotNullParameter(downloadListener, "onDownloadListener");
                            cacheConfig.listeners.add(downloadListener);
                            create = ActivityCache.Companion.create(cacheConfig);
                            Intrinsics.checkNotNull(create);
                        } catch (IllegalStateException unused2) {
                            String string3 = appUpdatePopup.getContext().getString(R.string.file_name_empty_error_message);
                            Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
                            NovelUtilKt.showToast(string3);
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                            return;
                        }
                        // The task is stored before it starts so the cancel button can reach it
                        // later through getDownloadTask.
                        appUpdatePopup.setDownloadTask(create);
                        // A task that is already running only has its progress shown; start is
                        // called only on a task that is not running.
                        if (create.isRunning()) {
                            appUpdatePopup.showDownloadProgress();
                        } else {
                            try {
                                create.start();
                            } catch (RuntimeException unused) {
                                appUpdatePopup.showUpgradePrompt();
                                String string2 = appUpdatePopup.getContext().getString(R.string.cannot_create_download_thread);
                                Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                                NovelUtilKt.showToast(string2);
                            }
                        }
                    }
                }
                // Every case 0 path except the early return in the catch ends here, so each click
                // is tracked once.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            // Kinds 1 and 2 behave the same: they close the popup without touching any download.
            case 1:
                Intrinsics.checkNotNullParameter(appUpdatePopup, "this$0");
                appUpdatePopup.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 2:
                Intrinsics.checkNotNullParameter(appUpdatePopup, "this$0");
                appUpdatePopup.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            default:
                Intrinsics.checkNotNullParameter(appUpdatePopup, "this$0");
                // Cancelling sets the task's cancel flag, marks the downloader cancelled and
                // disconnects its open connection; each step is skipped when its object is null,
                // and the popup is dismissed in every case.
                ActivityCache activityCache = appUpdatePopup.getDownloadTask();
                if (activityCache != null) {
                    activityCache.cancelRequested = true;
                    ApkDownloader apkDownloader = activityCache.downloader;
                    if (apkDownloader != null) {
                        apkDownloader.setCancelled(true);
                        HttpURLConnection httpURLConnection = apkDownloader.getConnection();
                        if (httpURLConnection != null) {
                            httpURLConnection.disconnect();
                        }
                    }
                }
                appUpdatePopup.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
        }
    }
}
