/*
 * Maps each corner size of a shape model. Relative corner sizes are returned unchanged, and any
 * other size is wrapped in an AdjustedCornerSize that shifts it by the stored radius.
 */
package app.calendar.style;

import com.google.android.material.shape.AdjustedCornerSize;
import com.google.android.material.shape.CornerSize;
import com.google.android.material.shape.RelativeCornerSize;
import com.google.android.material.shape.ShapeAppearanceModel;

public final class CornerTreatmentFactory implements ShapeAppearanceModel.CornerSizeUnaryOperator {
    public final float radius;

    public CornerTreatmentFactory(float radius) {
        this.radius = radius;
    }

    @Override
    public final CornerSize apply(CornerSize cornerTreatment) {
        return !(cornerTreatment instanceof RelativeCornerSize) ? new AdjustedCornerSize(radius, cornerTreatment) : cornerTreatment;
    }
}
