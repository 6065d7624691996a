/*
 * Applies the outcome of a follow toggle for one user id. Success publishes the new follow state
 * and, for a positive id, records a sync event and broadcasts it; failure shows a toast and
 * reports the id.
 */
package app.api.requests;

import com.talvatro.erwofm.bean.UserFollowSyncEvent;
import app.bookshelf.NovelUtilKt;
import app.core.SingletonHolder;
import com.talvatro.erwofm.bean.UserFollowSyncStore;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.ranges.RangesKt;

public final class RewardCallback extends Lambda implements Function1 {
    public final int $case;
    public final UserViewModel this$0;
    public final long $userId;

    public RewardCallback(UserViewModel userViewModel, long j, int i) {
        super(1);
        this.$case = i;
        this.this$0 = userViewModel;
        this.$userId = j;
    }

    @Override
    public final Object invoke(Object it) {
        switch ($case) {
            case 0: {
                Integer result = (Integer) it;
                // A null result counts as 0, and values above 1 are capped at 1 (for example, 2
                // becomes 1); values below 1 pass through unchanged.
                int followState = RangesKt.coerceAtMost(result != null ? result.intValue() : 0, 1);
                this.this$0.toggleFollowState.postValue(new ToggleFollowUiState(followState, this.$userId));
                long userId;
                // The event's flag is true only when the capped state equals 1.
                UserFollowSyncEvent event = new UserFollowSyncEvent(userId = this.$userId, followState == 1);
                if (userId > 0L) {
                    if (userId > 0L) {
                        UserFollowSyncStore.INSTANCE.record(event);
                    }
                    // setValue here requires the main thread, while toggleFollowState above uses
                    // postValue.
                    SingletonHolder.getEventViewModel().getFollowEvent().setValue(event);
                }
                return Unit.INSTANCE;
            }
            default: {
                String msg = (String) it;
                Intrinsics.checkNotNullParameter(msg, "msg");
                NovelUtilKt.showToast(msg);
                // Posts the user id, not the message, to toggleFollowFailed.
                this.this$0.toggleFollowFailed.postValue(this.$userId);
                return Unit.INSTANCE;
            }
        }
    }
}
