/*
 * Draws a tooltip: a Material shape background with optional centered text, scaled about a pivot
 * and shifted sideways by getScreenShift relative to anchorBounds. When followAnchor is set,
 * onBoundsChange rebuilds the bottom edge with an arrow offset by the opposite of that shift,
 * clamped to the edge. Intrinsic size comes from the text width and text size, bounded below by
 * minWidth and minHeight.
 */
package app.tooltip;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;

import com.google.android.material.shape.ShapeAppearanceModel;

import com.google.android.material.internal.TextDrawableHelper.TextDrawableDelegate;
import com.google.android.material.internal.TextDrawableHelper;

import android.view.View;

import com.google.android.material.resources.TextAppearance;

import com.google.android.material.shape.MarkerEdgeTreatment;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.OffsetEdgeTreatment;

public final class TooltipDrawable extends MaterialShapeDrawable implements TextDrawableDelegate {
    public final Context context;
    public final Paint.FontMetrics fontMetrics;
    public final TextDrawableHelper textHelper;
    public final View.OnLayoutChangeListener anchorHelper;
    public final Rect anchorBounds;
    public CharSequence text;
    public float scaleX;
    public float scaleY;
    public float pivotY;
    public float contentAlpha;
    public int insetHorizontal;
    public int minWidth;
    public int minHeight;
    public int arrowSize;
    public int anchorMargin;
    public int edgePadding;
    public boolean followAnchor;

    public TooltipDrawable(Context context, int styleResId) {
        super(context, null, 0, styleResId);
        this.fontMetrics = new Paint.FontMetrics();
        this.textHelper = new TextDrawableHelper(this);
        this.anchorHelper = new TooltipLayoutListener(1, this);
        this.anchorBounds = new Rect();
        this.scaleX = 1.0f;
        this.scaleY = 1.0f;
        this.pivotY = 0.5f;
        this.contentAlpha = 1.0f;
        this.context = context;
        TextDrawableHelper helper = this.textHelper;
        TextPaint textPaint = helper.getTextPaint();
        textPaint.density = context.getResources().getDisplayMetrics().density;
        // Center alignment is needed because draw passes the bounds' center x as the text
        // position.
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public final void draw(Canvas canvas) {
        canvas.save();
        float screenShift = getScreenShift();
        // Raises the drawing by sqrt(2) * arrowSize - arrowSize; for example, arrowSize 10 gives
        // about -4.14.
        float arrowOffset = (float) (-((Math.sqrt(2.0d) * this.arrowSize) - this.arrowSize));
        float sx = this.scaleX;
        float sy = this.scaleY;
        float left = getBounds().left + (getBounds().width() * 0.5f);
        Rect bounds = getBounds();
        // Scales about the horizontal center and a point pivotY of the way down. For example,
        // pivotY 0.5 with top 0 and height 40 gives pivot y 20.
        canvas.scale(sx, sy, left, (bounds.height() * this.pivotY) + bounds.top);
        canvas.translate(screenShift, arrowOffset);
        super.draw(canvas);
        if (this.text != null) {
            Rect bounds2 = getBounds();
            float centerY = bounds2.centerY();
            TextDrawableHelper helper = this.textHelper;
            TextPaint textPaint = helper.getTextPaint();
            Paint.FontMetrics fontMetrics = this.fontMetrics;
            helper.getTextPaint().getFontMetrics(fontMetrics);
            // The baseline centers the glyphs vertically. With centerY 20, ascent -12 and descent
            // 4, it is 20 - (-8 / 2) = 24.
            int baseline = (int) (centerY - ((fontMetrics.descent + fontMetrics.ascent) / 2.0f));
            TextAppearance textAppearance = helper.getTextAppearance();
            // Text state and content alpha are applied only when a text appearance is set.
            // contentAlpha 0.5 becomes paint alpha 127.
            if (textAppearance != null) {
                textPaint.drawableState = getState();
                TextAppearance textAppearance2 = helper.getTextAppearance();
                helper.updateTextPaintDrawState(this.context);
                textPaint.setAlpha((int) (this.contentAlpha * 255.0f));
            }
            CharSequence charSequence = this.text;
            canvas.drawText(charSequence, 0, charSequence.length(), bounds2.centerX(), baseline, textPaint);
        }
        canvas.restore();
    }

    @Override
    public final int getIntrinsicHeight() {
        return (int) Math.max(this.textHelper.getTextPaint().getTextSize(), this.minHeight);
    }

    @Override
    public final int getIntrinsicWidth() {
        CharSequence charSequence = this.text;
        float f2 = charSequence == null ? 0.0f : this.textHelper.getTextWidth(charSequence.toString()) + 0.0f;
        // Text width plus insetHorizontal on both sides, but at least minWidth; null text counts
        // as width 0. For example, text 50 and inset 8 give 66, raised to 80 when minWidth is 80.
        return (int) Math.max((this.insetHorizontal * 2) + f2, this.minWidth);
    }

    @Override
    public final void onBoundsChange(Rect rect) {
        super.onBoundsChange(rect);
        if (this.followAnchor) {
            ShapeAppearanceModel.Builder builder = getShapeAppearanceModel().toBuilder();
            builder.setBottomEdge(createArrowEdgeTreatment());
            setShapeAppearanceModel(builder.build());
        }
    }

    // Horizontal shift that keeps the tooltip inside the anchor bounds.
    public final float getScreenShift() {
        int shift;
        Rect rect = this.anchorBounds;
        // Example of a left shift: anchor right 100, bounds right 110, margin 0 and padding 4 give
        // -14. Example of a right shift: anchor left 0, bounds left -5, margin 0 and padding 4
        // give 9. If neither check fires, the shift is 0.
        if ((rect.right - getBounds().right) - this.anchorMargin - this.edgePadding < 0) {
            shift = ((rect.right - getBounds().right) - this.anchorMargin) - this.edgePadding;
        } else {
            shift = (((rect.left - getBounds().left) - this.anchorMargin) + this.edgePadding > 0) ? ((rect.left - getBounds().left) - this.anchorMargin) + this.edgePadding : 0;
        }
        return shift;
    }

    public final OffsetEdgeTreatment createArrowEdgeTreatment() {
        float screenShift = -getScreenShift();
        // The offset is the negated shift, clamped to half the width left after the arrow's
        // sqrt(2) * arrowSize span, so the arrow stays on the edge. Width 100 and arrowSize 10
        // allow about ±42.9.
        float width = (float) (getBounds().width() - (this.arrowSize * Math.sqrt(2.0d))) / 2.0f;
        return new OffsetEdgeTreatment(new MarkerEdgeTreatment(this.arrowSize), Math.min(Math.max(screenShift, -width), width));
    }

    // TextDrawableHelper.TextDrawableDelegate: the text size changed (font loaded), so redraw.
    @Override
    public void onTextSizeChange() {
        invalidateSelf();
    }

    @Override
    public boolean onStateChange(int[] state) {
        return super.onStateChange(state);
    }
}
