/*
 * Toggles the QR code area of a bottom sheet between hidden, shown and loading. A visible code is
 * hidden along with its hint, and a hidden code that is already ready is shown again. Otherwise,
 * when no loading job is active, a please-wait hint appears, the toggle button is disabled, and a
 * LoadQrCodeImage coroutine is launched on the activity's lifecycle scope with its job kept in the
 * shared holder. The ready flag, job holder and button holder are shared Ref objects, so state set
 * by the loader is visible to the next invocation.
 */
package app.comment;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import kotlinx.coroutines.BuildersKt;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import kotlin.jvm.internal.Ref;
import com.talvatro.erwofm.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.Job;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class QrToggleAction extends Lambda implements Function0 {
    public final FragmentActivity activity;
    public final Ref.ObjectRef loadingJobRef;
    public final Ref.BooleanRef qrReadyRef;
    public final String content;
    public final TextView hintView;
    public final BottomSheetDialog qrState;
    public final ImageView qrView;
    public final Ref.ObjectRef toggleButtonRef;

    public QrToggleAction(ImageView qrView, TextView hintView, Ref.ObjectRef toggleButtonRef, FragmentActivity activity,
                          Ref.BooleanRef qrReadyRef, Ref.ObjectRef loadingJobRef, BottomSheetDialog qrState, String content) {
        super(0);
        this.qrView = qrView;
        this.hintView = hintView;
        this.toggleButtonRef = toggleButtonRef;
        this.activity = activity;
        this.qrReadyRef = qrReadyRef;
        this.loadingJobRef = loadingJobRef;
        this.qrState = qrState;
        this.content = content;
    }

    @Override
    public final Object invoke() {
        ImageView imageView = this.qrView;
        int visibility = imageView.getVisibility();
        Ref.ObjectRef toggleRef = this.toggleButtonRef;
        FragmentActivity activity = this.activity;
        TextView textView = this.hintView;
        // Visibility 0 is View.VISIBLE and 8 is View.GONE, so a shown code is hidden and the
        // button offers to show it again.
        if (visibility == 0) {
            imageView.setVisibility(8);
            textView.setVisibility(8);
            Object button = toggleRef.element;
            if (button != null) {
                ((Button) button).setText(activity.getString(R.string.show_qr_code));
            } else {
                // An empty toggle button holder throws an uninitialized-property error naming
                // toggleQr.
                Intrinsics.throwUninitializedPropertyAccessException("toggleQr");
                throw null;
            }
        } else if (this.qrReadyRef.element) {
            imageView.setVisibility(0);
            textView.setVisibility(0);
            Object button = toggleRef.element;
            if (button != null) {
                ((Button) button).setText(activity.getString(R.string.change_status));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("toggleQr");
                throw null;
            }
        } else {
            Ref.ObjectRef jobRef = this.loadingJobRef;
            Job job = (Job) jobRef.element;
            // A job that is still active means a load is under way, so the tap does nothing; a
            // null or finished job allows a new load.
            if (job == null || !job.isActive()) {
                textView.setVisibility(0);
                textView.setText(activity.getString(R.string.please_wait));
                Object button = toggleRef.element;
                if (button != null) {
                    ((Button) button).setEnabled(false);
                    LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(activity);
                    String content = this.content;
                    BottomSheetDialog qrState = this.qrState;
                    Ref.BooleanRef qrReadyRef = this.qrReadyRef;
                    Ref.ObjectRef buttonRef = this.toggleButtonRef;
                    FragmentActivity owner = this.activity;
                    TextView hint = this.hintView;
                    ImageView qr = this.qrView;
                    // Storing the job lets the next invocation see that a load is running.
                    jobRef.element = BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadQrCodeImage(qrState, qrReadyRef, buttonRef, owner, hint, qr, content, null));
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("toggleQr");
                throw null;
            }
        }
        return Unit.INSTANCE;
    }
}
