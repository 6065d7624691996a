/*
 * Sends today's watch minutes to the API service; any failure is caught and discarded, never
 * rethrown.
 */
package app.bookshelf

import com.talvatro.erwofm.network.param.UpdateTodayWatchTimeParam
import api.ApiServiceProvider

suspend fun uploadWatchTime(minutes: Int) {
    runCatching {
        ApiServiceProvider.getApiService().updateTodayWatchTime(UpdateTodayWatchTimeParam(minutes))
    }.onFailure {
        it.message
    }
}
