/*
 * Immutable set of four corner sizes, one per corner, plus a shared zero absolute corner size. The
 * constructor takes topLeft, topRight, bottomLeft, bottomRight, an order unlike the field
 * declarations.
 */
package material.button;

import com.google.android.material.shape.AbsoluteCornerSize;
import com.google.android.material.shape.CornerSize;

public final class CornerSizeSet {
   public static final AbsoluteCornerSize ZERO_CORNER_SIZE = new AbsoluteCornerSize(0.0F);
   public final CornerSize bottomLeft;
   public final CornerSize bottomRight;
   public final CornerSize topLeft;
   public final CornerSize topRight;

   public CornerSizeSet(CornerSize topLeft, CornerSize topRight, CornerSize bottomLeft, CornerSize bottomRight) {
      this.topLeft = topLeft;
      this.bottomLeft = bottomLeft;
      this.bottomRight = bottomRight;
      this.topRight = topRight;
   }
}
