package com.talvatro.erwofm.tool.crash

/**
 * 崩溃上报接口。
 * 业务方实现；返回 true 表示该条已上报成功，CrashHandler 会删除本地文件；返回 false 则本地保留，下次再补传。
 */
interface CrashReporter {
    /**
     * @return true 上报成功（或不需要保留），false 保留本地，下次补传
     */
    fun report(record: CrashLogRecord): Boolean
}
