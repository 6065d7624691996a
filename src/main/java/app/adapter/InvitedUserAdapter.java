/*
 * Binds an invited-user row: name, avatar, a description line and a status badge, all driven by
 * one active flag worked out from the item on each bind. A user counts as active when it has VIP
 * days or a non-blank last login time. Inactive users get a fixed string in place of the login
 * time and the pending badge style.
 */
package app.adapter;

import com.talvatro.erwofm.R;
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
        super(R.layout.item_invited_user, null);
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
        baseViewHolder.setText(R.id.item_title, NovelUtilKt.displayName(invitedUserBean));
        // Active rows show the short form of the last login time with each '-' turned into '.'.
        baseViewHolder.setText(R.id.tv_description, active != 0 ? StringsKt.replace(NovelUtilKt.toShortDateTime(invitedUserBean.getLastLoginTime()), '-', '.', false) : getContext().getString(R.string.invite_never_signed_in));
        baseViewHolder.setText(R.id.tv_status, active != 0 ? R.string.invite_status_active : R.string.invite_status_pending);
        // The badge's background and text colour switch on the same flag as its text.
        baseViewHolder.getView(R.id.tv_status).setBackgroundResource(active != 0 ? R.drawable.invited_user_base_view_holder_active : R.drawable.invited_user_0_base_view_holder_active);
        ((TextView) baseViewHolder.getView(R.id.tv_status)).setTextColor(getContext().getColor(active != 0 ? R.color.invite_status_active_text : R.color.invite_status_pending_text));
        // Visibility 8 (GONE) hides the divider on the last row only; every other row keeps it
        // visible (0).
        baseViewHolder.getView(R.id.row_divider).setVisibility(baseViewHolder.getBindingAdapterPosition() == getItemCount() - 1 ? 8 : 0);
        AppHelper.loadImage(getContext(), (ImageView) baseViewHolder.getView(R.id.iv_avatar), invitedUserBean.getAvatar());
    }
}
