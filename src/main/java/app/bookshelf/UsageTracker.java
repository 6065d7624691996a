/*
 * Measures how long playback runs and reports it per user. start records startedAt on the
 * elapsed-realtime clock and schedules reporter on the main thread. stop cancels reporter and
 * calls reportUsage. reportUsage converts the elapsed time to seconds and launches an upload on an
 * IO coroutine scope.
 */
package app.bookshelf;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.talvatro.erwofm.ProjectApplication;

import appcontext.AppContextHolder;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

public abstract class UsageTracker {
    public static boolean started = false;
    public static long startedAt;
    /**
     * The SupervisorJob keeps one failed report from cancelling the scope for later ones.
     */
    public static final CoroutineScope scope = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getIO()));
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final CrashReportCleaner reporter = new CrashReportCleaner(1);

    public static void reportUsage() {
        long startTime = startedAt;
        if (startTime <= 0) {
            return;
        }
        // Whole seconds, truncated: started at 10000 ms and read at 41500 ms gives 31.
        int seconds = (int) ((SystemClock.elapsedRealtime() - startTime) / 1000);
        // startedAt is cleared before the checks below, so a run shorter than one second, or one
        // with no user, is dropped rather than carried over. A second call reports nothing.
        startedAt = 0L;
        if (seconds <= 0) {
            return;
        }
        ProjectApplication application = ProjectApplication.instance;
        Context applicationContext = AppContextHolder.getApplication().getApplicationContext();
        // The user id comes from the private preferences file named tianjv_ plus the package name;
        // a blank id skips the report.
        String userId = applicationContext.getSharedPreferences("tianjv_" + applicationContext.getPackageName(), 0).getString("useId", "");
        kotlin.jvm.internal.Intrinsics.checkNotNull(userId);
        if (kotlin.text.StringsKt.isBlank(userId)) {
            return;
        }
        // Hands the seconds and the user id to reportWatchTime on scope.
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> WatchTimeReporterKt.reportWatchTime(userId, seconds, c));
    }

    /** Playback started: listening time is counted from now and reported every 30 s by reporter. */
    public static void start() {
        if (started) return;
        started = true;
        startedAt = SystemClock.elapsedRealtime();
        mainHandler.postDelayed(reporter, 30000L);
    }

    /** Playback stopped: the time since the last report is reported, and counting ends. */
    public static void stop() {
        if (!started) return;
        started = false;
        mainHandler.removeCallbacks(reporter);
        reportUsage();
    }
}
