/*
 * Click handler for NewsListFragment: mode 0 opens search, and any other mode opens the publish
 * screen for a logged-in user or the login screen otherwise. Each branch reports the click to
 * analytics after acting.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.talvatro.erwofm.base.BaseActivity;
import com.talvatro.erwofm.ui.activity.PublishNewsActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import app.bookshelf.AppHelper;
import app.bookshelf.SessionManager;
import kotlin.jvm.internal.Intrinsics;

public final class NewsFragmentClickListener implements View.OnClickListener {

	public final int mode;
	public final NewsListFragment owner;

	public NewsFragmentClickListener(NewsListFragment newsListFragment, int i) {
		this.mode = i;
		this.owner = newsListFragment;
	}

	@Override
	public final void onClick(View view) {
		int i = this.mode;
		NewsListFragment newsListFragment = this.owner;
		switch (i) {
			case 0:
				Intrinsics.checkNotNullParameter(newsListFragment, "this$0");
				newsListFragment.startActivity(AppHelper.createSearchIntent(newsListFragment.getBaseActivity()));
				SensorsDataAutoTrackHelper.trackViewOnClick(view);
				return;
			default:
				Intrinsics.checkNotNullParameter(newsListFragment, "this$0");
				SessionManager sessionManager = SessionManager.instance;
				// A logged-out user is sent to login and the publish screen is not opened, so the
				// tap has to be repeated after signing in.
				if (!SessionManager.isLoggedIn()) {
					SessionManager sessionManager2 = SessionManager.instance;
					newsListFragment.startActivity(SessionManager.buildLoginIntent(sessionManager2, newsListFragment.getBaseActivity(), false, false, false, null, null, 62));
					SensorsDataAutoTrackHelper.trackViewOnClick(view);
					return;
				}
				BaseActivity activity = newsListFragment.getBaseActivity();
				// Opens PublishNewsActivity with publish_comic_mode set to false, through
				// getLoginLauncher rather than startActivity, so its result goes to whatever
				// callback that launcher was registered with.
				Intent intent = new Intent(activity, PublishNewsActivity.class).putExtra("publish_comic_mode", false);
				newsListFragment.getLoginLauncher().launch(intent);
				SensorsDataAutoTrackHelper.trackViewOnClick(view);
				return;
		}
	}
}
