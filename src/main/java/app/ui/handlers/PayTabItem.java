/*
 * Groups the three views of one payment tab, its root, title and indicator, as an immutable value
 * with equality field by field.
 */
package app.ui.handlers;

import android.view.View;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

public final class PayTabItem {
    public final TextView titleView;

    public final View indicatorView;

    public final View rootView;

    public PayTabItem(View view, TextView titleView, View indicator) {
        this.rootView = view;
        this.titleView = titleView;
        this.indicatorView = indicator;
    }

    @Override
    public final boolean equals(Object obj) {
        // The same instance short-circuits as equal before any field is compared.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PayTabItem)) {
            return false;
        }
        PayTabItem payTabItem = (PayTabItem) obj;
        // Two items are equal only when all three views are equal; Intrinsics.areEqual also treats
        // two nulls as equal.
        if (!Intrinsics.areEqual(this.rootView, payTabItem.rootView)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.titleView, payTabItem.titleView)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.indicatorView, payTabItem.indicatorView)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Calls hashCode on each view, so all three must be non-null here. The result is (root*31
        // + title)*31 + indicator; for example, hashes 1, 2 and 3 give (31+2)*31+3 = 1026.
        return this.indicatorView.hashCode() + ((this.titleView.hashCode() + (this.rootView.hashCode() *  31)) *  31);
    }

    @Override
    public final String toString() {
        // Labels the root view as root= and the indicator as indicator=, rather than by the full
        // field names.
        StringBuilder stringBuilder = new StringBuilder("PayTabItem(root=");
        stringBuilder.append((Object) this.rootView);
        stringBuilder.append(", titleView=");
        stringBuilder.append((Object) this.titleView);
        stringBuilder.append(", indicator=");
        stringBuilder.append((Object) this.indicatorView);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }
}
