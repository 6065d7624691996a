/*
 * Handles a long press on a list row by working out the row's data position the same way as the
 * click listeners and reading that item from the adapter's data. It returns false in every case,
 * so the press is left unconsumed.
 */
package app.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.adapter.SeriesSectionDelegate;

import kotlin.jvm.internal.Intrinsics;

public final class ItemLongClickListener implements View.OnLongClickListener {
    public final BaseViewHolder viewHolder;
    public final BaseQuickAdapter<?, ?> adapter;
    public final SeriesSectionDelegate provider;

    public ItemLongClickListener(BaseViewHolder baseViewHolder, BaseQuickAdapter<?, ?> adapterBase, SeriesSectionDelegate seriesSectionDelegate) {
        this.viewHolder = baseViewHolder;
        this.adapter = adapterBase;
        this.provider = seriesSectionDelegate;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        RecyclerView.ViewHolder holder = viewHolder;
        Intrinsics.checkNotNullParameter(holder, "$viewHolder");
        BaseQuickAdapter<?, ?> itemAdapter = adapter;
        Intrinsics.checkNotNullParameter(itemAdapter, "this$0");
        Intrinsics.checkNotNullParameter(provider, "$provider");
        int bindingAdapterPosition = holder.getBindingAdapterPosition();
        // A holder without a binding position skips the lookup entirely.
        if (bindingAdapterPosition != -1) {
            // Subtracts the header row when present, so binding position 1 under a header reads
            // data item 0.
            int position = bindingAdapterPosition - (itemAdapter.hasHeaderLayout() ? 1 : 0);
            Intrinsics.checkNotNullExpressionValue(view, "v");
            // the looked-up item is not used further; the long click is never consumed
            itemAdapter.getData().get(position);
            return false;
        }
        return false;
    }
}
