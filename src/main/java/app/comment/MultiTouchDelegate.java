/*
 * Splits touches on one parent view among several TouchDelegates, each stored as a Triple of a
 * Rect area, an accessibility target and the delegate. A DOWN event picks the first area that
 * contains the touch, and every later event of that gesture goes to the chosen delegate until UP
 * or CANCEL clears it. For accessibility it reports each area as a Region mapped to its target,
 * and falls back to the superclass info when there are no areas.
 */
package app.comment;

import android.graphics.Rect;
import android.graphics.Region;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;

import kotlin.Triple;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import kotlin.jvm.internal.Intrinsics;

/**
 * A TouchDelegate that manages multiple sub-delegates for different touch areas
 */
public final class MultiTouchDelegate extends TouchDelegate {

    public final List<Triple> delegates;

    public TouchDelegate activeDelegate;

    /**
     * Create a new MultiTouchDelegate with the given parent view, regions and bounds
     *
     * @param view      The parent view to receive touch events
     * @param delegates The touch regions with their target views and delegates
     * @param bounds    Coordinates define the rect bounds
     */
    public MultiTouchDelegate(ViewGroup view, ArrayList<Triple> delegates, Rect bounds) {
        // The bounds reach only the superclass, whose info is used when the list is empty;
        // onTouchEvent never calls super.
        super(bounds, view);
        this.delegates = delegates;
    }


    @Override
    public final AccessibilityNodeInfo.TouchDelegateInfo getTouchDelegateInfo() {
        AccessibilityNodeInfo.TouchDelegateInfo touchDelegateInfo;
        if (this.delegates.isEmpty()) {
            touchDelegateInfo = super.getTouchDelegateInfo();
            Intrinsics.checkNotNullExpressionValue(touchDelegateInfo, "getTouchDelegateInfo(...)");
        } else {
            // With only a few regions, the computed capacity is below 16 and is raised to 16.
            int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(this.delegates, 10));
            // never fewer than 16 buckets
            Map regionMap = new LinkedHashMap(capacity < 16 ? 16 : capacity);
            for (Triple i : this.delegates) {
                Region region = new Region((Rect) i.getFirst());
                regionMap.put(region, i.getSecond());
            }
            touchDelegateInfo = new AccessibilityNodeInfo.TouchDelegateInfo(regionMap);
        }
        return touchDelegateInfo;
    }


    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        boolean handled = false;
        Intrinsics.checkNotNullParameter(event, "event");
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            Iterator it = this.delegates.iterator();
            while (true) {
                if (it.hasNext()) {
                    Object element = it.next();
                    // Touch coordinates are truncated to int, and overlapping areas resolve to the
                    // first one in the list.
                    if (((Rect) ((Triple) element).getFirst()).contains((int) event.getX(), (int) event.getY())) {
                        Triple regionDelegate = (Triple) element;
                        this.activeDelegate = (TouchDelegate) regionDelegate.getThird();
                        break;
                    }
                } else {
                    // No area matched, so the whole gesture is left unhandled.
                    this.activeDelegate = null;
                    break;
                }
            }
        }
        TouchDelegate touchDelegate = this.activeDelegate;
        if (touchDelegate != null) {
            handled = touchDelegate.onTouchEvent(event);
        }
        // Cleared only after dispatch, so the UP or CANCEL still reaches the delegate that took
        // the DOWN.
        if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            this.activeDelegate = null;
        }
        return handled;
    }

}
