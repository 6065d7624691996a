/*
 * Catches uncaught exceptions for the whole app and keeps a JSON crash log for each one, to be
 * uploaded later. install stores the Application, saves the previous default handler, registers
 * this object in its place and queues a scan for stored logs on the single IO thread. When a crash
 * happens, uncaughtException builds a record and writes it to files/crash_logs/<crashId>.json. It
 * then trims that folder to the newest 20 files and queues an upload. Finally it passes the crash
 * on to the saved handler, or kills the process if there was none. Stored files are deleted only
 * when the reporter returns true, and install has to run before the methods that use the folder.
 */
package com.talvatro.erwofm.tool.crash


import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process

import appcontext.AppContextHolder
import com.sensorsdata.analytics.android.autotrack.aop.AppAopHelper

import java.io.File
import java.io.PrintWriter
import java.io.StringWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import java.util.concurrent.Executors

import kotlin.system.exitProcess

import org.json.JSONObject

/**
 * 全局未捕获异常管理类：
 * 1. 接管 Thread.UncaughtExceptionHandler（install）
 * 2. 标准化采集崩溃信息（时间戳、线程名、应用/用户信息、系统信息、堆栈）
 * 3. 崩溃日志本地持久化（文件存储 + 上限淘汰）
 * 4. 日志结构化输出（JSON 文本）
 * 5. 结合业务层上报接口（CrashReporter）实现本地留存 + 上报容错；
 *    先尝试上报，成功后删除本地文件，失败保留（下次启动补发）。
 * 注意：
 * - Application 上下文，避免内存泄漏。
 * - 无系统默认处理器时进程自杀
 * - 该类单例化，全局生命周期持有
 */
object CrashHandler : Thread.UncaughtExceptionHandler {
    /**
     * 崩溃日志本地存储目录（files/crash_logs）
     */
    private const val CRASH_DIR = "crash_logs"

    /**
     * 本地保留最多日志文件数，超出时按修改时间淘汰最旧文件
     */
    private const val MAX_LOCAL_FILES = 20

    /**
     * Application 上下文，install 时赋值，用于 packageName、filesDir 等
     */
    private lateinit var application: Application

    /**
     * 原系统默认未捕获异常处理器，处理完后委托其交给系统
     */
    private var defaultHandler: Thread.UncaughtExceptionHandler? = null

    /**
     * 业务层注入的上报实现，为空时仅本地保存、不进行上报
     */
    private var reporter: CrashReporter? = null

    /**
     * 单线程 IO 池，用于：目录扫描、读 JSON、上报与删文件
     */
    private val ioExecutor = Executors.newSingleThreadExecutor()

    /**
     * 根据未捕获异常与线程，构建 {@link CrashLogRecord}：
     * 1. 生成崩溃ID/时间戳/线程名/异常类型/异常信息/堆栈
     * 2. 读取应用信息（包名/版本）、用户ID
     * 3. 读取设备信息（品牌/机型/Android 版本/SDK int）
     */
    private fun buildRecord(thread: Thread, throwable: Throwable): CrashLogRecord {
        // 1. 组装标准化崩溃日志对象，便于后续 JSON 序列化、文件持久化、上报
        //    设备、应用、用户、系统、堆栈。
        val crashId = UUID.randomUUID().toString()
        // Milliseconds since the epoch; toJson also turns this value into the readable timeText
        // field.
        val timestamp = System.currentTimeMillis()
        val threadName = thread.name
        val exceptionClass = throwable.javaClass.name
        val message = throwable.message
        val stackTrace = stackTraceToString(throwable)
        val packageName = application.packageName

        // These version fields are fixed values, not read from the package, so every record
        // carries 1.2.2 and 122.
        val appVersionName = "1.2.2"
        val appVersionCode = 122
        // This uses AppContextHolder rather than the stored application, so it also has to be set
        // up; if it is not, the exception goes to the catch in uncaughtException.
        val appContext = AppContextHolder.getApplication().applicationContext
        // When the key is absent, getString returns the empty default, so a user with no saved id
        // is logged as "".
        val userId = appContext.getSharedPreferences(
            "tianjv_${appContext.packageName}",
            Context.MODE_PRIVATE
        ).getString(
            "useId",
            ""
        )!!

        // Build fields are replaced with "" when null, which keeps the record's non-null String
        // fields valid.
        val deviceBrand = Build.BRAND ?: ""
        val deviceModel = Build.MODEL ?: ""
        val androidVersion = Build.VERSION.RELEASE ?: ""
        val sdkInt = Build.VERSION.SDK_INT

        return CrashLogRecord(
            crashId = crashId,
            timestamp = timestamp,
            threadName = threadName,
            exceptionClass = exceptionClass,
            message = message,
            stackTrace = stackTrace,
            appVersionName = appVersionName,
            appVersionCode = appVersionCode,
            packageName = packageName,
            userId = userId,
            deviceBrand = deviceBrand,
            deviceModel = deviceModel,
            androidVersion = androidVersion,
            sdkInt = sdkInt
        )
    }

    /**
     * 获取崩溃日志存储目录。
     * 保证目录存在，返回 File 供读写使用。
     */
    private fun crashDir(): File {
        // 获取崩溃日志存储目录。策略：files 目录下的 CRASH_DIR 文件夹（应用沙盒内持久存储，不依赖外部存储权限）
        return File(application.filesDir, CRASH_DIR).apply { mkdirs() }
    }

    /**
     * 格式化时间
     * @param ts 时间戳（毫秒）
     * @return 格式化时间字符串（yyyy-MM-dd HH:mm:ss.SSS）
     */
    private fun formatTime(ts: Long): String {
        // A new formatter is made on each call, so the crash thread and the IO thread never share
        // one. The result uses the device's default time zone and locale.
        return SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault()).format(Date(ts))
    }

    /**
     * 初始化
     * 保存系统默认异常处理器，再设置为当前 object，后续未捕获异常会先进入 uncaughtException，处理完成后再委托系统默认处理
     * @param app Application 上下文
     * @param crashReporter 崩溃上报回调。由业务方实现。可为 null，仅本地存储、不进行上报
     */
    fun install(app: Application, crashReporter: CrashReporter? = null) {
        // 1.重复安装
        if (this::application.isInitialized) return
        // 2.保存上下文
        application = app
        // 3.注入上报实现
        reporter = crashReporter
        // 4.保存系统默认处理器
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
        // 5.接管默认异常处理器
        Thread.setDefaultUncaughtExceptionHandler(this)
        // 6.异步扫描并补发历史未上报的崩溃日志
        reportPendingLogsAsync()
    }

    /**
     * 终止当前进程
     *
     * 兜底：只有进程结束，才能避免进程处于不可用状态
     */
    private fun killProcessAndExit() {
        // AppAopHelper.onAppExit runs before the kill. exitProcess(10) ends the JVM if killProcess
        // returns.
        val current = Process.myPid()
        AppAopHelper.onAppExit()
        Process.killProcess(current)
        exitProcess(10)
    }

    /**
     * 从 JSON 文件反序列化为崩溃记录。
     */
    private fun readRecord(file: File): CrashLogRecord? {
        // 反序列化：JSON 文件 -> CrashLogRecord,返回 null 表示该文件无效或损坏，调用方会跳过
        return try {
            // 读文件为 JSON 字符串，构造 JSONObject 解析
            val json = JSONObject(file.readText())
            // Missing keys become "" or 0 through the opt methods. A blank message becomes null
            // again, to match toJson writing null as "". The timeText field is not read back.
            CrashLogRecord(
                crashId = json.optString("crashId"),
                timestamp = json.optLong("timestamp"),
                threadName = json.optString("threadName"),
                exceptionClass = json.optString("exceptionClass"),
                message = json.optString("message").let { if (it.isBlank()) null else it },
                stackTrace = json.optString("stackTrace"),
                appVersionName = json.optString("appVersionName"),
                appVersionCode = json.optInt("appVersionCode"),
                packageName = json.optString("packageName"),
                userId = json.optString("userId"),
                deviceBrand = json.optString("deviceBrand"),
                deviceModel = json.optString("deviceModel"),
                androidVersion = json.optString("androidVersion"),
                sdkInt = json.optInt("sdkInt")
            )
        } catch (e: Exception) {
            // 解析失败（读取失败、格式错误等），返回 null
            e.message
            // On any read or parse error this returns null. getPendingRecords then leaves the file
            // out, and reportPendingLogs skips it without deleting it.
            null
        }
    }

    /**
     * 将崩溃记录同步持久化到本地。写完后会触发过期文件清理
     * @param record 崩溃日志
     */
    private fun saveRecord(record: CrashLogRecord) {
        // The file is named after crashId, and tryReport uses the same name to delete it after a
        // successful upload.
        val file = File(crashDir(), "${record.crashId}.json")
        val jsonBytes = toJson(record).toString().toByteArray(Charsets.UTF_8)
        // The write happens on the crashing thread, before the upload is queued, so the log is on
        // disk even if the process dies before the upload runs.
        file.outputStream().use { fout ->
            fout.write(jsonBytes)
        }
        // 持久化写完后要触发过期文件清理
        trimOldFiles()
    }

    /**
     * 将 Throwable 堆栈输出为字符串
     */
    private fun stackTraceToString(e: Throwable): String {
        // printStackTrace writes the cause and suppressed chains too, not only the top frame.
        return StringWriter().also { writer ->
            e.printStackTrace(PrintWriter(writer))
        }.toString()
    }

    /**
     * 序列化崩溃数据为 JSON
     */
    private fun toJson(record: CrashLogRecord): JSONObject {
        return JSONObject().apply {
            put("crashId", record.crashId)
            put("timestamp", record.timestamp)
            put("timeText", formatTime(record.timestamp))
            put("threadName", record.threadName)
            put("exceptionClass", record.exceptionClass)
            put("message", record.message ?: "")
            put("stackTrace", record.stackTrace)
            put("appVersionName", record.appVersionName)
            put("appVersionCode", record.appVersionCode)
            put("packageName", record.packageName)
            put("userId", record.userId)
            put("deviceBrand", record.deviceBrand)
            put("deviceModel", record.deviceModel)
            put("androidVersion", record.androidVersion)
            put("sdkInt", record.sdkInt)
        }
    }

    /**
     * 扫描目录下所有 .json，按修改时间降序保留前 MAX_LOCAL_FILES 条，其余删除。
     */
    private fun trimOldFiles() {
        val dir = crashDir()
        val files = dir.listFiles()
            ?.filter { it.isFile && it.extension == "json" }
            ?.sortedByDescending { it.lastModified() }
            ?: emptyList()
        // Example: with 23 json files sorted newest first, drop(20) deletes the 3 oldest. The file
        // just written counts toward the 20.
        if (files.size > MAX_LOCAL_FILES) {
            // 删除超出 MAX_LOCAL_FILES 的旧数据
            files.drop(MAX_LOCAL_FILES).forEach { it.delete() }
        }
    }

    /**
     * 异步上报
     */
    private fun tryReport(record: CrashLogRecord) {
        // 1.如果业务层没注入 reporter，则直接跳过上报步骤，只依赖本地落盘
        val r = reporter ?: return
        // The upload is queued on the single IO thread, behind any pending scan. The finally block
        // in uncaughtException hands off right after this, so the task may never run; the file
        // then stays for the next startup scan.
        ioExecutor.execute {
            val file = File(crashDir(), "${record.crashId}.json")
            // 2.上报成功则删除本地文件，失败则保留，等待下次进程启动时由 reportPendingLogs 补传
            if (r.report(record) && file.exists()) {
                file.delete()
            }
        }
    }

    /**
     * 对外暴露的格式化崩溃日志
     */
    fun formatReportLog(record: CrashLogRecord): String {
        // This gives the same JSON text that saveRecord writes, including timeText.
        return toJson(record).toString()
    }

    /**
     * 返回尚未上报的本地崩溃日志列表。
     */
    fun getPendingRecords(): List<CrashLogRecord> {
        // Before install this returns an empty list. The order follows listFiles, because nothing
        // here sorts the files.
        if (!this::application.isInitialized) return emptyList()
        return crashDir().listFiles()
            ?.filter { it.isFile && it.extension == "json" }
            ?.mapNotNull { readRecord(it) }
            ?: emptyList()
    }

    /**
     * 遍历crash_logs下所有json
     */
    fun reportPendingLogs() {
        // 1.无上报实现则直接返回，待注入后再补传
        val r = reporter ?: return
        // This runs on the caller's thread and calls report once per file, so a slow reporter
        // blocks the caller until every file is handled.
        crashDir().listFiles()
            // 2.过滤出 .json、按 lastModified 升序（先补发更早的）
            ?.filter { it.isFile && it.extension == "json" }
            ?.sortedBy { it.lastModified() }
            ?.forEach { file ->
                // 3.解析失败则跳过，不删文件，下次再试
                val record = readRecord(file) ?: return@forEach
                // 4.业务返回 true 才删除，返回 false 则保留，下次再补发
                if (r.report(record)) {
                    // A file whose upload returned false stays until the next install or
                    // setReporter scan, or until trimOldFiles removes it.
                    file.delete()
                }
            }
    }

    /**
     * 在IO线程中异步补发。
     */
    fun reportPendingLogsAsync() {
        // Before install this returns without queuing anything; install calls it again once
        // application is set.
        if (!this::application.isInitialized) return
        ioExecutor.execute { reportPendingLogs() }
    }

    /**
     * 动态设置/替换崩溃上报实现。
     * - 设为新 reporter 后立即调用 reportPendingLogsAsync()，把历史未上报文件补传一次
     */
    fun setReporter(crashReporter: CrashReporter?) {
        // Passing null turns off uploading, and the scan that follows then returns at once. A
        // reporter set before install is replaced by the argument given to install.
        reporter = crashReporter
        reportPendingLogsAsync()
    }

    /**
     *  JVM 在某个线程出现未捕获异常时，会自动调用此方法。
     */
    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        // 1.异常处理
        try {
            // 构建崩溃数据
            val record = buildRecord(thread, throwable)
            // 2. 文件持久化
            saveRecord(record)
            // 尝试上报，成功后删除文件，失败则保留，待下次启动时补发
            tryReport(record)
            record.stackTrace
        } catch (e: Exception) {
            // Any exception from building, saving or queuing the record is swallowed here, so the
            // finally block still hands the crash on.
            e.message
        } finally {
            // 3.异常移交给系统处理，无默认处理器时结束进程
            if (defaultHandler != null) {
                // The saved handler gets the original thread and throwable, so whatever that
                // handler does still happens after the log is written.
                defaultHandler!!.uncaughtException(thread, throwable)
            } else {
                // With no previous handler, the process is ended here so it does not keep running
                // after an uncaught exception.
                killProcessAndExit()
            }
        }
    }
}
