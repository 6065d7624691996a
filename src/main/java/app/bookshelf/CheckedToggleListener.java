/*
 * Click listener that toggles a shared boolean flag, refreshes a check icon from it and then
 * notifies a callback, recording each click with SensorsDataAutoTrackHelper. Both kind branches
 * perform the same steps in the same order.
 */
package app.bookshelf;

import android.view.View;
import android.widget.ImageView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Intrinsics;

public final class CheckedToggleListener implements View.OnClickListener {
    public final int kind;
    /**
     * Holds the state across clicks: two clicks return element to its starting value, so false
     * becomes true and then false again.
     */
    public final Ref.BooleanRef checked;
    public final Function0 onCheckedChanged;
    public final ImageView checkView;

    /**
     * Argument order differs from field order: the flag comes first and kind comes last.
     */
    public CheckedToggleListener(Ref.BooleanRef booleanRef, Function0 onCheckedChanged, ImageView imageView, int kind) {
        this.kind = kind;
        this.checked = booleanRef;
        this.onCheckedChanged = onCheckedChanged;
        this.checkView = imageView;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                Ref.BooleanRef booleanRef = this.checked;
                // Each of the three captured values is checked for null before the toggle, so a
                // null one throws without changing the flag.
                Intrinsics.checkNotNullParameter(booleanRef, "$checked");
                Function0 callback = this.onCheckedChanged;
                Intrinsics.checkNotNullParameter(callback, "$onCheckedChanged");
                ImageView imageView = this.checkView;
                Intrinsics.checkNotNullParameter(imageView, "$checkView");
                // The flag is flipped before the icon update and the callback so that both see the
                // new value. Ref.BooleanRef is shared with the creator, which also sees the change.
                booleanRef.element = !booleanRef.element;
                NovelUtilKt.updateCheckState(imageView, booleanRef);
                // The callback takes no arguments, so it must read the flag itself to learn the
                // new state.
                callback.invoke();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            default:
                Ref.BooleanRef booleanRef2 = this.checked;
                Intrinsics.checkNotNullParameter(booleanRef2, "$checked");
                Function0 callback2 = this.onCheckedChanged;
                Intrinsics.checkNotNullParameter(callback2, "$onCheckedChanged");
                ImageView imageView2 = this.checkView;
                Intrinsics.checkNotNullParameter(imageView2, "$checkView");
                booleanRef2.element = !booleanRef2.element;
                NovelUtilKt.updateCheckState(imageView2, booleanRef2);
                callback2.invoke();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
        }
    }
}
