package app.adapter;

import com.talvatro.erwofm.R;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.beans.SpeedListBean;
import app.comment.ViewSelectionHelper;
import kotlin.jvm.internal.Intrinsics;
import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Speed options using layout item_highlight_text, the same layout as TextSelectAdapter. The bean's selected
 * flag drives the text color, the check icon and the accessibility selection.
 */
public final class HighlightTextAdapter extends BaseQuickAdapter {
    public HighlightTextAdapter() {
        super(R.layout.item_highlight_text, null);
    }

    /**
     * The cast assumes every item in the data list is a SpeedListBean.
     */
    @Override
    public final void convert(BaseViewHolder baseViewHolder, Object obj) {
        SpeedListBean speedListBean = (SpeedListBean) obj;
        Intrinsics.checkNotNullParameter(baseViewHolder, "holder");
        Intrinsics.checkNotNullParameter(speedListBean, "item");
        // The same title is both the shown text and the label handed to
        // ViewSelectionHelper.applySelection.
        String title = speedListBean.title;
        baseViewHolder.setText(R.id.text2, title);
        // The selected flag picks between the option_text_selected and option_text_normal colors.
        baseViewHolder.setTextColor(R.id.text2, ContextCompat.getColor(getContext(), speedListBean.selected ? R.color.option_text_selected : R.color.option_text_normal));
        // The check icon follows the selected flag, so a recycled row that was checked gets reset
        // when it is rebound unselected.
        baseViewHolder.setVisible(R.id.check_view, speedListBean.selected);
        View view = baseViewHolder.itemView;
        Intrinsics.checkNotNullExpressionValue(view, "itemView");
        ViewSelectionHelper.applySelection(view, title, speedListBean.selected);
    }
}
