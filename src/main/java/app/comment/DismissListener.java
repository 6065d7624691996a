package app.comment;

import coroutines.CoroutineJob;

import coroutines.CoroutineScopes;

import core.ReflowTask;

import kotlin.jvm.internal.Intrinsics;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import app.value.DataResult;

import dialog.LoadingDialog;

import kotlin.jvm.functions.Function0;

/**
 * One dismiss listener whose kind selects what payload is and what is released.
 */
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
            case 0: {
                final DataResult qrJob = (DataResult) payload;
                Intrinsics.checkNotNullParameter(qrJob, "$qrJob");
                // Cancels the pending job if one was started. A null slot means nothing is
                // running.
                final CoroutineJob job = (CoroutineJob) qrJob.value;
                if (job != null) {
                    job.cancel(null);
                    return;
                }
                return;
            }
            case 1: {
                LoadingDialog dialog = (LoadingDialog) payload;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                // The context reference is cleared first, and the follow-up task is posted so it
                // runs after the dismiss call returns.
                dialog.contextRef = null;
                ((FragmentActivity) dialog.dialogOrView).getWindow().getDecorView().post(new ReflowTask(23, dialog));
                return;
            }
            default: {
                final CommentSheet sheet = (CommentSheet) payload;
                Intrinsics.checkNotNullParameter(sheet, "this$0");
                // The scope is cancelled and the lifecycle observer removed on every dismiss. The
                // listener is notified only when the sheet had finished loading.
                CoroutineScopes.cancel(sheet.scope);
                sheet.activity.getLifecycle().removeObserver(sheet.lifecycleObserver);
                if (sheet.loaded) {
                    final Function0 callback = sheet.listener;
                    if (callback != null) {
                        callback.onFinished();
                        return;
                    }
                }
                return;
            }
        }

    }
}
