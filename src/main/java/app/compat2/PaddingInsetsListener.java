package app.compat2;

import kotlin.jvm.internal.Intrinsics;

import app.graphics.EdgeInsets;

import app.insets.InsetsCompat;
import app.insets.InsetsListener;

import android.view.View;


/**
 * Pads a view from inset type 7 and returns the insets unconsumed, so views below still receive
 * them.
 */
public final class PaddingInsetsListener implements InsetsListener {
    public final boolean applyBottom;
    public final int topInset;

    public PaddingInsetsListener(int topInset, boolean applyBottom) {
        this.topInset = topInset;
        this.applyBottom = applyBottom;
    }

    @Override
    public final InsetsCompat onApplyWindowInsets(View v, InsetsCompat windowInsets) {
        Intrinsics.checkNotNullParameter(v, "v");
        EdgeInsets insets = windowInsets.impl.getInsets(7);
        Intrinsics.checkNotNullExpressionValue(insets, "getInsets(...)");
        // 0 means no top padding, a negative value means the inset's own top
        int top = this.topInset;
        if (top != 0) {
            if (top <= 0) {
                top = insets.top;
            }
        } else {
            top = 0;
        }
        // This replaces any padding set earlier. With topInset 16 the top padding stays 16
        // whatever the insets; with -1 it follows insets.top.
        v.setPadding(insets.left, top, insets.right, this.applyBottom ? insets.bottom : 0);
        return windowInsets;
    }
}
