/*
 * Builds an edge path shaped as a pointed peak: two straight 45-degree lines that meet at negative
 * y above the given center, sized from the stored radius.
 */
package app.calendar.style;

import com.google.android.material.shape.EdgeTreatment;
import com.google.android.material.shape.ShapePath;

public final class ArcCornerShape extends EdgeTreatment {
    public final float radius;

    public ArcCornerShape(float radius) {
        this.radius = radius - 0.001f;
    }

    @Override
    public final void getEdgePath(float length, float center, float interpolation, ShapePath shapePath) {
        double d = this.radius;
        // For a radius of 10, offset and height both come to about 7.07 and the peak sits at y ≈
        // -4.14, so both ends lie at y ≈ 2.93, 7.07 either side of center.
        float offset = (float) ((Math.sqrt(2.0) * d) / 2.0d);
        float height = (float) Math.sqrt(Math.pow(d, 2.0d) - Math.pow(offset, 2.0d));
        shapePath.reset(center - offset, (float) -((Math.sqrt(2.0d) * d) - d) + height, 270.0f, 0.0f);
        shapePath.lineTo(center, (float) -((Math.sqrt(2.0d) * d) - d));
        shapePath.lineTo(center + offset, (float) -((Math.sqrt(2.0d) * d) - d) + height);
    }
}
