package app.comment;

import android.animation.Animator;
import android.view.View;

import com.talvatro.erwofm.R;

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
        // Same as PurchaseDialogs.cancelTagAnimator(view).
        Object tag = view.getTag(R.id.glass_animator_tag);
        if (tag instanceof Animator) {
            ((Animator) tag).cancel();
        }
    }
}
