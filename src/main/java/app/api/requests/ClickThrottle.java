package app.api.requests;

import android.view.View;
import kotlin.jvm.internal.Intrinsics;

// Passes a click on only when intervalMillis has gone by since the last accepted one
public final class ClickThrottle implements x1.a_2, x1.b_2 {
    public final long intervalMillis;
    public final kotlin.jvm.functions.Function3 action;

    public ClickThrottle(long j, kotlin.jvm.functions.Function3 action) {
        this.intervalMillis = j;
        this.action = action;
    }

    @Override
    public void a(w1.e_2 _adapter, View _view, int _pos) {
        kotlin.jvm.functions.Function3 action = this.action;
        Intrinsics.checkNotNullParameter(action, "$action");
        Intrinsics.checkNotNullParameter(_adapter, "adapter");
        Intrinsics.checkNotNullParameter(_view, "view");
        long currentTimeMillis = System.currentTimeMillis();
        // The last-click time lives in a static field shared by every ClickThrottle. A click
        // accepted through one instance also blocks the others for intervalMillis. Method b uses a
        // separate field.
        long lastClick = com.bumptech.glide.f_2.d;
        // Zero means no click has been accepted yet, so the first click always passes. Worked
        // example: with an interval of 500 and a last click at 1000, a click at 1400 is ignored
        // and one at 1500 runs.
        if (lastClick == 0 || currentTimeMillis - lastClick >= this.intervalMillis) {
            // The time is recorded before action runs, so a click fired from inside the action is
            // throttled too.
            com.bumptech.glide.f_2.d = currentTimeMillis;
            action.h(_adapter, _view, _pos);
        }
    }

    @Override
    public void b(w1.e_2 _adapter, View _view, int _pos) {
        kotlin.jvm.functions.Function3 action = this.action;
        Intrinsics.checkNotNullParameter(action, "$action");
        Intrinsics.checkNotNullParameter(_adapter, "adapter");
        Intrinsics.checkNotNullParameter(_view, "view");
        long currentTimeMillis = System.currentTimeMillis();
        long lastClick = com.bumptech.glide.f_2.c;
        if (lastClick == 0 || currentTimeMillis - lastClick >= this.intervalMillis) {
            com.bumptech.glide.f_2.c = currentTimeMillis;
            action.h(_adapter, _view, _pos);
        }
    }
}
