package app.adapter;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvatro.erwofm.network.bean.FilterOptionBean;

import kotlin.jvm.internal.Intrinsics;
import androidx.core.view.ViewCompat;
import com.chad.library.adapter.base.BaseQuickAdapter;

public final class FilterOptionAdapter extends BaseQuickAdapter {
    public FilterOptionAdapter() {
        super(2131427450, null);
    }

    /**
     * Both branches set the background and the text color, so a recycled row never keeps the other
     * state. The selected branch returns early to skip the unselected styling.
     */
    @Override
    public final void convert(BaseViewHolder baseViewHolder, Object obj) {
        FilterOptionBean filterOptionBean = (FilterOptionBean) obj;
        Intrinsics.checkNotNullParameter(baseViewHolder, "holder");
        Intrinsics.checkNotNullParameter(filterOptionBean, "item");
        TextView textView = (TextView) baseViewHolder.getView(2131231905);
        textView.setText(filterOptionBean.getLabel());
        textView.setSelected(filterOptionBean.getSelected());
        ViewCompat.setStateDescription(textView, getContext().getString(filterOptionBean.getSelected() ? 2131689500 : 2131689499));
        if (filterOptionBean.getSelected()) {
            textView.setBackgroundResource(2131165313);
            textView.setTextColor(ContextCompat.getColor(getContext(), 2131034157));
            return;
        }
        textView.setBackgroundResource(2131165312);
        textView.setTextColor(ContextCompat.getColor(getContext(), 2131034158));
    }
}
