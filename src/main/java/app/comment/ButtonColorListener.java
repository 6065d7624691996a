/*
 * Recolors the positive button of an AlertDialog when the dialog is shown, using a color resource
 * resolved through the dialog's own context.
 */
package app.comment;

import com.talvatro.erwofm.R;
import android.content.DialogInterface;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.internal.Intrinsics;

public final class ButtonColorListener implements DialogInterface.OnShowListener {

    public final AlertDialog dialog;

    public ButtonColorListener(AlertDialog $this_apply) {
        this.dialog = $this_apply;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        AlertDialog $this_apply = this.dialog;
        Intrinsics.checkNotNullParameter($this_apply, "$this_apply");
        // Buttons exist only once the dialog is shown, which is why this runs on show. getButton
        // returns null when no positive button was set, and then nothing changes.
        Button positiveButton = $this_apply.getButton(DialogInterface.BUTTON_POSITIVE);
        if (positiveButton != null) {
            positiveButton.setTextColor($this_apply.getContext().getColor(R.color.dialog_positive_button_text));
        }
    }

}
