package app.comment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwnerKt;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import app.bookshelf.NovelSession;
import app.bookshelf.NovelShelfEntry;
import app.coroutines.CoroutineLauncher;
import app.dispatch.DialogHandle;
import app.value.DataResult;
import kotlin.jvm.internal.Intrinsics;

/**
 * Click handler that disables the button and runs ActionStateUpdater in the activity's lifecycle
 * scope for the current session.
 */
public final class CurrentBookClickListener implements View.OnClickListener {
    public final FragmentActivity activity;
    public final Button actionButton;
    public final DataResult currentBookRef;
    public final DialogHandle dialog;
    public final String id;
    public final DataResult localRef;
    public final TextView progressView;
    public final DataResult sessionRef;

    public CurrentBookClickListener(DataResult sessionRef, DataResult localRef, Button actionButton, FragmentActivity activity,
                                    DataResult currentBookRef, DialogHandle dialog, TextView progressView, String id) {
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
        DataResult sessionRef = this.sessionRef;
        Intrinsics.checkNotNullParameter(sessionRef, "$session");
        DataResult localRef = this.localRef;
        Intrinsics.checkNotNullParameter(localRef, "$local");
        Button actionButton = this.actionButton;
        Intrinsics.checkNotNullParameter(actionButton, "$this_apply");
        FragmentActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "$activity");
        DataResult currentBookRef = this.currentBookRef;
        Intrinsics.checkNotNullParameter(currentBookRef, "$currentBook");
        DialogHandle dialog = this.dialog;
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        TextView progressView = this.progressView;
        Intrinsics.checkNotNullParameter(progressView, "$progress");
        String id = this.id;
        Intrinsics.checkNotNullParameter(id, "$id");
        NovelSession session = (NovelSession) sessionRef.value;
        // A click from a session that is no longer current changes nothing, but it is still
        // tracked.
        if (!session.isCurrent()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        NovelShelfEntry entry = (NovelShelfEntry) localRef.value;
        // notSaved is true when there is no shelf entry or the entry is not saved.
        boolean notSaved = !(entry != null && entry.isSaved());
        // The launched job is not stored anywhere, so disabling the button is the only thing that
        // stops repeated taps from starting parallel updates.
        actionButton.setEnabled(false);
        CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(activity), null, new ActionStateUpdater(activity, session, currentBookRef, notSaved, sessionRef, dialog, actionButton, localRef, progressView, id, null), 3);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
