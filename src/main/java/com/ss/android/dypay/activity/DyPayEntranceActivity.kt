package com.ss.android.dypay.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import app.lambda.ActivityRefs
import app.overlay.GuideDetectCoordinator
import core.DispatchRunnable
import core.ListBinding as LoginOptHelper
import app.calendar.style.PayEventReporter
import dialog.LoadingDialog
import app.lambda.DyPayCashierPresenter as EntrancePresenter
import app.lambda.EntranceView
import app.lambda.PayChannelResolver
import app.lambda.PayInfoData
import app.lambda.PayMode
import app.lambda.PublishLambda
import app.lambda.StateLambda
import app.overlay.GuideOverlay
import app.overlay.ComponentHolder as MonitorHolder
import app.overlay.PageDetector
import app.overlay.VerifyCountdown as PayCountDownTimer
import app.state.PaySession
import channel.ChannelResolver as AppStatusOrdinals
import app.widget.DialogBinding
import com.talvatro.erwofm.R
import android.view.View
import com.ss.android.dypay.utils.ComponentDetector
import com.ss.android.dypay.utils.HeartBeatReporter
import com.ss.android.dypay.views.DyPayDialog
import java.lang.ref.WeakReference
import org.json.JSONObject

class DyPayEntranceActivity : DyPayBaseActivity(), EntranceView {

    companion object {
        @JvmField
        val INITIAL_STATE = 0
    }

    private lateinit var presenter: EntrancePresenter

    var dialogHolder: LoadingDialog? = null

    override fun getLayoutResId(): Int = R.layout.dypay_activity_entrance_layout

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate so that any override reached from it, such as initialize,
        // already finds presenter set.
        presenter = EntrancePresenter(this, PayChannelResolver())
        super.onCreate(savedInstanceState)
        presenter.reportMiddlePageEvent("launch")
    }

    override fun onStop() {
        super.onStop()
        presenter.reportMiddlePageEvent("on_stop")
    }

    override fun onResume() {
        super.onResume()
        presenter.reportMiddlePageEvent("on_resume")
    }

    override fun onPause() {
        super.onPause()
        presenter.reportMiddlePageEvent("on_pause")
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        presenter.reportMiddlePageEvent("restore_instance_state")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        presenter.reportMiddlePageEvent("save_instance_state")
    }

    override fun onBackPressed() {
        super.onBackPressed()
        try {
            // Nothing is reported while the dialog is showing.
            if (!(presenter.view as DyPayEntranceActivity).isDialogShowing()) {
                val result = (presenter.payChannelResolver as PayChannelResolver).getResult()
                var event = "close"
                if (result != null) {
                    val item = result.getItem()
                    if (item != null && item.disableBackPress) {
                        // With no helper the back-press window falls back to 30000 ms. Within that
                        // window the press is reported as "disable_backpress" instead of "close".
                        val timeout = presenter.loginOptHelper?.getTimeoutMs() ?: 30000L
                        // 启动后超时时间内不允许返回
                        if (System.currentTimeMillis() - presenter.lastStartTime < timeout) {
                            event = "disable_backpress"
                        }
                    }
                }
                presenter.reportMiddlePageEvent(event)
            }
        } catch (e: Throwable) {
            e.stackTrace
        }
    }

    // === EntranceView 实现 ===

    override fun initialize(savedInstanceState: Bundle?) {
        // 1. 记录启动时间
        presenter.lastStartTime = System.currentTimeMillis()
        val view = presenter.view
        val activity = view as DyPayEntranceActivity

        // 2. 解析 intent 数据，构建 payInfoData
        val payInfoString = activity.intent?.getStringExtra("payInfo") ?: ""
        // A missing, empty or malformed payInfo yields an empty object, so start_time is always
        // added and the rest of setup still runs.
        val payInfoObj = try {
            JSONObject(payInfoString)
        } catch (e: Exception) {
            JSONObject()
        }
        val startTime = presenter.lastStartTime
        try {
            payInfoObj.put("start_time", startTime)
        } catch (e: Exception) {
        }
        val payInfo = payInfoObj.toString()
        val loadingDialog = LoadingDialog(10)
        DialogBinding.bind(loadingDialog) { payInfoObj }
        val info = PayInfoData(payInfo, payInfoObj, loadingDialog)

        // 3. 支付渠道解析
        val payChannelResolver = presenter.payChannelResolver as PayChannelResolver
        // Both fields must be set before resolveChannel, and it must run before step 5, which
        // reads getResult() for the heartbeat settings.
        payChannelResolver.activity = activity
        payChannelResolver.payInfoData = info
        payChannelResolver.resolveChannel()

        // 4. 超时控制初始化
        val loginOptHelper = LoginOptHelper(3, false)
        loginOptHelper.viewRef = WeakReference(view)
        loginOptHelper.dataSourceRef = WeakReference(presenter.payChannelResolver)
        presenter.loginOptHelper = loginOptHelper

        // 5. 心跳上报初始化，间隔和超时可由配置覆盖
        val monitorHolder = MonitorHolder(0)
        monitorHolder.viewRef = WeakReference(view)
        val dataSourceRef = WeakReference(presenter.payChannelResolver)
        monitorHolder.dataSourceRef = dataSourceRef
        val dataSource = dataSourceRef.get()
        // With no data source or result, payConfig is null and the defaults above stay in force.
        val payConfig = if (dataSource != null) {
            (dataSource as PayChannelResolver).getResult()
        } else {
            null
        }
        val heartBeat = HeartBeatReporter()
        heartBeat.status = "CALLING"
        // Defaults are 500 ms and 10000 ms. Config strings such as "1000" override them, and
        // non-numeric values are dropped by toLongOrNull.
        heartBeat.intervalMs = 500L
        heartBeat.timeoutMs = 10000L
        try {
            payConfig?.getItem()?.pollInterval?.toLongOrNull()?.let { heartBeat.intervalMs = it }
            payConfig?.getItem()?.pollTimeout?.toLongOrNull()?.let { heartBeat.timeoutMs = it }
        } catch (e: Throwable) {
        }
        monitorHolder.heartBeat = heartBeat
        presenter.monitorHolder = monitorHolder

        // 6. activity 弱引用初始化
        val activityWeakRefs = ActivityRefs()
        activityWeakRefs.activityRef = WeakReference(view)
        activityWeakRefs.dataSourceRef = WeakReference(presenter.payChannelResolver)
        presenter.activityWeakRefs = activityWeakRefs

        // 7. 创建 overlay 实例
        val guideOverlay = GuideOverlay(activity)
        val applicationContext = activity.applicationContext
        val pageDetector = PageDetector(
            applicationContext,
            EntrancePresenter.supportedPackages,
            StateLambda(presenter, 5),
            StateLambda(presenter, 6)
        )
        presenter.pageDetector = pageDetector
        presenter.guideCoordinator = GuideDetectCoordinator(
            activity,
            pageDetector,
            guideOverlay,
            StateLambda(presenter, 2),
            StateLambda(presenter, 3),
            StateLambda(presenter, 4)
        )

        // 8. 恢复状态检查或首次拉起支付
        if (savedInstanceState != null) {
            // A restored instance only reports the restore and never launches payment again.
            presenter.reportMiddlePageEvent("launch_from_restore_instance_state")
        } else {
            try {
                val appStatusValue = AppStatusOrdinals.ordinalOf(presenter.resolveAppStatus())
                // Ordinals 0, 1 and 2 go on to the evoke URL or a direct launch. Any other status
                // resets the helper and queries first.
                if (appStatusValue != 0 && appStatusValue != 1 && appStatusValue != 2) {
                    presenter.loginOptHelper?.reset()
                    presenter.queryWithCache("", StateLambda(presenter, 0), PublishLambda(0, presenter))
                } else {
                    val payInfoData = (presenter.payChannelResolver as PayChannelResolver).payInfoData
                    val url = payInfoData.payInfoObj.optString("evoke_url")
                    // optString returns "" when evoke_url is absent, so an empty or missing URL
                    // launches the pay intent directly.
                    if (url.length > 0) {
                        presenter.reportMiddlePageEvent("try_open_evoke_url")
                        // Posting defers opening the URL until after initialize has returned.
                        Handler().post(DispatchRunnable(presenter, 4, url))
                    } else {
                        presenter.launchPayIntent(PayMode.NORMAL, presenter.resolveAppStatus())
                    }
                }
            } catch (e: Throwable) {
                e.stackTrace
            }
        }
    }

    fun dismissDialog() {
        // Repeated calls are harmless because the holder is nulled after the first dismiss.
        val holder = dialogHolder ?: return
        holder.dismiss()
        dialogHolder = null
    }

    fun isDialogShowing(): Boolean {
        // A null holder or dialog counts as not showing.
        val dialog = dialogHolder?.dialogOrView as DyPayDialog?
        val showing: Boolean? = dialog?.isShowing
        return showing == true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val dataSource = presenter.payChannelResolver
        try {
            // 停止心跳上报
            (presenter.monitorHolder?.heartBeat as HeartBeatReporter?)?.stopHeartBeat("ON_ACTIVITY_RESULT_CANCEL", null)
            presenter.guideCoordinator?.hideGuide("unexpected_gone", true)
            // 标记已触发结果（用于 onDestroy 检查）
            presenter.resultTriggered = true
            // 用户点击取消
            if (requestCode == 2000 && resultCode == 0) {
                // The flag is consumed once, so only one cancel result is swallowed.
                if (presenter.launchPayResultException) {
                    presenter.launchPayResultException = false
                    return
                }

                val eventParams = JSONObject()
                val startSuccess = presenter.suppressToast
                try {
                    eventParams.put("dy_start_success", startSuccess)
                } catch (e: Exception) {
                }
                PayEventReporter.logEvent(PayEventReporter.DEFAULT_INSTANCE, "out_wallet_cashier_pop_cancel", eventParams)
                val retryItem = (dataSource as PayChannelResolver).getResult()?.getItem()
                // When there is no item, retrying on cancel is allowed.
                val retryOnCancel = retryItem?.retryOnCancel ?: true
                if (!presenter.cancelled && presenter.suppressToast && retryOnCancel) {
                    presenter.reportMiddlePageEvent("cancel_try_continue_pay", "dy_start_success")
                    // 无结果时再拉起支付一次，并开启结果查询
                    if (presenter.cancelled) return
                    // Setting cancelled limits this no-result retry to once per presenter.
                    presenter.cancelled = true
                    presenter.launchPayIntent(PayMode.NO_RESULT_RETRY, presenter.resolveAppStatus())
                    presenter.fetchPayResult()
                    return
                }

                val item = (dataSource as PayChannelResolver).getResult()?.getItem()
                // A null item counts as closeOnCancel.
                if (item == null || item.closeOnCancel) {
                    presenter.reportMiddlePageEvent("cancel_try_continue_pay")
                    presenter.retryPayment()
                    return
                }
            }

            val payResultCode: String? =
                if (presenter.activityWeakRefs != null && requestCode == 2000 && resultCode == -1 && data != null) {
                    data.getStringExtra("resultCode")
                } else {
                    null
                }
            // Only result codes "201" and "202" keep the login helper running. A missing or any
            // other code cancels it.
            if (payResultCode == null || payResultCode != 201.toString() && payResultCode != 202.toString()) {
                presenter.loginOptHelper?.cancel()
            }

            // A resultCode of -1 is Activity.RESULT_OK.
            if (resultCode == -1) {
                if (requestCode == 2000) {
                    presenter.handlePayResult(data)
                } else if (requestCode == 3000 && data != null) {
                    // 处理从上层页面返回的结果
                    val code = data.getIntExtra("code", -1)
                    // Code 100 and codes 0 to 3 finish with that code. Code 101 relaunches in H5
                    // mode, and every other code is ignored.
                    if (code != 100) {
                        if (code == 101) {
                            presenter.reportMiddlePageEvent("onActivityH5Result_continue_pay")
                            presenter.launchPayIntent(PayMode.H5, presenter.resolveAppStatus())
                            return
                        }
                        if (code != 0 && code != 1 && code != 2 && code != 3) {
                            return
                        }
                    }
                    presenter.finishWithResult(
                        code.toString(),
                        data.getStringExtra("msg") ?: "unknown",
                        data.getStringExtra("extra") ?: ""
                    )
                }
            } else {
                // 取消支付的情况
                presenter.finishWithResult("1", "用户取消支付", "")
            }
        } catch (e: Throwable) {
            e.stackTrace
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (!presenter.resultTriggered) {
            PayEventReporter.reportError("destroy without trigger result")
        }
        val overlay = presenter.guideCoordinator
        // The overlay's detector, guide and references are released so none of them keeps this
        // activity reachable after destroy.
        if (overlay != null) {
            val guideOverlay = overlay.guideOverlay
            guideOverlay.hideGuide("activity_destroy")
            (guideOverlay.activityRef as WeakReference<*>).clear()
            val pageDetector = overlay.pageDetector
            (pageDetector.secondDetector as ComponentDetector?)?.stop()
            pageDetector.secondDetector = null
            pageDetector.reset()
            overlay.pendingDetect = null
        }
        presenter.guideCoordinator = null
        presenter.pageDetector = null
        (presenter.monitorHolder?.heartBeat as HeartBeatReporter?)?.stopHeartBeat("ACTIVITY_DESTROY_CANCEL", null)
        // Session-wide statics are reset so that a later payment does not see this session's token
        // or listener.
        PaySession.token = ""
        PaySession.listener = null
        PaySession.extra = ""

        val loginOptHelper = presenter.loginOptHelper
        if (loginOptHelper != null) {
            // The view is read through the weak reference, so a dialog is dismissed only if the
            // activity is still reachable.
            val view = (loginOptHelper.viewRef as WeakReference<*>?)?.get() as EntranceView?
            if (view != null) {
                (view as DyPayEntranceActivity).dismissDialog()
            }
            (loginOptHelper.timer as PayCountDownTimer?)?.cancel()
            // The timer is cancelled and then dropped, so it cannot fire against a destroyed
            // activity.
            loginOptHelper.timer = null
            (loginOptHelper.viewRef as WeakReference<*>?)?.clear()
            (loginOptHelper.dataSourceRef as WeakReference<*>?)?.clear()
        }
        presenter.loginOptHelper = null

        val monitorHolder = presenter.monitorHolder
        if (monitorHolder != null) {
            // Callbacks and the heartbeat are nulled after the heartbeat was stopped above, which
            // leaves the holder inert.
            monitorHolder.heartBeat = null
            monitorHolder.startCallback = null
            monitorHolder.resultCallback = null
            (monitorHolder.viewRef as WeakReference<*>?)?.clear()
            (monitorHolder.dataSourceRef as WeakReference<*>?)?.clear()
        }
        presenter.monitorHolder = null

        val activityWeakRefs = presenter.activityWeakRefs
        if (activityWeakRefs != null) {
            (activityWeakRefs.activityRef as WeakReference<*>?)?.clear()
            (activityWeakRefs.dataSourceRef as WeakReference<*>?)?.clear()
        }
        presenter.activityWeakRefs = null
    }
}
