/*
 * Runnable for deferred work, with two bodies chosen by the constructor. Case 0 drives a
 * swipe-dismiss settle animation: while the drag helper reports it is still settling, the runnable
 * posts itself again for the next animation frame. Case 1 takes the fragments of two
 * special-effects operations and calls the shared-element callback with the shared elements map.
 */
package app.swipe.dismiss;

import android.view.View;

import androidx.fragment.app.SpecialEffectsController;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransition;
import androidx.fragment.app.FragmentTransitionImpl;

import androidx.collection.ArrayMap;

import com.google.android.material.behavior.SwipeDismissBehavior;

import androidx.customview.widget.ViewDragHelper;

import java.util.WeakHashMap;

public final class DeferredRunnable implements Runnable {
    public final int caseId;
    public final Object target;
    /**
     * Case 0 keeps the behavior here and the view in target. Case 1 keeps the last-in operation
     * here and the first-out operation in target.
     */
    public final Object owner;
    /**
     * For case 0 this is the dismiss result passed by SwipeDismissCallback. For case 1 it is
     * passed through as the third argument of callSharedElementStartEnd.
     */
    public final boolean animate;
    // Case 0: SwipeDismissBehavior keeps its drag helper package-private; the callback that posts
    // this runnable hands over its own.
    public ViewDragHelper dragHelper;
    // Case 1: the shared elements handed to the callback, as the library does.
    public ArrayMap sharedElements;

    public DeferredRunnable(SwipeDismissBehavior swipeDismissBehavior, View view, boolean animate) {
        this.caseId = 0;
        this.owner = swipeDismissBehavior;
        this.target = view;
        this.animate = animate;
    }

    public DeferredRunnable(SpecialEffectsController.Operation firstOut, SpecialEffectsController.Operation lastIn, boolean animate, ArrayMap sharedElements) {
        this.caseId = 1;
        this.target = firstOut;
        this.owner = lastIn;
        this.animate = animate;
        this.sharedElements = sharedElements;
    }

    @Override
    public final void run() {
        boolean flag = this.animate;
        Object ownerObject = this.owner;
        Object targetObject = this.target;
        switch (this.caseId) {
            case 0: {
                SwipeDismissBehavior behavior = (SwipeDismissBehavior) ownerObject;
                ViewDragHelper dragHelper = this.dragHelper;
                // continueSettling(true) advances the settle by one step, and posting again on the
                // view keeps it going until that call returns false. If dragHelper was never set,
                // the animation ends at once.
                if (dragHelper != null && dragHelper.continueSettling(true)) {
                    ((View) targetObject).postOnAnimation(this);
                } else if (flag) {
                    behavior.getClass();
                }
                return;
            }
            default: {
                Fragment targetFragment = ((SpecialEffectsController.Operation) targetObject).getFragment();
                Fragment ownerFragment = ((SpecialEffectsController.Operation) ownerObject).getFragment();
                FragmentTransitionImpl transitionImpl = FragmentTransition.PLATFORM_IMPL;
                // animate picks the fragment: the firstOut one when true, the lastIn one when
                // false.
                if (flag) {
                    // Both branches pass the same fragments, the same shared elements and a final
                    // false; they differ only in the third argument, which equals animate.
                    FragmentTransition.callSharedElementStartEnd(ownerFragment, targetFragment, true, this.sharedElements, false);
                } else {
                    FragmentTransition.callSharedElementStartEnd(ownerFragment, targetFragment, false, this.sharedElements, false);
                }
                return;
            }
        }
    }
}
