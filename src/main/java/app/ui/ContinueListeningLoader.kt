/*
 * Fills the "continue listening" card in a BroadcastFragment header with one episode the user can
 * resume. A locally saved WatchDramaBean comes first, loaded on the IO dispatcher through
 * LoadEpisodeCoroutine for the host's localOwner with its "user:" prefix removed. The first page
 * of remote play records is fetched only when that local record is not usable. The chosen series
 * must then load through seriesDetails, be of type broadcast_drama and contain the episode. Views
 * are bound only while the session is current and the fragment's requestId still equals this
 * loader's index.
 */
package app.ui

import com.talvatro.erwofm.R
import androidx.constraintlayout.widget.ConstraintLayout
import app.bookshelf.AppHelper
import app.bookshelf.NovelSession
import app.bookshelf.parseDurationMillis
import api.ApiServiceProvider
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.talvatro.erwofm.bean.WatchDramaBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import java.util.concurrent.CancellationException
import java.util.regex.Pattern

/**
 * The index is captured at construction and compared with owner.requestId after the network calls,
 * so an older load cannot overwrite the result of a newer one.
 */
class ContinueListeningLoader(
    private val host: NovelSession,
    private val index: Int,
    private val owner: BroadcastFragment
) {
    suspend fun load() {
        try {
            // The result is cast to WatchDramaBean?, so any other result type throws
            // ClassCastException, which the generic catch below absorbs.
            val watchDramaBean = withContext(Dispatchers.IO, LoadEpisodeCoroutine(host.localOwner.removePrefix("user:"), null) as suspend kotlinx.coroutines.CoroutineScope.() -> Any?) as WatchDramaBean?
            val dramaId = watchDramaBean?.dramaId
            val dramaSeriesId = watchDramaBean?.dramaSeriesId
            // The locally saved position is used only with numeric ids and a play time that has not reached the end
            val resumableDrama = if (watchDramaBean != null && dramaId != null && Pattern.compile("[1-9][0-9]{0,18}").matcher(dramaId).matches() && dramaId.toLongOrNull() != null && dramaSeriesId != null && Pattern.compile("[1-9][0-9]{0,18}").matcher(dramaSeriesId).matches() && dramaSeriesId.toLongOrNull() != null && (watchDramaBean.currentPlayTime ?: 0L) > 0 && ((watchDramaBean.totalTime ?: 0L) <= 0 || (watchDramaBean.currentPlayTime ?: 0L) < (watchDramaBean.totalTime ?: 0L))) watchDramaBean else null

            // A usable local record skips the remote query entirely. For example, currentPlayTime
            // 30000 with totalTime 0 still resumes, while 30000 out of 30000 falls through to the
            // remote records.
            val playRecord = if (resumableDrama != null) {
                null
            } else {
                val apiService = ApiServiceProvider.getApiService()
                val responseData = apiService.getPlayRecords(
                    hashMapOf(
                        "pageNum" to "1",
                        "pageSize" to "10",
                        "type" to "broadcast_drama",
                    )
                ).takeIf { it.code == 200 }?.data

                // Picks the first of at most ten rows that has positive numeric ids and positive
                // progress. A non-200 response yields null here, which ends the load at the next
                // line.
                responseData?.rows?.firstOrNull { playRecordsBean ->
                    val recordSeriesId = playRecordsBean.seriesId
                    val lastEpisodeId = playRecordsBean.lastEpisodeId
                    recordSeriesId != null
                            && Pattern.compile("[1-9][0-9]{0,18}").matcher(recordSeriesId).matches()
                            && recordSeriesId.toLongOrNull() != null
                            && lastEpisodeId != null
                            && Pattern.compile("[1-9][0-9]{0,18}").matcher(lastEpisodeId).matches()
                            && lastEpisodeId.toLongOrNull() != null
                            && playRecordsBean.progress > 0 }
            }
            // For a local record, dramaId serves as the series id and dramaSeriesId as the episode
            // id.
            val seriesId = resumableDrama?.dramaId ?: playRecord?.seriesId ?: return
            val episodeId = resumableDrama?.dramaSeriesId ?: playRecord?.lastEpisodeId ?: return
            val seriesDetails = ApiServiceProvider.getApiService().seriesDetails(seriesId).takeIf { it.code == 200 }?.data ?: return
            if (!(seriesDetails.seriesVo.type == "broadcast_drama")) return
            val episode = seriesDetails.episodes.find { seriesEpisodeList -> seriesEpisodeList.episodeId == episodeId } ?: return
            // Checked again after every suspension point, because the fragment may have moved on
            // to a newer request or lost its view in the meantime.
            if (!host.isCurrent() || index != owner.requestId || owner.contentBinding == null) return
            owner.currentSeriesId = seriesId
            val continueListening = owner.headerBinding.continueListening
            val button = continueListening.btnAction as Button
            val materialProgressBar = continueListening.progress as LinearProgressIndicator
            val constraintLayout = continueListening.getRoot() as ConstraintLayout
            constraintLayout.setBackgroundResource(R.drawable.continue_listening_loader_constraint_layout)
            (continueListening.tvLabel as TextView).setText(R.string.continue_listening)
            (continueListening.tvTitle as TextView).setText(seriesDetails.seriesVo.title)

            // Progress is kept in seconds, so 125500 ms of local play time becomes 125.
            val progress = if (resumableDrama != null && resumableDrama.currentPlayTime != null) {
                (resumableDrama.currentPlayTime!! / 1000).toInt()
            } else {
                playRecord?.progress ?: 0
            }

            val durationMillis = parseDurationMillis(episode.duration)

            // A finished episode is not offered. For example, 600 s against 600000 ms gives 600000
            // >= 600000, so currentSeriesId is cleared and the card is never made visible.
            if (durationMillis > 0 && progress * 1000L >= durationMillis) {
                owner.currentSeriesId = null
                return
            } else {
                materialProgressBar.setVisibility(if (durationMillis > 0) View.VISIBLE else View.GONE)
                // progress * 100000 / durationMillis equals seconds * 1000 * 100 / ms. For
                // example, 125 s of 600000 ms gives 20, truncated from 20.83 and capped at 100.
                materialProgressBar.setProgress(if (durationMillis <= 0) 0 else (progress.times(
                    100000L
                ) / durationMillis).toInt().coerceAtMost(100))

                // 125 s produces the minutes form with 2 and 5, and 45 s produces the seconds-only
                // form. At 0 s the time part is left empty and only the resume hint follows the
                // title.
                val context = owner.requireContext()
                (continueListening.tvSubtitle as TextView).setText("${episode.title} · ${if (progress <= 0) "" else {
                    val minutes = progress / 60
                    if (minutes > 0) context.getString(R.string.listened_minutes_seconds, minutes, progress % 60) else context.getString(R.string.listened_seconds, progress % 60)
                }}${owner.getString(if (resumableDrama != null) R.string.continue_resume_from_last else R.string.continue_resume_hint)}")

                val requireContext = owner.requireContext()
                AppHelper.loadImageWithOssProcessing(
                    requireContext,
                    continueListening.ivCover as ImageView,
                    seriesDetails.seriesVo.coverUrl,
                    12
                )
                // Playback or unlocking on click is handled by EpisodePlayClickListener, which
                // receives both ids.
                button.setText(if (episode.isAllowPlay) R.string.btn_continue_playing else R.string.btn_unlock_episode)

                button.setOnClickListener(
                    EpisodePlayClickListener(
                        host,
                        owner,
                        episode,
                        seriesId,
                        episodeId
                    )
                )

                // Made visible only after every field is filled, then the featured drama section
                // is bound.
                constraintLayout.setVisibility(View.VISIBLE)
                owner.bindFeaturedDrama()
                return
            }
        } catch (e: CancellationException) {
            // Rethrown so that coroutine cancellation still propagates instead of being swallowed
            // like other failures.
            throw e
        } catch (e: Exception) {
            // Any other failure ends the load silently, leaving the card as it was at that moment.
            return
        }
    }
}
