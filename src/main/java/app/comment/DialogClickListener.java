/*
 * One click listener class shared by several CommentSheet controls. The type code passed at
 * construction picks the action, and every branch then reports the click to
 * SensorsDataAutoTrackHelper.
 */
package app.comment;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import kotlin.jvm.internal.Intrinsics;

public final class DialogClickListener implements View.OnClickListener {
    public final int type;
    public final CommentSheet owner;

    public DialogClickListener(CommentSheet owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onClick(View it) {
        // 0 dismisses the sheet's dialog, 1 reloads comments with true, 2 sends the comment and 3
        // runs ensureLoggedIn. Any other value, negatives included, clears the reply target.
        switch (type) {
            case 0:
                CommentSheet this$0 = owner;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                this$0.dialog.dismiss();
                // Tracking follows the action, so it is skipped if the action throws.
                SensorsDataAutoTrackHelper.trackViewOnClick(it);
                return;
            case 1:
                CommentSheet this$02 = owner;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                this$02.loadComments(true);
                SensorsDataAutoTrackHelper.trackViewOnClick(it);
                return;
            case 2:
                CommentSheet this$03 = owner;
                Intrinsics.checkNotNullParameter(this$03, "this$0");
                this$03.sendComment();
                SensorsDataAutoTrackHelper.trackViewOnClick(it);
                return;
            case 3:
                CommentSheet this$04 = owner;
                Intrinsics.checkNotNullParameter(this$04, "this$0");
                this$04.ensureLoggedIn();
                SensorsDataAutoTrackHelper.trackViewOnClick(it);
                return;
            default:
                CommentSheet this$05 = owner;
                Intrinsics.checkNotNullParameter(this$05, "this$0");
                // The target is cleared before updateInputState so the input is redrawn without a
                // reply target.
                this$05.replyTarget = null;
                this$05.updateInputState();
                SensorsDataAutoTrackHelper.trackViewOnClick(it);
        }
    }
}
