/*
 * Binds one filter option as a text chip. The label comes from the bean, and its selected flag
 * sets the view's selected state, the spoken state description, the background drawable and the
 * text color.
 */
package app.adapter;

import com.talvatro.erwofm.R;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvatro.erwofm.network.bean.FilterOptionBean;

import kotlin.jvm.internal.Intrinsics;
import androidx.core.view.ViewCompat;
import com.chad.library.adapter.base.BaseQuickAdapter;

public final class FilterOptionAdapter extends BaseQuickAdapter {
    public FilterOptionAdapter() {
        super(R.layout.item_filter_option, null);
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, Object obj) {
        FilterOptionBean filterOptionBean = (FilterOptionBean) obj;
        Intrinsics.checkNotNullParameter(baseViewHolder, "holder");
        Intrinsics.checkNotNullParameter(filterOptionBean, "item");
        TextView textView = (TextView) baseViewHolder.getView(R.id.tv_filter_option);
        textView.setText(filterOptionBean.getLabel());
        // setSelected drives any state-list drawables, and the state description below gives
        // screen readers the same state.
        textView.setSelected(filterOptionBean.getSelected());
        ViewCompat.setStateDescription(textView, getContext().getString(filterOptionBean.getSelected() ? R.string.state_selected : R.string.state_not_selected));
        // The selected branch returns early, so the styling after this block applies only to
        // unselected options. Recycled views get both background and color set on every bind.
        if (filterOptionBean.getSelected()) {
            textView.setBackgroundResource(R.drawable.filter_option_text_view);
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.filter_option_text_normal));
            return;
        }
        textView.setBackgroundResource(R.drawable.filter_option_text_view_2);
        textView.setTextColor(ContextCompat.getColor(getContext(), R.color.filter_option_text_selected));
    }
}
