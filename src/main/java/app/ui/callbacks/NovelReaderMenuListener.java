/*
 * Handles taps for several buttons of the novel reader. The index fixed at construction selects
 * the action. 0 and 3 finish with an OK result asking the caller to open the catalog, and 3 also
 * asks for free novels. 1 opens the support form with a prefilled draft. 2 opens invitations, or
 * login when signed out. 4 just closes. Any other index confirms removal of a favorited book, or
 * calls loadNovel(true) when it is not favorited. Each branch reports the click to Sensors
 * analytics after its action.
 */
package app.ui.callbacks;

import com.talvatro.erwofm.R;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import java.util.regex.Pattern;
import com.talvatro.erwofm.ui.activity.InviteFriendsActivity;
import com.talvatro.erwofm.ui.activity.NovelReaderActivity;
import com.talvatro.erwofm.ui.activity.SupportActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import app.bookshelf.SessionManager;
import app.comment.ButtonColorListener;

import java.util.Collection;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;


public final class NovelReaderMenuListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick. Values 0 to 4 have their own actions, and every other value
     * takes the default branch.
     */
    public final int index;
    public final NovelReaderActivity activity;

    public NovelReaderMenuListener(NovelReaderActivity novelReaderActivity, int index) {
        this.index = index;
        this.activity = novelReaderActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0: {
                NovelReaderActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // -1 is Activity.RESULT_OK, so the caller gets the extra only through a successful
                // result.
                activity.setResult(-1, new Intent().putExtra("browse_novel_catalog", true));
                activity.finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                break;
            }
            case 1: {
                NovelReaderActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                String novelCode = activity.readNovelId();
                String stage = activity.tabName;
                Intrinsics.checkNotNullParameter(stage, "stage");
                Intent intent = new Intent(activity, SupportActivity.class).putExtra("mode", "form").putExtra("topic", "novel");
                Collection lines = CollectionsKt.mutableListOf(new String[]{"【小说阅读问题】"});
                // The novel code is added only if it is 1 to 40 letters, digits, underscores or
                // hyphens. For example, "ab_12" is included and "ab 12" is left out.
                if (Pattern.compile("[A-Za-z0-9_-]{1,40}").matcher(novelCode).matches()) {
                    lines.add("小说编号：".concat(novelCode));
                }
                // Only the stages "download" and "parse" add a line describing what happened. Any
                // other tabName adds none.
                if (stage.equals("download")) {
                    lines.add("出现的情况：正文未能下载");
                }
                if (stage.equals("parse")) {
                    lines.add("出现的情况：正文未能解析");
                }
                lines.add("补充说明：");
                // The lines are joined with newlines and no length limit (-1), then passed as the
                // "draft" extra.
                activity.startActivity(intent.putExtra("draft", CollectionsKt.joinToString(lines, "\n", "", "", -1, "...", null)));
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                break;
            }
            case 2: {
                Context context = this.activity;
                Intrinsics.checkNotNullParameter(context, "this$0");
                // A signed-in user goes straight to invitations. Otherwise the login screen opens
                // with the sign-in-to-invite message.
                context.startActivity(SessionManager.isLoggedIn()
                    ? new Intent(context, InviteFriendsActivity.class)
                    : SessionManager.buildLoginIntent(SessionManager.instance, context, false, false, false, context.getString(R.string.sign_in_to_invite), null, 46));
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                break;
            }
            case 3: {
                NovelReaderActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.setResult(-1, new Intent().putExtra("browse_novel_catalog", true).putExtra("browse_free_novels", true));
                activity.finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                break;
            }
            case 4: {
                NovelReaderActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                break;
            }
            default: {
                NovelReaderActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // A favorited book needs confirmation. The positive button runs
                // ReaderDialogClickListener with index 1, and the dialog is kept in
                // activity.dialog. A book that is not favorited goes straight to loadNovel(true).
                if (activity.favorited) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setMessage(R.string.remove_book_message);
                    builder.setNegativeButton(R.string.action_cancel, null);
                    builder.setPositiveButton(R.string.action_remove, new ReaderDialogClickListener(activity, 1));
                    AlertDialog alert = builder.create();
                    // ButtonColorListener is attached before show so it runs when the dialog
                    // appears.
                    alert.setOnShowListener(new ButtonColorListener(alert));
                    alert.show();
                    activity.dialog = alert;
                } else {
                    activity.loadNovel(true);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                break;
            }
        }
    }
}
