/*
 * Public entry point of the payment SDK: it records the caller's context, prepares the mini-app
 * logger and starts payments through DyPayLauncher. The constructor and isDypayAppUsable both keep
 * a weak context reference and create the logger once if none exists. The companion setters write
 * global settings to ClassRefs and return the companion, so they can be chained. Both pay
 * overloads reject empty input with a failed result and otherwise hand a string map to
 * DyPayLauncher, with a final flag of true for a map and false for a JSON string.
 */
package com.ss.android.dypay.api

import app.calendar.style.PayEventReporter
import app.pay.PayUtilsKt
import holder.ContextHolder
import payconfig.ClassRefs
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.text.TextUtils
import com.ss.android.dypay.base.MiniAppLogger
import com.ss.android.dypay.base.ToBAppLogImpl
import com.ss.android.dypay.core.DyPayLauncher
import com.ss.android.dypay.miniapplog.MiniAppLog
import common.AppContextHolder
import org.json.JSONObject
import java.lang.ref.WeakReference
import java.util.LinkedHashMap

class DyPay {
    private var activity: Activity? = null

    constructor(activity: Activity?) {
        this.activity = activity
        if (activity != null) {
            // A weak reference avoids keeping the activity alive after it finishes.
            ContextHolder.contextRef = WeakReference(activity)
        }
        try {
            if (AppContextHolder.miniAppLogger == null) {
                // The logger is created by reflection only when none is set; any failure is
                // swallowed, leaving it null so initMiniAppLog is skipped.
                AppContextHolder.miniAppLogger = (ToBAppLogImpl::class.java.newInstance() as? MiniAppLogger)
            }
        } catch (e: Throwable) {

        }
        val monitor: MiniAppLogger? = AppContextHolder.miniAppLogger
        monitor?.initMiniAppLog(activity)
    }

    companion object {
        @JvmStatic
        fun getSdkVersion(): String = "1"

        @JvmStatic
        fun isDyInstalled(context: Context?): Boolean {
            return MiniAppLog.isDyAppAvailable(context, null)
        }

        @JvmStatic
        fun isDypayAppUsable(context: Context?): Boolean {
            if (context != null) {
                ContextHolder.contextRef = WeakReference(context)
            }
            try {
                if (AppContextHolder.miniAppLogger == null) {
                    AppContextHolder.miniAppLogger = (ToBAppLogImpl::class.java.newInstance() as? MiniAppLogger)
                }
            } catch (e: Throwable) {

            }
            val monitor: MiniAppLogger? = AppContextHolder.miniAppLogger
            monitor?.initMiniAppLog(context)

            // True when any of the three apps can handle its link; the checks short-circuit in
            // this order, and a null context gives false without checking.
            val res = context != null && (MiniAppLog.isDyAppAvailable(context, "dypay://aweme") ||
                    MiniAppLog.isAppAvailable(context, "com.ss.android.ugc.aweme.lite",
                        "ttcjpay://dypay/awemelite", null) ||
                    MiniAppLog.isAppAvailable(context, "com.ss.android.ugc.live",
                        "dypay8663://dypay/cashier", null))
            // Installed apps and usability are reported even when the result is false, with an
            // empty package name for a null context.
            PayEventReporter.reportInstalledApps(context)

            val params = JSONObject()
            try {
                params.put("result", if (res) "1" else "0")
            } catch (e: Exception) {

            }

            val pkg = context?.packageName.orEmpty()
            try {
                params.put("outer_pkg_name", pkg)
            } catch (e: Exception) {

            }

            // Only an Activity context is used to look up the host app's label.
            val appName = (context as? Activity)?.let { ctx ->
                try {
                    val pm = ctx.packageManager
                    val pack = ctx.packageName
                    val info = pm.getApplicationInfo(pack.orEmpty(), PackageManager.GET_META_DATA)
                    pm.getApplicationLabel(info).toString()
                } catch (e: Exception) {
                    ""
                }
            }.orEmpty()
            try {
                params.put("outer_app_name", appName)
            } catch (e: Exception) {

            }

            try {
                params.put("outer_sdk_version", "1.1.0.7")
            } catch (e: Exception) {

            }

            val outerDid = PayUtilsKt.getDeviceId()
            try {
                params.put("outer_did", outerDid)
            } catch (e: Exception) {

            }

            // All fields go in one event; any field whose put failed is simply left out.
            PayEventReporter.sendEvent(null, "out_wallet_cashier_isdypayusable", params, -1L)

            return res
        }

        @JvmStatic
        fun setAppId(appId: String?): Companion {
            // The companion setters store global values, so they affect every DyPay instance and
            // later launches.
            ClassRefs.aid = appId
            return this
        }

        fun setAnimationResourceMap(animationResourceMap: Map<String, Int>?): Companion {
            ClassRefs.animationResourceMap = animationResourceMap
            return this
        }

        @JvmStatic
        fun setDyPayCallback(eventCallback: IDyPayEventCallback?): Companion {
            ClassRefs.eventCallback = eventCallback
            return this
        }
    }

    fun getActivity(): Activity? = activity

    fun setActivity(activity: Activity?) {
        this.activity = activity
    }

    /**
     * Synchronized on the instance, so two pay calls on the same DyPay do not start launches at
     * the same time.
     */
    @Synchronized
    fun pay(payInfo: Map<String, String>?, callback: IDyPayResultCallback?, isShowLoading: Boolean = true) {
        if (payInfo.isNullOrEmpty()) {
            callback?.onResult(DyPayConstant.getErrorResult("payInfo is null or empty"))
            return
        }
        // The final true marks input that came as a map; the string overload passes false.
        DyPayLauncher(activity, payInfo, callback, isShowLoading, true).launch()
    }

    @Synchronized
    fun pay(payInfo: String?, callback: IDyPayResultCallback?, isShowLoading: Boolean = true) {
        if (!TextUtils.isEmpty(payInfo)) {
            // A non-empty string that is not valid JSON still launches, with an empty map, rather
            // than taking the error path.
            DyPayLauncher(activity, toMap(payInfo!!), callback, isShowLoading, false).launch()
            return
        }
        callback?.onResult(DyPayConstant.getErrorResult("payInfo is null or empty"))
    }

    /**
     * Flattens a JSON object into a string map in key-iteration order; each value goes through
     * optString, so a nested object becomes its string form.
     */
    private fun toMap(jsonStr: String): Map<String, String> {
        val json = try {
            JSONObject(jsonStr)
        } catch (e: Exception) {
            JSONObject()
        }
        val out = LinkedHashMap<String, String>()
        try {
            val keys = json.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                val value = json.optString(key)
                out[key] = value
            }
        } catch (e: Exception) {

        }
        return out
    }
}
