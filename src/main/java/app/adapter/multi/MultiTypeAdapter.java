package app.adapter.multi;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.misc.EasyViewHolder;

/**
 * A list adapter with header and footer rows. headerViews and footerViews hold those rows keyed by
 * their view type; in a grid they span the whole row (ClickDispatcher kind 0). A long click on a
 * row goes to onItemLongClickListener when one is set (LongClickHandler kind 0). Nothing in the
 * app builds one yet.
 */
public abstract class MultiTypeAdapter extends RecyclerView.Adapter<EasyViewHolder> {
    public final SparseArray<View> headerViews = new SparseArray<>();
    public final SparseArray<View> footerViews = new SparseArray<>();
    public OnItemLongClickListener onItemLongClickListener;

    /** position is the row's index after the header rows. */
    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int position);
    }
}
