package receiver;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;

import app.lambda.DetectRunnable;
import app.lambda.DyPayCashierPresenter;

import com.ss.android.dypay.utils.HeartBeatReporter;

import java.lang.ref.WeakReference;

/**
 * The result receivers the pay intent carries to the pay app (DyPayCashierPresenter.fillPayIntent):
 * kind 0 ("hide_loading_callback") hides the login-opt loading, kind 1 ("open_dy_callback") passes
 * the pay app's start callback code and extras to the heartbeat. The presenter is held weakly.
 */
public final class ResultReceiverBridge extends ResultReceiver {
    public final int kind;
    public WeakReference presenterRef;

    public ResultReceiverBridge(Handler handler, int kind) {
        super(handler);
        this.kind = kind;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        DyPayCashierPresenter presenter = presenterRef != null ? (DyPayCashierPresenter) presenterRef.get() : null;
        if (presenter == null) {
            return;
        }
        if (kind == 0) {
            new Handler(Looper.getMainLooper()).post(new DetectRunnable(presenter, 0));
            return;
        }
        app.overlay.ComponentHolder monitorHolder = presenter.monitorHolder;
        HeartBeatReporter heartBeat = monitorHolder != null ? (HeartBeatReporter) monitorHolder.secondary : null;
        if (heartBeat != null) {
            heartBeat.handleCallback(resultCode, resultData);
        }
    }
}
