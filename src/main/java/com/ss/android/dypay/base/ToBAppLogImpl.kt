/*
 * Adapts the MiniAppLog library to the MiniAppLogger interface. initMiniAppLog starts the library
 * with a fixed app id and then keeps the stored user_unique_id in line with getSdkVersionId().
 * onEventV3 and flush hand straight to the library, and deviceId reads the library config. Every
 * method except the deviceId getter catches any Throwable and drops it, so a logging failure never
 * reaches the caller. flush does nothing while MiniAppLog.appLogManager is null.
 */
package com.ss.android.dypay.base

import loginit.AccountInfo
import android.content.Context
import android.text.TextUtils
import android.util.Log
import app.pay.PayUtilsKt.getSdkVersionId
import loginit.MiniAppLog
import org.json.JSONObject

/**
 * ToBAppLog的实现，依赖ToBAppLog的库
 */
class ToBAppLogImpl : MiniAppLogger {
    /**
     * 初始化
     */
    override fun initMiniAppLog(context: Context?) {
        try {
            val initConfig = AccountInfo()
            if (TextUtils.isEmpty("outer_pay")) {
                Log.e("mini_applog_InitConfig", "channel is empty, please check!!!")
            }
            initConfig.appId = 101000790
            // With a null context nothing is initialised and the method returns quietly, so the
            // later id sync is skipped too.
            if (context != null) {
                MiniAppLog.init(context, initConfig)
                val id = getSdkVersionId()
                val appLogInstance = MiniAppLog.appLogManager
                if (appLogInstance != null) {
                    val config = appLogInstance.config
                    val cacheId: String? = config.userUniqueId()
                    // The stored id is rewritten when the SDK id is empty but a cached id exists
                    // (id "" with cached "abc" writes ""), or when the SDK id is non-empty and
                    // differs from the cache (id "42" with cached null writes "42"). Equal ids, or
                    // two empty ids, leave storage untouched.
                    if (TextUtils.isEmpty(id) && !TextUtils.isEmpty(cacheId)
                            || !TextUtils.isEmpty(id) && !TextUtils.equals(id, cacheId)) {
                        // Even when the ids differ, the write happens only if config.canUpdate
                        // accepts this id for the user_unique_id key.
                        if (config.canUpdate(id, "user_unique_id")) {
                            // SharedPreferences apply() commits in the background, so the new
                            // value is not guaranteed to be on disk when init returns.
                            config.storage.prefs.edit().putString("user_unique_id", id).apply()
                        }
                    }
                }
            }
        } catch (t: Throwable) {
        }
    }

    /**
     * 获取did
     */
    val deviceId: String
        get() {
            // Starts as "" so that a missing appLogConfig gives an empty id rather than null.
            var deviceId: String? = ""
            if (MiniAppLog.appLogConfig != null) {
                deviceId = MiniAppLog.appLogConfig.deviceInfo.getDeviceId()
            }
            // A null id from deviceInfo is also turned into "", so callers never see null.
            return if (deviceId == null) "" else deviceId
        }

    /**
     * 上报事件
     */
    override fun onEventV3(event: String?, extraData: JSONObject?) {
        // The event name and extraData are passed on unchanged, nulls included. Any exception from
        // the library is swallowed.
        try {
            MiniAppLog.onEvent(event, extraData)
        } catch (t: Throwable) {
        }
    }

    /**
     * 立即提交
     */
    override fun flush() {
        try {
            val appLogInstance = MiniAppLog.appLogManager
            // Before the library has created its manager, flush is a silent no-op.
            if (appLogInstance != null) {
                appLogInstance.sendEvents(null,true)
            }
        } catch (t: Throwable) {
        }
    }
}
