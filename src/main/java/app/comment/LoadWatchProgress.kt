/*
 * Reads the stored user id and the watch record for the track's album from the local database.
 * When no positive total was recorded, it falls back to the local track's duration. It then calls
 * loadCheckpoint on the main thread with resolvedSeriesId, the total and the checkpoint. The
 * database reads run on whatever dispatcher launched the block.
 */
package app.comment

import android.content.Context
import com.talvatro.erwofm.ProjectApplication
import com.talvatro.erwofm.bean.Music
import com.talvatro.erwofm.db.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

private suspend fun MiniPlayerPanel.loadWatchProgress(
    mediaMetadata: Music,
    resolvedSeriesId: String,
) {
    val applicationContext = ProjectApplication.instance.applicationContext
    val prefs = applicationContext
        .getSharedPreferences("tianjv_" + applicationContext.packageName, Context.MODE_PRIVATE)
    // A missing "useId" yields the empty default, so the lookups then run with an empty user id.
    val userId = prefs.getString("useId", "")!!
    val mediaSeriesId = mediaMetadata.albumId.orEmpty()
    // A blank albumId skips the lookup entirely, leaving both totalMs and checkpointMs at 0.
    val recordedProgress = if (mediaSeriesId.isBlank()) null else {
        val watchDramaDao = AppDatabase.getInstance(applicationContext).watchDramaDao()
        val mediaMid = mediaMetadata.mid.orEmpty()
        // The exact album-and-mid record is preferred, and the code falls back to any record for
        // the series when none matches.
        if (!mediaMid.isBlank()) {
            watchDramaDao.findByDramaIds(userId, mediaSeriesId, mediaMid)
                ?: watchDramaDao.findByDramaSeries(userId, mediaSeriesId)
        } else {
            watchDramaDao.findByDramaSeries(userId, mediaSeriesId)
        }
    }
    var totalMs = recordedProgress?.totalTime?.toInt() ?: 0
    val checkpointMs = recordedProgress?.currentPlayTime?.toInt() ?: 0
    // Without a recorded total, fall back to the duration of the locally stored track.
    if (totalMs <= 0) {
        val trackMid = mediaMetadata.mid.orEmpty()
        val localTrack = if (trackMid.isBlank()) null else AppDatabase.getInstance(applicationContext).musicDao().findByMid(trackMid)
        // A duration of 0 or less is ignored, so totalMs stays 0.
        localTrack?.duration?.takeIf { it > 0L }?.let { totalMs = it.toInt() }
    }

    // Only the loadCheckpoint call runs on Dispatchers.Main.
    withContext(Dispatchers.Main) {
        loadCheckpoint(resolvedSeriesId, totalMs, checkpointMs)
    }
}

/**
 * loadWatchProgress as the coroutine block MiniPlayerPanel.loadSeries launches from Java:
 * (panel, music, key, completion), invoked by launch with (scope, continuation).
 */
class LoadWatchProgress(
    private val panel: MiniPlayerPanel,
    private val mediaMetadata: Music,
    private val resolvedSeriesId: String,
    completion: Continuation<*>?
) : (Any?, Any?) -> Any? {
    /**
     * The scope argument is ignored. The block starts on the given continuation and returns
     * COROUTINE_SUSPENDED or Unit.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, completion: Any?): Any? =
        suspend { panel.loadWatchProgress(mediaMetadata, resolvedSeriesId) }.startCoroutineUninterceptedOrReturn(completion as Continuation<Unit>)
}
