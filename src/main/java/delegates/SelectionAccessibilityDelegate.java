package delegates;

import android.view.View;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

/**
 * Accessibility delegate shared by the selectable views of app.comment.ViewSelectionHelper (kind
 * 5): the node reports the view's selected state.
 */
public final class SelectionAccessibilityDelegate extends AccessibilityDelegateCompat {
    public final int kind;

    public SelectionAccessibilityDelegate(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        info.setSelected(host.isSelected());
    }
}
