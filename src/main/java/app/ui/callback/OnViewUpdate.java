/*
 * Callback to refresh an adapter item's view at a given position.
 */
package app.ui.callback;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public interface OnViewUpdate {
    void update(BaseQuickAdapter<?, ?> adapter, View view, int position);
}
