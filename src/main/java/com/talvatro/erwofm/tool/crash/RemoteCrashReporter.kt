/*
 * Sends one crash record to the backend synchronously, true only when the server answers 200.
 */
package com.talvatro.erwofm.tool.crash

class RemoteCrashReporter : CrashReporter {

    override fun report(record: CrashLogRecord): Boolean {
        return ExceptionReporter.reportLogSync(CrashHandler.formatReportLog(record))
    }
}
