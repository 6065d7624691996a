/*
 * Clears a LoadingProgressView's animator reference and redraws the view when that animation ends;
 * cancel, repeat and start are ignored.
 */
package app.reader.ui;

import android.animation.Animator;

import com.talvatro.erwofm.ui.view.LoadingProgressView;

public final class AnimatorResetListener implements Animator.AnimatorListener {
    public final LoadingProgressView view;

    public AnimatorResetListener(LoadingProgressView loadingProgressView) {
        this.view = loadingProgressView;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        LoadingProgressView loadingProgressView = this.view;
        Animator currentAnimator = loadingProgressView.animator;
        // Compares by identity so that an older animator ending after a newer one was assigned
        // leaves the newer one in place.
        if (currentAnimator == animator) {
            loadingProgressView.animator = null;
            loadingProgressView.invalidate();
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }
}
