/*
 * Sends an analytics event as a background coroutine job, but only when the user is logged in and
 * the event name differs from the last one sent. lastEvent and lastEventTime are static state
 * shared by every caller. report checks the arguments, then the login, then for a duplicate. It
 * then records the new event and launches a ProgressReportJob on the shared IO scope.
 */
package app.playback;

import app.bookshelf.SessionManager;

/**
 * <p>登录后上报事件，与上次相同的事件不重复上报</p>
 *
 */
public abstract class AnalyticsReporter {
    public static String lastEvent;
    public static long lastEventTime = 0;

    /**
     * SupervisorJob keeps one failed report job from cancelling the scope, so later reports still
     * launch.
     */
    public static final kotlinx.coroutines.CoroutineScope scope = kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.SupervisorKt.SupervisorJob(null).plus(kotlinx.coroutines.Dispatchers.getIO()));

    public static void report(String event, String args) {
        // A null event or args, or one that isBlank returns true for, is dropped.
        if (event == null || kotlin.text.StringsKt.isBlank(event) || args == null || kotlin.text.StringsKt.isBlank(args)) {
            return;
        }
        if (!SessionManager.isLoggedIn()) {
            return;
        }

        var eventTime = System.currentTimeMillis();
        // Only the event name is compared, not args: "play" after "play" returns here even when
        // the args differ.
        boolean isSameJob = event.equals(lastEvent);
        if (isSameJob) {
            return;
        }

        // The event is recorded before the job launches, so a repeat is suppressed whatever the
        // job's outcome.
        lastEvent = event;
        lastEventTime = eventTime;

        var call = new app.report.ProgressReportJob(event, 0, args, null);
        kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, call);
    }
}
