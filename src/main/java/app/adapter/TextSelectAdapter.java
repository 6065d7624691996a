package app.adapter;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.beans.LimitBean;
import app.comment.ViewSelectionHelper;
import kotlin.jvm.internal.Intrinsics;
import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Same layout and view ids as HighlightTextAdapter, driven by LimitBean.isChoose. A change to the
 * shared layout affects both adapters.
 */
public final class TextSelectAdapter extends BaseQuickAdapter {
    public TextSelectAdapter() {
        super(2131427491, null);
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, Object obj) {
        LimitBean limitBean = (LimitBean) obj;
        Intrinsics.checkNotNullParameter(baseViewHolder, "holder");
        Intrinsics.checkNotNullParameter(limitBean, "item");
        String title = limitBean.title;
        baseViewHolder.setText(2131231914, title);
        baseViewHolder.setTextColor(2131231914, ContextCompat.getColor(getContext(), limitBean.isChoose ? 2131035241 : 2131034447));
        baseViewHolder.setVisible(2131231209, limitBean.isChoose);
        View view = baseViewHolder.itemView;
        Intrinsics.checkNotNullExpressionValue(view, "itemView");
        ViewSelectionHelper.applySelection(view, title, limitBean.isChoose);
    }
}
