/*
 * Holds one filter row's RecyclerView and option adapter together with the query key that its
 * selection sets. The all-drama reset loop reads adapter and filterKey from each slot, and
 * equality and hashing cover all three fields.
 */
package app.ui.callbacks;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.FilterOptionAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class FilterGroupSlot {
    public final FilterOptionAdapter adapter;
    public final String filterKey;
    public final RecyclerView recyclerView;

    public FilterGroupSlot(RecyclerView recyclerView, FilterOptionAdapter filterOptionAdapter, String str) {
        this.recyclerView = recyclerView;
        this.adapter = filterOptionAdapter;
        this.filterKey = str;
    }

    /**
     * Fields are compared with a null-tolerant check, so two slots are equal only when view,
     * adapter and key all match.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FilterGroupSlot)) {
            return false;
        }
        FilterGroupSlot filterGroupSlot = (FilterGroupSlot) obj;
        return Intrinsics.areEqual(this.recyclerView, filterGroupSlot.recyclerView) && Intrinsics.areEqual(this.adapter, filterGroupSlot.adapter) && Intrinsics.areEqual(this.filterKey, filterGroupSlot.filterKey);
    }

    @Override
    public final int hashCode() {
        // Folds the three hashes as ((recyclerView * 31) + adapter) * 31 + filterKey; for example,
        // hashes 1, 2 and 3 give (31 + 2) * 31 + 3 = 1026. Each field is dereferenced, so none may
        // be null when hashing.
        return this.filterKey.hashCode() + ((this.adapter.hashCode() + (this.recyclerView.hashCode() * 31)) * 31);
    }

    @Override
    public final String toString() {
        return new StringBuilder("FilterGroupSlot(recyclerView=").append(this.recyclerView).append(", adapter=").append(this.adapter)
                .append(", filterKey=").append(this.filterKey).append(')').toString();
    }
}
