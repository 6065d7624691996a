/*
 * Binds each SeriesRankinBean to a pill-shaped tab, showing its name and switching background,
 * text color and fake-bold weight on the bean's selected flag. Every tab gets an end margin equal
 * to the spacing_md dimension, except the last item, whose margin is zero so the row ends flush
 * with its container.
 */
package app.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvatro.erwofm.R;
import com.talvatro.erwofm.network.bean.SeriesRankinBean;
import com.chad.library.adapter.base.BaseQuickAdapter;

public final class CategoryTabAdapter extends BaseQuickAdapter {
    public CategoryTabAdapter() {
        super(R.layout.item_category_tab, null);
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, Object obj) {
        SeriesRankinBean seriesRankinBean = (SeriesRankinBean) obj;
        Intrinsics.checkNotNullParameter(baseViewHolder, "holder");
        Intrinsics.checkNotNullParameter(seriesRankinBean, "item");
        TextView textView = (TextView) baseViewHolder.getView(R.id.user_name_view);
        textView.setText(seriesRankinBean.getName());
        // The selected flag drives background, color and bold weight together. Changing it in the
        // data only repaints a tab after that item is bound again.
        textView.setBackgroundResource(seriesRankinBean.getSelected() ? R.drawable.ic_search_pill_active : R.drawable.ic_category_pill);
        textView.setTextColor(getContext().getColor(seriesRankinBean.getSelected() ? R.color.text_on_accent : R.color.tab_text_normal));
        textView.getPaint().setFakeBoldText(seriesRankinBean.getSelected());
        int dimensionPixelSize = getContext().getResources().getDimensionPixelSize(R.dimen.spacing_md);
        boolean z = true;
        // z stays true only for the last data row. With 5 items, only binding position 4 keeps it.
        // The margin is set on every bind, so a recycled view that was last before gets its normal
        // margin back.
        if (baseViewHolder.getBindingAdapterPosition() != getData().size() - 1) {
            z = false;
        }
        ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
        // Only MarginLayoutParams can carry a margin. With any other params type the margin step
        // is skipped and the view keeps its current margin.
        ViewGroup.MarginLayoutParams marginLayoutParams = layoutParams instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams : null;
        if (marginLayoutParams != null) {
            if (z) {
                dimensionPixelSize = 0;
            }
            marginLayoutParams.setMarginEnd(dimensionPixelSize);
            textView.setLayoutParams(marginLayoutParams);
        }
    }
}
