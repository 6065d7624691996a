/*
 * Runs a posted UI refresh for DramaPlayActivity: DramaPlayClickListener posts it to the root view
 * after previous, play/pause and next, so updateUi() runs after the click handler returns. Every
 * action code calls updateUi(), so the code only tells the callers apart.
 */
package app.ui.callbacks;

import com.talvatro.erwofm.ui.activity.DramaPlayActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DramaPlayTask implements Runnable {

    public final int action;
    public final DramaPlayActivity activity;

    public DramaPlayTask(DramaPlayActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        DramaPlayActivity dramaPlayActivity = this.activity;
        switch (action) {
            case 0: {
                Intrinsics.checkNotNullParameter(dramaPlayActivity, "this$0");
                dramaPlayActivity.updateUi();
                return;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(dramaPlayActivity, "this$0");
                dramaPlayActivity.updateUi();
                return;
            }
            case 2: {
                Intrinsics.checkNotNullParameter(dramaPlayActivity, "this$0");
                dramaPlayActivity.updateUi();
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(dramaPlayActivity, "this$0");
                dramaPlayActivity.updateUi();
                return;
            }
        }
    }
}
