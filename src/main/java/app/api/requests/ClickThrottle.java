package app.api.requests;

import android.view.View;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import kotlin.jvm.internal.Intrinsics;

// Passes a click on only when intervalMillis has gone by since the last accepted one
public final class ClickThrottle implements OnItemChildClickListener, OnItemClickListener {
    // Last accepted times, shared by every ClickThrottle: one for child clicks, one for item clicks
    public static long lastChildClick;
    public static long lastItemClick;
    public final long intervalMillis;
    public final kotlin.jvm.functions.Function3 action;

    public ClickThrottle(long j, kotlin.jvm.functions.Function3 action) {
        this.intervalMillis = j;
        this.action = action;
    }

    // Item clicks on adapter pass through a ClickThrottle (interval 500 ms, as in the example below)
    public static void throttleItemClick(BaseQuickAdapter adapter, kotlin.jvm.functions.Function3<? super BaseQuickAdapter, ? super View, ? super Integer, ?> action) {
        adapter.setOnItemClickListener(new ClickThrottle(500L, action));
    }

    // Child clicks on adapter pass through a ClickThrottle (interval 500 ms)
    public static void throttleItemChildClick(BaseQuickAdapter adapter, kotlin.jvm.functions.Function3 action) {
        adapter.setOnItemChildClickListener(new ClickThrottle(500L, action));
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter _adapter, View _view, int _pos) {
        kotlin.jvm.functions.Function3 action = this.action;
        Intrinsics.checkNotNullParameter(action, "$action");
        Intrinsics.checkNotNullParameter(_adapter, "adapter");
        Intrinsics.checkNotNullParameter(_view, "view");
        long currentTimeMillis = System.currentTimeMillis();
        // The last-click time lives in a static field shared by every ClickThrottle. A click
        // accepted through one instance also blocks the others for intervalMillis. onItemClick uses
        // a separate field.
        long lastClick = lastChildClick;
        // Zero means no click has been accepted yet, so the first click always passes. Worked
        // example: with an interval of 500 and a last click at 1000, a click at 1400 is ignored
        // and one at 1500 runs.
        if (lastClick == 0 || currentTimeMillis - lastClick >= this.intervalMillis) {
            // The time is recorded before action runs, so a click fired from inside the action is
            // throttled too.
            lastChildClick = currentTimeMillis;
            action.invoke(_adapter, _view, _pos);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter _adapter, View _view, int _pos) {
        kotlin.jvm.functions.Function3 action = this.action;
        Intrinsics.checkNotNullParameter(action, "$action");
        Intrinsics.checkNotNullParameter(_adapter, "adapter");
        Intrinsics.checkNotNullParameter(_view, "view");
        long currentTimeMillis = System.currentTimeMillis();
        long lastClick = lastItemClick;
        if (lastClick == 0 || currentTimeMillis - lastClick >= this.intervalMillis) {
            lastItemClick = currentTimeMillis;
            action.invoke(_adapter, _view, _pos);
        }
    }
}
