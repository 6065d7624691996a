/*
 * Pads a view by its current window insets (type mask 7) on left, right and, optionally, bottom.
 * The top padding is picked by the topInset setting, and the insets are returned unconsumed so
 * child views still receive them.
 */
package app.compat2;

import kotlin.jvm.internal.Intrinsics;

import androidx.core.graphics.Insets;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.OnApplyWindowInsetsListener;

import android.view.View;


public final class PaddingInsetsListener implements OnApplyWindowInsetsListener {
    public final boolean applyBottom;
    public final int topInset;

    public PaddingInsetsListener(int topInset, boolean applyBottom) {
        this.topInset = topInset;
        this.applyBottom = applyBottom;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat windowInsets) {
        Intrinsics.checkNotNullParameter(v, "v");
        Insets insets = windowInsets.getInsets(7);
        Intrinsics.checkNotNullExpressionValue(insets, "getInsets(...)");
        // 0 means no top padding, a negative value means the inset's own top
        int top = this.topInset;
        if (top != 0) {
            // A positive value skips this branch and is used as a fixed top padding. For example,
            // 24 gives 24 regardless of the inset, while -1 with an inset top of 63 gives 63.
            if (top <= 0) {
                top = insets.top;
            }
        } else {
            top = 0;
        }
        // Without applyBottom, the bottom padding is reset to 0, not left at its previous value.
        v.setPadding(insets.left, top, insets.right, this.applyBottom ? insets.bottom : 0);
        return windowInsets;
    }
}
