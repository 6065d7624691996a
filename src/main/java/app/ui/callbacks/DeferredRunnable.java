package app.ui.callbacks;

import androidx.fragment.app.FragmentActivity;

import app.dispatch.DialogHandle;
import kotlin.jvm.internal.Ref;

/**
 * The follow-up ReaderDeferredAction posts 2000 ms after the copy button was relabelled and
 * disabled (kind 3): closes the copy dialog unless its activity is already going away. button is
 * the dialog's copy-button holder, kept as the caller passes it.
 */
public final class DeferredRunnable implements Runnable {
    public final DialogHandle dialog;
    public final Ref.ObjectRef button;
    public final FragmentActivity host;
    public final int kind;

    public DeferredRunnable(DialogHandle dialog, Ref.ObjectRef button, FragmentActivity host, int kind) {
        this.dialog = dialog;
        this.button = button;
        this.host = host;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (!host.isFinishing() && !host.isDestroyed()) {
            dialog.dismiss();
        }
    }
}
