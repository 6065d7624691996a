/*
 * Runs one-argument callbacks against the screen object stored as this function reference's
 * receiver, picking the behaviour from the kind value fixed at construction. Kinds 0 to 3 serve
 * the exchange-success and official-messages activities: they show a VIP expiry date, choose an
 * action label for a message, load message detail in a coroutine, and handle a message tap. Kind 4
 * and above serve the catalog fragment: they render state, open a book, or confirm removing a
 * book. Each branch casts both its argument and the receiver, so a kind paired with the wrong
 * receiver or argument type fails with a ClassCastException.
 */
package app.ui.callbacks;

import com.talvatro.erwofm.R;
import android.content.Context;
import android.content.Intent;
import android.text.InputFilter;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

import app.api.requests.NovelCatalogState;
import app.bookshelf.NovelSession;
import app.bookshelf.NovelUtilKt;
import app.comment.ButtonColorListener;
import kotlin.jvm.internal.FunctionReferenceImpl;
import app.ui.DialogButtonClickListener;
import app.ui.NovelCatalogFragment;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talvatro.erwofm.network.bean.MyMessageBean;
import com.talvatro.erwofm.network.bean.NovelBook;
import com.talvatro.erwofm.network.bean.UserInfoBean;
import com.talvatro.erwofm.ui.activity.CreatorCenterActivity;
import com.talvatro.erwofm.ui.activity.ExchangeSuccessActivity;
import com.talvatro.erwofm.ui.activity.OfficialMessagesActivity;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import java.util.regex.Pattern;

// 活动回调
public final class ActivityResultCallback extends FunctionReferenceImpl implements Function1 {
    /**
     * Selects the branch in invoke; 0 to 5 have their own cases and every other value falls
     * through to the book-removal branch.
     */
    public final int kind;

    /**
     * The first six arguments pass unchanged to FunctionReferenceImpl, which keeps obj as the
     * receiver that every branch casts and uses.
     */
    public ActivityResultCallback(int i, Object obj, Class cls, String name, String desc, int flags, int kind) {
        super(i, obj, cls, name, desc, flags);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (this.kind) {
            case 0: {
                UserInfoBean userInfoBean = (UserInfoBean) p0;
                Intrinsics.checkNotNullParameter(userInfoBean, "p0");
                ExchangeSuccessActivity activity = (ExchangeSuccessActivity) this.receiver;
                activity.getClass();
                // The expiry text is trimmed and cut at its first space, or cut to its first 10
                // characters if it has no space; for example "AAAA BB" gives "AAAA". A null or
                // blank value leaves str empty, and the label is then left untouched.
                String vipEndTime = userInfoBean.getVipEndTime();
                String trimmedEndTime = vipEndTime != null ? StringsKt.trim(vipEndTime).toString() : null;
                if (trimmedEndTime == null) trimmedEndTime = "";
                String str = "";
                if (trimmedEndTime.length() != 0) {
                    int spaceIndex = StringsKt.indexOf(trimmedEndTime, ' ', 0, false);
                    // After trimming, a space cannot sit at index 0, so this test only separates
                    // "found" from -1 ("not found").
                    if (spaceIndex > 0) {
                        String substring = trimmedEndTime.substring(0, spaceIndex);
                        Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
                        str = substring;
                    } else {
                        str = StringsKt.take(trimmedEndTime, 10);
                    }
                }
                if (!StringsKt.isBlank(str)) {
                    com.talvatro.erwofm.databinding.ActivityExchangeSuccessBinding binding = activity.binding;
                    // If binding was never assigned this throws before any text is written, and
                    // the branch does not return normally.
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    String string = activity.getString(R.string.vip_valid_until, str);
                    ((TextView) binding.tvExpireDate).setText(string);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                MyMessageBean myMessageBean = (MyMessageBean) p0;
                Intrinsics.checkNotNullParameter(myMessageBean, "p0");
                OfficialMessagesActivity activity = (OfficialMessagesActivity) this.receiver;
                // Returns a string resource id for the message's action label, or null when the
                // message has no action. Type 2 always gets reply, type 4 gets view-profile only
                // for a valid sender id, and type 7 depends on the JSON in targetExtra.
                int messageType = activity.messageType;
                if (messageType != 2) {
                    if (messageType == 4) {
                        String fromUserId = myMessageBean.getFromUserId();
                        if (fromUserId != null) {
                            // The pattern accepts 1 to 19 digits with no leading zero, but 19
                            // digits can go past Long.MAX_VALUE (9999999999999999999 does), so
                            // toLongOrNull must also succeed.
                            if (Pattern.compile("[1-9][0-9]{0,18}").matcher(fromUserId).matches()) {
                                if (StringsKt.toLongOrNull(fromUserId) != null) {
                                    return Integer.valueOf(R.string.message_action_view_profile);
                                }
                            }
                        }
                    }
                    if (messageType == 7) {
                        try {
                            String targetExtra = myMessageBean.getTargetExtra();
                            if (targetExtra == null) {
                                targetExtra = "";
                            }
                            // The view-income label is returned when auditStatus parses to 2, or
                            // otherwise when type equals "income". A missing or non-integer
                            // auditStatus counts as 0. Any parse failure, such as empty or
                            // non-object text, is caught and ends in the null return below.
                            JsonObject json = JsonParser.parseString(targetExtra).getAsJsonObject();
                            boolean isIncome = false;
                            JsonElement auditStatusElement = json.get("auditStatus");
                            String auditStatusText = auditStatusElement != null ? auditStatusElement.getAsString() : null;
                            Integer audit = auditStatusText != null ? StringsKt.toIntOrNull(auditStatusText) : null;
                            int auditCode = audit != null ? audit.intValue() : 0;

                            if (!(auditCode == 2)) {
                                JsonElement typeElement = json.get("type");
                                String typeText = typeElement != null ? typeElement.getAsString() : null;
                                if (Intrinsics.areEqual(typeText, "income")) {
                                    isIncome = true;
                                }

                                if (!isIncome) {
                                    return null;
                                }
                            }
                            return Integer.valueOf(R.string.message_action_view_income);
                        } catch (Exception unused) {
                        }
                    }
                } else {
                    return Integer.valueOf(R.string.message_action_reply);
                }
                return null;
            }
            case 2: {
                MyMessageBean myMessageBean = (MyMessageBean) p0;
                Intrinsics.checkNotNullParameter(myMessageBean, "p0");
                OfficialMessagesActivity activity = (OfficialMessagesActivity) this.receiver;

                // The loading flag is set and the views refreshed before the coroutine starts, so
                // a second tap during a request returns here without starting another.
                if (activity.loading) return Unit.INSTANCE;
                NovelSession novelSession = activity.account;

                activity.loading = true;
                activity.updateViews();
                // The coroutine runs in the activity's lifecycle scope and is cancelled when that
                // lifecycle is destroyed; it gets the message and the session read before the flag
                // was set.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> MessageDetailCoroutineKt.messageDetailCoroutine(activity, myMessageBean, novelSession, continuation));
                return Unit.INSTANCE;
            }
            case 3: {
                MyMessageBean myMessageBean = (MyMessageBean) p0;
                Intrinsics.checkNotNullParameter(myMessageBean, "p0");
                OfficialMessagesActivity activity = (OfficialMessagesActivity) this.receiver;
                // A tap acts by message type: 7 shows a not-viewable toast, 4 opens the creator
                // center, 2 opens a reply dialog, and any other type does nothing.
                int messageType = activity.messageType;
                if (messageType != 2) {
                    if (messageType != 4) {
                        if (messageType == 7) {
                            String string = activity.getString(R.string.toast_message_not_viewable);
                            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                            NovelUtilKt.showToast(string);
                        }
                    } else {
                        String fromUserId = myMessageBean.getFromUserId();

                        Intent intent = new Intent(activity, CreatorCenterActivity.class);
                        // The creator id extra is added only when it is non-blank; otherwise
                        // CreatorCenterActivity starts with no such extra.
                        if (fromUserId != null) {
                            if (!StringsKt.isBlank(fromUserId)) {
                                intent.putExtra("creator_user_id", fromUserId);
                            }
                        }
                        activity.startActivity(intent);
                    }
                } else {
                    String commentId = myMessageBean.getCommentId();
                    // Uses the same id rule as the label in kind 1: a comment id that is missing,
                    // non-numeric, zero-led or beyond long range gets a toast instead of the
                    // dialog.
                    if (commentId == null || !Pattern.compile("[1-9][0-9]{0,18}").matcher(commentId).matches() || StringsKt.toLongOrNull(commentId) == null) {
                        String string2 = activity.getString(R.string.toast_comment_missing);
                        Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                        NovelUtilKt.showToast(string2);
                    } else {
                        NovelSession novelSession2 = activity.account;
                        EditText editText = new EditText(activity);
                        String fromNickname = myMessageBean.getFromNickname();
                        if (fromNickname == null) {
                            fromNickname = "";
                        }
                        // A missing or blank sender nickname is replaced by the anonymous-user
                        // string, so the hint never reads as a reply to nobody.
                        if (StringsKt.isBlank(fromNickname)) {
                            fromNickname = activity.getString(R.string.anonymous_user);
                            Intrinsics.checkNotNullExpressionValue(fromNickname, "getString(...)");
                        }
                        editText.setHint(activity.getString(R.string.hint_reply_to, fromNickname));

                        editText.setMinHeight(editText.getResources().getDimensionPixelSize(R.dimen.touch_target_size));
                        // A single length filter caps the reply at the reply_max_length integer
                        // resource; longer input is cut as it is typed.
                        editText.setFilters(new InputFilter.LengthFilter[]{new InputFilter.LengthFilter(editText.getResources().getInteger(R.integer.reply_max_length))});
                        FrameLayout frameLayout = new FrameLayout(activity);
                        int dimensionPixelSize = frameLayout.getResources().getDimensionPixelSize(R.dimen.dialog_padding_horizontal);
                        frameLayout.setPadding(dimensionPixelSize, frameLayout.getResources().getDimensionPixelSize(R.dimen.spacing_small), dimensionPixelSize, 0);
                        frameLayout.addView(editText);
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setTitle(R.string.reply_dialog_title);

                        builder.setView(frameLayout);
                        // Neither button gets a click listener here; the show listener set below
                        // receives the dialog, the input, the session and the message.
                        builder.setNegativeButton(R.string.action_cancel_reply, null);
                        builder.setPositiveButton(R.string.action_send_reply, null);

                        AlertDialog replyDialog = builder.create();
                        // Any dialog already held in loadingDialog is dismissed and replaced, so
                        // that field refers to one dialog at a time.
                        AppCompatDialog previousDialog = activity.loadingDialog;
                        if (previousDialog != null) {
                            previousDialog.dismiss();
                        }
                        activity.loadingDialog = replyDialog;
                        replyDialog.setOnShowListener(new OfficialMessageDialogShowListener(replyDialog, editText, activity, novelSession2, myMessageBean));
                        replyDialog.show();
                        Window window = replyDialog.getWindow();
                        if (window != null) {
                            window.setSoftInputMode(16);
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            case 4: {
                NovelCatalogState novelCatalogState = (NovelCatalogState) p0;
                Intrinsics.checkNotNullParameter(novelCatalogState, "p0");
                NovelCatalogFragment novelCatalogFragment = (NovelCatalogFragment) this.receiver;

                // Kind 4 passes the catalog state straight to the fragment's render.
                novelCatalogFragment.render(novelCatalogState);
                return Unit.INSTANCE;
            }
            case 5: {
                String str = (String) p0;
                Intrinsics.checkNotNullParameter(str, "p0");
                ((NovelCatalogFragment) this.receiver).openBook(str);
                return Unit.INSTANCE;
            }
            default: {
                NovelBook novelBook = (NovelBook) p0;
                Intrinsics.checkNotNullParameter(novelBook, "p0");
                NovelCatalogFragment novelCatalogFragment2 = (NovelCatalogFragment) this.receiver;
                NovelSession novelSession3 = novelCatalogFragment2.shelfCatalog;
                // Removal is offered only when the fragment has a shelf session with a local
                // owner, that session is current, the book has a series id, and tab index 3 is
                // selected; otherwise the tap does nothing.
                if (novelSession3 != null && novelSession3.localOwner != null && novelBook.getSeriesId() != null && novelSession3.isCurrent() && novelCatalogFragment2.tabIndex == 3) {
                    // The removal listener is given the application context rather than the
                    // fragment's context.
                    Context applicationContext = novelCatalogFragment2.requireContext().getApplicationContext();
                    // Any earlier dialog stored in sortDialog is dismissed first, and the new one
                    // is stored at the end, so only one such dialog stays referenced.
                    AppCompatDialog dialog = novelCatalogFragment2.sortDialog;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    AlertDialog.Builder builder2 = new AlertDialog.Builder(novelCatalogFragment2.requireContext());
                    String title = novelBook.getTitle();
                    builder2.setTitle(title);
                    builder2.setMessage(R.string.remove_book_message);
                    builder2.setNegativeButton(R.string.action_cancel, null);
                    builder2.setPositiveButton(R.string.action_remove, new DialogButtonClickListener(novelCatalogFragment2, novelSession3, applicationContext, novelBook));
                    AlertDialog dialog2 = builder2.create();
                    // ButtonColorListener gets the dialog and runs when it is shown, after its
                    // buttons exist.
                    dialog2.setOnShowListener(new ButtonColorListener(dialog2));
                    dialog2.show();
                    novelCatalogFragment2.sortDialog = dialog2;
                }
                return Unit.INSTANCE;
            }
        }
    }
}
