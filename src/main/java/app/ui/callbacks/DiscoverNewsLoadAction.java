package app.ui.callbacks;

import com.talvatro.erwofm.ui.activity.DiscoverNewsDetailActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;


/**
 * Argument-free callback that toggles the follow of the user fixed at construction (the unfollow
 * confirm of DiscoverNewsDetailClickListener). Each call sends a new toggle.
 */
public final class DiscoverNewsLoadAction extends Lambda implements Function0 {
    public final DiscoverNewsDetailActivity activity;
    public final long userId;

    public DiscoverNewsLoadAction(DiscoverNewsDetailActivity discoverNewsDetailActivity, long j9) {
        super(0);
        this.activity = discoverNewsDetailActivity;
        this.userId = j9;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        this.activity.getRelatedViewModel().toggleFollow(this.userId);
        return Unit.INSTANCE;
    }
}
