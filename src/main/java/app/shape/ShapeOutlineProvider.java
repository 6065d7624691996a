package app.shape;

import android.graphics.Outline;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.imageview.ShapeableImageView;

import com.google.android.material.shape.MaterialShapeDrawable;

/**
 * Outline source for a ShapeableImageView. The outline always comes from the view's own shape and content area,
 * not from the View passed to getOutline.
 */
public final class ShapeOutlineProvider extends ViewOutlineProvider {
    public final Rect bounds = new Rect();
    public final ShapeableImageView view;
    // ShapeableImageView keeps its shadow drawable private: the provider builds and keeps its own.
    public MaterialShapeDrawable shadowDrawable;

    public ShapeOutlineProvider(ShapeableImageView shapeableImageView) {
        this.view = shapeableImageView;
    }

    @Override // android.view.ViewOutlineProvider
    public final void getOutline(View view, Outline outline) {
        ShapeableImageView shapeableImageView = this.view;
        // While the shape is null the outline is left untouched. The drawable is built once and reused on
        // later calls, taking the view's current shape each time.
        if (shapeableImageView.getShapeAppearanceModel() == null) {
            return;
        }
        if (this.shadowDrawable == null) {
            this.shadowDrawable = new MaterialShapeDrawable(shapeableImageView.getShapeAppearanceModel());
        } else {
            this.shadowDrawable.setShapeAppearanceModel(shapeableImageView.getShapeAppearanceModel());
        }
        RectF destination = new RectF(shapeableImageView.getPaddingLeft(), shapeableImageView.getPaddingTop(), shapeableImageView.getWidth() - shapeableImageView.getPaddingRight(), shapeableImageView.getHeight() - shapeableImageView.getPaddingBottom());
        // round() snaps each edge to the nearest whole pixel, so 10.4 becomes 10 and 10.6 becomes
        // 11.
        destination.round(this.bounds);
        this.shadowDrawable.setBounds(this.bounds);
        this.shadowDrawable.getOutline(outline);
    }
}
