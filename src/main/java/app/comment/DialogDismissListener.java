/*
 * Tears down a bottom-sheet dialog's resources when it is dismissed. The handler first cancels any
 * job held in the shared job holder and clears the Glide request on the cover image. It then stops
 * the activity lifecycle from calling the resume observer and moves the dialog's own lifecycle
 * registry to DESTROYED. Last, it hands focus back to a given view if that view is still attached.
 */
package app.comment;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

import com.bumptech.glide.RequestManager;

import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Job;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final FragmentActivity activity;
    public final ImageView coverView;
    public final LifecycleHolder dialogOwner;
    public final Ref.ObjectRef jobRef;
    public final RequestManager imagesManager;
    public final View focusView;
    public final ViewStateObserver resumeObserver;

    public DialogDismissListener(Ref.ObjectRef jobRef, RequestManager imagesManager, ImageView coverView, FragmentActivity activity,
                                 ViewStateObserver resumeObserver, LifecycleHolder dialogOwner, View focusView) {
        this.jobRef = jobRef;
        this.imagesManager = imagesManager;
        this.coverView = coverView;
        this.activity = activity;
        this.resumeObserver = resumeObserver;
        this.dialogOwner = dialogOwner;
        this.focusView = focusView;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        Ref.ObjectRef jobRef = this.jobRef;
        Intrinsics.checkNotNullParameter(jobRef, "$job");
        RequestManager imagesManager = this.imagesManager;
        Intrinsics.checkNotNullParameter(imagesManager, "$images");
        ImageView coverView = this.coverView;
        Intrinsics.checkNotNullParameter(coverView, "$cover");
        FragmentActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "$activity");
        ViewStateObserver resumeObserver = this.resumeObserver;
        Intrinsics.checkNotNullParameter(resumeObserver, "$resumeObserver");
        LifecycleHolder dialogOwner = this.dialogOwner;
        Intrinsics.checkNotNullParameter(dialogOwner, "$dialogOwner");
        // The holder is null when no job was launched, and cancellation is skipped then.
        Job job = (Job) jobRef.element;
        if (job != null) {
            job.cancel(null);
        }
        // Clearing cancels any pending load into the cover view and releases the image it holds.
        imagesManager.clear(coverView);
        // Without this the activity would keep notifying the observer after the dialog is gone.
        activity.getLifecycle().removeObserver(resumeObserver);
        Lifecycle.State state = Lifecycle.State.DESTROYED;
        LifecycleRegistry registry = dialogOwner.lifecycleRegistry;
        // Components registered on the dialog's own lifecycle see it reach DESTROYED here and
        // receive their destroy event.
        registry.setCurrentState(state);
        View view = this.focusView;
        if (view != null) {
            // Focus is requested only on a view still attached to a window; a detached or null
            // view is skipped.
            View targetView = view.isAttachedToWindow() ? view : null;
            if (targetView != null) {
                targetView.requestFocus();
            }
        }
    }
}
