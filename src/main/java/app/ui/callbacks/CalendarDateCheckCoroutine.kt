/*
 * Asks the series-list endpoint whether a calendar date has any series and flags that date's tab;
 * requests run one at a time under the shared mutex.
 */
package app.ui.callbacks

import com.talvatro.erwofm.ui.activity.NewDramaCalendarActivity
import api.ApiServiceProvider
import app.ui.model.CalendarDateTabUi
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.concurrent.CancellationException

suspend fun NewDramaCalendarActivity.checkCalendarDate(flow: Mutex, activity: NewDramaCalendarActivity, position: Int, dateItem: CalendarDateTabUi) {
    val hasUpdate = try {
        flow.withLock {
            val response = ApiServiceProvider.getApiService().seriesList(hashMapOf(
                "pageNum" to "1",
                "pageSize" to "1",
                "queryDate" to dateItem.date.paramDate.ifBlank { dateItem.date.date }
            ))
            // Only a 200 code with a total above zero counts as an update; null data or total, or
            // any other code, gives false.
            response.takeIf { it.code == 200 }?.data?.total?.let { it > 0 } ?: false
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        false
    }

    // Identity check: if the adapter's list changed while the request ran, the stale result is
    // dropped.
    if (activity.dateAdapter.data.getOrNull(position) === dateItem) {
        dateItem.hasUpdate = hasUpdate
        activity.dateAdapter.notifyItemChanged(position)
    }
}
