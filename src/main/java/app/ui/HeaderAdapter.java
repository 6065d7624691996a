/*
 * Turns one prebuilt view into a one-row RecyclerView adapter; nothing is inflated or bound.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public final class HeaderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final View view;

    public HeaderAdapter(View view) {
        this.view = view;
    }

    @Override
    public final int getItemCount() {
        // Always exactly one row, whatever the view holds.
        return 1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // The header is a fixed view; there is nothing to bind.
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // Wraps the stored view instance rather than creating a new one, so each holder this
        // adapter creates shares that one view.
        return new PlaceholderViewHolder(this.view);
    }
}
