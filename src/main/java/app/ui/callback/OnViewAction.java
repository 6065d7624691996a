/*
 * Callback for an action on an adapter item's view at a position.
 */
package app.ui.callback;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public interface OnViewAction {
    void perform(BaseQuickAdapter<?, ?> adapter, View view, int position);
}
