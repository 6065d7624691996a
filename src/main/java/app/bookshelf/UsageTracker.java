package app.bookshelf;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.talvatro.erwofm.ProjectApplication;

import app.context.AppContextHolder;

public abstract class UsageTracker {
    public static boolean started = false;
    public static long startedAt;
    public static final T5.e_2 scope = O5.D_2.a(o4.h_2.c(O5.E_2.a(), O5.L.b));
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final NewsActionHandler reporter = new NewsActionHandler(1);

    /**
     * Reports whole seconds since startedAt; a startedAt of 0 or less means no session is open.
     */
    public static void reportUsage() {
        long startTime = startedAt;
        if (startTime <= 0) {
            return;
        }
        // Truncates, e.g. 2500 ms gives 2 seconds and 900 ms gives 0.
        int seconds = (int) ((SystemClock.elapsedRealtime() - startTime) / 1000);
        // Cleared before the checks below, so a sub-second session or a missing user id discards
        // the time instead of carrying it over.
        startedAt = 0L;
        if (seconds <= 0) {
            return;
        }
        ProjectApplication application = ProjectApplication.instance;
        Context applicationContext = AppContextHolder.getApplication().getApplicationContext();
        String userId = applicationContext.getSharedPreferences("tianjv_" + applicationContext.getPackageName(), 0).getString("useId", "");
        kotlin.jvm.internal.Intrinsics.checkNotNull(userId);
        if (kotlin.text.StringsKt.isBlank(userId)) {
            return;
        }
        // Hands the seconds and the user id to UsageReportTask on scope.
        O5.E_2.f(scope, null, new UsageReportTask(seconds, userId, null), 3);
    }
}
