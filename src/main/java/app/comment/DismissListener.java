/*
 * Handles the dismiss of three kinds of dialog, chosen by kind, with payload holding the object
 * that kind needs: kind 0 a Ref.ObjectRef of a Job, kind 1 a LoadingDialog, and any other kind a
 * CommentSheet. The payload is cast without a check, so pairing a kind with the wrong payload
 * throws ClassCastException when the dialog closes.
 */
package app.comment;

import kotlinx.coroutines.Job;

import kotlinx.coroutines.CoroutineScopeKt;

import core.ReflowTask;

import kotlin.jvm.internal.Intrinsics;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.Ref;

import dialog.LoadingDialog;

import kotlin.jvm.functions.Function0;

public final class DismissListener implements DialogInterface.OnDismissListener
{
    public final int kind;
    public final Object payload;

    public DismissListener(int kind, Object payload)
    {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void onDismiss(DialogInterface di)
    {
        switch (kind)
        {
            // A null Job, as when the dialog closes before any job was stored in the holder, is
            // simply ignored.
            case 0: {
                final Ref.ObjectRef qrJob = (Ref.ObjectRef) payload;
                Intrinsics.checkNotNullParameter(qrJob, "$qrJob");
                final Job job = (Job) qrJob.element;
                if (job != null) {
                    job.cancel(null);
                    return;
                }
                return;
            }
            case 1: {
                LoadingDialog dialog = (LoadingDialog) payload;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                // contextRef is cleared during the dismiss itself, while the ReflowTask is posted
                // to the activity's decor view and so runs after this callback returns.
                dialog.contextRef = null;
                ((FragmentActivity) dialog.dialogOrView).getWindow().getDecorView().post(new ReflowTask(23, dialog));
                return;
            }
            default: {
                // The sheet's scope is cancelled and its lifecycle observer removed before the
                // callback, and the listener fires only when loaded is set and a listener exists.
                final CommentSheet sheet = (CommentSheet) payload;
                Intrinsics.checkNotNullParameter(sheet, "this$0");
                CoroutineScopeKt.cancel(sheet.scope, null);
                sheet.activity.getLifecycle().removeObserver(sheet.lifecycleObserver);
                if (sheet.loaded) {
                    final Function0 callback = sheet.listener;
                    if (callback != null) {
                        callback.invoke();
                        return;
                    }
                }
                return;
            }
        }

    }
}
