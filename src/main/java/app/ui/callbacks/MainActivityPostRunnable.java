/*
 * Binds MainActivity to the playback service, deferred through the main layout's message queue.
 * The view constructor makes a kind 0 runnable, which posts a kind 1 runnable onto the root
 * ConstraintLayout. Kind 1 binds only if the activity is still alive and has no binder yet, and
 * stores the result on the activity.
 */
package app.ui.callbacks;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.overlay.ComponentHolder;
import app.playback.PlaybackController;
import com.talvatro.erwofm.ui.activity.MainActivity;
import kotlin.jvm.internal.Intrinsics;

public final class MainActivityPostRunnable implements Runnable {
    public final int kind;
    public final MainActivity activity;

    /**
     * The view argument is not kept; this constructor only selects kind 0.
     */
    public MainActivityPostRunnable(View view, MainActivity mainActivity) {
        this.kind = 0;
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                MainActivity mainActivity = this.activity;
                ComponentHolder componentHolder = mainActivity.binding;
                if (componentHolder != null) {
                    ConstraintLayout constraintLayout = (ConstraintLayout) componentHolder.owner;
                    MainActivityPostRunnable mainActivityPostRunnable = new MainActivityPostRunnable(mainActivity);
                    constraintLayout.post(mainActivityPostRunnable);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            default:
                MainActivity mainActivity2 = this.activity;
                // Checks for finishing, destroyed and an existing binder, so a late or repeated
                // run never binds twice or binds a dead activity.
                if (!mainActivity2.isFinishing() && !mainActivity2.isDestroyed() && mainActivity2.playServiceBinder == null) {
                    mainActivity2.playServiceBinder = PlaybackController.bindService(mainActivity2, mainActivity2);
                    return;
                }
                return;
        }
    }

    public MainActivityPostRunnable(MainActivity mainActivity) {
        this.kind = 1;
        this.activity = mainActivity;
    }
}
