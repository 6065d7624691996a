package app.ui.callbacks

import app.ui.model.CalendarDateTabUi
import com.talvatro.erwofm.ui.activity.NewDramaCalendarActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * One date tab's update check as a coroutine block (NewDramaCalendarHandler kind 0 launches one
 * per tab): runs checkCalendarDate for the tab at position while holding a permit of the shared
 * limiter, so no more checks run at once than the limiter has permits. The check's own mutex is a
 * fresh one here, the limiter does the limiting.
 */
class CalendarTabLoadTask(
    val limiter: Semaphore,
    val activity: NewDramaCalendarActivity,
    val position: Int,
    val tab: CalendarDateTabUi,
    completion: Continuation<*>?
) : (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? =
        suspend { load() }.startCoroutineUninterceptedOrReturn(completion)

    suspend fun load() {
        limiter.withPermit { activity.checkCalendarDate(Mutex(), activity, position, tab) }
    }
}
