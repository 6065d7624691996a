/*
 * Turns window insets into view padding, and turns absolute corner sizes into clamped ones. The
 * kind chosen at construction selects, in onApplyWindowInsets, which insets go into which padding
 * edge and whether the insets are consumed. Kind 2 pads all edges by the system bars. Kinds 3 to 7
 * pad the bottom by the navigation bar, and 8 and 9 pad the top by the status bar. Kind 10 and
 * every other value pad the bottom by the keyboard height above the navigation bar. The corner
 * operator ignores kind.
 */
package app.carousel;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.OnApplyWindowInsetsListener;

import android.os.Build;
import android.view.View;

import com.talvatro.erwofm.ui.activity.CommunityActivity;
import com.talvatro.erwofm.ui.activity.ExchangeCenterActivity;
import com.talvatro.erwofm.ui.activity.ExchangeHistoryActivity;
import com.talvatro.erwofm.ui.activity.ExchangeSuccessActivity;
import com.talvatro.erwofm.ui.activity.InviteFriendsActivity;
import com.talvatro.erwofm.ui.activity.InviteRecordActivity;

import com.google.android.material.shape.AbsoluteCornerSize;
import com.google.android.material.shape.ClampedCornerSize;
import com.google.android.material.shape.CornerSize;
import com.google.android.material.shape.ShapeAppearanceModel;

import kotlin.jvm.internal.Intrinsics;

/** Applies window insets as view padding; {@link #kind} selects the variant. */
public final class PaddingInsetsListener implements ShapeAppearanceModel.CornerSizeUnaryOperator, OnApplyWindowInsetsListener {
    /**
     * Fixed for the life of the instance; only onApplyWindowInsets reads it.
     */
    public final int kind;

    public PaddingInsetsListener(int kind) {
        this.kind = kind;
    }

    /**
     * Any corner size that is not absolute, such as a relative one, is returned unchanged.
     */
    @Override
    public CornerSize apply(CornerSize launcher) {
        // Absolute values are replaced by a clamped value built from their size
        if (launcher instanceof AbsoluteCornerSize) {
            AbsoluteCornerSize absoluteValue = (AbsoluteCornerSize) launcher;
            launcher = new ClampedCornerSize(absoluteValue.getCornerSize());
        }

        return launcher;
    }

    /**
     * setPadding replaces all four edges, so each branch that passes zeros wipes any padding the
     * view already had.
     */
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        switch (kind) {
            case 2: {
                // Throws NullPointerException when view is null; the label only names the
                // parameter in the message.
                Intrinsics.checkNotNullParameter(view, "root");
                // Mask 7 is the system bars type in WindowInsetsCompat.Type: status bars,
                // navigation bar and caption bar together.
                Insets windowInsets1 = windowInsets.getInsets(7);
                Intrinsics.checkNotNullExpressionValue(windowInsets1, "getInsets(...)");
                view.setPadding(
                        windowInsets1.left,
                        windowInsets1.top,
                        windowInsets1.right,
                        windowInsets1.bottom);

                int sdkInt = Build.VERSION.SDK_INT;
                WindowInsetsCompat.Builder insetsBuilder;
                if (sdkInt >= 30) {
                    insetsBuilder = new WindowInsetsCompat.Builder(windowInsets);
                } else if (sdkInt >= 29) {
                    insetsBuilder = new WindowInsetsCompat.Builder(windowInsets);
                } else {
                    insetsBuilder = new WindowInsetsCompat.Builder(windowInsets);
                }

                // With the system bar insets zeroed in the returned insets, views that receive
                // them next do not pad by them a second time.
                insetsBuilder.setInsets(7, Insets.NONE);
                return insetsBuilder.build();
            }
            // Mask 2 is the navigation bars type; only its bottom edge is used, and the insets are
            // returned unconsumed.
            case 3: {
                Intrinsics.checkNotNullParameter(view, "root");
                view.setPadding(0, 0, 0, windowInsets.getInsets(2).bottom);
                return windowInsets;
            }
            case 4: {
                Intrinsics.checkNotNullParameter(view, "root");
                view.setPadding(0, 0, 0, windowInsets.getInsets(2).bottom);
                return windowInsets;
            }
            case 5: {
                Intrinsics.checkNotNullParameter(view, "root");
                view.setPadding(0, 0, 0, windowInsets.getInsets(2).bottom);
                return windowInsets;
            }
            case 6: {
                Intrinsics.checkNotNullParameter(view, "root");
                view.setPadding(0, 0, 0, windowInsets.getInsets(2).bottom);
                return windowInsets;
            }
            case 7: {
                Intrinsics.checkNotNullParameter(view, "root");
                view.setPadding(0, 0, 0, windowInsets.getInsets(2).bottom);
                return windowInsets;
            }
            // Mask 1 is the status bars type; its top becomes the top padding, and the other edges
            // are zeroed.
            case 8: {
                Intrinsics.checkNotNullParameter(view, "root");
                view.setPadding(0, windowInsets.getInsets(1).top, 0, 0);
                return windowInsets;
            }
            case 9: {
                Intrinsics.checkNotNullParameter(view, "root");
                Insets systemBars = windowInsets.getInsets(1);
                Intrinsics.checkNotNullExpressionValue(systemBars, "getInsets(...)");
                view.setPadding(0, systemBars.top, 0, 0);
                return windowInsets;
            }
            case 10: {
                Intrinsics.checkNotNullParameter(view, "scroll");
                // Keyboard height above the navigation bar, never negative
                WindowInsetsCompat gesturesInsets = windowInsets;
                int imeHeight = gesturesInsets.getInsets(8).bottom;
                int navigationBarHeight = gesturesInsets.getInsets(2).bottom;
                // Example: a keyboard bottom of 800 and a navigation bar of 48 give 752. With the
                // keyboard hidden, 0 minus 48 is clamped to 0.
                int bottomPadding = imeHeight - navigationBarHeight;
                if (bottomPadding < 0) {
                    bottomPadding = 0;
                }

                view.setPadding(0, 0, 0, bottomPadding);
                return windowInsets;
            }
            // Reached for kinds 0 and 1 and for any value outside 2 to 10. It works the same as
            // kind 10 except for the null-check label.
            default: {
                Intrinsics.checkNotNullParameter(view, "view");
                // Keyboard height above the navigation bar, never negative
                WindowInsetsCompat gesturesInsets = windowInsets;
                int imeHeight = gesturesInsets.getInsets(8).bottom;
                int navigationBarHeight = gesturesInsets.getInsets(2).bottom;
                int bottomPadding = imeHeight - navigationBarHeight;
                if (bottomPadding < 0) {
                    bottomPadding = 0;
                }

                view.setPadding(0, 0, 0, bottomPadding);
                return windowInsets;
            }
        }
    }
}
