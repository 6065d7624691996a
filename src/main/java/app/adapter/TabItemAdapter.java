package app.adapter;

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
        super(2131427479, null);
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, Object obj) {
        FunBean funBean = (FunBean) obj;
        Intrinsics.checkNotNullParameter(baseViewHolder, "holder");
        Intrinsics.checkNotNullParameter(funBean, "item");
        // Compared before setTag overwrites the tag, so this is true only when the holder is
        // rebinding an item of the same type.
        boolean areEqual = Intrinsics.areEqual(baseViewHolder.itemView.getTag(2131231112), funBean.type);
        // Read before setSelected below updates the item view; moving it later would always give
        // false.
        boolean selectionChanged = baseViewHolder.itemView.isSelected() != funBean.selected;
        baseViewHolder.itemView.setTag(2131231112, funBean.type);
        View view = baseViewHolder.getView(2131231572);
        boolean selected = funBean.selected;
        // animate only when the same item changes its selection while laid out
        boolean animate = areEqual && selectionChanged && baseViewHolder.itemView.isLaidOut();
        Intrinsics.checkNotNullParameter(view, "indicator");
        // Cancelling first stops a running animation from overwriting the end state set below.
        PurchaseDialogs.cancelTagAnimator(view);
        float alpha = selected ? 1.0f : 0.0f;
        // Unselected indicators fade to 0 alpha and shrink to 0.75 on x only; y is not animated.
        float scale = selected ? 1.0f : 0.75f;
        ViewAlphaScaleAction endState = new ViewAlphaScaleAction(view, alpha, scale);
        if (!animate) {
            endState.invoke();
        } else {
            // Animates from the view's current values, so an interrupted animation continues
            // without a jump.
            PurchaseDialogs.runAnimatorSet(view,
                    CollectionsKt.listOf(new ObjectAnimator[]{ObjectAnimator.ofFloat(view, View.ALPHA,
                    new float[]{view.getAlpha(), alpha}),
                    ObjectAnimator.ofFloat(view, View.SCALE_X, new float[]{view.getScaleX(), scale})}), 2131296267, endState);
        }
        // The icon pulses only when the same item becomes selected, not when it is deselected or
        // first bound.
        if (areEqual && selectionChanged && funBean.selected) {
            PurchaseDialogs.playPulseAnimation(baseViewHolder.getView(2131231226));
        }
        baseViewHolder.itemView.setSelected(funBean.selected);
        ((ImageView) baseViewHolder.getView(2131231226)).setSelected(funBean.selected);
        ViewCompat.setStateDescription(baseViewHolder.itemView, getContext().getString(funBean.selected ? 2131689500 : 2131689499));
        baseViewHolder.setText(2131231914, funBean.title);
        baseViewHolder.setImageResource(2131231226, funBean.selected ? funBean.selectImage : funBean.normalImage);
        baseViewHolder.setTextColor(2131231914, ContextCompat.getColor(getContext(), funBean.selected ? 2131034891 : 2131034890));
        baseViewHolder.setGone(2131231914, false);
        ((TextView) baseViewHolder.getView(2131231914)).setTypeface(Typeface.DEFAULT, funBean.selected ? 1 : 0);
    }
}
