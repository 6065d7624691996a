/*
 * Makes a view announce itself to accessibility services as a checkable radio button whose checked
 * state is fixed when the delegate is built.
 */
package app.adapter;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import kotlin.jvm.internal.Intrinsics;

public final class CheckedAccessibilityDelegate extends AccessibilityDelegateCompat {

    public final boolean checked;

    public CheckedAccessibilityDelegate(boolean checked) {
        this.checked = checked;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        AccessibilityNodeInfo node;
        Intrinsics.checkNotNullParameter(host, "host");
        super.onInitializeAccessibilityNodeInfo(host, info);
        // The checked state is written on the unwrapped platform node; because the flag is final,
        // a new delegate is needed to change it.
        node = info.unwrap();

        info.setClassName("android.widget.RadioButton");
        info.setCheckable(true);
        node.setChecked(this.checked);
    }

}
