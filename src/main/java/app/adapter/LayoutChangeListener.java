/*
 * A single OnLayoutChangeListener class that does one of two jobs, chosen by kind. Kind 0 re-syncs
 * an indicator view's width to a track view via WatchHistoryAdapter.syncWidth. Any other kind
 * re-runs PurchaseDialogs.expandTouchTargets over a parent ViewGroup and a list of target views.
 * The payload's type follows kind: a View for 0, a List for the others.
 */
package app.adapter;

import android.view.View;
import android.view.ViewGroup;

import app.comment.PurchaseDialogs;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final int kind;
    public final View anchorView;
    public final Object payload;

    /**
     * The arguments come in the order payload, kind, anchor. A payload or anchor of the wrong type
     * for the kind throws ClassCastException at the first layout change.
     */
    public LayoutChangeListener(Object obj, int i, View view) {
        this.kind = i;
        this.anchorView = view;
        this.payload = obj;
    }

    @Override
    public final void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        // The old and new bounds are ignored, so the chosen work runs again on every layout
        // change, even one that changes no size.
        switch (this.kind) {
            case 0:
                View view2 = this.anchorView;
                Intrinsics.checkNotNullParameter(view2, "$track");
                View view3 = (View) this.payload;
                Intrinsics.checkNotNullParameter(view3, "$indicator");
                WatchHistoryAdapter.syncWidth(view2, view3);
                return;
            default:
                ViewGroup viewGroup = (ViewGroup) this.anchorView;
                Intrinsics.checkNotNullParameter(viewGroup, "$parent");
                List list = (List) this.payload;
                Intrinsics.checkNotNullParameter(list, "$targets");
                PurchaseDialogs.expandTouchTargets(viewGroup, list);
                return;
        }
    }
}
