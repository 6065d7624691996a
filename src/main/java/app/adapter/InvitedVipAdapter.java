package app.adapter;

import android.content.Context;
import android.widget.TextView;

import app.bookshelf.NovelUtilKt;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvatro.erwofm.network.bean.InvitedUserBean;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;

public final class InvitedVipAdapter extends BaseQuickAdapter implements LoadMoreModule {
    public InvitedVipAdapter() {
        super(2131427478, null);
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, Object obj) {
        int active;
        InvitedUserBean invitedUserBean = (InvitedUserBean) obj;
        Intrinsics.checkNotNullParameter(baseViewHolder, "holder");
        Intrinsics.checkNotNullParameter(invitedUserBean, "item");
        if (invitedUserBean.getInviterUserVipDayNum() > 0) {
            active = 1;
        } else {
            String lastLoginTime = invitedUserBean.getLastLoginTime();
            active = lastLoginTime == null || StringsKt.isBlank(lastLoginTime) ? 0 : 1;
        }
        baseViewHolder.setText(2131231819, NovelUtilKt.displayName(invitedUserBean));
        Context context = getContext();
        String shortDateTime = NovelUtilKt.toShortDateTime(invitedUserBean.getVipEndTime());
        String vipEndText;
        // When the formatted end time tests true under StringsKt.isBlank, the fallback string is shown
        // instead of the formatted date.
        if (StringsKt.isBlank(shortDateTime)) {
            vipEndText = context.getString(2131689972);
            Intrinsics.checkNotNullExpressionValue(vipEndText, "getString(...)");
        } else {
            vipEndText = context.getString(2131690003, StringsKt.take(shortDateTime, 16));
            Intrinsics.checkNotNullExpressionValue(vipEndText, "getString(...)");
        }
        baseViewHolder.setText(2131231786, vipEndText);
        // This status text is set the same for every row, active or not.
        baseViewHolder.setText(2131231897, 2131689993);
        ((TextView) baseViewHolder.getView(2131231870)).setText(getContext().getString(2131689983, Integer.valueOf(invitedUserBean.getInviterUserVipDayNum())));
        // The VIP day count is shown only for active users; 0 is VISIBLE and 8 is GONE.
        baseViewHolder.getView(2131231870).setVisibility(active != 0 ? 0 : 8);
        baseViewHolder.getView(2131231942).setVisibility(baseViewHolder.getAdapterPosition() == getItemCount() - 1 ? 8 : 0);
    }
}
