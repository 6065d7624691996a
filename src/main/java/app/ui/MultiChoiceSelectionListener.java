/*
 * Records each tick or untick in a multi-choice dialog into a shared boolean array, so the
 * dialog's confirm button can later read which rows were chosen.
 */
package app.ui;

import android.content.DialogInterface;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import kotlin.jvm.internal.Intrinsics;

public final class MultiChoiceSelectionListener implements DialogInterface.OnMultiChoiceClickListener {
    public final boolean[] selected;

    public MultiChoiceSelectionListener(boolean[] selected) {
        this.selected = selected;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i, boolean isChecked) {
        boolean[] selected = this.selected;
        Intrinsics.checkNotNullParameter(selected, "$selected");
        // The index comes from the dialog row, so the array needs one slot per row or this throws
        // ArrayIndexOutOfBoundsException.
        selected[i] = isChecked;
        SensorsDataAutoTrackHelper.trackDialog(dialogInterface, i);
    }
}
