/*
 * Once the message dialog is showing, hands its positive button to a DialogClickListener, which
 * gets the text input, activity, session, dialog, button and message it needs.
 */
package app.ui.callbacks;

import android.content.DialogInterface;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import app.bookshelf.NovelSession;
import com.talvatro.erwofm.network.bean.MyMessageBean;
import com.talvatro.erwofm.ui.activity.OfficialMessagesActivity;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class OfficialMessageDialogShowListener implements android.content.DialogInterface.OnShowListener {
    public final AlertDialog popup;
    public final EditText input;
    public final OfficialMessagesActivity owner;
    public final NovelSession active;
    public final MyMessageBean item;

    public OfficialMessageDialogShowListener(AlertDialog alertDialog, EditText editText, OfficialMessagesActivity officialMessagesActivity, NovelSession novelSession, MyMessageBean myMessageBean) {
        this.popup = alertDialog;
        this.input = editText;
        this.owner = officialMessagesActivity;
        this.active = novelSession;
        this.item = myMessageBean;
    }

    // Replaces the positive button's handler once the dialog is shown.
    @Override
    public final void onShow(DialogInterface dialogInterface) {
        List list = OfficialMessagesActivity.TABS;
        AlertDialog popup = this.popup;
        // Every captured value is checked here, so a null among them throws when the dialog is
        // shown rather than when the button is clicked.
        Intrinsics.checkNotNullParameter(popup, "$popup");
        EditText input = this.input;
        Intrinsics.checkNotNullParameter(input, "$input");
        OfficialMessagesActivity activity = this.owner;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        NovelSession active = this.active;
        Intrinsics.checkNotNullParameter(active, "$active");
        MyMessageBean item = this.item;
        Intrinsics.checkNotNullParameter(item, "$item");
        // The button is looked up only now because an AlertDialog creates its buttons as it is
        // shown. The value -1 is DialogInterface.BUTTON_POSITIVE.
        Button button = popup.getButton(-1);
        // A plain click listener replaces the dialog's own button handling, so closing the dialog
        // is left to DialogClickListener, which receives it.
        button.setOnClickListener(new DialogClickListener(input, activity, active, popup, button, item));
    }
}
