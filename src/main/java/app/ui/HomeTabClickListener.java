package app.ui;

import android.view.View;

import app.bookshelf.SessionManager;

/**
 * Click listener of {@link HomeTabsFragment}: kind 0 is the guest panel's login button, kinds 1
 * to 4 are the tabs, each selecting the page kind - 1.
 */
public final class HomeTabClickListener implements View.OnClickListener {
    public final HomeTabsFragment fragment;
    public final int kind;

    public HomeTabClickListener(HomeTabsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (this.kind == 0) {
            this.fragment.startActivity(SessionManager.buildLoginIntent(SessionManager.instance, this.fragment.requireContext(), false, false, false, null, null, 62));
            return;
        }
        this.fragment.selectTab(this.kind - 1);
    }
}
