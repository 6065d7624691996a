/*
 * Runnable whose mode selects one of three jobs. Mode 0 returns at once, mode 1 reports usage and
 * schedules UsageTracker.reporter, and any other mode re-sends crash logs stored as JSON files.
 * The crash path reads each .json file in the crash log directory, rebuilds a CrashLogRecord,
 * serializes it again through CrashHandler.recordToJson and passes the result to
 * ReportUploader.sendReport. That path runs only when CrashHandler.reportListener is set.
 */
package app.bookshelf;

import common.FileComparator;

import android.os.SystemClock;

import app.crash.CrashHandler;
import app.crash.CrashLogRecord;
import app.crash.ReportUploader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;



import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

public final class CrashReportCleaner implements Runnable {
    /**
     * Set once at construction; 0, 1 or any other value picks the branch in run.
     */
    public final int mode;

    public CrashReportCleaner(int i) {
        this.mode = i;
    }

    private final void release() {
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:

                return;
            case 1:

                // Once UsageTracker.started is false, nothing is reported or posted.
                if (!UsageTracker.started) {
                    return;
                }
                UsageTracker.reportUsage();
                // startedAt is set after reportUsage, so the next interval is measured from this
                // moment.
                UsageTracker.startedAt = SystemClock.elapsedRealtime();
                // Queues UsageTracker.reporter to run on mainHandler after 30000 ms, which is 30
                // seconds.
                UsageTracker.mainHandler.postDelayed(UsageTracker.reporter, 30000L);
                return;
            default:

                CrashHandler crashHandler = CrashHandler.INSTANCE;
                // Without a report listener, the stored files are left untouched.
                if (CrashHandler.reportListener != null) {
                    File[] listFiles = CrashHandler.getCrashLogDir().listFiles();
                    // listFiles returns null when the directory is missing or cannot be read; in
                    // that case nothing is sent.
                    if (listFiles != null) {
                        ArrayList arrayList = new ArrayList();
                        for (File file : listFiles) {
                            if (file.isFile()) {
                                String name = file.getName();
                                Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
                                // Keeps only regular files whose last extension is exactly json. A
                                // name with no dot gives an empty suffix and is skipped, so
                                // crash.json passes and crash.json.tmp fails.
                                if (kotlin.text.StringsKt.substringAfterLast(name, '.', "").equals("json")) {
                                    arrayList.add(file);
                                }
                            }
                        }
                        // re-send each stored report; the file is removed once sent
                        for (File file2 : (List<File>) kotlin.collections.CollectionsKt.sortedWith(arrayList, new FileComparator(11))) {
                            Intrinsics.checkNotNull(file2);
                            // Stays null if reading or parsing throws, which skips the file and
                            // leaves it on disk for a later run.
                            CrashLogRecord crashLogRecord = null;
                            try {
                                JSONObject jSONObject = new JSONObject(kotlin.io.FilesKt.readText(file2, kotlin.text.Charsets.UTF_8));
                                String optString = jSONObject.optString("crashId");
                                Intrinsics.checkNotNullExpressionValue(optString, "optString(...)");
                                long optLong = jSONObject.optLong("timestamp");
                                String optString2 = jSONObject.optString("threadName");
                                Intrinsics.checkNotNullExpressionValue(optString2, "optString(...)");
                                String optString3 = jSONObject.optString("exceptionClass");
                                Intrinsics.checkNotNullExpressionValue(optString3, "optString(...)");
                                String optString4 = jSONObject.optString("message");
                                // A blank message is stored as null rather than as an empty
                                // string.
                                if (kotlin.text.StringsKt.isBlank(optString4)) {
                                    optString4 = null;
                                }
                                String optString5 = jSONObject.optString("stackTrace");
                                Intrinsics.checkNotNullExpressionValue(optString5, "optString(...)");
                                String optString6 = jSONObject.optString("appVersionName");
                                Intrinsics.checkNotNullExpressionValue(optString6, "optString(...)");
                                int optInt = jSONObject.optInt("appVersionCode");
                                String optString7 = jSONObject.optString("packageName");
                                Intrinsics.checkNotNullExpressionValue(optString7, "optString(...)");
                                String optString8 = jSONObject.optString("userId");
                                Intrinsics.checkNotNullExpressionValue(optString8, "optString(...)");
                                String optString9 = jSONObject.optString("deviceBrand");
                                Intrinsics.checkNotNullExpressionValue(optString9, "optString(...)");
                                String optString10 = jSONObject.optString("deviceModel");
                                Intrinsics.checkNotNullExpressionValue(optString10, "optString(...)");
                                String optString11 = jSONObject.optString("androidVersion");
                                Intrinsics.checkNotNullExpressionValue(optString11, "optString(...)");
                                // Missing keys fall back to the optString, optLong and optInt
                                // defaults: empty strings and zeros.
                                crashLogRecord = new CrashLogRecord(optString, optLong, optString2, optString3, optString4, optString5, optString6, optInt, optString7, optString8, optString9, optString10, optString11, jSONObject.optInt("sdkInt"));
                            } catch (Exception e) {
                                e.getMessage();
                            }
                            if (crashLogRecord != null) {
                                // The record is rebuilt and serialized again instead of sending
                                // the file text, so the uploaded JSON comes from
                                // CrashHandler.recordToJson.
                                String jSONObject2 = CrashHandler.recordToJson(crashLogRecord).toString();
                                Intrinsics.checkNotNullExpressionValue(jSONObject2, "toString(...)");
                                // A false result from sendReport keeps the file, so it is tried
                                // again on a later run.
                                if (ReportUploader.sendReport(jSONObject2)) {
                                    file2.delete();
                                }
                            }
                        }
                    }
                }
        }
    }
}
