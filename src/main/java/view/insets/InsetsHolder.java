/*
 * One class with several roles chosen by kind. Kind 1 is a window-insets listener that grows a
 * view's height and top padding by the top inset. Kind 3 wraps a byte array. Kind 2 holds either a
 * 256-slot array of InsetsHolder or a width with a height masked into 1 to 8. The int-kind
 * constructor builds a height-by-width byte grid for every other kind. The cell accessors cast
 * data to that grid, and toString prints it only for kind 0.
 */
package view.insets;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import android.view.View;

import java.lang.reflect.Array;

public final class InsetsHolder implements OnApplyWindowInsetsListener {
   public final int kind;
   public final Object data;
   public final int width;

   public final int height;

   public InsetsHolder(int width, int height, int kind) {
      this.kind = kind;
      switch (kind) {
         case 2: {
            this.data = null;
            this.width = width;
            int masked = height & 7;
            // Only the low three bits are kept and 0 maps to 8; for example, 13 gives 5 and 16
            // gives 8.
            this.height = masked == 0 ? 8 : masked;
            return;
         }
         default: {
            int[] dimensions = new int[2];
            dimensions[1] = width;
            // The dimensions are rows first, so the array is byte[height][width] and cells are
            // indexed [y][x].
            dimensions[0] = height;
            this.data = (byte[][]) Array.newInstance(byte.class, dimensions);
            this.width = width;
            this.height = height;
            return;
         }
      }
   }

   public InsetsHolder() {
      this.kind = 2;
      this.data = new InsetsHolder[256];
      this.width = 0;
      this.height = 0;
   }

   public final byte getCell(int x, int y) {
      byte[][] cells = (byte[][]) data;
      return cells[y][x];
   }

   public final void setCell(int x, int y, int value) {
      byte[][] cells = (byte[][]) data;
      cells[y][x] = (byte)value;
   }

   public final void setFlag(int x, int y, boolean flag) {
      byte[][] cells = (byte[][]) data;
      cells[y][x] = (byte)(flag ? 1 : 0);
   }

   @Override
   public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
      int top = insets.getInsets(7).top;
      int baseHeight = this.width;
      View target = (View)data;
      // width holds the base height, and a negative value skips resizing; for example, base 56
      // with a top inset of 24 sets the height to 80. Because the base values are stored, repeated
      // dispatches do not accumulate.
      if (baseHeight >= 0) {
         target.getLayoutParams().height = baseHeight + top;
         target.setLayoutParams(target.getLayoutParams());
      }

      // height holds the base top padding, so 8 with a top inset of 24 gives padding 32.
      target.setPadding(target.getPaddingLeft(), this.height + top, target.getPaddingRight(), target.getPaddingBottom());
      // The insets are returned unchanged, so they continue to be dispatched after this listener.
      return insets;
   }

   @Override
   public final String toString() {
      switch (this.kind) {
      case 0:
         int columns = width;
         int rows = height;
         StringBuilder builder = new StringBuilder(columns * 2 * rows + 2);

         for(int row = 0; row < rows; ++row) {
            byte[] cells = ((byte[][])data)[row];

            for(int column = 0; column < columns; ++column) {
               byte cell = cells[column];
               if (cell != 0) {
                  // Cells equal to 0 or 1 print as " 0" or " 1", and any other value prints as two
                  // spaces; for example, -1 shows blank.
                  if (cell != 1) {
                     builder.append("  ");
                  } else {
                     builder.append(" 1");
                  }
               } else {
                  builder.append(" 0");
               }
            }

            builder.append('\n');
         }

         return builder.toString();
      default:
         return super.toString();
      }
   }

   public InsetsHolder(View view, int width, int height) {
      this.kind = 1;
      this.width = width;
      this.data = view;
      this.height = height;
   }

   public InsetsHolder(int width, int height, byte[] data) {
      this.kind = 3;
      this.data = data;
      this.width = width;
      this.height = height;
   }
}
