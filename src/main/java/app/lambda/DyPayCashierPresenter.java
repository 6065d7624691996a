/*
 * Drives a payment entrance screen that hands a payment to an external app and collects its
 * result. launchPayIntent picks and starts the outgoing intent from config and device brand.
 * fillPayIntent supplies that intent's scheme (through resolveAppStatus), its payload and two
 * cross-process ResultReceivers. handlePayResult either relaunches for login options or passes the
 * result to finishWithResult, which fires the global result callback and closes the activity. When
 * the app can't be used or retries run out, openCashierH5 and openCancelH5 open an H5 cashier page
 * instead. Most paths read payInfoData from the resolver in stateHolder and throw if it is unset,
 * while retryCount, unexpectedPageInfo and the reason maps carry state between calls.
 */
package app.lambda;

import bridge.IndexedCallback;
import bridge.IndexedCallback;
import bridge.LoginInfo;

import app.pay.PayUtilsKt;

import core.ListBinding;

import dialog.LoadingDialog;

import app.calendar.style.PayEventReporter;

import app.support.ComponentHolder;

import payconfig.ClassRefs;

import app.misc.Dispatcher;

import kotlin.Pair;

import app.math.AppHelper;

import app.overlay.PageDetectCallback;
import app.overlay.PageDetector;
import app.overlay.UnexpectedPageResult;
import app.overlay.VerifyCountdown;

import payconfig.PayConfig;
import payconfig.PayConfigItem;
import payconfig.PaySdkManager;
import payconfig.UninstallHandleConfig;

import receiver.ResultReceiverBridge;

import tasks.CallbackHolder;

import praise.PraiseCallback;

import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import common.AppContextHolder;
import helpers.JsonUtils;

import kotlin.collections.ArraysKt;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;

import channel.ChannelResolver;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import com.ss.android.dypay.activity.DyPayEntranceActivity;
import com.ss.android.dypay.activity.DyPayH5Activity;
import com.ss.android.dypay.activity.DyPayBaseActivity;
import com.ss.android.dypay.activity.StartActivityFailureLogger;
import com.ss.android.dypay.base.PayRecord;
import com.ss.android.dypay.utils.CallbackInvoker;
import com.ss.android.dypay.utils.ComponentDetector;
import com.ss.android.dypay.utils.DyActivityResultMonitor;
import com.ss.android.dypay.utils.HeartBeatReporter;
import com.ss.android.dypay.utils.HeartBeatTimer;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.ResultReceiver;

import app.overlay.GuideDetectCoordinator;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.nio.charset.Charset;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every method that touches the view casts activityRef to DyPayEntranceActivity and stateHolder to
 * PayChannelResolver, so only those concrete types work with this presenter.
 */
public final class DyPayCashierPresenter implements PaymentPresenter{

    public final EntranceView activityRef;
    public final EntranceDataSource stateHolder;
    /**
     * Holds the launch-time helpers: a HeartBeatReporter in secondary, a weak owner reference to
     * the activity, the DyActivityResultMonitor in state and the activity's Instrumentation in
     * data. When null, heartbeat restarts and result monitoring are skipped.
     */
    public app.overlay.ComponentHolder monitorHolder;
    /**
     * Weak references to the activity and data source that resolveAppStatus uses for
     * app-availability and login checks; when null, the stored channel index is returned
     * unchanged.
     */
    public ActivityRefs activityWeakRefs;
    /**
     * Loading and verify-countdown helper; every use is null-checked, so without it launches and
     * retries run with no loading UI.
     */
    public ListBinding loginOptHelper;
    public boolean isPaying;
    public boolean isLaunching;
    /**
     * Despite its name, holds the PageDetector whose second detector launchPayIntent stops and
     * restarts after each launch.
     */
    public PageDetector countdownTimer;
    public long lastStartTime;
    /**
     * Cleared by launchPayIntent before each launch; openCancelH5 copies its component class name
     * and page type into the fail reasons when it is set.
     */
    public UnexpectedPageResult unexpectedPageInfo;
    /**
     * Reset to false on every launch; openCancelH5 sends its negation as the show_toast extra.
     */
    public boolean suppressToast;
    /**
     * Reason maps that openCancelH5 serialises to JSON string extras; volatile so a write from
     * another thread is seen when they are read.
     */
    public volatile Map failReasonMap;
    public volatile Map monitorReasonMap;
    public boolean isFinished;
    /**
     * Counts retryPayment calls: the first queries again and any later one opens the H5 page.
     * Nothing in this class resets it.
     */
    public int retryCount;
    public boolean isCancelled;
    public GuideDetectCoordinator guideCoordinator;
    public static final Set supportedPackages = SetsKt.setOf(new String[] { "com.ss.android.ugc.aweme", "com.ss.android.ugc.aweme.lite", "com.ss.android.ugc.live" });

    /**
     * The resolver is stored as the EntranceDataSource and cast back to PayChannelResolver
     * wherever payInfoData, channelIndex or the config are read.
     */
    public DyPayCashierPresenter(EntranceView activityRef, PayChannelResolver stateHolder) {
        super();
        this.activityRef = activityRef;
        this.stateHolder = stateHolder;
    }

    // Kotlin names DyPayEntranceActivity reads these fields by (it knew this class as
    // EntrancePresenter).
    public final EntranceView getView() {
        return activityRef;
    }

    public final EntranceDataSource getPayChannelResolver() {
        return stateHolder;
    }

    public final PageDetector getPageDetector() {
        return countdownTimer;
    }

    public final void setPageDetector(PageDetector pageDetector) {
        this.countdownTimer = pageDetector;
    }

    /** Set once the entrance got an activity result; onDestroy reports its absence. */
    public final boolean getResultTriggered() {
        return isPaying;
    }

    public final void setResultTriggered(boolean resultTriggered) {
        this.isPaying = resultTriggered;
    }

    /** Set when the first launch threw; the next cancel result is then swallowed once. */
    public final boolean getLaunchPayResultException() {
        return isLaunching;
    }

    public final void setLaunchPayResultException(boolean launchPayResultException) {
        this.isLaunching = launchPayResultException;
    }

    public final boolean getCancelled() {
        return isCancelled;
    }

    public final void setCancelled(boolean cancelled) {
        this.isCancelled = cancelled;
    }

    /**
     * Mask 14 clears pageUrl, infoJson and callArgs, so only the message is reported.
     */
    public final void reportMiddlePageEvent(String errorMessage) {
        reportMiddlePageEvent(this, errorMessage, null, null, null, 14);
    }

    /**
     * Mask 12 keeps the given pageUrl and clears infoJson and callArgs.
     */
    public final void reportMiddlePageEvent(String errorMessage, String pageUrl) {
        reportMiddlePageEvent(this, errorMessage, pageUrl, null, null, 12);
    }

    /**
     * Mask 7 applies every default: empty action name, no sign-pay refresh and no callback.
     */
    public final void fetchPayResult() {
        fetchPayResult(this, "", false, null, 7);
    }

    /**
     * With handle type 1, which is also the default when no config is given, opens the H5 cashier
     * page and reports from_source uninstall. Any other type ends the payment with result code 2.
     * Any throwable, including JSON errors, is rethrown unchecked.
     */
    public static final void openCashierH5(DyPayCashierPresenter presenter,
                                           PayStage payStage,
                                           UninstallHandleConfig uninstallOptConfig) {
        try {
            presenter.getClass();
            int typeNum = uninstallOptConfig != null ? uninstallOptConfig.handleType : 1;
            String outerSdkData = "";
            if (typeNum == 1) {
                DyPayEntranceActivity activity = (DyPayEntranceActivity) presenter.activityRef;
                activity.getClass();
                // The device check runs once per process: miuiChecked is set after the first
                // attempt even if the class lookup throws, and isMiui is then left as it was.
                if (!PayUtilsKt.miuiChecked) {
                    try {
                        PayUtilsKt.isMiui = Class.forName("miui.os.Build").getName().length() > 0;
                    } catch (Exception e) {}
                    PayUtilsKt.miuiChecked = true;
                }
                // MIUI only: post a praise request in the background
                if (PayUtilsKt.isMiui && !PayUtilsKt.praiseRequested) {
                    PayUtilsKt.praiseRequested = false;
                    JSONObject postData = new JSONObject();
                    postData.put("app_id", "<app-id>");
                    postData.put("source", "caijing");
                    postData.put("package_name", "com.ss.android.ugc.aweme");
                    Charset charset = Charsets.UTF_8;
                    byte[] tokenPart1 = "<token-part-1>".getBytes(charset);
                    byte[] tokenPart2 = "<token-part-2>".getBytes(charset);
                    byte[] tokenPart3 = "<token-part-3>".getBytes(charset);
                    byte[] tokenPart4 = "<token-part-4>".getBytes(charset);
                    // The token is joined from its four parts in order and turned back into a
                    // UTF-8 string before it goes into the body.
                    byte[] token = ArraysKt.plus(ArraysKt.plus(ArraysKt.plus(tokenPart1, tokenPart2), tokenPart3), tokenPart4);
                    postData.put("token", new String(token, charset));
                    postData.put("source_package_name", activity.getPackageName());
                    String postBody = postData.toString();
                    PraiseCallback praiseCallback = new PraiseCallback(activity);
                    // The request runs on a new thread and is not awaited; its outcome goes only
                    // to PraiseCallback, so the H5 launch below proceeds at once.
                    new Thread(new CallbackHolder("https://praise.sdk.example/zebra/praise/url", postBody, praiseCallback, 3)).start();
                }
                String targetUrl;
                if (uninstallOptConfig != null) {
                    targetUrl = uninstallOptConfig.url;
                } else {
                    targetUrl = null;
                }
                // A null or blank configured URL falls back to the built-in cashier URL; for
                // example, a URL of three spaces is replaced.
                if (targetUrl != null && StringsKt.isBlank(targetUrl) || targetUrl == null) {
                    targetUrl = "https://cashier.pay.example/cashdesk/h5-ssr/open-v0.html?hide_title_bar=1&disable_bounce=1&trans_status_bar=1";
                }
                activity.getClass();
                // payInfoData must be set before this point; otherwise a Kotlin
                // uninitialized-property exception is thrown and rethrown unchecked by the outer
                // catch.
                PayInfoData payInfoData = ((PayChannelResolver) presenter.stateHolder).payInfoData;
                if (payInfoData == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("payInfoData");
                    throw null;
                }
                String infoStr = payInfoData.infoStr;
                String params = JsonUtils.encodeParams(infoStr);
                // sdk_ext is read from the raw payInfo JSON; a malformed string leaves it empty,
                // and the page still opens with the encoded params.
                try {
                    outerSdkData = new JSONObject(infoStr).optString("sdk_ext");
                } catch (JSONException e) {}
                Intent intent = new Intent(activity, DyPayH5Activity.class);
                intent.putExtra("url", targetUrl);
                intent.putExtra("payInfo", params);
                intent.putExtra("sdk_ext", outerSdkData);
                AppContextHolder.startActivityWithCallback(activity, intent, 3000, null, StartActivityFailureLogger.BY_DEFAULT, null);
                JSONObject eventParams = new JSONObject();
                String configSource = payStage.value;
                try { eventParams.put("config_source", configSource); } catch (Exception e) { }
                try { eventParams.put("from_source", "uninstall"); } catch (Exception e) { }
                // Mask 10 keeps eventParams as infoJson and clears pageUrl and callArgs.
                reportMiddlePageEvent(presenter, "open_h5", null, eventParams, null, 10);
            } else {
                // Finishes the flow with code "2" and a fixed message and logs the uninstalled
                // event; no page is opened on this path.
                presenter.finishWithResult(String.valueOf(2), "\u672a\u5b89\u88c5\u6296\u97f3", "");
                PayEventReporter.logEvent(PayEventReporter.DEFAULT_INSTANCE, "out_wallet_cashier_uninstalled", new JSONObject());
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Flag bits replace arguments with defaults: bit 2 sets pageUrl to an empty string, and bits 4
     * and 8 null infoJson and callArgs. For example, mask 10 (bits 2 and 8) keeps only infoJson.
     * The node name is always middle_page.
     */
    public static void reportMiddlePageEvent(
            DyPayCashierPresenter presenter,
            String errorMessage,
            String pageUrl,
            JSONObject infoJson,
            JSONObject callArgs,
            int configType) {
        if ((configType & 2) != 0) {
            pageUrl = "";
        }
        if ((configType & 4) != 0) {
            infoJson = null;
        }
        if ((configType & 8) != 0) {
            callArgs = null;
        }
        presenter.getClass();
        PayEventReporter.reportProcessNode("middle_page", errorMessage, pageUrl, infoJson, callArgs, 32);
    }

    /**
     * Runs once the external app's activity has started. It reports the event, restarts the
     * heartbeat when monitorHolder has a reporter, then hands the activity to
     * AppContextHolder.exit.
     */
    public static final void onStartActivitySuccess(DyPayCashierPresenter presenter,
                                                     PayMode payMode) {
        reportMiddlePageEvent(presenter, "start_activity_success", null, null, null, 14);
        app.overlay.ComponentHolder monitorHolder = presenter.monitorHolder;
        if (monitorHolder != null) {
            String payModeValue = payMode.value;
            HeartBeatReporter heartBeatReporter = (HeartBeatReporter) monitorHolder.secondary;
            if (heartBeatReporter != null) {
                CountDownTimer heartBeatTimer = heartBeatReporter.heartBeatTimer;
                // Any running heartbeat is cancelled first so only one timer ticks. Status then
                // becomes CALLING and the beat count restarts at 0, with the pay mode value passed
                // to the new timer.
                if (heartBeatTimer != null) {
                    heartBeatTimer.cancel();
                }
                heartBeatReporter.status = "CALLING";
                heartBeatReporter.beatCount = 0;
                heartBeatReporter.heartBeatTimer = new HeartBeatTimer(heartBeatReporter, payModeValue, heartBeatReporter.startTimeMs, heartBeatReporter.beatIntervalMs);
                heartBeatReporter.heartBeatTimer.start();
            }
        }
        DyPayEntranceActivity activity = (DyPayEntranceActivity) presenter.activityRef;
        activity.getClass();
        AppContextHolder.exit(activity);
    }

    /**
     * Fills the outgoing intent with a scheme chosen from resolveAppStatus, the payInfo query
     * parameter, two cross-process callbacks, the login-option flag and biz tag, and session
     * extras from the current PayRecord.
     */
    public static final void fillPayIntent(DyPayCashierPresenter presenter, Intent intent) {
        String scheme;
        // Type 1 selects the lite scheme and type 2 the other package's cashier scheme. Type 0 and
        // any other value choose by MiniAppLog.currentFlow, giving the default scheme when the
        // flow is null or unrecognised.
        int channelType = ChannelResolver.resolveType(presenter.resolveAppStatus());
        if (channelType == 0) {
            String configSource = com.ss.android.dypay.miniapplog.MiniAppLog.currentFlow;
            if (configSource == null) {
                scheme = "dypay://aweme";
            } else {
                // The hash switch is only a fast path: each case still compares with equals, so a
                // different string that shares the hash falls to the default scheme. A flow of
                // sign_and_pay gives the sign scheme, and an empty flow gives the cashier scheme.
                switch (configSource.hashCode()) {
                    case -557969986:
                        scheme = "dypay://aweme";
                        if (configSource.equals("sign_and_pay")) {
                            scheme = "ttcjpay://dypay/sign";
                        }
                        break;
                    case 0:
                        if (!configSource.equals("")) {
                            scheme = "dypay://aweme";
                        } else {
                            scheme = "ttcjpay://dypay/cashier";
                        }
                        break;
                    default:
                        scheme = "dypay://aweme";
                        break;
                }
            }
        } else if (channelType == 1) {
            scheme = "ttcjpay://dypay/awemelite";
        } else if (channelType != 2) {
            // Same flow-based choice as the type 0 branch.
            String configSource = com.ss.android.dypay.miniapplog.MiniAppLog.currentFlow;
            if (configSource == null) {
                scheme = "dypay://aweme";
            } else {
                switch (configSource.hashCode()) {
                    case -557969986:
                        scheme = "dypay://aweme";
                        if (configSource.equals("sign_and_pay")) {
                            scheme = "ttcjpay://dypay/sign";
                        }
                        break;
                    case 0:
                        if (!configSource.equals("")) {
                            scheme = "dypay://aweme";
                        } else {
                            scheme = "ttcjpay://dypay/cashier";
                        }
                        break;
                    default:
                        scheme = "dypay://aweme";
                        break;
                }
            }
        } else {
            scheme = "dypay8663://dypay/cashier";
        }
        Uri.Builder uriBuilder = Uri.parse(scheme).buildUpon();
        PayChannelResolver stateHolder = (PayChannelResolver) presenter.stateHolder;
        PayInfoData payInfoData = stateHolder.payInfoData;
        if (payInfoData == null) {
            Intrinsics.throwUninitializedPropertyAccessException("payInfoData");
            throw null;
        }
        // The raw payInfo string goes in as a query parameter, encoded by Uri.Builder.
        Uri uri = uriBuilder.appendQueryParameter("payInfo", payInfoData.infoStr).build();
        intent.setData(uri);
        // The bridge is written to a Parcel and read back through ResultReceiver.CREATOR. The
        // extra is then a plain ResultReceiver that the other app can unparcel without the bridge
        // class, while its send calls still reach this bridge through its binder. The weak
        // reference keeps the bridge from holding the presenter alive.
        ResultReceiverBridge hideBridge = new ResultReceiverBridge(null, 0);
        hideBridge.presenterRef = new WeakReference(presenter);
        Parcel parcel = Parcel.obtain();
        Intrinsics.checkNotNullExpressionValue(parcel, "Parcel.obtain()");
        hideBridge.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Parcelable.Creator<ResultReceiver> creator = ResultReceiver.CREATOR;
        ResultReceiver resultReceiver = creator.createFromParcel(parcel);
        // The parcel is recycled only after the receiver has been read from it.
        parcel.recycle();
        intent.putExtra("hide_loading_callback", resultReceiver);
        // Same round trip for the second callback, built with argument 1 instead of 0 and sent
        // under open_dy_callback.
        ResultReceiverBridge callBridge = new ResultReceiverBridge(null, 1);
        callBridge.presenterRef = new WeakReference(presenter);
        Parcel callParcel = Parcel.obtain();
        Intrinsics.checkNotNullExpressionValue(callParcel, "Parcel.obtain()");
        callBridge.writeToParcel(callParcel, 0);
        callParcel.setDataPosition(0);
        ResultReceiver callResultReceiver = creator.createFromParcel(callParcel);
        callParcel.recycle();
        intent.putExtra("open_dy_callback", callResultReceiver);
        PayConfig config = stateHolder.getResult();
        // The value is "1" only when a config exists with loginOptType 1; a missing config sends
        // "0".
        intent.putExtra("support_login_opt", (config != null && config.loginOptType == 1) ? "1" : "0");
        Bundle bundle = new Bundle();
        PayConfig bizTag = stateHolder.getResult();
        bundle.putString("cj_biz_tag", bizTag != null ? bizTag.getBizTag() : null);
        intent.putExtras(bundle);
        // Without a current PayRecord the session extras are skipped, but the scheme, payInfo,
        // callbacks and flags are already on the intent.
        PayRecord record = PayRecord.current;
        if (record == null) {
            return;
        }
        Bundle optBundle = new Bundle();
        optBundle.putString("clientSessionId", record.sessionId);
        optBundle.putString("cjAppId", record.appId);
        optBundle.putString("cjSource", "outer_pay");
        optBundle.putString("merchantId", record.partnerId);
        optBundle.putLong("baselineTime", record.startTime);
        Map map = record.outerInfo;
        if (map != null) {
            Bundle eventBundle = new Bundle();
            // Each outerInfo value keeps its type in the event bundle for Boolean, String,
            // Integer, Long, Double and Float. Null values are skipped and any other type becomes
            // a descriptive string, so a Short 5 is stored as "Type not supported:
            // java.lang.Short". Keys are cast to String.
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                String key = (String) entry.getKey();
                Object value = entry.getValue();
                if (value == null) {
                    continue;
                }
                if (value instanceof Boolean) {
                    eventBundle.putBoolean(key, (Boolean) value);
                } else {
                    String strValue;
                    if (value instanceof String) {
                        strValue = (String) value;
                    } else if (value instanceof Integer) {
                        eventBundle.putInt(key, ((Number) value).intValue());
                        continue;
                    } else if (value instanceof Long) {
                        eventBundle.putLong(key, ((Number) value).longValue());
                        continue;
                    } else if (value instanceof Double) {
                        eventBundle.putDouble(key, ((Number) value).doubleValue());
                        continue;
                    } else if (value instanceof Float) {
                        eventBundle.putFloat(key, ((Number) value).floatValue());
                        continue;
                    } else {
                        strValue = "Type not supported: " + value.getClass().getName();
                    }
                    eventBundle.putString(key, strValue);
                }
            }
            optBundle.putBundle("eventParams", eventBundle);
        }
        intent.putExtras(optBundle);
    }

    /**
     * Mask bits restore defaults: bit 1 empties actionName, bit 2 clears refreshSignPay and bit 4
     * drops the callback. queryWithCache passes 6 to keep its method name with no callback, or 2
     * to keep both the name and the callback.
     */
    public static void fetchPayResult(DyPayCashierPresenter payCashierPresenter, String actionName, boolean refreshSignPay, Function1 callback, int mask) {
        if ((mask & 1) != 0) {
            actionName = "";
        }
        if ((mask & 2) != 0) {
            refreshSignPay = false;
        }
        if ((mask & 4) != 0) {
            callback = null;
        }
        PayChannelResolver dypayPayInfoHolder = (PayChannelResolver) payCashierPresenter.stateHolder;
        PayInfoData payInfoData = dypayPayInfoHolder.payInfoData;
        if (payInfoData != null) {
            // The login request is built from three infoBean fields cast to String; a non-empty
            // actionName then replaces its scene.
            LoginInfo paySdkData = new LoginInfo((String) payInfoData.infoBean.dialogOrView, (String) payInfoData.infoBean.layout, (String) payInfoData.infoBean.messageView);
            if (actionName.length() > 0) {
                paySdkData.scene = actionName;
            }
            DyPayEntranceActivity dypayView = (DyPayEntranceActivity) payCashierPresenter.activityRef;
            dypayView.getClass();
            // The possibly null callback is wrapped as IndexedCallback 1 and, together with the
            // resolver, in SwitchLambda variant 0 for PaySdkManager.requestLogin. refreshSignPay
            // is passed through unchanged.
            IndexedCallback wrappedCallback = new IndexedCallback(1, callback);
            dypayPayInfoHolder.getClass();
            PaySdkManager.instance.requestLogin(dypayView, paySdkData, refreshSignPay, new SwitchLambda(dypayPayInfoHolder, 0, wrappedCallback));
        } else {
            // Reached when payInfoData was never set.
            Intrinsics.throwUninitializedPropertyAccessException("payInfoData");
            throw null;
        }
    }

    /**
     * The first call shows loading and runs queryWithCache under try_continue_pay. The second and
     * later calls open the cancel H5 page with stage UNKNOWN and the config's uninstall settings,
     * then dismiss loading. For example, retryCount going from 0 to 1 queries, and going from 1 to
     * 2 opens the page.
     */
    @Override
    public final void retryPayment() {
        if (++this.retryCount > 1) {
            PayStage mainStage = PayStage.UNKNOWN;
            PayConfig config = ((PayChannelResolver) stateHolder).getResult();
            openCancelH5(mainStage, config != null ? config.uninstallConfig : null);
            ListBinding verifyHelper = this.loginOptHelper;
            if (verifyHelper != null) {
                verifyHelper.dismissLoading();
            }
            return;
        }
        ListBinding verifyHelper2 = this.loginOptHelper;
        if (verifyHelper2 != null) {
            verifyHelper2.showLoading();
        }
        queryWithCache("try_continue_pay", new StateLambda(this, 1), new PublishLambda(1, this));
    }

    /**
     * Opens the H5 cashier page in the try_continue_pay scene with fail and monitor reasons and
     * the show_toast flag, then reports open_h5 with from_source cancel; mask 10 keeps
     * eventParams.
     */
    @Override
    public final void openCancelH5(PayStage payStage,
                                   UninstallHandleConfig continuePayOptConfig) {
        String governUrl = continuePayOptConfig != null ? continuePayOptConfig.url : null;
        String targetUrl = (((((governUrl != null) && StringsKt.isBlank(governUrl)) || governUrl == null) ?
                "https://cashier.pay.example/cashdesk/h5-ssr/open-v0.html?hide_title_bar=1&disable_bounce=1&trans_status_bar=1" :
                governUrl));
        UnexpectedPageResult topPageInfo = unexpectedPageInfo;
        Map<String, String> copy;
        // With an unexpected page recorded, the fail reasons are copied, or a new map is made, so
        // the shared volatile map is not changed. The page's class name and type are added only
        // when not blank, so a null component yields an empty name that is skipped.
        if (topPageInfo != null) {
            Map map = failReasonMap;
            copy = (map != null) ? MapsKt.toMutableMap(map) : new LinkedHashMap<>();
            ComponentName cn = topPageInfo.topComponent;
            String cls = (cn != null) ? cn.getClassName() : null;
            if (cls == null) {
                cls = "";
            }
            if (StringsKt.isBlank(cls)) {
                cls = null;
            }
            if (cls != null) copy.put("unexpected_page_info", cls);
            String unexpectedPageType = topPageInfo.unexpectedPageType;
            if (StringsKt.isBlank(unexpectedPageType)) unexpectedPageType = null;
            if (unexpectedPageType != null)
                copy.put("unexpected_page_type", unexpectedPageType);
        } else {
            // With no unexpected page, the shared map is passed as is, and a null map simply omits
            // the fail_reason extra.
            copy = failReasonMap;
        }
        Map failReason = copy;
        DyPayEntranceActivity activity = (DyPayEntranceActivity) activityRef;
        activity.getClass();
        PayInfoData paySdkHolder = ((PayChannelResolver) stateHolder).payInfoData;
        if (paySdkHolder != null) {
            String payInfoData = paySdkHolder.infoStr;
            boolean showToastFlag = !this.suppressToast;
            Map monitorReason = monitorReasonMap;

            String outerSdkData = "";
            String params = JsonUtils.encodeParams(payInfoData);
            try {
                String sdkExtInfo = new JSONObject(payInfoData).optString("sdk_ext");
                Intrinsics.checkNotNullExpressionValue(
                        sdkExtInfo,
                        "payInfoJson.optString(INTENT_KEY_SDK_EXT_INFO)"
                );
                outerSdkData = sdkExtInfo;
            } catch (JSONException e) {

            }
            Intent i = new Intent(activity, DyPayH5Activity.class);
            i.putExtra("url", targetUrl);
            i.putExtra("payInfo", params);
            i.putExtra("scene", "try_continue_pay");
            i.putExtra("show_toast", showToastFlag);
            // Each reason map becomes a JSON string extra only when it is non-null.
            if (failReason != null) i.putExtra("fail_reason", AppContextHolder.toJson(failReason).toString());
            if (monitorReason != null) i.putExtra("monitor_reason", AppContextHolder.toJson(monitorReason).toString());
            i.putExtra("sdk_ext", outerSdkData);
            AppContextHolder.startActivityWithCallback(
                    activity,
                    i,
                    3000,
                    null,
                    StartActivityFailureLogger.BY_CONTINUE_PAY,
                    null
            );
            JSONObject eventParams = new JSONObject();
            String fromSourceRaw = payStage.value;
            try { eventParams.put("config_source", fromSourceRaw); } catch (Exception e) { }
            try { eventParams.put("from_source", "cancel"); } catch (Exception e) { }
            reportMiddlePageEvent(this, "open_h5", null, eventParams, null, 10);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("payInfoData");
            throw null;
        }
    }

    /**
     * Runs in this order: optional loading and countdown, the out-to-in event, result monitoring
     * on newer Android, intent choice from config and device, the launch itself, and finally a
     * fresh unexpected-page detection.
     */
    @Override
    public final void launchPayIntent(PayMode payMode, int requestCode) {
        ListBinding verifyHelper = loginOptHelper;
        if (verifyHelper != null) {
            Reference ref = (WeakReference) verifyHelper.activityRef;
            EntranceView view;
            DyPayEntranceActivity activityPage;
            // Loading runs only while the helper's activity is still alive and its intent does not
            // set showLoading to false; a missing intent or extra counts as true.
            if (ref != null && (view = (EntranceView) ref.get()) != null) {
                activityPage = (DyPayEntranceActivity) view;
            } else {
                activityPage = null;
            }
            EntranceView dataSource;
            Intent intent;
            if (activityPage != null && (ref == null || (dataSource = (EntranceView) ref.get()) == null
                    || (intent = ((DyPayEntranceActivity) dataSource).getIntent()) == null
                    || intent.getBooleanExtra("showLoading", true))) {
                // Any previous countdown is cancelled before a new one starts with the helper's
                // total ticks, so only one runs. LOGIN_OPT relaunches get the countdown but no
                // loading.
                CountDownTimer verifyCountdown = (VerifyCountdown) verifyHelper.verifyCountdown;
                if (verifyCountdown != null) verifyCountdown.cancel();
                VerifyCountdown newCountdown = new VerifyCountdown(verifyHelper, verifyHelper.getTotalTicks());
                verifyHelper.verifyCountdown = newCountdown;
                newCountdown.start();
                if (payMode != PayMode.LOGIN_OPT) {
                    verifyHelper.showLoading();
                }
            }
        }
        PayEventReporter defaultReporter = PayEventReporter.DEFAULT_INSTANCE;
        JSONObject triggerData = new JSONObject();
        String triggerSource = payMode.value;
        try { triggerData.put("trigger_from", triggerSource); } catch (Exception e) { }
        PayEventReporter.logEvent(defaultReporter, "out_wallet_cashier_out_to_in", triggerData);
        suppressToast = false;
        // On API 34 and up, with monitoring enabled in config, a DyActivityResultMonitor is
        // created once per holder and registered on the activity's Instrumentation. Later launches
        // find holder.state set and skip this block.
        if (Build.VERSION.SDK_INT >= 34) {
            PayConfig configHolder = ((PayChannelResolver) stateHolder).getResult();
            if (configHolder != null) {
                PayConfigItem configData = configHolder.getItem();
                if (configData != null && configData.monitorEnabled) {
                    app.overlay.ComponentHolder holder = monitorHolder;
                    if (holder != null) {
                        SwitchLambda observer = new SwitchLambda(this, 1, payMode);
                        Reference ref = (WeakReference) holder.owner;
                        if (ref != null) {
                            EntranceView activityPage = (EntranceView) ref.get();
                            if (activityPage != null) {
                                DyPayEntranceActivity dypayUi = (DyPayEntranceActivity) activityPage;
                                if ((DyActivityResultMonitor) holder.state == null) {
                                    holder.state = new DyActivityResultMonitor(new Dispatcher(13, observer));
                                    if ((Instrumentation) holder.data == null) {
                                        Instrumentation monitor = null;
                                        // the activity's Instrumentation is private, so it is read by reflection
                                        try {
                                            Field mInstr = Activity.class.getDeclaredField("mInstrumentation");
                                            Intrinsics.checkNotNullExpressionValue(mInstr, "Activity::class.java.get\u2026Field(\"mInstrumentation\")");
                                            mInstr.setAccessible(true);
                                            // If reflection fails or the field holds another type,
                                            // data stays null and the monitor is created but never
                                            // added. Because state is already set, later launches
                                            // do not try again.
                                            Object obj = mInstr.get(dypayUi);
                                            if (obj instanceof Instrumentation) {
                                                monitor = (Instrumentation) obj;
                                            }
                                        } catch (Throwable e) { }
                                        holder.data = monitor;
                                    }
                                    Instrumentation instrHolder = (Instrumentation) holder.data;
                                    if (instrHolder != null) {
                                        DyActivityResultMonitor resultMonitor = (DyActivityResultMonitor) holder.state;
                                        instrHolder.addMonitor(resultMonitor);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        DyPayEntranceActivity dypayView = (DyPayEntranceActivity) activityRef;
        dypayView.getClass();
        PayConfig configHelper = ((PayChannelResolver) stateHolder).getResult();

        int launchType;
        Intent launchIntent;
        ResultLambda resultCallback =
                new ResultLambda(this, 0);
        PayConfigItem configData = null;
        // channelAvailable stays true when there is no config or no item. With an item it is true
        // only for channel type 1, 2 or 3, so a null type counts as unavailable.
        boolean channelAvailable = true;
        // usePrimary is true with no config, no item, or an enabled item; it only matters when the
        // channel is unavailable.
        boolean usePrimary = (configHelper == null
                || (configData = configHelper.getItem()) == null
                || configData.enabled);
        if (configHelper != null) {
            PayConfigItem channelConfig = configHelper.getItem();
            if (channelConfig != null) {
                channelAvailable = ArraysKt.contains(new String[]{"1", "2", "3"}, channelConfig.channelType);
            }
        }
        if (channelAvailable) {
            Intent defaultIntent = JsonUtils.createIntent(requestCode, resultCallback);
            String channel;
            // A missing config, item or type defaults to channel 1, the device-dependent choice.
            if (configHelper == null || (configData = configHelper.getItem()) == null || (channel = configData.channelType) == null) {
                channel = "1";
            }
            Pair pair;
            switch (channel) {
                case "1": {
                    // Channel 1 picks by device brand: one group gets the SEND action (call type
                    // 2), a second group gets a chooser (call type 3), and others keep the plain
                    // intent (call type 0).
                    boolean sendDevice = (PayUtilsKt.isHonorDevice()
                            || PayUtilsKt.isBrand2("oppo")
                            || (PayUtilsKt.isManufacturer2("oneplus")
                            || PayUtilsKt.isBrand2("oneplus")));
                    if (sendDevice) {
                        defaultIntent.setAction("android.intent.action.SEND");
                        pair = new Pair(defaultIntent, "2");
                    } else {
                        boolean specialFlag = (PayUtilsKt.isBrand2("xiaomi")
                                || PayUtilsKt.isBrand2("redmi")
                                || (PayUtilsKt.isManufacturer2("huawei")
                                || PayUtilsKt.isBrand2("huawei"))
                                || (PayUtilsKt.isManufacturer2("samsung")
                                || PayUtilsKt.isBrand2("samsung"))
                                || PayUtilsKt.isManufacturer2("realme")
                                || PayUtilsKt.isBrand2("realme"));
                        if (specialFlag) {
                            defaultIntent = Intent.createChooser(defaultIntent, "");
                            Intrinsics.checkNotNullExpressionValue(defaultIntent, "Intent.createChooser(originIntent, \"\")");
                            pair = new Pair(defaultIntent, "3");
                        } else {
                            pair = new Pair(defaultIntent, "0");
                        }
                    }
                    break;
                }
                case "2":
                    defaultIntent.setAction("android.intent.action.SEND");
                    pair = new Pair(defaultIntent, channel);
                    break;
                case "3":
                    defaultIntent = Intent.createChooser(defaultIntent, "");
                    Intrinsics.checkNotNullExpressionValue(defaultIntent, "Intent.createChooser(originIntent, \"\")");
                    pair = new Pair(defaultIntent, channel);
                    break;
                default:
                    pair = new Pair(defaultIntent, "0");
                    break;
            }
            // opt_call_type joins channel and call type; for example, channel 1 on a brand in the
            // chooser group gives "1_3". Launch type 1 marks this branch.
            Intent finalIntent = (Intent) pair.getFirst();
            String callArgs = (String) pair.getSecond();
            int masterResult = 1;
            String detailInfo = channel + "_" + callArgs;
            launchIntent = finalIntent;
            launchType = masterResult;
            PayRecord payInfo = PayRecord.current;
            if (payInfo != null) {
                Map outerInfo = payInfo.outerInfo;
                if (outerInfo != null) {
                    outerInfo.put("opt_call_type", detailInfo);
                }
            }
        } else if (usePrimary) {
            // Unavailable channel type with usePrimary: the plain intent from JsonUtils is used
            // and recorded as launch type 2.
            launchIntent = JsonUtils.createIntent(requestCode, resultCallback);
            launchType = 2;
        } else {
            // Disabled item: a bare VIEW intent is passed through the result callback and recorded
            // as launch type 3.
            launchIntent = new Intent("android.intent.action.VIEW");
            resultCallback.invoke(launchIntent);
            launchType = 3;
        }
        Intent callerIntent = launchIntent;
        int intentFlag = launchType;
        // The launch type is stored in the current PayRecord's outerInfo as intent_type, next to
        // opt_call_type when that branch ran.
        PayRecord callback = PayRecord.current;
        if (callback != null) {
            Map extraInfo = callback.outerInfo;
            if (extraInfo != null) {
                extraInfo.put("intent_type", Integer.valueOf(intentFlag));
            }
        }
        dypayView.getClass();
        // One PayCallback backs all three launch hooks, wrapped as CallbackInvoker variants 0 and
        // 1 and as IndexedCallback 25.
        PayCallback targetCallback = new PayCallback(this, payMode, 0);
        AppContextHolder.startActivityWithCallback(
                dypayView,
                callerIntent,
                2000,
                new CallbackInvoker(targetCallback, 0),
                new IndexedCallback(25, targetCallback),
                new CallbackInvoker(targetCallback, 1)
        );
        // Cleared before detection restarts so a page seen during an earlier launch can't reach
        // openCancelH5.
        unexpectedPageInfo = null;
        long recordTime = System.currentTimeMillis();
        PageDetector pageDetector = countdownTimer;
        // The old second detector is stopped before a new detection starts, and the launch time
        // goes to OrderLambda along with the pay mode.
        if (pageDetector != null) {
            OrderLambda detectedCallback =
                    new OrderLambda(this, payMode, recordTime);
            ComponentDetector appDetector = (ComponentDetector) pageDetector.secondDetector;
            if (appDetector != null) {
                appDetector.stop();
            }
            pageDetector.secondDetector =
                    pageDetector.startDetection(5, 200L, new PageDetectCallback(pageDetector, detectedCallback, 1));
        }
    }

    /**
     * resultCode defaults to "2" when absent. "201" and "202" set ActivityRefs.loginOptTarget to 2
     * or 3 and relaunch in LOGIN_OPT mode with that request code instead of finishing. Any other
     * code finishes with errorMsg (default unknown) and extraParams (default empty).
     */
    public final void handlePayResult(Intent resultIntent) {
        if (resultIntent != null) {
            String resultCode = resultIntent.getStringExtra("resultCode");
            if (resultCode == null)
                resultCode = String.valueOf(2);
            Intrinsics.checkNotNullExpressionValue(resultCode, "it.getStringExtra(DyPayC\u2026LT_CODE_FAILED.toString()");
            // The hash test is a fast path before equals; a code with a matching hash but
            // different text falls through to finishing.
            int hash = resultCode.hashCode();
            if (hash != 49587) {
                if (hash == 49588 && resultCode.equals("202")) {
                    ActivityRefs.loginOptTarget=3;
                    launchPayIntent(PayMode.LOGIN_OPT, 3);
                    return;
                }
            } else if (resultCode.equals("201")) {
                ActivityRefs.loginOptTarget=2;
                launchPayIntent(PayMode.LOGIN_OPT, 2);
                return;
            }
            String errorMsg = resultIntent.getStringExtra("errorMsg");
            if (errorMsg == null) errorMsg = "unknown";
            String extraMsg = resultIntent.getStringExtra("extraParams");
            if (extraMsg == null) extraMsg = "";
            finishWithResult(resultCode, errorMsg, extraMsg);
        } else {
            // A null result intent is only reported; the flow is not finished here.
            PayEventReporter.reportException("onActivityPayResult_intent_null");
        }
    }

    /**
     * Delivers the result map once through ClassRefs.resultCallback and clears it, so a second
     * call only reports dypay_result_callback_null. It then finishes the activity and passes it to
     * AppContextHolder.exit. Errors there, such as a view that is not a DyPayEntranceActivity, go
     * to AppHelper.wrapError.
     */
    public final void finishWithResult(String resultCode, String errorMessage, String extraInfo) {
        EntranceView dypayView = activityRef;
        com.ss.android.dypay.api.IDyPayResultCallback callbackHolder = ClassRefs.resultCallback;
        if (callbackHolder != null) {
            Map resultData = MapsKt.mapOf(new Pair("resultCode", resultCode),
                    new Pair("errorMsg", errorMessage),
                    new Pair("extraParams", extraInfo));
            callbackHolder.onResult(resultData);
        } else {
            PayEventReporter.reportException("dypay_result_callback_null");
        }
        ClassRefs.resultCallback = null;
        try {
            DyPayBaseActivity baseActivity = (DyPayEntranceActivity) dypayView;
            baseActivity.getClass();
            baseActivity.finish();
            DyPayEntranceActivity activity = (DyPayEntranceActivity) dypayView;
            activity.getClass();
            AppContextHolder.exit(activity);
        } catch (Throwable throwable) {
            AppHelper.wrapError(throwable);
        }
    }

    /**
     * Decides whether the stored pay config is fresh; either way a fetch is sent, but only the
     * stale path waits on resultListener.
     */
    public final void queryWithCache(String method,
                                     Function0 cacheChecker,
                                     Function2 resultListener) {
        PayChannelResolver dataSource = ((PayChannelResolver) stateHolder);
        PayInfoData payKeyHolder = dataSource.payInfoData;
        if (payKeyHolder != null) {
            LoadingDialog payKeyInfo = payKeyHolder.infoBean;
            String payKey = (String) payKeyInfo.dialogOrView, cacheKey = (String) payKeyInfo.layout;
            SharedPreferences prefSettings = PaySdkManager.sharedPrefs;
            long timestamp = 0L;
            SharedPreferences prefsInstance = PaySdkManager.getPrefs();
            if (prefsInstance != null) {
                // The last update time is read under payKey + cacheKey + last_update_time. With no
                // prefs or no entry it is 0, which makes the cache stale.
                timestamp = prefsInstance.getLong(payKey + cacheKey + "last_update_time", 0L);
            }
            PayConfig configRef = PaySdkManager.getPayConfig((String) payKey, (String) cacheKey);
            // The lifetime is the config's timeoutSeconds, or 3600 seconds without a config, in
            // milliseconds. For example, timeoutSeconds 600 and an update 300000 ms ago gives
            // 300000 < 600000, so the cached path runs.
            long cacheDuration = (configRef != null ? configRef.timeoutSeconds : 3600) * 1000L;
            long currentTime = System.currentTimeMillis();
            // Fresh only when a config exists: cacheChecker runs at once and a fetch still goes
            // out with the method name and no callback. Otherwise the fetch carries resultListener
            // wrapped in SwitchLambda variant 2.
            if ((configRef != null) && (currentTime - timestamp < cacheDuration)) {
                cacheChecker.invoke();
                fetchPayResult(this, method, false, null, 6);
            } else {
                SwitchLambda wrapCallback = new SwitchLambda(this, 2, resultListener);
                fetchPayResult(this, method, false, wrapCallback, 2);
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("payInfoData");
            throw null;
        }
    }

    /**
     * Returns the resolver's channel index, possibly redirected for login options; an index of 0
     * means unset and throws.
     */
    public final int resolveAppStatus() {
        int currentStatus = ((PayChannelResolver) stateHolder).channelIndex;
        int resolvedStatus = currentStatus;
        if (currentStatus == 0) {
            Intrinsics.throwUninitializedPropertyAccessException("appStatus");
            throw null;
        }
        ActivityRefs refWrapper = activityWeakRefs;
        if (refWrapper != null) {
            Reference activityRef = (WeakReference) refWrapper.activityRef;
            // do/while(false) is a breakable block: each break keeps the status chosen so far, and
            // a missing data source ends the checks with the stored index.
            do {
                // Only a status of 1 can be redirected. A value of 2 in
                // ActivityRefs.loginOptTarget, set by handlePayResult on result "201", switches to
                // 2 when the lite app can take the scheme. A value of 3, set on "202", switches to
                // 3 for the other package.
                if (currentStatus == 1 && ActivityRefs.loginOptTarget==2 && com.ss.android.dypay.miniapplog.MiniAppLog.isAppAvailable((DyPayEntranceActivity) (activityRef == null ? null : (DyPayEntranceActivity) activityRef.get()), "com.ss.android.ugc.aweme.lite", "ttcjpay://dypay/awemelite", null)) {
                    resolvedStatus = 2;
                    break;
                }
                if (currentStatus == 1 && ActivityRefs.loginOptTarget == 3 && com.ss.android.dypay.miniapplog.MiniAppLog.isAppAvailable((DyPayEntranceActivity) (activityRef == null ? null : (DyPayEntranceActivity) activityRef.get()), "com.ss.android.ugc.live", "dypay8663://dypay/cashier", null)) {
                    resolvedStatus = 3;
                    break;
                }
                Reference dataSourceRef = (WeakReference) refWrapper.dataSourceRef;
                if (dataSourceRef == null)
                    break;
                EntranceDataSource dataSource = (EntranceDataSource) dataSourceRef.get();
                if (dataSource == null)
                    break;
                PayChannelResolver pluginInfo = (PayChannelResolver) dataSource;
                PayConfig config = pluginInfo.getResult();
                // With loginOptType 2 and status 1, switches to 2 when the lite app can take its
                // scheme, the first login-status provider reports FALSE and the second reports
                // TRUE.
                if (config != null && config.loginOptType == 2) {
                    if (currentStatus == 1
                            && com.ss.android.dypay.miniapplog.MiniAppLog.isAppAvailable((DyPayEntranceActivity) (activityRef == null ? null : (DyPayEntranceActivity) activityRef.get()), "com.ss.android.ugc.aweme.lite", "ttcjpay://dypay/awemelite", null)
                            && Intrinsics.areEqual(com.ss.android.dypay.miniapplog.MiniAppLog.queryLoginStatus((DyPayEntranceActivity) (activityRef == null ? null : (DyPayEntranceActivity) activityRef.get()), "com.ss.android.ugc.aweme.cjpay.loginstatus.provider"), Boolean.FALSE)
                            && Intrinsics.areEqual(com.ss.android.dypay.miniapplog.MiniAppLog.queryLoginStatus((DyPayEntranceActivity) (activityRef == null ? null : (DyPayEntranceActivity) activityRef.get()), "com.ss.android.ugc.aweme.lite.cjpay.loginstatus.provider"), Boolean.TRUE)) {
                        resolvedStatus = 2;
                        break;
                        
                    }
                }
                // Reached only when no redirect applied.
                resolvedStatus = currentStatus;
            } while (false);
        }
        return resolvedStatus;
    }

    // rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the throwable propagates unwrapped. The RuntimeException
        // return type lets callers write throw sneakyThrow(...) to end a path.
        throw (T) thrown;
    }

}
