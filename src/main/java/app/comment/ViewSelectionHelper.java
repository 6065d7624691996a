/*
 * Marks a view selected or not and makes that state readable to accessibility services. The label
 * becomes the content description, a selected or not-selected string becomes the state
 * description, and one shared delegate is attached.
 */
package app.comment;

import com.talvatro.erwofm.R;
import androidx.core.view.ViewCompat;

import android.view.View;

import delegates.SelectionAccessibilityDelegate;

import kotlin.jvm.internal.Intrinsics;

public abstract class ViewSelectionHelper {
    /**
     * A single instance, reused for every view this helper touches.
     */
    public static final SelectionAccessibilityDelegate accessibilityDelegate = new SelectionAccessibilityDelegate(5);

    public static void applySelection(View view, CharSequence label, boolean isSelected) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(label, "label");

        view.setSelected(isSelected);
        view.setContentDescription(label);

        int stateRes = isSelected ? R.string.state_selected : R.string.state_not_selected;
        String state = view.getContext().getString(stateRes);
        ViewCompat.setStateDescription(view, state);

        ViewCompat.setAccessibilityDelegate(view, accessibilityDelegate);
    }
}
