package app.ui.callback;

import android.view.View;

import app.ui.adapter.ItemAdapter;

/**
 * Called with the adapter, the item view and its position to refresh that view.
 */
public interface OnViewUpdate {
    void update(ItemAdapter adapter, View view, int position);
}
