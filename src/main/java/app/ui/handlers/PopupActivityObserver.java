/*
 * Lifecycle observer that FloatingTipManager registers on the activity showing a tip. When that
 * same activity stops or is destroyed, it releases all tip state.
 */
package app.ui.handlers;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import java.lang.ref.Reference;

public final class PopupActivityObserver implements DefaultLifecycleObserver {
    @Override
    public final void onDestroy(LifecycleOwner lifecycleOwner) {
        Reference activityRef = FloatingTipManager.activityRef;
        // Compares by identity with the tracked activity, so events from any other owner, or after
        // the weak reference is cleared, are ignored.
        if (lifecycleOwner == (activityRef == null ? null : (AppCompatActivity) activityRef.get())) {
            FloatingTipManager.release((AppCompatActivity) null);
        }
    }

    @Override
    public final void onStop(LifecycleOwner lifecycleOwner) {
        Reference activityRef = FloatingTipManager.activityRef;
        // Stopping releases as well, so the tip is removed as soon as the activity leaves view,
        // not only when it is destroyed.
        if (lifecycleOwner == (activityRef == null ? null : (AppCompatActivity) activityRef.get())) {
            FloatingTipManager.release((AppCompatActivity) null);
        }
    }
}
