/*
 * Sets up process-wide state when the app starts. onCreate stores the application, an AppViewModel
 * and the AppDatabase in companion fields, applies the saved language and night mode, installs the
 * crash handler and silences logging. Language, theme and privacy consent are all read from one
 * SharedPreferences file named "tianjv_" plus the package name. Sensors analytics starts only once
 * that consent flag is true. SensorsConfigHolder's lock and initialized flag guard the start, so
 * repeated calls start it once.
 */
package com.talvatro.erwofm

import analytics.SensorsConfigHolder
import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import app.bookshelf.applySavedLocale
import app.core.AppComponentCallbacks
import com.cicada.player.utils.Logger
import com.talvatro.erwofm.db.AppDatabase
import com.talvatro.erwofm.tool.crash.CrashHandler
import com.talvatro.erwofm.tool.crash.RemoteCrashReporter
import com.talvatro.erwofm.ui.activity.SplashActivity
import com.sensorsdata.analytics.android.sdk.SAConfigOptions
import com.sensorsdata.analytics.android.sdk.SensorsAnalyticsAutoTrackEventType
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import appcontext.AppContextHolder
import logging.ModuleConfig
import app.viewmodel.AppViewModel

class ProjectApplication : Application() {

    /**
     * ViewModel的工厂类，可通过反射创建带参ViewModel
     */
    private var mFactory: ViewModelProvider.AndroidViewModelFactory? = null
    /**
     * This method can be called again later, because every early return leaves
     * SensorsConfigHolder.initialized false. The consent check before the lock skips locking when
     * consent is missing, and the check inside the lock repeats it.
     */
    fun initSensorsAnalytics() {
        // 仅当隐私同意后再初始化
        val ctx = AppContextHolder.getAppContext().applicationContext
        val sp = ctx.getSharedPreferences("tianjv_${ctx.packageName}", MODE_PRIVATE)
        if (!sp.getBoolean("privacy_agreement_accepted", false)) return

        synchronized(SensorsConfigHolder.lock) {
            if (SensorsConfigHolder.initialized) return

            val app = AppContextHolder.getAppContext()
            val prefs = app.applicationContext.getSharedPreferences("tianjv_${app.packageName}", MODE_PRIVATE)
            val accepted = prefs.getBoolean("privacy_agreement_accepted", false)
            if (!accepted) return

            val url = SensorsConfigHolder.getServerUrl()
            // A missing server URL stops setup without marking it initialized.
            if (url.isEmpty()) return

            // 启用组件
            arrayListOf(
                "com.sensorsdata.analytics.android.sdk.data.SensorsDataContentProvider",
                "com.sensorsdata.analytics.android.sdk.dialog.SchemeActivity"
            ).forEach { clazz ->
                val c = ComponentName(this, clazz)
                // DONT_KILL_APP keeps the process alive while each of the two SDK components is
                // switched to enabled.
                packageManager.setComponentEnabledSetting(
                    c,
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                    PackageManager.DONT_KILL_APP
                )
            }

            val options = SAConfigOptions(url)
            options.enableLog(false)
            options.setAutoTrackEventType(
                SensorsAnalyticsAutoTrackEventType.APP_CLICK or
                        SensorsAnalyticsAutoTrackEventType.APP_START or
                        SensorsAnalyticsAutoTrackEventType.APP_END or
                        SensorsAnalyticsAutoTrackEventType.APP_VIEW_SCREEN
            )
            options.enableTrackPageLeave(true, true)

            SensorsDataAPI.startWithConfigOptions(this, options)
            SensorsDataAPI.sharedInstance().ignoreAutoTrackActivity(SplashActivity::class.java)
            // This is set last, so an exception from the SDK start leaves the flag false.
            SensorsConfigHolder.initialized = true
        }
    }

    companion object {
        /**
         * These are lateinit, so reading any of them before onCreate assigns it throws
         * UninitializedPropertyAccessException.
         */
        lateinit var instance: ProjectApplication
        lateinit var viewModel: AppViewModel
        lateinit var database: AppDatabase
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base.applySavedLocale())
    }

    override fun onCreate() {
        super.onCreate()

        instance = this

        // runCatching drops any exception from configuring the module logger, so startup
        // continues.
        runCatching {
            val logger = ModuleConfig.logger
            logger.logEnabled = false
            logger.consoleEnabled = false
        }

        registerComponentCallbacks(AppComponentCallbacks(this))

        val spName = "tianjv_" + packageName
        // A missing or blank value becomes null, which leaves the application locales untouched.
        val lang = getSharedPreferences(spName, Context.MODE_PRIVATE)
            .getString("Language", "")
            ?.takeIf { it.isNotBlank() }

        if (lang != null) {
            val locales: LocaleListCompat = LocaleListCompat.forLanguageTags(
                lang.replace("_", "-") // "zh_CN" → "zh-CN"
            )
            AppCompatDelegate.setApplicationLocales(locales)
        }
        CrashHandler.install(this, RemoteCrashReporter())

        // 初始化 ViewModel
        if (mFactory == null) {
            mFactory = ViewModelProvider.AndroidViewModelFactory.getInstance(this)
        }
        // The ViewModelStore is created here and is neither kept nor cleared, so it never clears
        // the AppViewModel stored in the companion.
        ViewModelProvider(
            ViewModelStore(),
            mFactory!!,
            CreationExtras.Empty
        )[AppViewModel::class.java].also { viewModel = it }


        // 初始化数据库
        AppDatabase.getInstance(this)
            .also { database = it }
        // 初始化 Sensors（如果已同意隐私）
        initSensorsAnalytics()
        //恢复缓存数据
        val appCtx = AppContextHolder.getAppContext().applicationContext
        val prefs = appCtx.getSharedPreferences("tianjv_${appCtx.packageName}", Context.MODE_PRIVATE)
        // The default -1 equals MODE_NIGHT_FOLLOW_SYSTEM, so with no saved theme the app follows
        // the system setting.
        val saved = prefs.getInt("Theme", -1)
        AppCompatDelegate.setDefaultNightMode(saved)

        // Turns off the player library's console output and sets its log level to none.
        Logger.getInstance(this@ProjectApplication).apply {
            enableConsoleLog(false)
            setLogLevel(Logger.LogLevel.AF_LOG_LEVEL_NONE)
        }
    }

}
