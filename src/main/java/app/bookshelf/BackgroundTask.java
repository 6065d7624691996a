/*
 * One Runnable class that does two unrelated jobs, picked by kind and fed through the untyped
 * target, payload, extra and callback fields. Kind 0 runs an Alipay payment with PayTask.payV2 and
 * parses the reply with AlipayUtils.parseResult. It retries once with the raw order string when
 * the reply signals an order-parameter problem, then hands the AlipayPayResult to the callback on
 * the UI thread. Any other kind passes its fields to NovelReaderView.releaseView. The casts in run
 * set what each field must hold for each kind.
 */
package app.bookshelf;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.talvatro.erwofm.ui.view.NovelReaderView;

import app.resolution.SwitchLambda;
import app.tasks2.ActionRunnable;
import kotlin.jvm.functions.Function1;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;

public final class BackgroundTask implements Runnable {
    /**
     * 0 selects the payment job; every other value selects the release job.
     */
    public final int kind;
    public final Object target;
    public final Object payload;
    public final Object extra;
    public final kotlin.jvm.functions.Function1 callback;

    public BackgroundTask(Object target, Object payload, Object extra, kotlin.jvm.internal.Lambda function, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.extra = extra;
        this.callback = (kotlin.jvm.functions.Function1) function;
    }

    @Override // java.lang.Runnable
    public final void run() {
        kotlin.jvm.functions.Function1 resultCallback = this.callback;
        Object extra = this.extra;
        Object payload = this.payload;
        Object target = this.target;
        switch (this.kind) {
            case 0:
                // For kind 0, target is the Activity, payload the normalized order string, extra
                // the trimmed raw order string and callback the result handler.
                Activity activity = (Activity) target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "$activity");
                String orderInfo = (String) payload;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(orderInfo, "$normalizedOrderInfo");
                String rawOrderInfo = (String) extra;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(rawOrderInfo, "$trimmedRaw");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(resultCallback, "$onResult");
                try {
                    PayTask payTask = new PayTask(activity);
                    Map<String, String> map = payTask.payV2(orderInfo, true);
                    // The holder lets the retry below replace the first result before the single
                    // hand-off to ActionRunnable.
                    kotlin.jvm.internal.Ref.ObjectRef dataResult = new kotlin.jvm.internal.Ref.ObjectRef();
                    ExecutorService executor = AlipayUtils.executor;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(map);
                    AlipayPayResult alipayPayResult = AlipayUtils.parseResult(map);
                    dataResult.element = alipayPayResult;
                    // Alipay rejected the normalized order string: try again with the raw one
                    if ((kotlin.jvm.internal.Intrinsics.areEqual(alipayPayResult.resultStatus, "4000") || kotlin.text.StringsKt.contains(alipayPayResult.memo, "商家订单参数异常", false) || kotlin.text.StringsKt.contains(alipayPayResult.memo, "订单参数异常", false)) && !orderInfo.equals(rawOrderInfo)) {
                        Log.w("AlipayPayHelper", "normalized orderInfo failed, retry with raw orderInfo");
                        Map<String, String> retryMap = payTask.payV2(rawOrderInfo, true);
                        kotlin.jvm.internal.Intrinsics.checkNotNull(retryMap);
                        dataResult.element = AlipayUtils.parseResult(retryMap);
                    }
                    // Both this path and the exception path deliver through runOnUiThread, so the
                    // callback runs on the UI thread.
                    activity.runOnUiThread(new ActionRunnable((Function1) resultCallback, 7, dataResult));
                    return;
                } catch (Exception exception) {
                    Log.e("AlipayPayHelper", "payV2 exception: " + exception.getMessage(), exception);
                    String message = exception.getMessage();
                    // A thrown exception becomes a result with status CLIENT_EXCEPTION and the
                    // exception message as memo, or "" when there is none. The callback gets an
                    // AlipayPayResult instead of the exception.
                    AlipayPayResult failure = new AlipayPayResult("CLIENT_EXCEPTION", message == null ? "" : message, "", "", "");
                    activity.runOnUiThread(new ActionRunnable((Function1) resultCallback, 8, failure));
                    return;
                }
            default:
                Set allowedAssets = NovelReaderView.allowedAssets;
                // For other kinds, target is the finished flag, payload the timer Handler, extra
                // the NovelReaderView and callback a SwitchLambda, all passed on unchanged.
                kotlin.jvm.internal.Ref.BooleanRef finished = (kotlin.jvm.internal.Ref.BooleanRef) target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(finished, "$finished");
                Handler handler = (Handler) payload;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(handler, "$timer");
                NovelReaderView novelReaderView = (NovelReaderView) extra;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(novelReaderView, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(resultCallback, "$callback");
                NovelReaderView.releaseView(finished, handler, novelReaderView, (SwitchLambda) resultCallback, null);
                return;
        }
    }
}
