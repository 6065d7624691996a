/*
 * Click handler for a BroadcastFragment whose behaviour is picked by mode: mode 0 refreshes the
 * login-dependent views when a session exists and otherwise opens the login screen, while any
 * other mode opens search. Every path reports the click to the analytics tracker after acting.
 */
package app.ui;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import app.bookshelf.AppHelper;
import app.bookshelf.SessionManager;
import kotlin.jvm.internal.Intrinsics;

public final class LoginGateClickListener implements View.OnClickListener {

	public final int mode;
	public final BroadcastFragment owner;

	public LoginGateClickListener(BroadcastFragment broadcastFragment, int i) {
		this.mode = i;
		this.owner = broadcastFragment;
	}

	@Override
	public final void onClick(View view) {
		int i = this.mode;
		BroadcastFragment broadcastFragment = this.owner;
		switch (i) {
			case 0:
				Intrinsics.checkNotNullParameter(broadcastFragment, "this$0");
				SessionManager sessionManager = SessionManager.instance;
				if (SessionManager.isLoggedIn()) {
					broadcastFragment.updateLoginVisibility();
					SensorsDataAutoTrackHelper.trackViewOnClick(view);
				} else {
					SessionManager sessionManager2 = SessionManager.instance;
					// The booleans, nulls and 54 are passed to buildLoginIntent as given; the
					// screen is opened with startActivity, not a result launcher, so nothing here
					// reacts when login finishes.
					broadcastFragment.startActivity(SessionManager.buildLoginIntent(sessionManager2, broadcastFragment.getBaseActivity(), false, false, true, null, null, 54));
					SensorsDataAutoTrackHelper.trackViewOnClick(view);
				}
				return;
			default:
				Intrinsics.checkNotNullParameter(broadcastFragment, "this$0");
				broadcastFragment.startActivity(AppHelper.createSearchIntent(broadcastFragment.getBaseActivity()));
				SensorsDataAutoTrackHelper.trackViewOnClick(view);
				return;
		}
	}
}
