package app.cache2

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.core.content.FileProvider
import app.calendar.style.PayEventReporter
import download.DownloadListener
import java.io.File
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import validation.ParamChecks

/**
 * The app-update APK download task. There is one at a time (instance); the update popup joins a
 * running one through PayEventReporter.getOrCreateUpdateTask and listens to it.
 */
class ActivityCache(config: CacheConfig) {
    val application: Application = config.application
    @JvmField var downloadUrl: String = config.downloadUrl
    @JvmField var downloadName: String = config.downloadName
    @JvmField var activityRef: WeakReference<Activity>? = config.activity?.let { WeakReference(it) }
    @JvmField val listeners: MutableList<DownloadListener> = ArrayList(config.listeners)
    /** Set once start() has handed the download to a worker, until that worker runs. */
    @JvmField var queued = false
    @JvmField var downloading = false
    @JvmField var cancelRequested = false
    @JvmField var downloader: ApkDownloader? = null

    val isRunning: Boolean
        get() = downloading || queued

    fun addListener(listener: DownloadListener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    /** Downloads into the app's files; listeners hear of it on the main thread. */
    fun start() {
        ParamChecks.defaultValue = application.packageName + ".fileProvider"
        val apkDownloader = ApkDownloader(application.filesDir.path)
        downloader = apkDownloader
        queued = true
        CoroutineScope(Dispatchers.IO).launch {
            queued = false
            if (cancelRequested) {
                dispatcher.cancel()
                return@launch
            }
            downloading = true
            dispatcher.start()
            try {
                apkDownloader.download(downloadUrl, downloadName, dispatcher)
            } catch (e: Exception) {
                dispatcher.onFailure(e)
            }
        }
    }

    fun release() {
        activityRef = null
        listeners.clear()
        if (instance === this) {
            instance = null
        }
    }

    private val mainHandler = Handler(Looper.getMainLooper())

    /** Forwards the downloader's calls to every listener on the main thread. */
    private val dispatcher = object : DownloadListener {
        override fun start() {
            mainHandler.post { listeners.toList().forEach { it.start() } }
        }

        override fun onProgress(total: Int, current: Int) {
            mainHandler.post { listeners.toList().forEach { it.onProgress(total, current) } }
        }

        override fun onDownloaded(apk: File) {
            downloading = false
            mainHandler.post { listeners.toList().forEach { it.onDownloaded(apk) } }
        }

        override fun onFailure(e: Throwable) {
            downloading = false
            mainHandler.post { listeners.toList().forEach { it.onFailure(e) } }
        }

        override fun cancel() {
            downloading = false
            mainHandler.post { listeners.toList().forEach { it.cancel() } }
        }
    }

    companion object {
        /** Holds getOrCreateUpdateTask, which keeps one task at a time in instance. */
        @JvmField
        val builder = PayEventReporter(0, false)

        @JvmField
        var instance: ActivityCache? = null

        fun create(config: CacheConfig): ActivityCache? = builder.getOrCreateUpdateTask(config)

        /** Opens the system installer on the APK through the app's FileProvider (authority). */
        @JvmStatic
        fun installApk(context: Context, authority: String, apk: File) {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.setDataAndType(
                FileProvider.getUriForFile(context, authority, apk),
                "application/vnd.android.package-archive"
            )
            context.startActivity(intent)
        }
    }
}
