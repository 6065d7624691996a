package app.ui.callbacks;

import com.talvatro.erwofm.ui.activity.DiscoverNewsDetailActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;


/**
 * Argument-free callback that asks the view model to load the detail for the id fixed at
 * construction. Each call issues a new load.
 */
public final class DiscoverNewsLoadAction extends Lambda implements Function0 {
    public final DiscoverNewsDetailActivity activity;
    public final long newsId;

    public DiscoverNewsLoadAction(DiscoverNewsDetailActivity discoverNewsDetailActivity, long j9) {
        super(0);
        this.activity = discoverNewsDetailActivity;
        this.newsId = j9;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        this.activity.getRelatedViewModel().loadUserById(this.newsId);
        return Unit.INSTANCE;
    }
}
