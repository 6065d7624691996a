/*
 * Starts one payment request: it gathers caller details from the activity and request params,
 * builds a PayRecord, reports an entrance event, and then either blocks the call as a duplicate or
 * opens DyPayEntranceActivity with a JSON payInfo extra. The duplicate check keys on two
 * order-info fields and reads shared state: SharedCache.cache for the last launch time and the
 * activity stack for an open entrance screen. A blocked call is answered synchronously through
 * resultListener with code 103; an accepted call publishes resultListener as
 * ClassRefs.resultCallback and its record as PayRecord.current before the activity starts.
 */
package com.ss.android.dypay.core;

import bridge.IndexedCallback;
import bridge.LoginInfo;

import payconfig.PayConfig;
import payconfig.PaySdkManager;

import app.account.AccountInfo;

import app.widget.DialogBinding;

import app.pay.PayUtilsKt;

import app.support.ComponentHolder;

import app.math.AppHelper;

import kotlin.Pair;
import kotlin.Result;

import app.tasks.DispatchTask;

import app.calendar.style.PayEventReporter;

import payconfig.ClassRefs;

import dialog.LoadingDialog;

import common.AppContextHolder;

import kotlin.collections.MapsKt;

import com.ss.android.dypay.activity.DyPayEntranceActivity;
import com.ss.android.dypay.api.IDyPayResultCallback;
import com.ss.android.dypay.base.ActivityStacks;
import com.ss.android.dypay.base.PayRecord;
import com.ss.android.dypay.miniapplog.MiniAppLog;
import com.ss.android.dypay.utils.SharedCache;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.view.Display;

import java.security.SecureRandom;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.Stack;

import org.json.JSONObject;

public final class DyPayLauncher {

    /**
     * May be null; launch then skips the caller-detail lookups and, instead of starting the
     * entrance activity, only sends an exception report.
     */
    public final Activity activity;

    /**
     * Pay config looked up by the two order-info fields dialogOrView and layout, fetched only when
     * still null.
     */
    public PayConfig loginConfig;

    /**
     * Record of the latest launch; null until launch runs, then replaced on every call, including
     * blocked ones.
     */
    public PayRecord payRecord;

    /**
     * Raw request params from the caller; may be null, in which case partner and app ids fall back
     * to empty strings.
     */
    public final Map params;

    public final IDyPayResultCallback callback;

    /**
     * Built once in the constructor; its string fields supply the login info, the pay config
     * lookup, the duplicate-check cache key and the session id candidates.
     */
    public final LoadingDialog orderInfo;

    /**
     * Receives the result map: called directly for a blocked duplicate, otherwise handed on
     * through ClassRefs.resultCallback.
     */
    public final ComponentHolder resultListener;

    public final boolean showLoading;

    /**
     * Selects the token-style pay info in launch, where every param is also packed into a single
     * token string.
     */
    public final boolean useTokenMode;

    public DyPayLauncher(Activity activity, Map<String, String> params, IDyPayResultCallback callback, boolean showLoading, boolean useTokenMode) {
        this.activity = activity;
        this.params = params;
        this.callback = callback;
        this.showLoading = showLoading;
        this.useTokenMode = useTokenMode;
        // Null or empty params leave the order info unbound; only non-empty params are bound to
        // it.
        if (params == null || params.isEmpty()) {
            this.orderInfo = new LoadingDialog(10);
        } else {
            LoadingDialog filledInfo = new LoadingDialog(10);
            DialogBinding.bind(filledInfo, new IndexedCallback(23, params));
            this.orderInfo = filledInfo;
        }
        // Login is requested only when an activity exists; the login info takes three order-info
        // fields.
        if (activity != null) {
            LoginInfo loginInfo = new LoginInfo((String) this.orderInfo.dialogOrView, (String) this.orderInfo.layout, (String) this.orderInfo.messageView);
            PaySdkManager.instance.requestLogin(activity, loginInfo, true, null);
            PayRecord record = this.payRecord;
            if (record != null) {
                Map outerInfo = record.outerInfo;
                if (outerInfo != null) {
                    PayConfig config = this.loginConfig;
                    if (config == null) {
                        config = PaySdkManager.getPayConfig((String) this.orderInfo.dialogOrView, (String) this.orderInfo.layout);
                        this.loginConfig = config;
                    }
                    outerInfo.put("login_opt", config != null ? Integer.valueOf(config.loginOptType) : 1);
                }
            }
        }
        this.resultListener = new ComponentHolder(8, this);
    }

    public final void launch() {
        Activity activity = this.activity;
        Map map = this.params;
        // PayContext carries the same activity, params and order info; below, its params are
        // filtered by IGNORED_KEYS and its order info gives the session id.
        PayContext context = new PayContext(activity, map, this.orderInfo);
        // A missing map or a missing key both give an empty id, so the PayRecord never holds null
        // ids.
        String partnerId = map != null ? (String) map.get("partnerid") : "";
        partnerId = partnerId == null ? "" : partnerId;
        String appId = map != null ? (String) map.get("appid") : "";
        appId = appId == null ? "" : appId;
        LinkedHashMap outerInfo = new LinkedHashMap();
        // Caller details are collected only for a non-null params map; with null params outerInfo
        // stays empty.
        if (map != null) {
            String outerPackageName = activity != null ? activity.getPackageName() : null;
            outerInfo.put("outer_pkg_name", outerPackageName != null ? outerPackageName : "");
            String outerAppName = "";
            if (activity != null) {
                try {
                    PackageManager packageManager = activity.getPackageManager();
                    if (packageManager != null) {
                        String ownPackageName = activity.getPackageName();
                        if (ownPackageName == null) {
                            ownPackageName = "";
                        }
                        // 128 is PackageManager.GET_META_DATA; a missing package or any other
                        // exception leaves the app name empty.
                        String label = packageManager.getApplicationLabel(packageManager.getApplicationInfo(ownPackageName, 128)).toString();
                        if (label != null) {
                            outerAppName = label;
                        }
                    }
                } catch (Exception ignored) {
                }
            }
            outerInfo.put("outer_app_name", outerAppName);
            String prepayId = (String) map.get("prepayid");
            outerInfo.put("prepay_id", prepayId != null ? prepayId : "");
            String autoMateX = (String) map.get("is_auto_mate_x");
            outerInfo.put("is_auto_mate_x", autoMateX != null ? autoMateX : "");
            outerInfo.put("outer_sdk_version", "1.1.0.7");
            outerInfo.put("outer_did", PayUtilsKt.getDeviceId());
            // Rotation falls back to 0 when there is no activity or the display lookup throws.
            int window_rotation = 0;
            try {
                if (context.activity != null) {
                    Display display2 = activity.getWindowManager().getDefaultDisplay();
                    if (display2 != null) {
                        window_rotation = display2.getRotation();
                    }
                }
            } catch (Exception ignored) {
            }
            outerInfo.put("window_rotation", window_rotation);
        }
        // Copies the context params except noncestr, sign and epccdata; for example {appid, sign,
        // prepayid} keeps appid and prepayid.
        LinkedHashMap filteredParams = new LinkedHashMap();
        Set ignoredKeys = PayContext.IGNORED_KEYS;
        Map contextParams = context.params;
        if (contextParams != null) {
            for (Map.Entry entry : (Set<Map.Entry>) contextParams.entrySet()) {
                if (!ignoredKeys.contains(entry.getKey())) {
                    filteredParams.put(entry.getKey(), (String) entry.getValue());
                }
            }
        }
        LoadingDialog contextDialog = context.orderInfo;
        // The session id is the first non-empty of three order-info fields, checked in the order
        // messageView, logoOrList, contextRef.
        String orderId = ((String) contextDialog.messageView).length() > 0 ? (String) contextDialog.messageView : ((String) contextDialog.logoOrList).length() > 0 ? (String) contextDialog.logoOrList : ((String) contextDialog.contextRef).length() > 0 ? (String) contextDialog.contextRef : "";
        if (orderId == null || orderId.length() == 0) {
            orderId = null;
        }
        // When all three are empty, a random id is made from wall-clock millis followed by a
        // number in 0..9999; for example 1234567890123 and 42 give "123456789012342".
        if (orderId == null) {
            orderId = String.valueOf(System.currentTimeMillis()) + new SecureRandom().nextInt(10000);
        }
        // Stored before the duplicate check, so the blocked path can report with this record and
        // compare its start time.
        PayRecord payRecord = new PayRecord(orderId, partnerId, appId, System.currentTimeMillis(), filteredParams, outerInfo);
        this.payRecord = payRecord;
        PayEventReporter.reportInstalledApps(this.activity);
        JSONObject entranceParams = new JSONObject();
        // A failing put leaves rom_version out; the entrance event is sent either way.
        String romVersion = AppContextHolder.getRomVersion();
        try {
            entranceParams.put("rom_version", romVersion);
        } catch (Exception ignored) {
        }
        PayEventReporter.sendEvent(payRecord, "out_wallet_cashier_client_entrance_in", entranceParams, -1L);
        SharedCache sharedCache = SharedCache.INSTANCE;
        boolean isDuplicated;
        // Blocks a repeated launch for the same merchant and app inside the configured interval,
        // or while the entrance activity is still open and less than 8 seconds have passed.
        synchronized (sharedCache) {
            // Holding the SharedCache lock makes reading the last launch time and writing the new
            // one a single step, so two concurrent launches with the same key cannot both pass.
            try {
                SharedPreferences prefs = PaySdkManager.sharedPrefs;
                PayConfig config = PaySdkManager.getPayConfig((String) this.orderInfo.dialogOrView, (String) this.orderInfo.layout);
                int intervalSeconds;
                AccountInfo accountInfo;
                if (config != null && (accountInfo = config.accountInfo) != null) {
                    intervalSeconds = accountInfo.intervalSeconds;
                } else {
                    intervalSeconds = 0;
                }
                // The interval comes from the account info in seconds; zero, a negative value or a
                // missing config falls back to 1000 ms, while 5 gives 5000 ms.
                long intervalMillis = intervalSeconds * 1000L;
                long blockInterval = intervalMillis > 0L ? intervalMillis : 1000L;
                // The key joins the same two order-info fields used for the pay config lookup, so
                // launches that differ in either field are tracked separately.
                String cacheKey = (String) this.orderInfo.dialogOrView + (String) this.orderInfo.layout;
                long elapsedRealtime = SystemClock.elapsedRealtime();
                Long lastLaunch = (Long) SharedCache.cache.get(cacheKey);
                // With no earlier entry the gap is the whole elapsed time since boot, which lets a
                // first launch through unless the device booted within the interval.
                long sinceLastLaunch = elapsedRealtime - (lastLaunch == null ? 0L : lastLaunch);
                isDuplicated = true;
                boolean tooSoon = sinceLastLaunch < blockInterval;
                boolean entranceOpen = false;
                // Any activity on the shared stack whose exact class is DyPayEntranceActivity
                // counts as an open entrance; subclasses do not match.
                Iterator iterator = ((Stack) ActivityStacks.STACKS.getValue()).iterator();
                while (iterator.hasNext()) {
                    if (((Activity) iterator.next()).getClass().equals(DyPayEntranceActivity.class)) {
                        entranceOpen = true;
                        break;
                    }
                }
                // Worked cases with a 1000 ms interval: a gap of 500 blocks; a gap of 3000 with
                // the entrance open blocks; a gap of 9000 passes. Only an accepted launch stores
                // its time, so blocked retries do not push the window forward.
                if (!tooSoon && (!entranceOpen || sinceLastLaunch >= 8000L)) {
                    SharedCache.cache.put(cacheKey, elapsedRealtime);
                    isDuplicated = false;
                }
            } catch (Throwable e1) {
                Throwable failure = ((Result.Failure) kotlin.ResultKt.createFailure(e1)).exception;
                if (failure != null) {
                    failure.getStackTrace();
                }
                isDuplicated = false;
            }
        }
        if (isDuplicated) {
            PayRecord currentRecord = this.payRecord;
            JSONObject blockParams = new JSONObject();
            PayRecord lastRecord = PayRecord.current;
            Long invokeDuration;
            // invoke_duration is this start time minus that of the last accepted launch, in ms;
            // with no earlier accepted launch it is null, and put then leaves the key out.
            if (lastRecord != null) {
                long lastStartTime = lastRecord.startTime;
                PayRecord record = this.payRecord;
                invokeDuration = record != null ? Long.valueOf(record.startTime - lastStartTime) : null;
            } else {
                invokeDuration = null;
            }
            try {
                blockParams.put("invoke_duration", invokeDuration);
            } catch (Exception ignored) {
            }
            PayEventReporter.sendEvent(currentRecord, "out_wallet_cashier_client_duplicated_block", blockParams, -1L);
            Activity presentActivity = this.activity;
            if (presentActivity != null) {
                presentActivity.runOnUiThread(new DispatchTask(23, presentActivity));
            }
            // The blocked caller gets result code 103 with a fixed message and empty extraParams,
            // delivered synchronously before returning; PayRecord.current keeps pointing at the
            // earlier accepted launch.
            Pair[] pairs = new Pair[3];
            pairs[0] = new Pair("resultCode", String.valueOf(103));
            pairs[1] = new Pair("errorMsg", "重复订单，取消唤起");
            pairs[2] = new Pair("extraParams", "");
            Map result = MapsKt.mapOf(pairs);
            ComponentHolder listener = this.resultListener;
            listener.onResult(result);
            return;
        }
        // Both globals are replaced before the entrance activity starts, so a later duplicate
        // compares against this record.
        ClassRefs.resultCallback = this.resultListener;
        PayRecord.current = this.payRecord;
        PayEventReporter.DEFAULT_INSTANCE.reportPageShow("a24331.b28747.c0.d0");
        PayParams payParams = new PayParams(this.activity, this.params, this.useTokenMode);
        JSONObject sdkExtJson = new JSONObject();
        String deviceId = PayUtilsKt.getDeviceId();
        String deviceId2 = PayUtilsKt.getDeviceId();
        // The init time is the first 13 characters of the device id, or empty when the id is
        // shorter.
        String deviceIdInitTime = deviceId2.length() >= 13 ? deviceId2.substring(0, 13) : "";
        String currentTime = String.valueOf(System.currentTimeMillis());
        Activity activity2 = this.activity;
        String packageName = activity2 != null ? activity2.getPackageName() : null;
        if (packageName == null) {
            packageName = "";
        }
        Activity activity3 = this.activity;
        // Repeats the label lookup from the outerInfo step, with the same empty-string fallback on
        // any exception.
        String appName = "";
        if (activity3 != null) {
            try {
                PackageManager packageManager3 = activity3.getPackageManager();
                if (packageManager3 != null) {
                    String packageName3 = activity3.getPackageName();
                    if (packageName3 == null) {
                        packageName3 = "";
                    }
                    String appNameRaw = packageManager3.getApplicationLabel(packageManager3.getApplicationInfo(packageName3, 128)).toString();
                    if (appNameRaw != null) {
                        appName = appNameRaw;
                    }
                }
            } catch (Exception ignored2) {
            }
        }
        // Signed caller details that travel to the entrance activity as sdk_ext.
        String risk_info_sign = AppContextHolder.hash(deviceId + deviceIdInitTime + currentTime + packageName + appName + "<RISK_INFO_SALT>");
        JSONObject callerInfo = new JSONObject();
        // Each key is put in its own try, so one failing put still leaves the other keys in place.
        try {
            callerInfo.put("outer_did", deviceId);
        } catch (Exception ignored3) {
        }
        try {
            callerInfo.put("outer_did_init_time", deviceIdInitTime);
        } catch (Exception ignored4) {
        }
        try {
            callerInfo.put("timestamp", currentTime);
        } catch (Exception ignored5) {
        }
        try {
            callerInfo.put("package_name", packageName);
        } catch (Exception ignored6) {
        }
        try {
            callerInfo.put("app_name", appName);
        } catch (Exception ignored7) {
        }
        try {
            callerInfo.put("sign", risk_info_sign);
        } catch (Exception ignored8) {
        }
        try {
            sdkExtJson.put("caller_info", callerInfo);
        } catch (Exception ignored9) {
        }
        String sdkExt = sdkExtJson.toString();
        boolean tokenMode = payParams.tokenMode;
        Map payParamsMap = payParams.params;
        Map newPayInfoMap;
        // Token mode sends mchid, a token holding every param plus outer_did as JSON, fixed
        // pay_source and version values, and then only ALLOWED_KEYS entries at the top level; for
        // example, a sign param ends up only inside the token.
        if (tokenMode) {
            newPayInfoMap = new LinkedHashMap();
            if (payParamsMap != null) {
                String merchantId = (String) payParamsMap.get("partnerid");
                newPayInfoMap.put("mchid", merchantId == null ? "" : merchantId);
            }
            String token;
            if (payParamsMap != null) {
                // The token is built from a copy, so adding outer_did leaves the caller's map
                // unchanged.
                Map tokenMap = MapsKt.toMutableMap(payParamsMap);
                tokenMap.put("outer_did", PayUtilsKt.getDeviceId());
                token = AppContextHolder.toJson(tokenMap).toString();
                if (token == null) {
                    token = "";
                }
            } else {
                token = "";
            }
            newPayInfoMap.put("token", token);
            newPayInfoMap.put("pay_source", "outer_bdpay");
            newPayInfoMap.put("dypay_version", "5");
            newPayInfoMap.put("version", "5");
            if (payParamsMap != null) {
                for (Map.Entry entry : (Set<Map.Entry>) payParamsMap.entrySet()) {
                    Set allowedKeys = PayParams.ALLOWED_KEYS;
                    if (allowedKeys != null && !allowedKeys.contains(entry.getKey())) {
                        continue;
                    }
                    newPayInfoMap.put(entry.getKey(), (String) entry.getValue());
                }
            }
        } else if (payParamsMap != null) {
            // Without token mode every param is copied as is, so pay_source is present only if the
            // caller supplied it, and MiniAppLog.paySource may be null.
            newPayInfoMap = MapsKt.toMutableMap(payParamsMap);
        } else {
            newPayInfoMap = new LinkedHashMap();
        }
        // These four keys are written last and override any caller param with the same name.
        newPayInfoMap.put("pkgName", packageName);
        newPayInfoMap.put("appName", appName);
        // appId here is the configured ClassRefs.aid, not the caller's appid param; an unset value
        // becomes empty.
        String configuredAppId = ClassRefs.aid;
        newPayInfoMap.put("appId", configuredAppId != null ? configuredAppId : "");
        newPayInfoMap.put("sdk_ext", sdkExt);
        String payInfo = AppContextHolder.toJson(newPayInfoMap).toString();
        MiniAppLog.paySource = (String) newPayInfoMap.get("pay_source");
        Activity activity4 = this.activity;
        boolean showLoading = this.showLoading;
        // startTime is wall-clock millis at start; with a null activity nothing starts, only an
        // exception report is sent, and resultListener is not called here.
        if (activity4 != null) {
            long currentTimeMillis = System.currentTimeMillis();
            Intent intent = new Intent(activity4, (DyPayEntranceActivity.class));
            intent.putExtra("payInfo", payInfo);
            intent.putExtra("showLoading", showLoading);
            intent.putExtra("startTime", currentTimeMillis);
            activity4.startActivity(intent);
            AppContextHolder.applyTransition(activity4);
        } else {
            PayEventReporter.reportException("传入的activity为null");
        }
    }
}
