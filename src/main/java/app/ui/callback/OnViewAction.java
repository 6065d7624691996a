package app.ui.callback;

import android.view.View;

import app.ui.adapter.ItemAdapter;

/**
 * Action on one list item, given its adapter, its view and its position.
 */
public interface OnViewAction {
    void perform(ItemAdapter adapter, View view, int position);
}
