package app.swipe.dismiss;

import android.view.View;

import androidx.fragment.app.B0_2;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.q0_2;
import androidx.fragment.app.v0_2;

import collection.ElementMap;

import com.google.android.material.behavior.SwipeDismissBehavior;

import core.AccessibilityUtils;

import drag.DragHelper;

import java.util.WeakHashMap;

/**
 * One runnable with two roles chosen by caseId. 0 continues a swipe-dismiss settle; 1 reads
 * fragment enter-transition callbacks.
 */
public final class DeferredRunnable implements Runnable {
    public final int caseId;
    public final Object target;
    public final Object owner;
    public final boolean animate;

    public DeferredRunnable(SwipeDismissBehavior swipeDismissBehavior, View view, boolean animate) {
        this.caseId = 0;
        this.owner = swipeDismissBehavior;
        this.target = view;
        this.animate = animate;
    }

    public DeferredRunnable(B0_2 firstOut, B0_2 lastIn, boolean animate, ElementMap sharedElements) {
        this.caseId = 1;
        this.target = firstOut;
        this.owner = lastIn;
        this.animate = animate;
    }

    @Override
    public final void run() {
        boolean flag = this.animate;
        Object ownerObject = this.owner;
        Object targetObject = this.target;
        switch (this.caseId) {
            case 0: {
                SwipeDismissBehavior behavior = (SwipeDismissBehavior) ownerObject;
                DragHelper dragHelper = behavior.a;
                // Reposts itself every frame while continueSettling(true) returns true. It stops
                // once that returns false or there is no helper.
                if (dragHelper != null && dragHelper.continueSettling(true)) {
                    WeakHashMap weakHashMap = AccessibilityUtils.viewMap;
                    ((View) targetObject).postOnAnimation(this);
                } else if (flag) {
                    behavior.getClass();
                }
                return;
            }
            default: {
                Fragment targetFragment = ((B0_2) targetObject).c;
                Fragment ownerFragment = ((B0_2) ownerObject).c;
                v0_2 transitionImpl = q0_2.a;
                // animate picks the fragment: the lastIn one when true, the firstOut one when
                // false.
                if (flag) {
                    ownerFragment.getEnterTransitionCallback();
                } else {
                    targetFragment.getEnterTransitionCallback();
                }
                return;
            }
        }
    }
}
