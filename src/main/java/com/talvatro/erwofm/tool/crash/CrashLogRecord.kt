package com.talvatro.erwofm.tool.crash

/**
 * 崩溃日志数据类：
 * - crashId 为 uuid 标识
 * - crashId/timeStamp/threadName/exceptionClass/message/stackTrace
 * - app信息（versionName/versionCode/packageName）
 * - 用户信息（userId）
 * - 系统信息（品牌/型号/os版本）
 */
data class CrashLogRecord(
    val crashId: String,
    val timestamp: Long,
    val threadName: String,
    val exceptionClass: String,
    val message: String?,
    val stackTrace: String,
    val appVersionName: String,
    val appVersionCode: Int,
    val packageName: String,
    val userId: String,
    val deviceBrand: String,
    val deviceModel: String,
    val androidVersion: String,
    val sdkInt: Int
)
