package app.ui.callbacks

import app.ui.model.CalendarDateTabUi
import com.talvatro.erwofm.ui.activity.NewDramaCalendarActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit
import kotlin.coroutines.Continuation

/**
 * The coroutine NewDramaCalendarHandler launches for one date tab: checks whether the date at
 * position has new dramas and marks its tab. All tabs share one semaphore, so at most its permit
 * count of checks run at once.
 */
class CalendarTabLoadTask(
    val semaphore: Semaphore,
    val activity: NewDramaCalendarActivity,
    val position: Int,
    val dateItem: CalendarDateTabUi,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        semaphore.withPermit {
            // The semaphore is the limiter here; the check's own lock is not shared between tabs.
            activity.checkCalendarDate(Mutex(), activity, position, dateItem)
        }
    }
}
