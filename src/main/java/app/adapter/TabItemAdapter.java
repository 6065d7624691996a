/*
 * Binds a bottom-tab item: icon, title and a cover indicator that reflects the selected flag.
 * Before being overwritten, the tab type kept in the item view's tag and the view's own selected
 * state are compared with the item. This separates a rebind of the same tab whose selection
 * flipped, which is animated if the view is laid out, from any other bind, which sets the end
 * state directly.
 */
package app.adapter;

import com.talvatro.erwofm.R;
import android.animation.ObjectAnimator;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.beans.FunBean;
import app.comment.PurchaseDialogs;
import app.comment.ViewAlphaScaleAction;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import androidx.core.view.ViewCompat;
import com.chad.library.adapter.base.BaseQuickAdapter;

public final class TabItemAdapter extends BaseQuickAdapter {
    public TabItemAdapter() {
        super(R.layout.item_tab_item, null);
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, Object obj) {
        FunBean funBean = (FunBean) obj;
        Intrinsics.checkNotNullParameter(baseViewHolder, "holder");
        Intrinsics.checkNotNullParameter(funBean, "item");
        // True when this view last showed the same tab type, meaning a rebind rather than a holder
        // reused for another tab.
        boolean areEqual = Intrinsics.areEqual(baseViewHolder.itemView.getTag(R.id.tag_tab_type), funBean.type);
        boolean selectionChanged = baseViewHolder.itemView.isSelected() != funBean.selected;
        baseViewHolder.itemView.setTag(R.id.tag_tab_type, funBean.type);
        View view = baseViewHolder.getView(R.id.cover_view);
        boolean selected = funBean.selected;
        // animate only when the same item changes its selection while laid out
        boolean animate = areEqual && selectionChanged && baseViewHolder.itemView.isLaidOut();
        Intrinsics.checkNotNullParameter(view, "indicator");
        // Any animator still running on the indicator is cancelled first, so the new target state
        // wins.
        PurchaseDialogs.cancelTagAnimator(view);
        // A selected tab's indicator is fully opaque at scale 1; an unselected one is transparent
        // at scale 0.75.
        float alpha = selected ? 1.0f : 0.0f;
        float scale = selected ? 1.0f : 0.75f;
        ViewAlphaScaleAction endState = new ViewAlphaScaleAction(view, alpha, scale);
        if (!animate) {
            endState.invoke();
        } else {
            PurchaseDialogs.runAnimatorSet(view,
                    CollectionsKt.listOf(new ObjectAnimator[]{ObjectAnimator.ofFloat(view, View.ALPHA,
                    new float[]{view.getAlpha(), alpha}),
                    ObjectAnimator.ofFloat(view, View.SCALE_X, new float[]{view.getScaleX(), scale})}), R.integer.tab_scale_duration, endState);
        }
        // The icon pulses only when the same tab becomes selected, not when it is deselected.
        if (areEqual && selectionChanged && funBean.selected) {
            PurchaseDialogs.playPulseAnimation(baseViewHolder.getView(R.id.icon_view));
        }
        // The selected state is written after the comparisons above, because they read the old
        // value.
        baseViewHolder.itemView.setSelected(funBean.selected);
        ((ImageView) baseViewHolder.getView(R.id.icon_view)).setSelected(funBean.selected);
        ViewCompat.setStateDescription(baseViewHolder.itemView, getContext().getString(funBean.selected ? R.string.state_selected : R.string.state_not_selected));
        baseViewHolder.setText(R.id.text2, funBean.title);
        baseViewHolder.setImageResource(R.id.icon_view, funBean.selected ? funBean.selectImage : funBean.normalImage);
        baseViewHolder.setTextColor(R.id.text2, ContextCompat.getColor(getContext(), funBean.selected ? R.color.bottom_tab_text_selected : R.color.bottom_tab_text_normal));
        // The title is always made visible. Its typeface is then style 1 (bold) when selected and
        // 0 (normal) otherwise.
        baseViewHolder.setGone(R.id.text2, false);
        ((TextView) baseViewHolder.getView(R.id.text2)).setTypeface(Typeface.DEFAULT, funBean.selected ? 1 : 0);
    }
}
