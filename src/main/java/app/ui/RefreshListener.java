/*
 * Implements three callbacks of the user-center screen in one object. It tells the swipe layout
 * whether the scroll view can still scroll up, and starts a refresh of user info and statistics.
 * It also pads the scroll view and the bottom container by the system insets.
 */
package app.ui;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import app.api.requests.UserViewModel;
import kotlin.jvm.internal.Intrinsics;

/**
 * Pull-to-refresh and window-insets handling for {@link UserCenterFragment}.
 */
public final class RefreshListener implements SwipeRefreshLayout.OnChildScrollUpCallback, SwipeRefreshLayout.OnRefreshListener, OnApplyWindowInsetsListener {
    public final UserCenterFragment owner;

    public RefreshListener(UserCenterFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean canChildScrollUp(SwipeRefreshLayout parent, View child) {
        UserCenterFragment movedSelf = this.owner;
        Intrinsics.checkNotNullParameter(movedSelf, "this$0");
        Intrinsics.checkNotNullParameter(parent, "<anonymous parameter 0>");
        // A negative direction asks whether the content can scroll toward its top. While it can,
        // the pull gesture scrolls the view instead of starting a refresh.
        return movedSelf.getBinding().scrollView.canScrollVertically(-1);
    }

    @Override
    public void onRefresh() {
        UserCenterFragment movedSelf = this.owner;
        Intrinsics.checkNotNullParameter(movedSelf, "this$0");
        // Raising both flags first lets the counter handlers in MineUiLambda accept fresh totals.
        // The index 1 callback then runs checkRefreshFinished once loadUserInfo completes.
        movedSelf.isLoadingUser = true;
        movedSelf.isLoadingStats = true;
        movedSelf.loadUserInfo(new MineViewModelLambda(movedSelf, 1));
        ((UserViewModel) movedSelf.userViewModel.getValue()).requestUserInfo();
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View parent, WindowInsetsCompat child) {
        UserCenterFragment movedSelf = this.owner;
        Intrinsics.checkNotNullParameter(movedSelf, "this$0");
        Intrinsics.checkNotNullParameter(parent, "<anonymous parameter 0>");
        // type 1 supplies the top inset, type 2 the bottom inset
        int top = child.getInsets(1).top;
        int bottom = child.getInsets(2).bottom;
        // The top inset pads only the scroll view and the bottom inset only the container; each
        // call replaces all four padding values.
        movedSelf.getBinding().scrollView.setPadding(0, top, 0, 0);
        movedSelf.getBinding().bottomContainer.setPadding(0, 0, 0, bottom);
        // The insets are returned unchanged, not consumed.
        return child;
    }
}
