package app.adapter;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvatro.erwofm.network.bean.FilterOptionBean;

import Q.e0_2;
import app.ui.adapter.e_2;
import kotlin.jvm.internal.Intrinsics;

public final class FilterOptionAdapter extends e_2 {
    public FilterOptionAdapter() {
        super(2131427450, null);
    }

    /**
     * Both branches set the background and the text color, so a recycled row never keeps the other
     * state. The selected branch returns early to skip the unselected styling.
     */
    @Override
    public final void f(BaseViewHolder baseViewHolder, Object obj) {
        FilterOptionBean filterOptionBean = (FilterOptionBean) obj;
        Intrinsics.checkNotNullParameter(baseViewHolder, "holder");
        Intrinsics.checkNotNullParameter(filterOptionBean, "item");
        TextView textView = (TextView) baseViewHolder.getView(2131231905);
        textView.setText(filterOptionBean.getLabel());
        textView.setSelected(filterOptionBean.getSelected());
        e0_2.s(textView, i().getString(filterOptionBean.getSelected() ? 2131689500 : 2131689499));
        if (filterOptionBean.getSelected()) {
            textView.setBackgroundResource(2131165313);
            textView.setTextColor(ContextCompat.getColor(i(), 2131034157));
            return;
        }
        textView.setBackgroundResource(2131165312);
        textView.setTextColor(ContextCompat.getColor(i(), 2131034158));
    }
}
