package app.overlay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import app.lambda.PayMode;

import java.lang.ref.WeakReference;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import payconfig.PayConfigItem;

/**
 * Coordinates the DyPay guide for a page that comes up over the pay flow: pageDetector detects the
 * page, guideOverlay is the guide and itemProvider gives the current PayConfigItem. showGuideLater
 * shows the guide after a delay and hideGuide hides it; pendingDetect holds a NORMAL-mode detection
 * that waits for the pay result (OrderLambda, ResultLambda).
 */
public final class GuideDetectCoordinator {
    public final WeakReference activityRef;
    /** The NORMAL-mode detection waiting for the pay result, or null. */
    public PendingGuideDetect pendingDetect;
    public final PageDetector pageDetector;
    public final GuideOverlay guideOverlay;
    /** Gives the current PayConfigItem, or null when no config is loaded. */
    public final Function0 itemProvider;
    public final Function0 suppressToast;
    public final Function0 signTrade;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /** The show posted by showGuideLater and not yet run, or null. */
    public Runnable pendingShow;

    public GuideDetectCoordinator(Activity activity, PageDetector pageDetector, GuideOverlay guideOverlay,
            Function0 itemProvider, Function0 suppressToast, Function0 signTrade) {
        this.activityRef = new WeakReference(activity);
        this.pageDetector = pageDetector;
        this.guideOverlay = guideOverlay;
        this.itemProvider = itemProvider;
        this.suppressToast = suppressToast;
        this.signTrade = signTrade;
    }

    /**
     * 1 when the guide applies to the detection: the page was detected as unexpected and its page
     * type has the guide enabled. 0 otherwise.
     */
    public static int guideApplies(PayConfigItem item, PayMode mode, UnexpectedPageResult result) {
        return result.isDetected && result.guideEnabled ? 1 : 0;
    }

    /**
     * Shows the guide for `mode` after `delayMs`, at once when `expired`. A show still pending is
     * replaced. When the time comes the page is detected again, and the guide is shown only if the
     * activity is still there and the guide still applies to what is found.
     */
    public void showGuideLater(final PayMode mode, long delayMs, UnexpectedPageResult result, boolean expired) {
        if (pendingShow != null) {
            handler.removeCallbacks(pendingShow);
        }
        pendingShow = new Runnable() {
            @Override
            public void run() {
                pendingShow = null;
                Activity activity = (Activity) activityRef.get();
                PayConfigItem item = (PayConfigItem) itemProvider.invoke();
                if (activity == null || activity.isFinishing() || item == null) {
                    return;
                }
                final Function1 applies = new TrackingLambda(GuideDetectCoordinator.this, item, mode, 0);
                pageDetector.startDetection(1, 0L, new Function1() {
                    @Override
                    public Object invoke(Object found) {
                        if ((Boolean) applies.invoke(found)) {
                            guideOverlay.show(((UnexpectedPageResult) found).unexpectedPageType);
                        }
                        return Unit.INSTANCE;
                    }
                });
            }
        };
        handler.postDelayed(pendingShow, expired ? 0L : delayMs);
    }

    /**
     * Hides the guide, reporting `reason` as its close reason. With `cancelPending` a show that
     * showGuideLater posted and that has not run yet is dropped too.
     */
    public void hideGuide(String reason, boolean cancelPending) {
        if (cancelPending && pendingShow != null) {
            handler.removeCallbacks(pendingShow);
            pendingShow = null;
        }
        guideOverlay.hideGuide(reason);
    }

    /**
     * The detection result for `mode` (app.lambda.SwitchLambda kind 3): shows the guide for the
     * found page when the guide applies to it, as the show posted by showGuideLater does.
     */
    public void onPageDetected(PayMode mode, UnexpectedPageResult found) {
        PayConfigItem item = (PayConfigItem) itemProvider.invoke();
        if (item != null && guideApplies(item, mode, found) == 1) {
            guideOverlay.show(found.unexpectedPageType);
        }
    }
}
