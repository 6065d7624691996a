package app.adapter;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.beans.LimitBean;
import app.comment.ViewSelectionHelper;
import app.ui.adapter.e_2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Same layout and view ids as HighlightTextAdapter, driven by LimitBean.isChoose. A change to the
 * shared layout affects both adapters.
 */
public final class TextSelectAdapter extends e_2 {
    public TextSelectAdapter() {
        super(2131427491, null);
    }

    @Override
    public final void f(BaseViewHolder baseViewHolder, Object obj) {
        LimitBean limitBean = (LimitBean) obj;
        Intrinsics.checkNotNullParameter(baseViewHolder, "holder");
        Intrinsics.checkNotNullParameter(limitBean, "item");
        String title = limitBean.title;
        baseViewHolder.setText(2131231914, title);
        baseViewHolder.setTextColor(2131231914, ContextCompat.getColor(i(), limitBean.isChoose ? 2131035241 : 2131034447));
        baseViewHolder.setVisible(2131231209, limitBean.isChoose);
        View view = baseViewHolder.itemView;
        Intrinsics.checkNotNullExpressionValue(view, "itemView");
        ViewSelectionHelper.applySelection(view, title, limitBean.isChoose);
    }
}
