package app.report

import api.ApiServiceProvider
import com.talvatro.erwofm.network.param.PlayRecordParam
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * Reports the play position (in seconds) of an episode of a series as a coroutine block; the
 * player's timed progress report (MultiCallback). The episode is reported as not finished.
 */
class ProgressReportJob(
    val episodeId: String,
    val progress: Int,
    val seriesId: String,
    completion: Continuation<*>?
) : (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? =
        suspend { report() }.startCoroutineUninterceptedOrReturn(completion)

    suspend fun report() {
        ApiServiceProvider.getApiService().playRecord(PlayRecordParam(episodeId, 0, progress, seriesId))
    }
}
