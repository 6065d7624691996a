/*
 * Binds one limit option into item_highlight_text. The bean's isChoose flag sets the text color,
 * whether the check icon shows, and the selection passed to ViewSelectionHelper.applySelection.
 */
package app.adapter;

import com.talvatro.erwofm.R;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.beans.LimitBean;
import app.comment.ViewSelectionHelper;
import kotlin.jvm.internal.Intrinsics;
import com.chad.library.adapter.base.BaseQuickAdapter;

public final class TextSelectAdapter extends BaseQuickAdapter {
    public TextSelectAdapter() {
        super(R.layout.item_highlight_text, null);
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, Object obj) {
        // The cast assumes every item in the data list is a LimitBean.
        LimitBean limitBean = (LimitBean) obj;
        Intrinsics.checkNotNullParameter(baseViewHolder, "holder");
        Intrinsics.checkNotNullParameter(limitBean, "item");
        String title = limitBean.title;
        baseViewHolder.setText(R.id.text2, title);
        // isChoose picks between the option_text_selected and option_text_normal colors, and the
        // same flag drives the check icon and the selection below.
        baseViewHolder.setTextColor(R.id.text2, ContextCompat.getColor(getContext(), limitBean.isChoose ? R.color.option_text_selected : R.color.option_text_normal));
        baseViewHolder.setVisible(R.id.check_view, limitBean.isChoose);
        View view = baseViewHolder.itemView;
        Intrinsics.checkNotNullExpressionValue(view, "itemView");
        // The title doubles as the label passed with the selection state.
        ViewSelectionHelper.applySelection(view, title, limitBean.isChoose);
    }
}
