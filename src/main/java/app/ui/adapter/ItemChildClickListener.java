/*
 * Routes a click on a view inside a list row to one of the adapter's click listeners and reports
 * the click to the Sensors analytics helper. The constructor captures the row's holder, the
 * adapter and a type. On each click, onClick reads the holder's current binding position and
 * subtracts one when the adapter has a header layout. It then calls either the item click listener
 * or the item child click listener with that data position. Every path, including an unbound row,
 * ends by passing the view to trackViewOnClick.
 */
package app.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import kotlin.jvm.internal.Intrinsics;

public final class ItemChildClickListener implements View.OnClickListener {
    public final BaseQuickAdapter<?, ?> adapter;
    // 0 notifies the update listener, any other value the action listener
    public final int clickType;
    public final BaseViewHolder viewHolder;

    /**
     * The third argument becomes clickType and fixes once which listener this instance calls.
     */
    public ItemChildClickListener(BaseViewHolder baseViewHolder, BaseQuickAdapter<?, ?> itemAdapter, int i) {
        this.clickType = i;
        this.viewHolder = baseViewHolder;
        this.adapter = itemAdapter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (clickType) {
            case 0: {
                RecyclerView.ViewHolder holder = viewHolder;
                Intrinsics.checkNotNullParameter(holder, "$viewHolder");
                BaseQuickAdapter<?, ?> itemAdapter = adapter;
                Intrinsics.checkNotNullParameter(itemAdapter, "this$0");
                // The position is read at click time, not at bind time, so a row that moved since
                // binding still reports where it is now.
                int bindingAdapterPosition = holder.getBindingAdapterPosition();
                // -1 is RecyclerView's NO_POSITION, for a holder not currently bound to an adapter
                // position; no listener runs, but the click is still tracked.
                if (bindingAdapterPosition == -1) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                // Binding positions count the header row, data positions do not: with a header,
                // binding position 3 becomes data position 2; without one it stays 3.
                int position = bindingAdapterPosition - (itemAdapter.hasHeaderLayout() ? 1 : 0);
                Intrinsics.checkNotNullExpressionValue(view, "v");
                OnItemClickListener onViewUpdate = itemAdapter.getOnItemClickListener();
                // The listener is optional; when none is set, only the tracking call below runs.
                if (onViewUpdate != null) {
                    onViewUpdate.onItemClick(itemAdapter, view, position);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            default: {
                RecyclerView.ViewHolder holder = viewHolder;
                Intrinsics.checkNotNullParameter(holder, "$viewHolder");
                BaseQuickAdapter<?, ?> itemAdapter = adapter;
                Intrinsics.checkNotNullParameter(itemAdapter, "this$0");
                // Same unbound-row guard as the other branch.
                int bindingAdapterPosition = holder.getBindingAdapterPosition();
                if (bindingAdapterPosition == -1) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                int position = bindingAdapterPosition - (itemAdapter.hasHeaderLayout() ? 1 : 0);
                Intrinsics.checkNotNullExpressionValue(view, "v");
                // Same header offset as above, but the child click listener is notified instead.
                OnItemChildClickListener onViewAction = itemAdapter.getOnItemChildClickListener();
                if (onViewAction != null) {
                    onViewAction.onItemChildClick(itemAdapter, view, position);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
        }
    }
}
