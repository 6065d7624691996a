package app.ui;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import insets.InsetsCompat;
import insets.InsetsImpl;
import insets.InsetsListener;
import app.api.requests.UserViewModel;
import kotlin.jvm.internal.Intrinsics;

/**
 * Pull-to-refresh and window-insets handling for {@link MineFragment}.
 */
public final class RefreshListener implements SwipeRefreshLayout.a_2, SwipeRefreshLayout.b_2, InsetsListener {
    public final MineFragment owner;

    public RefreshListener(MineFragment owner) {
        this.owner = owner;
    }

    /**
     * Returns true while the scroll view can still scroll up (negative direction), that is, while
     * it is not at the top.
     */
    @Override
    public boolean c(SwipeRefreshLayout parent) {
        MineFragment movedSelf = this.owner;
        Intrinsics.checkNotNullParameter(movedSelf, "this$0");
        Intrinsics.checkNotNullParameter(parent, "<anonymous parameter 0>");
        return movedSelf.getBinding().scrollView.canScrollVertically(-1);
    }

    @Override
    public void d() {
        MineFragment movedSelf = this.owner;
        Intrinsics.checkNotNullParameter(movedSelf, "this$0");
        // Both flags are set before the requests, because MineUiLambda applies a counter result
        // only while its flag is set.
        movedSelf.isLoadingUser = true;
        movedSelf.isLoadingStats = true;
        movedSelf.loadUserInfo(new MineViewModelLambda(movedSelf, 1));
        ((UserViewModel) movedSelf.userViewModel.getValue()).requestSmsCode();
    }

    /**
     * Returns the same insets object, so the insets are passed on rather than consumed.
     */
    @Override
    public InsetsCompat onApplyInsets(View parent, InsetsCompat child) {
        MineFragment movedSelf = this.owner;
        Intrinsics.checkNotNullParameter(movedSelf, "this$0");
        Intrinsics.checkNotNullParameter(parent, "<anonymous parameter 0>");
        InsetsImpl impl = child.impl;
        // type 1 supplies the top inset, type 2 the bottom inset
        int top = impl.getInsets(1).top;
        int bottom = impl.getInsets(2).bottom;
        // setPadding replaces all four sides, so any other padding on these views is reset to 0.
        movedSelf.getBinding().scrollView.setPadding(0, top, 0, 0);
        movedSelf.getBinding().bottomContainer.setPadding(0, 0, 0, bottom);
        return child;
    }
}
