package app.adapter;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import app.ui.accessibility.BaseAccessibilityDelegate;
import app.ui.node.NodeInfo;
import kotlin.jvm.internal.Intrinsics;

/**
 * Makes a host read as a radio button with a checked state fixed at construction.
 */
public final class CheckedAccessibilityDelegate extends BaseAccessibilityDelegate {

    public final boolean checked;

    public CheckedAccessibilityDelegate(boolean checked) {
        this.checked = checked;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View host, NodeInfo info) {
        AccessibilityNodeInfo node;
        Intrinsics.checkNotNullParameter(host, "host");
        // Base setup runs first so the class name and checked state set below take precedence.
        this.delegate.onInitializeAccessibilityNodeInfo(host, node = info.node);

        info.setClassName("android.widget.RadioButton");
        info.setCheckable(true);
        node.setChecked(this.checked);
    }

}
