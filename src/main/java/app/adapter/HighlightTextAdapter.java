package app.adapter;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.beans.SpeedListBean;
import app.comment.ViewSelectionHelper;
import kotlin.jvm.internal.Intrinsics;
import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Speed options using layout 2131427491, the same layout as TextSelectAdapter. The bean's selected
 * flag drives the text color, the check icon and the accessibility selection.
 */
public final class HighlightTextAdapter extends BaseQuickAdapter {
    public HighlightTextAdapter() {
        super(2131427491, null);
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, Object obj) {
        SpeedListBean speedListBean = (SpeedListBean) obj;
        Intrinsics.checkNotNullParameter(baseViewHolder, "holder");
        Intrinsics.checkNotNullParameter(speedListBean, "item");
        String title = speedListBean.title;
        baseViewHolder.setText(2131231914, title);
        baseViewHolder.setTextColor(2131231914, ContextCompat.getColor(getContext(), speedListBean.selected ? 2131035241 : 2131034447));
        baseViewHolder.setVisible(2131231209, speedListBean.selected);
        View view = baseViewHolder.itemView;
        Intrinsics.checkNotNullExpressionValue(view, "itemView");
        ViewSelectionHelper.applySelection(view, title, speedListBean.selected);
    }
}
