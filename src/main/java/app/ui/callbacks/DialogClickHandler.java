/*
 * One DialogInterface.OnClickListener shared by several dialogs, where kind selects the action and
 * target and payload carry the two objects that action needs, cast to the types that branch
 * expects. The click index i is read only by kind 0, to pick a play mode; other branches act on
 * the click alone apart from tracking. Each branch that completes normally reports the click to
 * SensorsDataAutoTrackHelper.trackDialog after its own work. A target or payload of the wrong type
 * for a kind fails with ClassCastException at the cast.
 */
package app.ui.callbacks;

import com.talvatro.erwofm.R;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.CheckBox;

import com.talvatro.erwofm.network.bean.MyMessageBean;
import com.talvatro.erwofm.network.bean.NewsBean;
import com.talvatro.erwofm.network.bean.PopupBean;
import com.talvatro.erwofm.network.bean.SeriesListBean;
import com.talvatro.erwofm.ui.activity.AgreementWebActivity;
import com.talvatro.erwofm.ui.activity.DramaPlayActivity;
import com.talvatro.erwofm.ui.activity.InviteFriendsActivity;
import com.talvatro.erwofm.ui.activity.LoginActivity;
import com.talvatro.erwofm.ui.activity.MainActivity;
import com.talvatro.erwofm.ui.activity.OfficialMessagesActivity;
import com.talvatro.erwofm.ui.activity.OpenVipActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import app.api.requests.ConfigViewModel;
import app.api.requests.NewsViewModel;
import app.api.requests.IdRequestCoroutine;
import app.api.requests.NewsCallback;
import app.api.requests.ActionLambda;
import app.api.requests.ResultHandler;
import app.bookshelf.CommentItem;
import app.bookshelf.NovelSession;
import app.bookshelf.NovelUtilKt;
import app.bookshelf.SessionManager;
import app.comment.CommentSheet;
import app.comment.DeleteCommentSuspend;
import app.comment.PurchaseDialogs;
import app.core.SingletonHolder;
import app.databinding.OpenVipBinding;
import app.math.AppHelper;
import app.ui.NewsListFragment;
import dialog.LoadingDialog;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import androidx.fragment.app.FragmentActivity;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import java.util.regex.Pattern;

public final class DialogClickHandler implements DialogInterface.OnClickListener {
    /**
     * Selects the branch in onClick; 0 to 6 have their own actions and every other value falls to
     * the comment-deletion branch.
     */
    public final int kind;
    /**
     * Meaning depends on kind, for example an int array of play modes for kind 0, an activity for
     * kinds 1, 2 and 4, a message bean for kind 3 and a fragment for kind 5.
     */
    public final Object target;
    /**
     * Paired with target; its type also depends on kind, for example the DramaPlayActivity for
     * kind 0, the invite code string for kind 2 or the onAgreed callback for kind 4.
     */
    public final Object payload;

    public DialogClickHandler(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (kind) {
            case 0:
                int index = DramaPlayActivity.INITIAL_INDEX;
                int[] modes = (int[]) target;
                Intrinsics.checkNotNullParameter(modes, "$modes");
                DramaPlayActivity activity = (DramaPlayActivity) payload;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The clicked position i indexes modes, so the dialog's items must be listed in
                // the same order as the array; for i = 1 the value modes[1] is saved to the
                // play_mode preference, pushed to the shared event ViewModel and shown on the
                // icon.
                NovelUtilKt.getPrefsHelper().setPrefInt(modes[i], "play_mode");
                SingletonHolder.getEventViewModel().getPlayMode().setValue(modes[i]);

                activity.updatePlayModeIcon(modes[i]);
                dialogInterface.dismiss();
                SensorsDataAutoTrackHelper.trackDialog(dialogInterface, i);
                break;
            case 1:
                LoginActivity loginActivity = (LoginActivity) target;
                Intrinsics.checkNotNullParameter(loginActivity, "this$0");

                // The phone string is passed on without a null check, so navigateToRegister
                // receives whatever the dialog was built with.
                String phone = (String) payload;
                loginActivity.navigateToRegister(phone);
                SensorsDataAutoTrackHelper.trackDialog(dialogInterface, i);
                break;
            case 2:
                MainActivity mainActivity = (MainActivity) target;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                String code = (String) payload;
                Intrinsics.checkNotNullParameter(code, "$code");
                SessionManager sessionManager = SessionManager.instance;
                // Builds a login intent from the shared SessionManager carrying a prompt about
                // accepting an invite, then attaches the code as the invite_code extra before
                // starting it.
                Intent intent = SessionManager.buildLoginIntent(sessionManager, mainActivity, false, false, false, mainActivity.getString(R.string.sign_in_to_accept_invite), null, 46);
                mainActivity.startActivity(intent.putExtra("invite_code", code));
                SensorsDataAutoTrackHelper.trackDialog(dialogInterface, i);
                break;
            case 3:
                MyMessageBean messageBean = (MyMessageBean) target;
                SeriesListBean seriesVo = messageBean.getSeriesVo();
                OfficialMessagesActivity messagesActivity = (OfficialMessagesActivity) payload;
                // A message that carries its series object opens it directly; otherwise only a
                // series id is available and a detail screen is opened by that id.
                if (seriesVo != null) {
                    PurchaseDialogs.openSeries(messagesActivity, seriesVo);
                } else {
                    String seriesId = messageBean.getSeriesId();
                    if (seriesId != null) {
                        // Only a positive numeric id that fits in a long is opened
                        String validId = null;
                        // For example "42" passes; "042", "-5" and "abc" fail the pattern, and a
                        // 19-digit value above Long.MAX_VALUE matches the pattern but toLongOrNull
                        // returns null, so no screen opens.
                        if (Pattern.compile("[1-9][0-9]{0,18}").matcher(seriesId).matches() && StringsKt.toLongOrNull(seriesId) != null) {
                            validId = seriesId;
                        }
                        if (validId != null) {
                            messagesActivity.startActivity(app.bookshelf.AppHelper.INSTANCE.createSeriesDetailIntent(messagesActivity, validId));
                        }
                    }
                }
                SensorsDataAutoTrackHelper.trackDialog(dialogInterface, i);
                break;
            case 4:
                OpenVipActivity openVipActivity = (OpenVipActivity) target;
                Intrinsics.checkNotNullParameter(openVipActivity, "this$0");
                Function0 callback = (Function0) payload;
                Intrinsics.checkNotNullParameter(callback, "$onAgreed");
                // Records consent, ticks the visible checkbox, refreshes the pay button and only
                // then runs onAgreed, so the callback runs after the agreed state is shown.
                openVipActivity.agreementChecked = true;
                OpenVipBinding openVipBinding = openVipActivity.binding;
                if (openVipBinding != null) {
                    ((CheckBox) openVipBinding.agreeCheckBox).setChecked(true);
                    openVipActivity.refreshPayButton();
                    callback.invoke();
                } else {
                    // binding is a late-initialized property; reaching here means it was never
                    // set, and the exception ends the click before tracking.
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                SensorsDataAutoTrackHelper.trackDialog(dialogInterface, i);
                break;
            case 5:
                NewsListFragment fragment = (NewsListFragment) target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                NewsBean item = (NewsBean) payload;
                Intrinsics.checkNotNullParameter(item, "$item");
                // Any positive value already in lastClickTime blocks the request, as does a null
                // binding. Example: lastClickTime 0 and newsId 57 sends the request and stores 57,
                // so the next click is skipped; a newsId of 0 or less leaves the guard open.
                long timeout = fragment.lastClickTime;
                boolean blocked = timeout > 0;
                if (!blocked && fragment.binding != null) {
                    // Stored before the request launches, so a second click while the first
                    // request is still running is already blocked.
                    fragment.lastClickTime = item.getNewsId();
                    NewsViewModel viewModel = fragment.getViewModel();
                    long id = item.getNewsId();

                    viewModel.getClass();
                    // The request coroutine gets the news id, ResultHandler receives the same id
                    // on success, and failures go to NewsCallback; all three are bound to the
                    // fragment's NewsViewModel.
                    IdRequestCoroutine block = new IdRequestCoroutine(id, null, 2);

                    ResultHandler onSuccess = new ResultHandler(viewModel, id, 0);
                    NewsCallback onFailure = new NewsCallback(viewModel, 2);
                    AppHelper.launchWithLoadingDefaults(viewModel, block, onSuccess, onFailure, null, null, 24);
                }
                SensorsDataAutoTrackHelper.trackDialog(dialogInterface, i);
                break;
            case 6:
                LoadingDialog dlg = (LoadingDialog) target;
                Intrinsics.checkNotNullParameter(dlg, "this$0");
                PopupBean popup = (PopupBean) payload;
                Intrinsics.checkNotNullParameter(popup, "$popup");
                long popupId = popup.getPopupId();
                // The dialog's messageView holds the ConfigViewModel and dialogOrView the hosting
                // FragmentActivity; both are cast without checks.
                ConfigViewModel vm = (ConfigViewModel) dlg.messageView;

                vm.getClass();
                // A popup id of zero or less skips the request; the navigation below still runs
                // either way.
                if (popupId > 0) {
                    IdRequestCoroutine block2 = new IdRequestCoroutine(popupId, null, 0);

                    AppHelper.launchWithLoadingDefaults(vm, block2, ActionLambda.action9, ActionLambda.action10, null, null, 24);
                }

                String linkTarget = popup.getLinkTarget();

                // Dispatches on the hash of linkTarget and each case re-checks with equals, since
                // different strings can share a hash. An empty target or "url" opens a web page,
                // "manju" and "broadcast_drama" open a series, "invite_friends" starts
                // InviteFriendsActivity at once, and any other value does nothing.
                int hash = linkTarget.hashCode();
                Context ctx = (FragmentActivity) dlg.dialogOrView;

                boolean openWeb = false;
                boolean openSeries = false;
                switch (hash) {
                    case 0:
                        openWeb = linkTarget.equals("");
                        break;
                    case 116079:
                        openWeb = linkTarget.equals("url");
                        break;
                    case 103662629:
                        openSeries = linkTarget.equals("manju");
                        break;
                    case 1460012639:
                        if (linkTarget.equals("invite_friends")) {
                            Intrinsics.checkNotNullParameter(ctx, "context");
                            ctx.startActivity(new Intent(ctx, InviteFriendsActivity.class));
                        }
                        break;
                    case 1775858025:
                        openSeries = linkTarget.equals("broadcast_drama");
                        break;
                    default:
                        break;
                }

                if (openSeries) {
                    // The numeric target id becomes the series id string, so targetId 88 opens the
                    // detail screen for "88".
                    ctx.startActivity(app.bookshelf.AppHelper.INSTANCE.createSeriesDetailIntent(ctx, String.valueOf(popup.getTargetId())));
                } else if (openWeb) {
                    String linkUrl = popup.getLinkUrl();
                    String title = popup.getTitle();
                    Intrinsics.checkNotNullParameter(ctx, "context");
                    Intrinsics.checkNotNullParameter(linkUrl, "url");
                    Intrinsics.checkNotNullParameter(title, "title");
                    // Passes the popup's link URL as direct_url and its title as page_title to
                    // AgreementWebActivity.
                    ctx.startActivity(new Intent(ctx, AgreementWebActivity.class).putExtra("direct_url", linkUrl)
                            .putExtra("page_title", title));
                }
                SensorsDataAutoTrackHelper.trackDialog(dialogInterface, i);
                break;
            default:
                // Any kind outside 0 to 6 deletes a comment: target is the CommentSheet and
                // payload the CommentItem row being removed.
                Intrinsics.checkNotNullParameter((CommentSheet) target, "this$0");
                CommentItem row = (CommentItem) payload;
                Intrinsics.checkNotNullParameter(row, "$row");
                CommentSheet sheet = (CommentSheet) target;

                // When ensureLoggedIn returns false no deletion starts, but the click is still
                // tracked below.
                if (sheet.ensureLoggedIn()) {
                    String commentId = row.item.getCommentId();
                    NovelSession session = sheet.user;
                    DeleteCommentSuspend task = new DeleteCommentSuspend(commentId, sheet, session, row, null);
                    // Runs DeleteCommentSuspend on the sheet's own scope with default start, so
                    // the deletion does not block the dialog callback and ends with that scope.
                    BuildersKt.launch(sheet.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, task);
                }
                SensorsDataAutoTrackHelper.trackDialog(dialogInterface, i);
                break;
        }
    }
}
