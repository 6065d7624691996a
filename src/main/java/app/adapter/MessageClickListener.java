/*
 * Routes a tap on a message row to one of the owning MessageAdapter's callbacks. Mode 0 calls
 * onActionClick and any other mode calls onItemClick, each with the message captured when the
 * listener was made. The click is then reported to SensorsDataAutoTrackHelper.
 */
package app.adapter;

import android.view.View;

import com.talvatro.erwofm.network.bean.MyMessageBean;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import kotlin.jvm.internal.Intrinsics;

public final class MessageClickListener implements View.OnClickListener {

    public final int mode;
    public final MessageAdapter owner;
    public final MyMessageBean message;

    public MessageClickListener(MessageAdapter messageAdapter, MyMessageBean message, int mode) {
        this.mode = mode;
        this.owner = messageAdapter;
        this.message = message;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                MessageAdapter adapter = owner;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                MyMessageBean message = this.message;
                Intrinsics.checkNotNull(message);
                adapter.onActionClick.invoke(message);
                // Tracking runs after the callback, so a callback that throws leaves the click
                // untracked.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                break;
            }
            default: {
                MessageAdapter adapter = owner;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                MyMessageBean message = this.message;
                Intrinsics.checkNotNull(message);
                // The adapter passes mode 1 for the row root.
                adapter.onItemClick.invoke(message);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        }
    }
}
