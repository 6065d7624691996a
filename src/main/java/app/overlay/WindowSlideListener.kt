/*
 * Slides and fades an overlay window while a ValueAnimator runs. On each frame, the window's y
 * moves to the animated integer, the view's alpha is set to the animation fraction, and the new
 * layout is pushed to the host's window manager. If that update throws, the animator is cancelled
 * so that later frames stop.
 */
package app.overlay

import android.animation.ValueAnimator
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout

class WindowSlideListener(
    val animator: ValueAnimator,
    val host: GuideOverlay,
    val params: WindowManager.LayoutParams,
    view: FrameLayout,
) : ValueAnimator.AnimatorUpdateListener {

    val view: View = view

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = animation.animatedValue as Int
        params.y = value
        val fraction = animation.animatedFraction
        view.alpha = fraction
        try {
            (host.windowManager as WindowManager?)?.updateViewLayout(view, params)
        } catch (throwable: Throwable) {
            throwable.message
            animator.cancel()
        }
    }
}
