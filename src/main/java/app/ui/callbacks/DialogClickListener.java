/*
 * Handles the confirm button of two input dialogs, chosen by mode. Mode 0 sends a reply to an
 * official message: it checks the trimmed text, then starts replyCommentCoroutine on the
 * activity's lifecycle scope with the text, message, session, dialog and the disabled widgets.
 * Mode 1 turns the typed text into an id, stores it in the shared Ref, passes it to the callback,
 * shows Editor.resolveMessage for it in the TextView and closes the dialog. Each constructor fixes
 * the mode, so the casts in onClick match the types it stored.
 */
package app.ui.callbacks;

import com.talvatro.erwofm.R;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.LifecycleOwnerKt;

import app.bookshelf.NovelSession;
import app.bookshelf.NovelUtilKt;
import app.cache.Editor;
import kotlin.jvm.internal.Ref;
import com.talvatro.erwofm.network.bean.MyMessageBean;
import com.talvatro.erwofm.ui.activity.OfficialMessagesActivity;
import java.util.regex.Pattern;
import kotlin.text.StringsKt;

import java.util.List;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * Two modes share these fields with different types. Mode 0 holds a NovelSession, a Button and a
 * MyMessageBean, and its context must be an OfficialMessagesActivity. Mode 1 holds a DataResult, a
 * Function1 and a TextView.
 */
public final class DialogClickListener implements View.OnClickListener {

    public final EditText input;
    public final Context context;
    public final Object payload;
    public final Object target;
    public final Object extra;
    public final int mode;
    public final AlertDialog dialog;

    public DialogClickListener(EditText editText, OfficialMessagesActivity officialMessagesActivity, NovelSession novelSession, AlertDialog alertDialog, Button button, MyMessageBean myMessageBean) {
        this.mode = 0;
        this.input = editText;
        this.context = officialMessagesActivity;
        this.dialog = alertDialog;
        this.target = button;
        this.extra = myMessageBean;
        this.payload = novelSession;
    }

    public DialogClickListener(Context context, EditText editText, TextView textView, AlertDialog alertDialog, Ref.ObjectRef dataResult, Function1 resultCallback) {
        this.mode = 1;
        this.input = editText;
        this.context = context;
        this.payload = dataResult;
        this.target = resultCallback;
        this.extra = textView;
        this.dialog = alertDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Context context = this.context;
        switch (this.mode) {
            case 0:
                List list = OfficialMessagesActivity.TABS;
                EditText editText = this.input;
                OfficialMessagesActivity officialMessagesActivity = (OfficialMessagesActivity) context;
                NovelSession novelSession = (NovelSession) this.payload;
                AlertDialog alertDialog = this.dialog;
                MyMessageBean myMessageBean = (MyMessageBean) this.extra;
                String text = StringsKt.trim((CharSequence) editText.getText().toString()).toString();
                // Blank text sets an error on the field and leaves the dialog open for another
                // try.
                if (StringsKt.isBlank(text)) {
                    editText.setError(officialMessagesActivity.getString(R.string.error_reply_required));
                } else if (!novelSession.isCurrent()) {
                    alertDialog.dismiss();
                } else {
                    Button button = (Button) this.target;
                    // Both widgets are disabled before the launch, so a second tap cannot start a
                    // second reply while the first is running. The coroutine receives the widgets
                    // along with the other values.
                    button.setEnabled(false);
                    editText.setEnabled(false);
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(officialMessagesActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> ReplyCommentCoroutineKt.replyCommentCoroutine(officialMessagesActivity, text, myMessageBean, novelSession, alertDialog, editText, button, continuation));
                }
                return;
            default:
                EditText editText2 = this.input;
                Ref.ObjectRef dataResult = (Ref.ObjectRef) this.payload;
                Function1 resultCallback = (Function1) this.target;
                TextView textView = (TextView) this.extra;
                AlertDialog alertDialog2 = this.dialog;
                // The text is trimmed before both the pattern check and the blank check. Spaces
                // around an id are dropped, and input made only of spaces counts as blank.
                String value = StringsKt.trim((CharSequence) editText2.getText().toString()).toString();
                String originalEntity = StringsKt.trim((CharSequence) value).toString();
                String matched;
                // Text made only of letters, digits, underscores or hyphens, 1 to 64 characters
                // long, is used as the id as it stands. For example, abc_12 passes, while a link
                // or any text with a slash fails and goes to extractInviteCode.
                if (originalEntity == null || !Pattern.compile("[A-Za-z0-9_-]{1,64}").matcher(originalEntity).matches()) {
                    matched = null;
                } else {
                    matched = originalEntity;
                }
                String linkId;
                if (matched == null) {
                    linkId = NovelUtilKt.extractInviteCode(StringsKt.trim((CharSequence) value).toString());
                } else {
                    linkId = matched;
                }
                // Blank input clears the value; anything else must resolve to an id
                if (!StringsKt.isBlank(value) && linkId == null) {
                    // On error the field shows the message, and nothing is stored, called or
                    // dismissed.
                    editText2.setError(context.getString(R.string.error_value_required));
                    return;
                } else {
                    // For example, abc_12 is stored in dataResult.element, passed to
                    // resultCallback and shown through Editor.resolveMessage, in that order,
                    // before the dialog closes.
                    dataResult.element = linkId;
                    resultCallback.invoke(linkId);
                    textView.setText(Editor.resolveMessage(context, linkId));
                    alertDialog2.dismiss();
                }
                return;
        }
    }
}
