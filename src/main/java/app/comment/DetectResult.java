package app.comment;

import android.view.View;

/**
 * Attach-state listener of PurchaseDialogs.runAnimatorSet: when the view leaves the window the
 * animator tagged on it is cancelled. ViewAnimatorListener removes it once the set ends.
 */
public final class DetectResult implements View.OnAttachStateChangeListener {
    public DetectResult() {
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        PurchaseDialogs.cancelTagAnimator(view);
    }
}
