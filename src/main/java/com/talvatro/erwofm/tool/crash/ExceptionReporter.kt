/*
 * Reports player errors and free-form log strings to the backend as JSON text through the API
 * service. Player errors are dropped if their episode id was already reported, then built into a
 * JSON object with app, user and device fields and queued on a background thread. The synchronous
 * send does the actual network call and returns true only for a 200 response code, turning any
 * exception into false.
 */
package com.talvatro.erwofm.tool.crash

import api.ApiServiceProvider
import appcontext.AppContextHolder

import android.content.Context
import android.os.Build

import com.talvatro.erwofm.network.param.ExceptionReportParam

import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date
import java.util.LinkedHashSet
import java.util.Locale
import java.util.concurrent.Executors

import kotlinx.coroutines.runBlocking

import org.json.JSONObject

object ExceptionReporter {

    /**
     * A single worker thread sends queued reports one at a time, in the order they were submitted.
     */
    private val ioExecutor = Executors.newSingleThreadExecutor()
    /**
     * Synchronized so concurrent callers can add to it safely; entries are never removed, so each
     * distinct episode id is remembered for the life of the process.
     */
    private val reportedPlayErrorEpisodeIds = Collections.synchronizedSet(LinkedHashSet<String>())

    @JvmStatic
    @JvmOverloads
    fun reportAliPlayerError(
        scene: String,
        errorCode: String?,
        errorMsg: String?,
        extra: String? = null,
        episodeId: String? = null,
        seriesId: String? = null,
        videoId: String? = null
    ) {
        // Each non-blank episode id is reported only once
        val currentEpisodeId = episodeId
            ?.takeIf { it.isNotBlank() }
            ?: ""
        // add returns false when the id is already present, so a second error for episode "e1" is
        // dropped; a null or blank id skips this check and is always reported.
        if (currentEpisodeId.isNotEmpty() && !reportedPlayErrorEpisodeIds.add(currentEpisodeId)) {
            return
        }
        val payload = buildAliPlayerErrorLog(
            scene = scene,
            errorCode = errorCode,
            errorMsg = errorMsg,
            extra = extra,
            episodeId = episodeId,
            seriesId = seriesId,
            videoId = videoId
        )
        reportLogAsync(payload)
    }

    @JvmStatic
    fun reportLogAsync(log: String) {
        if (log.isBlank()) return
        // The blocking send below runs on the worker thread, so this method returns at once
        // without a result.
        ioExecutor.execute {
            reportLogSync(log)
        }
    }

    @JvmStatic
    fun reportLogSync(log: String): Boolean {
        if (log.isBlank()) return false
        return try {
            // runBlocking holds the calling thread until the request finishes.
            val response = runBlocking { ApiServiceProvider.getApiService().reportException(ExceptionReportParam(log)) }
            // Any other code, such as 500, counts as a failed report.
            response.code == 200
        } catch (throwable: Exception) {
            throwable.message
            false
        }
    }

    private fun buildAliPlayerErrorLog(
        scene: String,
        errorCode: String?,
        errorMsg: String?,
        extra: String?,
        episodeId: String?,
        seriesId: String?,
        videoId: String?
    ): String {
        val applicationContext = AppContextHolder.getApplication().applicationContext
        // User id is kept in the app's private preferences
        val userId = applicationContext
            .getSharedPreferences("tianjv_" + applicationContext.packageName, Context.MODE_PRIVATE)
            .getString("useId", "")!!
        return JSONObject().apply {
            put("type", "ali_player_error")
            // The clock is read again for timeText, so the two fields can differ by a millisecond.
            put("timestamp", System.currentTimeMillis())
            put("timeText", formatTime(System.currentTimeMillis()))
            put("scene", scene)
            put("errorCode", errorCode ?: "")
            put("errorMsg", errorMsg ?: "")
            put("extra", extra ?: "")
            put("episodeId", episodeId ?: "")
            put("seriesId", seriesId ?: "")
            put("videoId", videoId ?: "")
            put("appVersionName", "1.2.2")
            put("appVersionCode", 122)
            put("userId", userId)
            put("deviceBrand", Build.BRAND ?: "")
            put("deviceModel", Build.MODEL ?: "")
            put("androidVersion", Build.VERSION.RELEASE ?: "")
            put("sdkInt", Build.VERSION.SDK_INT)
        }.toString()
    }

    private fun formatTime(timestamp: Long): String {
        // A new formatter is created on each call rather than sharing one SimpleDateFormat, which
        // is not thread-safe.
        return SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault()).format(Date(timestamp))
    }
}
