/*
 * Displays an update dialog built from an AppUpdateInfoBean and switches it between an upgrade
 * prompt and a download-progress view. onCreate binds the views and fills in the version and
 * release notes. For a forced update it hides every control that closes the dialog, and it
 * reattaches downloadListener to a matching download that is already running, so the dialog
 * resumes showing progress. Clicks go to AppUpdateClickListener instances keyed 0 to 3. Those
 * listeners and UpdateCallback both receive this popup, so its public flags and view-toggling
 * methods are reachable from them. onDestroy detaches the listener and then fires
 * onDismissCallback.
 */
package com.talvatro.erwofm.ui.popup

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.Group
import com.talvatro.erwofm.R
import com.talvatro.erwofm.base.BaseActivity
import com.talvatro.erwofm.network.bean.AppUpdateInfoBean
import com.lxj.xpopup.core.CenterPopupView
import app.cache2.ActivityCache
import app.ui.handlers.AppUpdateClickListener
import app.calendar.style.PayEventReporter
import app.update.UpdateCallback
import java.io.File

/**
 * App 更新弹窗
 */
@SuppressLint("ViewConstructor")
class AppUpdatePopup(
    activity: BaseActivity,
    val updateInfo: AppUpdateInfoBean
) : CenterPopupView(activity) {
    val activity: AppCompatActivity = activity
    /**
     * Only the exact value 1 forces the update; 0 or any other value leaves the dismiss controls
     * usable.
     */
    val forceUpdate: Boolean = updateInfo.isForceUpdate == 1
    /**
     * Created once per popup, so the same instance that is added to a running task in onCreate can
     * be removed again in onDestroy.
     */
    val downloadListener = UpdateCallback(1, this)

    lateinit var groupUpgrade: Group
    lateinit var tvUpgrade: TextView
    lateinit var tvDownloadLabel: TextView
    lateinit var tvUpdateStatus: TextView
    lateinit var tvDownloadPercent: TextView
    lateinit var progressBar: ProgressBar
    lateinit var tvCancelDownload: TextView
    lateinit var ivDismiss: ImageView
    lateinit var tvLater: TextView

    /**
     * Stays null unless a matching running task was found in onCreate, which makes the removal in
     * onDestroy a no-op.
     */
    var downloadTask: ActivityCache? = null
    var isDownloading = false
    var isDownloadRunning = false

    var onDismissCallback: (() -> Unit)? = null
    var downloadFile: File? = null
    var onRetryUpdateCheck: (() -> Unit)? = null

    /**
     * Cleared first in onDestroy, so code holding this popup can check it before touching views
     * that are being torn down.
     */
    var isAttached = true

    override fun onCreate() {
        groupUpgrade = findViewById(R.id.group_upgrade)
        tvUpgrade = findViewById(R.id.tv_upgrade)
        tvDownloadLabel = findViewById(R.id.tv_download_label)
        tvUpdateStatus = findViewById(R.id.tv_update_status)
        tvDownloadPercent = findViewById(R.id.tv_download_percent)
        progressBar = findViewById(R.id.progress_bar)
        tvCancelDownload = findViewById(R.id.tv_cancel_download)
        ivDismiss = findViewById(R.id.iv_dismiss)
        tvLater = findViewById(R.id.tv_later)

        findViewById<TextView>(R.id.tv_version).text =
            context.getString(R.string.app_update_version, updateInfo.versionName)
        findViewById<TextView>(R.id.tv_release_notes).text = updateInfo.releaseNotes

        // With a forced update there is no way to close the dialog, because the dismiss icon,
        // "later" and cancel-download controls are all hidden.
        if (forceUpdate) {
            ivDismiss.visibility = View.GONE
            tvLater.visibility = View.GONE
            tvCancelDownload.visibility = View.GONE
        }

        // isBlank also treats a whitespace-only URL as missing; the main button then offers a
        // retry of the update check instead of a download.
        if (updateInfo.downloadUrl.isBlank()) {
            tvUpdateStatus.setText(R.string.app_update_status_unknown)
            tvUpdateStatus.visibility = View.VISIBLE
            tvUpgrade.setText(R.string.app_update_retry_check)
        }

        // A task matches only if it is running, has the same URL, and has the expected file name;
        // for example, versionNum 120 must give "ErwoFm_v120.apk". A null default instance yields
        // null.
        val runningTask = PayEventReporter.getDefaultInstance()?.let { task ->
            val sameUrl = task.downloadUrl == updateInfo.downloadUrl
            val sameName = task.downloadName == "ErwoFm_v${updateInfo.versionNum}.apk"
            if (task.isRunning && sameUrl && sameName) task else null
        }
        // Reattaching means a download started by an earlier popup keeps reporting here, and the
        // bar restarts from 0 until the next progress callback.
        if (runningTask != null) {
            downloadTask = runningTask
            runningTask.addListener(downloadListener)
            showDownloadProgress()
        }

        // The second argument tells the shared listener type which of the four controls was
        // tapped.
        tvUpgrade.setOnClickListener(AppUpdateClickListener(this, 0))
        tvLater.setOnClickListener(AppUpdateClickListener(this, 1))
        ivDismiss.setOnClickListener(AppUpdateClickListener(this, 2))
        tvCancelDownload.setOnClickListener(AppUpdateClickListener(this, 3))
    }

    override fun onDestroy() {
        isAttached = false
        // The listener is detached before the dismiss callback runs, so no progress update targets
        // this popup afterwards.
        downloadTask?.listeners?.remove(downloadListener)
        onDismissCallback?.invoke()
        super.onDestroy()
    }

    override fun getImplLayoutId(): Int = R.layout.popup_app_update

    /**
     * Leaves tvUpdateStatus and groupUpgrade alone; showUpgradePrompt restores those itself.
     */
    fun hideDownloadProgress() {
        tvDownloadLabel.visibility = View.GONE
        tvDownloadPercent.visibility = View.GONE
        progressBar.visibility = View.GONE
        tvCancelDownload.visibility = View.GONE
    }

    /**
     * The cancel control appears only for optional updates, which matches the hiding done in
     * onCreate.
     */
    fun showDownloadProgress() {
        tvUpdateStatus.visibility = View.GONE
        groupUpgrade.visibility = View.GONE
        tvLater.visibility = View.GONE
        tvDownloadLabel.visibility = View.VISIBLE
        tvDownloadPercent.visibility = View.VISIBLE
        progressBar.visibility = View.VISIBLE
        tvCancelDownload.visibility = if (forceUpdate) View.GONE else View.VISIBLE
        updateProgress(0)
    }

    /**
     * Re-enables the button and relabels it as a retry, with a status line explaining the retry.
     */
    fun resetUpgradeButton() {
        isDownloadRunning = false
        tvUpgrade.isEnabled = true
        tvUpgrade.setText(R.string.app_update_retry_check)
        tvUpdateStatus.setText(R.string.app_update_status_retry)
        tvUpdateStatus.visibility = View.VISIBLE
    }

    /**
     * Reverses showDownloadProgress; "later" returns only when the update is not forced.
     */
    fun showUpgradePrompt() {
        hideDownloadProgress()
        tvUpdateStatus.visibility = View.GONE
        isDownloading = false
        groupUpgrade.visibility = View.VISIBLE
        tvUpgrade.text = context.getString(R.string.app_update_upgrade)
        if (!forceUpdate) tvLater.visibility = View.VISIBLE
    }

    /**
     * The value is written to both the bar and the percent label, so both stay in step; it is
     * expected to fall within the bar's range.
     */
    fun updateProgress(progress: Int) {
        progressBar.progress = progress
        tvDownloadPercent.text = context.getString(R.string.app_update_percent, progress)
    }

}
