/*
 * Tracks at most one floating tip for one activity at a time, with all state held in static
 * fields. show either widens the clickability of a tip the same activity already has, or releases
 * the old state, registers a lifecycle observer and posts a delayed task on the main-thread
 * handler. release cancels that task, detaches the tip view from its parent, clears the flags and
 * unregisters the observer. PopupActivityObserver calls release when the tracked activity stops or
 * is destroyed, so a tip never outlives its activity's visible state.
 */
package app.ui.handlers;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.appcompat.app.AppCompatActivity;

import core.ReflowTask;

import java.lang.ref.WeakReference;

import kotlin.jvm.internal.Intrinsics;

public final class FloatingTipManager {

    /**
     * Shared instance used to call show; release is static and needs no instance.
     */
    public static final FloatingTipManager instance = new FloatingTipManager();

    public static final Handler handler = new Handler(Looper.getMainLooper());
    
    /**
     * Weak so the tracked activity can still be garbage collected; null whenever nothing is
     * tracked.
     */
    public static WeakReference activityRef;
    
    public static WeakReference tipViewRef;
    
    /**
     * Task posted by show; it stays set until release removes it from the handler and clears it.
     */
    public static ReflowTask pendingDismiss;
    
    /**
     * Remembered between calls to show so that a later call can only widen it, never narrow it.
     */
    public static boolean clickable;

    public static final PopupActivityObserver observer = new PopupActivityObserver();

    /**
     * A null argument releases unconditionally; a non-null activity releases only when it is the
     * tracked one, so a stale activity cannot tear down another activity's tip.
     */
    public static void release(AppCompatActivity appCompatActivity) {
        WeakReference weakReference;
        if (appCompatActivity != null) {
            weakReference = activityRef;
            AppCompatActivity appCompatActivity2 = null;
            if (weakReference != null) {
                appCompatActivity2 = (AppCompatActivity) weakReference.get();
            }
            if (appCompatActivity2 != appCompatActivity) {
                return;
            }
        }
        ReflowTask reflowTask = pendingDismiss;
        if (reflowTask != null) {
            // Removing the callback first stops a queued task from running after the fields below
            // are cleared.
            handler.removeCallbacks(reflowTask);
        }
        pendingDismiss = null;
        weakReference = tipViewRef;
        if (weakReference != null) {
            View view;
            view = (View) weakReference.get();
            if (view != null) {
                ViewGroup viewGroup = null;
                ViewParent parent = view.getParent();
                // Only a ViewGroup parent can remove the view; a view with no parent is left as it
                // is.
                if ((parent instanceof ViewGroup)) {
                    viewGroup = (ViewGroup) parent;
                }
                if (viewGroup != null) {
                    viewGroup.removeView(view);
                }
            }
        }
        tipViewRef = null;
        clickable = false;
        weakReference = activityRef;
        if (weakReference != null) {
            AppCompatActivity detailUi = (AppCompatActivity) weakReference.get();
            if (detailUi != null) {
                androidx.lifecycle.Lifecycle registry = detailUi.getLifecycle();
                if (registry != null) {
                    // Unregistering stops later stop or destroy events of this activity from
                    // calling release again.
                    registry.removeObserver(observer);
                }
            }
        }
        activityRef = null;
    }

    public final void show(AppCompatActivity activity, boolean wantClickable) {
        Intrinsics.checkNotNullParameter((Object) activity, "activity");
        // A finishing or destroyed activity gets nothing, and any current tip is left untouched.
        if (activity.isFinishing()) return;
        if (activity.isDestroyed()) return;
        
        WeakReference weakReference = activityRef;
        Object activityGet = null;
        if (weakReference != null) {
            activityGet = weakReference.get();
        }
        // Same activity with a tip still pending or attached: only update its clickability
        if ((activityGet == activity) && (pendingDismiss != null || (tipViewRef != null && tipViewRef.get() != null))) {
            // Clickability only widens: show(a, true) followed by show(a, false) keeps it true
            // until release.
            clickable = wantClickable || clickable;
            WeakReference weakReference2 = tipViewRef;
            if (weakReference2 != null) {
                View viewGet = (View) weakReference2.get();
                if (viewGet != null) {
                    viewGet.setClickable(clickable);
                    if (clickable) {
                        // The background is changed only when the tip becomes clickable and is
                        // never reset here.
                        viewGet.setBackgroundColor(856951846);
                    }
                }
            }
        } else {
            // Clears any tip that belongs to another activity before the shared fields are taken
            // over.
            release(null);
            clickable = wantClickable;
            activityRef = new WeakReference(activity);
            // Registers the observer so that stopping or destroying this activity releases the
            // tip.
            activity.getLifecycle().addObserver(observer);
            ReflowTask reflowTask = new ReflowTask(26, activity);
            pendingDismiss = reflowTask;
            // The task runs on the main thread 280 ms later unless release removes it first.
            handler.postDelayed(reflowTask, 280L);
        }
    }
}
