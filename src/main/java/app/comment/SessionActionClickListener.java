/*
 * Handles a tap on the book dialog's read button by branching on the reader's access level. A
 * session that is no longer current only records the click. Otherwise the first access value
 * closes the dialog and passes the book id to the read callback. The second opens the login screen
 * with a sign-in title built from the book title, the third opens the VIP purchase screen tagged
 * with this book, and any other value does nothing. Both screen launches set the shared
 * pending-return flag first.
 */
package app.comment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.talvatro.erwofm.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import app.bookshelf.AppHelper;
import app.bookshelf.NovelSession;
import app.bookshelf.ReaderAccess;
import app.bookshelf.SessionManager;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class SessionActionClickListener implements View.OnClickListener {
    public final Ref.ObjectRef accessRef;
    public final FragmentActivity activity;
    public final Button actionButton;
    public final BottomSheetDialog dialog;
    public final String id;
    public final Ref.BooleanRef pendingReturnRef;
    public final Function1 readCallback;
    public final Ref.ObjectRef sessionRef;
    public final TextView titleView;

    public SessionActionClickListener(Ref.ObjectRef sessionRef, Ref.ObjectRef accessRef, Ref.BooleanRef pendingReturnRef, FragmentActivity activity, TextView titleView,
                                      String id, Button actionButton, BottomSheetDialog dialog, Function1 readCallback) {
        this.sessionRef = sessionRef;
        this.accessRef = accessRef;
        this.pendingReturnRef = pendingReturnRef;
        this.activity = activity;
        this.titleView = titleView;
        this.id = id;
        this.actionButton = actionButton;
        this.dialog = dialog;
        this.readCallback = readCallback;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Ref.ObjectRef sessionRef = this.sessionRef;
        Intrinsics.checkNotNullParameter(sessionRef, "$session");
        Ref.ObjectRef accessRef = this.accessRef;
        Intrinsics.checkNotNullParameter(accessRef, "$access");
        Ref.BooleanRef pendingReturnRef = this.pendingReturnRef;
        Intrinsics.checkNotNullParameter(pendingReturnRef, "$pendingReturn");
        FragmentActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "$activity");
        TextView titleView = this.titleView;
        Intrinsics.checkNotNullParameter(titleView, "$title");
        String id = this.id;
        Intrinsics.checkNotNullParameter(id, "$id");
        View actionButton = this.actionButton;
        Intrinsics.checkNotNullParameter(actionButton, "$this_apply");
        BottomSheetDialog dialog = this.dialog;
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        Function1 readCallback = this.readCallback;
        Intrinsics.checkNotNullParameter(readCallback, "$read");
        if (!((NovelSession) sessionRef.element).isCurrent()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        // Branches use the enum ordinal, so reordering the ReaderAccess constants changes which
        // action each value triggers.
        int ordinal = ((ReaderAccess) accessRef.element).ordinal();
        if (ordinal == 0) {
            // The button is disabled and the dialog dismissed before the callback runs, so a
            // second tap cannot start reading twice.
            actionButton.setEnabled(false);
            dialog.dismiss();
            readCallback.invoke(id);
        } else if (ordinal != 1) {
            if (ordinal == 2) {
                // The flag lives in a shared holder, so code outside this listener sees it once
                // the purchase screen is opened.
                pendingReturnRef.element = true;
                activity.startActivity(AppHelper.createOpenVipIntent(8, activity, "novel_detail", id));
            }
        } else {
            pendingReturnRef.element = true;
            SessionManager manager = SessionManager.instance;
            // The title formats the currently displayed book title into the sign-in string at tap
            // time.
            String title = activity.getString(R.string.sign_in_to_read, titleView.getText());
            String message = activity.getString(R.string.read_after_login);
            activity.startActivity(SessionManager.buildLoginIntent(manager, activity, false, false, false, title, message, 14));
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
