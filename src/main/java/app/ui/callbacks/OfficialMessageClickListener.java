/*
 * Handles three clicks on the official messages screen, with the tag choosing which. Tag 0 closes
 * the screen. Tag 1 marks messages read. Any other tag reloads the messages or, when no one is
 * logged in, opens the login screen with a hint. Every branch reports the click to the analytics
 * auto-track helper as its last step, whether or not it acted.
 */
package app.ui.callbacks;

import android.view.View;

import app.bookshelf.NovelSession;
import app.bookshelf.SessionManager;
import com.talvatro.erwofm.R;
import com.talvatro.erwofm.ui.activity.OfficialMessagesActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class OfficialMessageClickListener implements View.OnClickListener {
    public final int tag;
    public final OfficialMessagesActivity activity;

    public OfficialMessageClickListener(OfficialMessagesActivity officialMessagesActivity, int tag) {
        this.tag = tag;
        this.activity = officialMessagesActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.tag) {
            case 0: {
                List list = OfficialMessagesActivity.TABS;
                OfficialMessagesActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            case 1: {
                List list = OfficialMessagesActivity.TABS;
                OfficialMessagesActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // While the loading flag is set, no second mark-read job starts. Nothing happens
                // either unless the activity's session is the current one.
                if (!activity.loading && activity.account.isCurrent()) {
                    NovelSession novelSession = activity.account;
                    // The session and message type are read before the launch, so the coroutine
                    // works on the values from the moment of the click.
                    int messageType = activity.messageType;
                    activity.loading = true;
                    activity.updateViews();
                    // The job runs in the activity's lifecycle scope, so it is cancelled when the
                    // activity is destroyed.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> MarkMessagesReadTaskKt.markMessagesRead(activity, messageType, novelSession, continuation));
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            default: {
                List list = OfficialMessagesActivity.TABS;
                OfficialMessagesActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                SessionManager sessionManager = SessionManager.instance;
                if (SessionManager.isLoggedIn()) {
                    activity.loadMessages(true);
                } else {
                    // The login intent carries this screen's own hint text and button label.
                    activity.startActivity(SessionManager.buildLoginIntent(sessionManager, activity, false, false, false, activity.getString(R.string.official_messages_login_hint), activity.getString(R.string.action_login), 14));
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
        }
    }
}
