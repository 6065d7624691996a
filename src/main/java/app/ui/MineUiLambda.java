/*
 * Holds the observer bodies for the user-center screen in one Function1 type, selected by the
 * index given at construction. Index 0 fills name, masked id, avatar and VIP state from a user
 * info bean. When a session is logged in, it also starts two one-item page requests whose totals
 * feed the two statistic counters. Indices 2 and 4 store those totals only while their
 * isLoadingUser or isLoadingStats flag is still set, and 1, 3 and 5 put placeholders back and
 * clear flags. Each of these calls checkRefreshFinished once its flag is cleared. The default
 * index refreshes user state after a VIP payment made from this screen.
 */
package app.ui;

import com.talvatro.erwofm.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.beans.VipPaySuccessEvent;
import app.bookshelf.AppHelper;
import app.bookshelf.NovelUtilKt;
import app.bookshelf.SessionManager;
import com.talvatro.erwofm.base.BaseActivity;
import com.talvatro.erwofm.network.bean.BasePageResponse;
import com.talvatro.erwofm.network.bean.UserInfoBean;
import com.talvatro.erwofm.network.param.PageRequestParam;
import databinding.MineBinding;
import app.api.requests.CommentLoadState;
import app.api.requests.CommentPageResult;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;
import kotlin.Pair;
import kotlin.collections.MapsKt;

/**
 * Observers of {@link UserCenterFragment}: user info, the two statistic counters and the VIP payment event.
 */
public final class MineUiLambda extends Lambda implements Function1 {
    /**
     * Values 0 to 5 select a body; any other value treats the argument as a VipPaySuccessEvent.
     */
    public final int index;
    public final UserCenterFragment owner;

    public MineUiLambda(UserCenterFragment owner, int index) {
        super(1);
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object p1) {
        Unit unit = Unit.INSTANCE;
        UserCenterFragment movedSelf = this.owner;
        switch (this.index) {
            case 0:
                {
                    UserInfoBean bean = (UserInfoBean) p1;
                    // A null bean throws here instead of clearing the header.
                    Intrinsics.checkNotNull(bean);
                    View tvUserId = movedSelf.getBinding().tvUserId;
                    Intrinsics.checkNotNullExpressionValue(tvUserId, "tvUserId");
                    // 0 is View.VISIBLE; the id line is shown once any user info arrives.
                    tvUserId.setVisibility(0);
                    String nickname = bean.getNickname();
                    String vipEnd = null;
                    String displayName;
                    if (nickname != null) {
                        // The nickname is trimmed, and null becomes empty on the next lines, so a
                        // blank nickname counts as missing.
                        displayName = StringsKt.trim(nickname).toString();
                    } else {
                        displayName = null;
                    }
                    String expireText = "";
                    if (displayName == null) {
                        displayName = "";
                    }
                    MineBinding nameBinding = movedSelf.getBinding();
                    // without a nickname, the name is built from the last four characters of the user id
                    if (displayName.length() <= 0) {
                        String userId = bean.getUserId();
                        String shortId;
                        if (userId != null) {
                            shortId = StringsKt.trim(userId).toString();
                        } else {
                            shortId = null;
                        }
                        if (shortId == null) {
                            shortId = "";
                        }
                        // Example: an empty id gives "0000", "12345678" gives "5678", and ids of
                        // one to four characters are used whole.
                        if (shortId.length() == 0) {
                            shortId = "0000";
                        } else if (shortId.length() > 4) {
                            shortId = StringsKt.takeLast(shortId, 4);
                        }
                        // The short id fills the user_default_name format string.
                        displayName = movedSelf.getString(R.string.user_default_name, shortId);
                    }
                    nameBinding.tvNickname.setText(displayName);
                    MineBinding idBinding = movedSelf.getBinding();
                    String userId = bean.getUserId();
                    String maskedId;
                    if (userId != null) {
                        maskedId = StringsKt.trim(userId).toString();
                    } else {
                        maskedId = null;
                    }
                    if (maskedId == null) {
                        maskedId = "";
                    }
                    // ids longer than eight characters are shown masked
                    if (maskedId.length() <= 8) {
                        // Ids of one to eight characters are shown as they are; an empty or blank
                        // id shows "--".
                        if (maskedId.length() == 0) {
                            maskedId = "--";
                        }
                    } else {
                        // Example: "1234567890" becomes "1234****90"; only the first four and last
                        // two characters remain.
                        maskedId = StringsKt.take(maskedId, 4) + "****"
                                + StringsKt.takeLast(maskedId, 2);
                    }
                    String string = movedSelf.getString(R.string.user_id_format, maskedId);
                    idBinding.tvUserId.setText(string);
                    BaseActivity activity = movedSelf.getBaseActivity();
                    ImageView ivAvatar = movedSelf.getBinding().ivAvatar;
                    Intrinsics.checkNotNullExpressionValue(ivAvatar, "ivAvatar");
                    AppHelper.loadImage(activity, ivAvatar, bean.getAvatar());
                    // Only vipType 1 gets the member title, badge, expiry and open button. Every
                    // other value goes through resetVipState.
                    if (bean.getVipType() == 1) {
                        MineBinding vipBinding = movedSelf.getBinding();
                        String vipTitle = movedSelf.getString(R.string.vip_title_member);
                        vipBinding.tvVipTitle.setText(vipTitle);
                        MineBinding expireBinding = movedSelf.getBinding();
                        String vipEndTime = bean.getVipEndTime();
                        if (vipEndTime != null) {
                            vipEnd = StringsKt.trim(vipEndTime).toString();
                        }
                        if (vipEnd == null) {
                            vipEnd = "";
                        }
                        // An empty end time leaves the expiry line blank instead of formatting an
                        // empty date.
                        if (vipEnd.length() != 0) {
                            // keep only the date part of the end time
                            int spaceIndex = StringsKt.indexOf(vipEnd, ' ', 0, false);
                            String datePart;
                            // A value like "x y" is cut at its first space to "x". With no space,
                            // the first ten characters are kept, so a twelve-character value loses
                            // its last two. A leading space cannot occur after trimming.
                            if (spaceIndex > 0) {
                                datePart = vipEnd.substring(0, spaceIndex);
                                Intrinsics.checkNotNullExpressionValue(datePart, "substring(...)");
                            } else {
                                datePart = StringsKt.take(vipEnd, 10);
                            }
                            expireText = movedSelf.getString(R.string.vip_expires_on, datePart);
                            Intrinsics.checkNotNullExpressionValue(expireText, "getString(...)");
                        }
                        expireBinding.tvVipExpire.setText(expireText);
                        movedSelf.getBinding().ivVipBadge.setImageResource(R.mipmap.mine_ui_lambda_moved_self_iv_vip_badge);
                        View tvOpen = movedSelf.getBinding().tvOpen;
                        Intrinsics.checkNotNullExpressionValue(tvOpen, "tvOpen");
                        tvOpen.setVisibility(0);
                    } else {
                        movedSelf.resetVipState();
                    }
                    SessionManager sessionManager = SessionManager.instance;
                    // Counters are only requested for logged-in sessions; otherwise the flags and
                    // counters keep their current values.
                    if (SessionManager.isLoggedIn()) {
                        // Both flags are raised before the requests so the result handlers at
                        // indices 2 to 5 accept the answers. The ellipsis marks both counters as
                        // loading.
                        movedSelf.isLoadingUser = true;
                        movedSelf.isLoadingStats = true;
                        ((TextView) movedSelf.getBinding().firstStatItem.tvCount).setText("\u2026");
                        ((TextView) movedSelf.getBinding().secondStatItem.tvCount).setText("\u2026");
                        // Both requests ask for one item of type "broadcast_drama" on page 1. Only
                        // the total of each response is read in this class.
                        movedSelf.getDetailViewModel().loadList(MapsKt.hashMapOf(
                                new Pair("pageNum", "1"), new Pair("pageSize", "1"),
                                new Pair("type", "broadcast_drama")));
                        movedSelf.getDetailViewModel().loadPage(new PageRequestParam(1, 1, null, null, null, null,
                                null, "broadcast_drama", null, null, null, null, null, null, null));
                    }
                    return unit;
                }
            case 1:
                {
                    Unit result = (Unit) p1;
                    ((TextView) movedSelf.getBinding().firstStatItem.tvCount).setText(R.string.stat_placeholder);
                    ((TextView) movedSelf.getBinding().secondStatItem.tvCount).setText(R.string.stat_placeholder);
                    movedSelf.isLoadingUser = false;
                    movedSelf.isLoadingStats = false;
                    movedSelf.checkRefreshFinished();
                    return unit;
                }
            case 2:
                {
                    CommentPageResult pageResult = (CommentPageResult) p1;
                    // A result arriving after the flag was cleared, such as a repeated emission,
                    // leaves the counter untouched.
                    if (movedSelf.isLoadingUser) {
                        movedSelf.isLoadingUser = false;
                        // The total is stored on the fragment and shown through formatPlayCount.
                        movedSelf.firstStatTotal = ((BasePageResponse) pageResult.data).getTotal();
                        ((TextView) movedSelf.getBinding().firstStatItem.tvCount)
                                .setText(NovelUtilKt.formatPlayCount(movedSelf.firstStatTotal));
                        movedSelf.checkRefreshFinished();
                    }
                    return unit;
                }
            case 3:
                {
                    CommentLoadState loadState = (CommentLoadState) p1;
                    // Only a load still in progress gets its placeholder; a counter already
                    // showing a total keeps it.
                    if (movedSelf.isLoadingUser) {
                        ((TextView) movedSelf.getBinding().firstStatItem.tvCount).setText(R.string.stat_placeholder);
                    }
                    // The flag is cleared either way, so a failed load cannot keep the refresh
                    // pending.
                    movedSelf.isLoadingUser = false;
                    movedSelf.checkRefreshFinished();
                    return unit;
                }
            case 4:
                {
                    BasePageResponse response = (BasePageResponse) p1;
                    // Mirrors index 2 for the second counter and the isLoadingStats flag.
                    if (movedSelf.isLoadingStats) {
                        movedSelf.isLoadingStats = false;
                        movedSelf.secondStatTotal = response.getTotal();
                        ((TextView) movedSelf.getBinding().secondStatItem.tvCount)
                                .setText(NovelUtilKt.formatPlayCount(movedSelf.secondStatTotal));
                        movedSelf.checkRefreshFinished();
                    }
                    return unit;
                }
            case 5:
                {
                    Unit result = (Unit) p1;
                    // Mirrors index 3 for the second counter.
                    if (movedSelf.isLoadingStats) {
                        ((TextView) movedSelf.getBinding().secondStatItem.tvCount).setText(R.string.stat_placeholder);
                    }
                    movedSelf.isLoadingStats = false;
                    movedSelf.checkRefreshFinished();
                    return unit;
                }
            default:
                // Payments from other sources are ignored; areEqual also handles a null source
                // without throwing.
                if (Intrinsics.areEqual(((VipPaySuccessEvent) p1).source, "mine")) {
                    movedSelf.refreshUserState();
                }
                return unit;
        }
    }
}
