package app.tooltip;

import android.view.View;

/**
 * Layout listener of the view a TooltipDrawable is anchored to (kind 1): on every layout it stores
 * the view's x on screen (anchorMargin) and its window's visible frame (anchorBounds), which
 * getScreenShift reads.
 */
public final class TooltipLayoutListener implements View.OnLayoutChangeListener {
    public final int kind;
    public final TooltipDrawable tooltip;

    public TooltipLayoutListener(int kind, TooltipDrawable tooltip) {
        this.kind = kind;
        this.tooltip = tooltip;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        this.tooltip.anchorMargin = location[0];
        v.getWindowVisibleDisplayFrame(this.tooltip.anchorBounds);
    }
}
