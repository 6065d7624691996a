/*
 * Handles taps on a bottom-sheet action button for the current book. Each tap reads shared Ref
 * holders for the session and the local shelf entry. A tap on a session that is no longer current
 * does nothing but report the click. Otherwise the button is disabled and an ActionStateUpdater
 * runs on the activity's lifecycle scope with everything the listener captured.
 */
package app.comment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwnerKt;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import app.bookshelf.NovelSession;
import app.bookshelf.NovelShelfEntry;
import kotlinx.coroutines.BuildersKt;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class CurrentBookClickListener implements View.OnClickListener {
    public final FragmentActivity activity;
    public final Button actionButton;
    /**
     * The Ref holders are shared with the code that built this listener, so each click sees the
     * values they hold at that moment rather than at construction.
     */
    public final Ref.ObjectRef currentBookRef;
    public final BottomSheetDialog dialog;
    public final String id;
    public final Ref.ObjectRef localRef;
    public final TextView progressView;
    public final Ref.ObjectRef sessionRef;

    public CurrentBookClickListener(Ref.ObjectRef sessionRef, Ref.ObjectRef localRef, Button actionButton, FragmentActivity activity,
                                    Ref.ObjectRef currentBookRef, BottomSheetDialog dialog, TextView progressView, String id) {
        this.sessionRef = sessionRef;
        this.localRef = localRef;
        this.actionButton = actionButton;
        this.activity = activity;
        this.currentBookRef = currentBookRef;
        this.dialog = dialog;
        this.progressView = progressView;
        this.id = id;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Each captured value is checked before use; a null one throws at once with the capture
        // name in the message.
        Ref.ObjectRef sessionRef = this.sessionRef;
        Intrinsics.checkNotNullParameter(sessionRef, "$session");
        Ref.ObjectRef localRef = this.localRef;
        Intrinsics.checkNotNullParameter(localRef, "$local");
        Button actionButton = this.actionButton;
        Intrinsics.checkNotNullParameter(actionButton, "$this_apply");
        FragmentActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "$activity");
        Ref.ObjectRef currentBookRef = this.currentBookRef;
        Intrinsics.checkNotNullParameter(currentBookRef, "$currentBook");
        BottomSheetDialog dialog = this.dialog;
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        TextView progressView = this.progressView;
        Intrinsics.checkNotNullParameter(progressView, "$progress");
        String id = this.id;
        Intrinsics.checkNotNullParameter(id, "$id");
        NovelSession session = (NovelSession) sessionRef.element;
        // A session that is not current only records the click, leaving the button and dialog
        // untouched.
        if (!session.isCurrent()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        NovelShelfEntry entry = (NovelShelfEntry) localRef.element;
        // True when there is no local entry or the entry is not saved; for example a null entry
        // gives true.
        boolean notSaved = !(entry != null && entry.isSaved());
        // Disabled before the launch so further taps cannot start a second update until the button
        // is enabled again.
        actionButton.setEnabled(false);
        // The coroutine is bound to the activity's lifecycle, so it is cancelled if the activity
        // is destroyed; notSaved is fixed at tap time.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> new ActionStateUpdater(activity, session, currentBookRef, notSaved, sessionRef, dialog, actionButton, localRef, progressView, id).update(cont));
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
