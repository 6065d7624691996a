/*
 * Holds the shared drawing state for a MaterialShapeDrawable: shape model, colors, stroke, alpha,
 * padding, paint style and tint mode, plus scale and shadow values. One constructor starts from a
 * shape model with defaults, and the other copies another state. newDrawable creates a fresh
 * drawable from this state each time it is called.
 */
package app.calendar.style;

import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class StyleState extends Drawable.ConstantState {
    /**
     * Ranges 0 to 255; 255 (fully opaque) is the default.
     */
    public int alpha;
    public com.google.android.material.shape.ShapeAppearanceModel shapeAppearance;
    public float widthScale;
    public float heightScale;
    public float shadowRadius;
    public float shadowX;
    public float shadowY;
    public float strokeWidth;
    public int paddingLeft;
    public int paddingTop;
    public int paddingRight;
    public int paddingBottom;
    public ColorStateList fillColor;
    public ColorStateList strokeColor;
    public ColorStateList rippleColor;
    public ColorStateList textColor;
    public PorterDuff.Mode tintMode;
    public Rect insets;
    public boolean hasMargin;
    public Paint.Style paintStyle;
    /**
     * Defaults are set first and then overwritten from other, so every copied field ends up equal
     * to the source. The shape model and color lists are shared by reference, while insets get
     * their own Rect so a change to one state's insets does not reach the other; a null source
     * Rect leaves insets null.
     */
    public StyleState(StyleState other) {
        widthScale = 1.0f;
        heightScale = 1.0f;
        alpha = 255;
        shadowX = 0.0f;
        shadowY = 0.0f;
        shadowRadius = 0.0f;
        paddingLeft = 0;
        paddingTop = 0;
        paddingRight = 0;
        paddingBottom = 0;
        hasMargin = false;
        paintStyle = Paint.Style.FILL_AND_STROKE;
        shapeAppearance = other.shapeAppearance;
        shapeDrawable = other.shapeDrawable;
        strokeWidth = other.strokeWidth;
        fillColor = other.fillColor;
        strokeColor = other.strokeColor;
        tintMode = other.tintMode;
        textColor = other.textColor;
        alpha = other.alpha;
        widthScale = other.widthScale;
        paddingRight = other.paddingRight;
        paddingLeft = other.paddingLeft;
        hasMargin = other.hasMargin;
        heightScale = other.heightScale;
        shadowX = other.shadowX;
        shadowY = other.shadowY;
        shadowRadius = other.shadowRadius;
        paddingBottom = other.paddingBottom;
        paddingTop = other.paddingTop;
        rippleColor = other.rippleColor;
        paintStyle = other.paintStyle;
        if (other.insets != null) {
            insets = new Rect(other.insets);
        }
    }

    /**
     * Returns 0, so no configuration change is reported as affecting drawables made from this
     * state.
     */
    @Override
    public int getChangingConfigurations() {
        return 0;
    }

    @Override
    public Drawable newDrawable() {
        // Each call builds a new drawable from the shape model and then applies fill, stroke color
        // and width, alpha, padding, paint style and tint mode.
        com.google.android.material.shape.MaterialShapeDrawable drawable = new com.google.android.material.shape.MaterialShapeDrawable(shapeAppearance);
        drawable.invalidateSelf();
        // MaterialShapeDrawable's state constructor is protected: the state is applied through
        // its public setters.
        drawable.setFillColor(fillColor);
        drawable.setStrokeColor(strokeColor);
        drawable.setStrokeWidth(strokeWidth);
        drawable.setAlpha(alpha);
        drawable.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        drawable.setPaintStyle(paintStyle);
        drawable.setTintMode(tintMode);
        return drawable;
    }
    public com.google.android.material.elevation.ElevationOverlayProvider shapeDrawable;
    /**
     * Starts with no colors or insets, SRC_IN tinting, alpha 255, scales of 1, zero shadow and
     * padding, and FILL_AND_STROKE painting.
     */
    public StyleState(com.google.android.material.shape.ShapeAppearanceModel shapeAppearance) {
        this.fillColor = null;
        this.strokeColor = null;
        this.rippleColor = null;
        this.textColor = null;
        this.tintMode = PorterDuff.Mode.SRC_IN;
        this.insets = null;
        widthScale = 1.0f;
        heightScale = 1.0f;
        alpha = 255;
        shadowX = 0.0f;
        shadowY = 0.0f;
        shadowRadius = 0.0f;
        paddingLeft = 0;
        paddingTop = 0;
        paddingRight = 0;
        paddingBottom = 0;
        hasMargin = false;
        paintStyle = Paint.Style.FILL_AND_STROKE;
        this.shapeAppearance = shapeAppearance;
        shapeDrawable = null;
    }

}
