package app.adapter.multi;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.misc.EasyViewHolder;

/**
 * A list adapter with header and footer rows (the app's copy of a third-party adapter library that
 * no registry serves): header and footer views are kept by their view type, so a grid gives them
 * the full span (ClickDispatcher kind 0), and a long click goes to onItemLongClickListener when
 * one is set (LongClickHandler kind 0). Nothing in the app builds one yet.
 */
public abstract class MultiTypeAdapter extends RecyclerView.Adapter<EasyViewHolder> {
    public final SparseArray<View> headerViews = new SparseArray<>();

    public final SparseArray<View> footerViews = new SparseArray<>();

    public Object onItemLongClickListener;
}
