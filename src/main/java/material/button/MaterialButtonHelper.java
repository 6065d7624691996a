/*
 * Builds and updates a MaterialButton background from stored shape, tint, stroke, ripple and inset
 * fields. updateBackground creates a RippleDrawable whose content is an InsetDrawable around a
 * two-layer LayerDrawable (a transparent surface shape at index 0, the tinted and stroked
 * background at index 1) and whose mask is an opaque shape. getShapeDrawable and getRippleLayer
 * dig back into that structure, so they return null until updateBackground has run.
 * updateShapeAppearance and updateStroke change only those existing drawables, while setInsets
 * rebuilds the whole background.
 */
package material.button;

import androidx.core.view.ViewCompat;

import androidx.core.graphics.drawable.DrawableCompat;

import com.google.android.material.ripple.RippleUtils;

import com.google.android.material.shape.Shapeable;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.shape.MaterialShapeDrawable;
import app.math.AppHelper;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;

import java.util.WeakHashMap;

public final class MaterialButtonHelper {
   public final com.google.android.material.button.MaterialButton button;
   public boolean checkable;
   public int rippleAlpha;
   public boolean shouldUpdateBackground;

   public MaterialButtonHelper(com.google.android.material.button.MaterialButton button, ShapeAppearanceModel shapeAppearance) {
      this.useRippleStrokeColor = false;
      this.backgroundSet = false;
      this.isToggled = false;
      // shouldUpdateBackground starts true, and the other flags start false.
      this.shouldUpdateBackground = true;
      this.button = button;
      this.shapeAppearance = shapeAppearance;
   }

   public final Shapeable getRippleLayer() {
      LayerDrawable drawable = this.rippleDrawable;
      if (drawable != null && drawable.getNumberOfLayers() > 1) {
         // The ripple's content is layer 0. With more than two layers the shape is taken from
         // index 2, otherwise from index 1, which holds the mask after updateBackground; the cast
         // assumes that layer is Shapeable.
         return this.rippleDrawable.getNumberOfLayers() > 2 ? (Shapeable)this.rippleDrawable.getDrawable(2) : (Shapeable)this.rippleDrawable.getDrawable(1);
      } else {
         return null;
      }
   }

   public final MaterialShapeDrawable getShapeDrawable(boolean surface) {
      LayerDrawable drawable = this.rippleDrawable;
      if (drawable != null && drawable.getNumberOfLayers() > 0) {
         InsetDrawable inset = (InsetDrawable)this.rippleDrawable.getDrawable(0);
         // Index 1 is the background shape and index 0 is the surface shape, so
         // getShapeDrawable(true) returns the transparent surface layer.
         return (MaterialShapeDrawable)((LayerDrawable)inset.getDrawable()).getDrawable(!surface ? 1 : 0);
      }

      return null;
   }

   public final void updateShapeAppearance(ShapeAppearanceModel model) {
      // Before updateBackground only the field changes; afterwards both shapes and the ripple mask
      // get the same model, so the ripple is clipped to the visible outline.
      this.shapeAppearance = model;
      if (this.getShapeDrawable(false) != null) {
         this.getShapeDrawable(false).setShapeAppearanceModel(model);
      }

      if (this.getShapeDrawable(true) != null) {
         this.getShapeDrawable(true).setShapeAppearanceModel(model);
      }

      if (this.getRippleLayer() != null) {
         this.getRippleLayer().setShapeAppearanceModel(model);
      }

   }

   public ColorStateList backgroundTint;
   public int borderWidth;
   public boolean useRippleStrokeColor;
   public int insetBottom;
   public boolean isToggled;
   public int cornerRadius;
   public PorterDuff.Mode tintMode;
   public int insetLeft;
   public int insetRight;
   public int insetTop;
   public MaterialShapeDrawable maskShape;
   public ColorStateList rippleColor;
   public ShapeAppearanceModel shapeAppearance;
   public ColorStateList strokeColor;
   public boolean backgroundSet;

   public final void setInsets(int top, int bottom) {
      com.google.android.material.button.MaterialButton button = this.button;
      int paddingStart = button.getPaddingStart();
      int paddingTop = button.getPaddingTop();
      int paddingEnd = button.getPaddingEnd();
      int paddingBottom = button.getPaddingBottom();
      // The previous insets are kept so padding can move by the difference; for example, old top
      // 6, new top 10 and padding 12 give padding 16.
      int oldTop = this.insetTop;
      int oldBottom = this.insetBottom;
      this.insetBottom = bottom;
      this.insetTop = top;
      if (!this.backgroundSet) {
         // The background is rebuilt with the new insets only while backgroundSet is false, but
         // the padding is adjusted either way.
         this.updateBackground();
      }

      // Padding is read before updateBackground and written after it, because setBackground can
      // replace the view's padding with the drawable's padding.
      button.setPaddingRelative(paddingStart, paddingTop + top - oldTop, paddingEnd, paddingBottom + bottom - oldBottom);
   }

   public final void updateBackground() {
      MaterialShapeDrawable backgroundShape = new MaterialShapeDrawable(this.shapeAppearance);
      com.google.android.material.button.MaterialButton button = this.button;
      backgroundShape.initializeElevationOverlay(button.getContext());
      DrawableCompat.setTintList(backgroundShape, this.backgroundTint);
      PorterDuff.Mode mode = this.tintMode;
      if (mode != null) {
         DrawableCompat.setTintMode(backgroundShape, mode);
      }

      float width = (float)this.borderWidth;
      ColorStateList stroke = this.strokeColor;
      backgroundShape.setStrokeWidth(width);
      backgroundShape.setStrokeColor(stroke);
      MaterialShapeDrawable surfaceShape = new MaterialShapeDrawable(this.shapeAppearance);
      surfaceShape.setTint(0);
      width = (float)this.borderWidth;
      int color;
      if (this.useRippleStrokeColor) {
         // With useRippleStrokeColor set, the surface stroke takes a color that AppHelper resolves
         // for the button; otherwise the stroke color is 0, fully transparent.
         color = AppHelper.resolveViewColor(button, 2130903351);
      } else {
         color = 0;
      }

      surfaceShape.setStrokeWidth(width);
      surfaceShape.setStrokeColor(ColorStateList.valueOf(color));
      this.maskShape = new MaterialShapeDrawable(this.shapeAppearance);
      // A tint of -1 is 0xFFFFFFFF, fully opaque, so the mask covers the whole shape and the
      // ripple is clipped to it.
      DrawableCompat.setTint(this.maskShape, -1);
      // The layer order puts the surface shape below the background shape.
      ColorStateList ripple = RippleUtils.sanitizeRippleDrawableColor(this.rippleColor);
      Drawable[] layers = new Drawable[]{surfaceShape, backgroundShape};
      LayerDrawable layerDrawable = new LayerDrawable(layers);
      int left = this.insetLeft;
      int top = this.insetTop;
      int right = this.insetRight;
      int bottom = this.insetBottom;
      InsetDrawable insetDrawable = new InsetDrawable(layerDrawable, left, top, right, bottom);
      MaterialShapeDrawable mask = this.maskShape;
      this.rippleDrawable = new RippleDrawable(ripple, insetDrawable, mask);
      button.setBackground(this.rippleDrawable);
      // getShapeDrawable(false) returns layer 1, the tinted background shape, so rippleAlpha is
      // applied as elevation, and the drawable state is copied to that shape and not to the
      // transparent one.
      surfaceShape = this.getShapeDrawable(false);
      if (surfaceShape != null) {
         surfaceShape.setElevation(this.rippleAlpha);
         surfaceShape.setState(button.getDrawableState());
      }

   }

   public final void updateStroke() {
      // Nothing happens before updateBackground, and the surface stroke is updated only when the
      // background layer exists; the color rule matches the one in updateBackground.
      MaterialShapeDrawable backgroundShape = this.getShapeDrawable(false);
      MaterialShapeDrawable surfaceShape = this.getShapeDrawable(true);
      if (backgroundShape != null) {
         float width = (float)this.borderWidth;
         ColorStateList stroke = this.strokeColor;
         backgroundShape.setStrokeWidth(width);
         backgroundShape.setStrokeColor(stroke);
         if (surfaceShape != null) {
            width = (float)this.borderWidth;
            int color;
            if (this.useRippleStrokeColor) {
               color = AppHelper.resolveViewColor(this.button, 2130903351);
            } else {
               color = 0;
            }

            surfaceShape.setStrokeWidth(width);
            surfaceShape.setStrokeColor(ColorStateList.valueOf(color));
         }
      }

   }

   public RippleDrawable rippleDrawable;
}
