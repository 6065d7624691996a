/*
 * Manages an entry row whose views live in a LoadingDialog binding object; its generic fields are
 * cast to the concrete views here. The constructor wires a click listener and shows the loading
 * message. refresh starts a LoadCommentPreview coroutine for the current session, and showMessage
 * switches the row to a text-only state. Each refresh cancels the job stored by the previous one,
 * so only the newest load is kept.
 */
package app.comment;

import com.talvatro.erwofm.R;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwnerKt;

import app.bookshelf.NovelSession;
import app.bookshelf.NovelUtilKt;

import kotlin.collections.CollectionsKt;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

import dialog.LoadingDialog;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class EntryViewBinder {
    public final FragmentActivity activity;

    public final LoadingDialog binding;

    public final String seriesId;

    public Job job;

    public EntryViewBinder(FragmentActivity activity, LoadingDialog binding, String seriesId) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(seriesId, "seriesId");
        this.activity = activity;
        this.binding = binding;
        this.seriesId = seriesId;

        View.OnClickListener onClickListener = new app.ui.callbacks.ScreenClickListener(14, this);
        ConstraintLayout root = (ConstraintLayout) this.binding.dialogOrView;
        root.setOnClickListener(onClickListener);
        int i = R.string.entry_loading;
        showMessage(i);
    }

    public final void refresh() {
        Job job = this.job;
        // Cancels the previous load without a cause, so only the newest load stays active.
        if (job != null) job.cancel(null);
        NovelSession session = NovelUtilKt.currentSession();

        // Launched in the activity's lifecycleScope, so the load is also cancelled when the
        // activity is destroyed.
        this.job = BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadCommentPreview(this, session, null));
    }

    public final void showMessage(int i) {
        LoadingDialog $this$with = this.binding;

        ImageView ivEntryAvatar = (ImageView) $this$with.layout;
        Intrinsics.checkNotNullExpressionValue(ivEntryAvatar, "ivEntryAvatar");
        TextView tvEntryName = (TextView) $this$with.logoOrList;
        Intrinsics.checkNotNullExpressionValue(tvEntryName, "tvEntryName");
        TextView tvEntryPreview = (TextView) $this$with.contextRef;
        Intrinsics.checkNotNullExpressionValue(tvEntryPreview, "tvEntryPreview");
        // Hides avatar, name and preview so that only the message view shows.
        List refs = CollectionsKt.listOf(new View[]{ivEntryAvatar, tvEntryName, tvEntryPreview});
        for (Object element : refs) {
            ((View) element).setVisibility(View.GONE);
        }
        TextView tvEntryMessage = (TextView) $this$with.subMessageView;
        Intrinsics.checkNotNullExpressionValue(tvEntryMessage, "tvEntryMessage");
        tvEntryMessage.setVisibility(View.VISIBLE);

        tvEntryMessage.setText(i);
        Context context = this.activity;
        // The root content description joins the entry title and the message with a separator, so
        // accessibility services read both together.
        String entryContentDescription = context.getString(R.string.entry_title) + "\uff0c" + context.getString(i);
        ((ConstraintLayout) $this$with.dialogOrView).setContentDescription(entryContentDescription);
    }

}
