package app.swipe.dismiss;

import android.view.View;
import android.view.ViewParent;

import com.google.android.material.behavior.SwipeDismissBehavior;

import androidx.customview.widget.ViewDragHelper;

import java.util.WeakHashMap;

/**
 * Drag callback for SwipeDismissBehavior. It keeps drags horizontal and within one child width of
 * the start position, fades the child with distance, and on release settles it back or slides it
 * off.
 */
public final class SwipeDismissCallback extends ViewDragHelper.Callback {
    // SwipeDismissBehavior keeps its drag helper, its settings and its disallow-intercept flag
    // package-private or private, with setters only: the callback holds its own, starting from
    // the behavior's defaults.
    public ViewDragHelper viewDragHelper;
    public boolean requestingDisallowInterceptTouchEvent;
    public int swipeDirection = SwipeDismissBehavior.SWIPE_DIRECTION_ANY;
    public float dragDismissThreshold = 0.5f;
    public float alphaStartSwipeDistance = 0.0f;
    public float alphaEndSwipeDistance = 0.5f;
    public int activePointerId;
    public final SwipeDismissBehavior behavior;
    public int originalX;

    public SwipeDismissCallback(SwipeDismissBehavior swipeDismissBehavior) {
        this.behavior = swipeDismissBehavior;
        this.activePointerId = -1;
    }

    /**
     * Only one pointer may capture the child at a time; -1 means no pointer is active.
     */
    @Override
    public final boolean tryCaptureView(View child, int pointerId) {
        int activeId = this.activePointerId;
        return (activeId == -1 || activeId == pointerId) && this.behavior.canSwipeDismissView(child);
    }

    /**
     * The start x recorded here is the origin for clamping, fading and settling.
     */
    @Override
    public final void onViewCaptured(View child, int activePointerId) {
        this.activePointerId = activePointerId;
        this.originalX = child.getLeft();
        ViewParent parent = child.getParent();
        if (parent != null) {
            SwipeDismissBehavior behavior = this.behavior;
            this.requestingDisallowInterceptTouchEvent = true;
            // Stops the parent from intercepting the rest of this gesture.
            parent.requestDisallowInterceptTouchEvent(true);
            this.requestingDisallowInterceptTouchEvent = false;
        }
    }

    /**
     * The allowed range depends on swipeDirection and layout direction. With 0, only the end side is
     * allowed (right in LTR, left in RTL). With 1, only the start side. Any other value allows
     * both. E.g. originalX 0, width 300, LTR, direction 0: left clamps to 0..300.
     */
    @Override
    public final int clampViewPositionHorizontal(View child, int left, int dx) {
        boolean isRtl = child.getLayoutDirection() == 1;
        int direction = this.swipeDirection;
        int min;
        int max;
        if (direction != 0) {
            if (direction != 1) {
                min = this.originalX - child.getWidth();
                max = child.getWidth() + this.originalX;
            } else if (isRtl) {
                min = this.originalX;
                max = child.getWidth() + this.originalX;
            } else {
                min = this.originalX - child.getWidth();
                max = this.originalX;
            }
        } else if (isRtl) {
            min = this.originalX - child.getWidth();
            max = this.originalX;
        } else {
            min = this.originalX;
            max = child.getWidth() + this.originalX;
        }
        return Math.min(Math.max(min, left), max);
    }

    /**
     * Returning the current top pins the child vertically.
     */
    @Override
    public final int clampViewPositionVertical(View child, int top, int dy) {
        return child.getTop();
    }

    @Override
    public final int getViewHorizontalDragRange(View child) {
        return child.getWidth();
    }

    @Override
    public final void onViewDragStateChanged(int state) {
        this.behavior.getClass();
    }

    /**
     * Alpha stays 1 up to alphaStartSwipeDistance×width of travel, reaches 0 at alphaEndSwipeDistance×width, and falls linearly in between.
     * E.g. width 200, start 0.1, end 0.6: 20 px gives 1, 70 px gives 0.5, 120 px or more gives 0.
     */
    @Override
    public final void onViewPositionChanged(View child, int left, int top, int dx, int dy) {
        float width = child.getWidth() * this.alphaStartSwipeDistance;
        float width2 = child.getWidth() * this.alphaEndSwipeDistance;
        float abs = Math.abs(left - this.originalX);
        if (abs <= width) {
            child.setAlpha(1.0f);
        } else if (abs >= width2) {
            child.setAlpha(0.0f);
        } else {
            child.setAlpha(Math.min(Math.max(0.0f, 1.0f - ((abs - width) / (width2 - width))), 1.0f));
        }
    }

    @Override
    public final void onViewReleased(View child, float xvel, float yvel) {
        // Releasing frees the capture slot for the next drag.
        this.activePointerId = -1;
        int width = child.getWidth();
        boolean dismiss = true;
        int targetLeft;
        settle: {
            // A fling is judged by its direction. A release with no velocity is judged by distance
            // against dragDismissThreshold×width.
            if (xvel != 0.0f) {
                boolean isRtl = child.getLayoutDirection() == 1;
                int direction = this.swipeDirection;
                // The fling does not point in an allowed swipe direction
                if (direction != 2 && (direction == 0 ? (isRtl ? !(xvel < 0.0f) : !(xvel > 0.0f))
                        : (direction != 1 || (isRtl ? !(xvel > 0.0f) : !(xvel < 0.0f))))) {
                    targetLeft = this.originalX;
                    dismiss = false;
                    break settle;
                }
            } else {
                int distance = child.getLeft() - this.originalX;
                int round = Math.round(child.getWidth() * this.dragDismissThreshold);
                if (Math.abs(distance) < round) {
                    targetLeft = this.originalX;
                    dismiss = false;
                    break settle;
                }
            }
            // Slides off one full width toward the fling. With zero or positive velocity it goes
            // toward the side the child was dragged to.
            if (!(xvel < 0.0f)) {
                if (child.getLeft() >= this.originalX) {
                    targetLeft = this.originalX + width;
                } else {
                    targetLeft = this.originalX - width;
                }
            } else {
                targetLeft = this.originalX - width;
            }
        }
        // When settleViewAt returns true, a runnable is posted for the next animation frame;
        // dismiss tells it whether the child is leaving.
        if (this.viewDragHelper.settleCapturedViewAt(targetLeft, child.getTop())) {
            DeferredRunnable deferredRunnable = new DeferredRunnable(this.behavior, child, dismiss);
            deferredRunnable.dragHelper = this.viewDragHelper;
            child.postOnAnimation(deferredRunnable);
        }
    }
}
