package app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import app.bookshelf.AppHelper;
import app.bookshelf.NovelUtilKt;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvatro.erwofm.network.bean.InvitedUserBean;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import com.chad.library.adapter.base.BaseQuickAdapter;

public final class InvitedUserAdapter extends BaseQuickAdapter {
    public InvitedUserAdapter() {
        super(2131427477, null);
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, Object obj) {
        int active;
        InvitedUserBean invitedUserBean = (InvitedUserBean) obj;
        Intrinsics.checkNotNullParameter(baseViewHolder, "holder");
        Intrinsics.checkNotNullParameter(invitedUserBean, "item");
        // Active when the user has VIP days left, or has a non-null login time for which StringsKt.isBlank
        // is false.
        if (invitedUserBean.getInviterUserVipDayNum() > 0) {
            active = 1;
        } else {
            String lastLoginTime = invitedUserBean.getLastLoginTime();
            active = lastLoginTime == null || StringsKt.isBlank(lastLoginTime) ? 0 : 1;
        }
        baseViewHolder.setText(2131231819, NovelUtilKt.displayName(invitedUserBean));
        // A user with VIP days but no login time still takes the date branch, so toShortDateTime
        // receives null.
        baseViewHolder.setText(2131231763, active != 0 ? StringsKt.replace(NovelUtilKt.toShortDateTime(invitedUserBean.getLastLoginTime()), '-', '.', false) : getContext().getString(2131689972));
        baseViewHolder.setText(2131231897, active != 0 ? 2131689993 : 2131689992);
        baseViewHolder.getView(2131231897).setBackgroundResource(active != 0 ? 2131165384 : 2131165383);
        ((TextView) baseViewHolder.getView(2131231897)).setTextColor(getContext().getColor(active != 0 ? 2131034430 : 2131034428));
        // 8 is GONE and 0 is VISIBLE: the divider is hidden on the last row only.
        baseViewHolder.getView(2131231942).setVisibility(baseViewHolder.getBindingAdapterPosition() == getItemCount() - 1 ? 8 : 0);
        AppHelper.loadImage(getContext(), (ImageView) baseViewHolder.getView(2131231200), invitedUserBean.getAvatar());
    }
}
