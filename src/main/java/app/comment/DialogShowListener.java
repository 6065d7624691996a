/*
 * When its AlertDialog is shown, installs a custom click listener on the positive button, built
 * from the context, the input field, the link view, the dialog, a shared Ref holder and a change
 * callback.
 */
package app.comment;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.ui.callbacks.DialogClickListener;
import kotlin.jvm.internal.Ref;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class DialogShowListener implements DialogInterface.OnShowListener {

    public final AlertDialog dialog;

    public final EditText input;

    public final Context context;

    public final Ref.ObjectRef current;

    public final Function1 changed;

    public final TextView link;

    public DialogShowListener(Context context, EditText input, TextView link, AlertDialog dialog, Ref.ObjectRef current, Function1 changed) {
        this.dialog = dialog;
        this.input = input;
        this.context = context;
        this.current = current;
        this.changed = changed;
        this.link = link;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        AlertDialog $dialog1 = this.dialog;
        Intrinsics.checkNotNullParameter($dialog1, "$dialog");
        EditText $input = this.input;
        Intrinsics.checkNotNullParameter($input, "$input");
        Ref.ObjectRef $current = this.current;
        Intrinsics.checkNotNullParameter($current, "$current");
        Function1 $changed = this.changed;
        Intrinsics.checkNotNullParameter($changed, "$changed");
        TextView $link = this.link;
        Intrinsics.checkNotNullParameter($link, "$link");

        Button button = $dialog1.getButton(DialogInterface.BUTTON_POSITIVE);
        // DialogClickListener here is the imported app.ui.callbacks class, because a single-type
        // import takes precedence over the class of the same name in this package.
        View.OnClickListener onClickListener = new DialogClickListener(context, $input, $link, $dialog1, $current, $changed);

        // Setting a listener directly on the button replaces the AlertDialog's own handler, so the
        // dialog is no longer dismissed automatically on a positive click. The dialog must have a
        // positive button, since button is used without a null check.
        button.setOnClickListener(onClickListener);
    }

}
