/*
 * Binds a row of the invited-VIP load-more list: name, a VIP end line, a status label and a days
 * counter. The days counter is shown only when the user has VIP days or a non-blank last login
 * time. The end line falls back to a fixed string when the formatted end time is blank.
 */
package app.adapter;

import com.talvatro.erwofm.R;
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
        super(R.layout.item_invited_vip, null);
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
        baseViewHolder.setText(R.id.item_title, NovelUtilKt.displayName(invitedUserBean));
        Context context = getContext();
        String shortDateTime = NovelUtilKt.toShortDateTime(invitedUserBean.getVipEndTime());
        String vipEndText;
        // When the formatted end time tests true under StringsKt.isBlank, the fallback string is shown
        // instead of the formatted date.
        if (StringsKt.isBlank(shortDateTime)) {
            vipEndText = context.getString(R.string.invite_never_signed_in);
            Intrinsics.checkNotNullExpressionValue(vipEndText, "getString(...)");
        } else {
            // take(16) keeps at most the first 16 characters of the formatted end time before it
            // fills the format argument. A 19-character value loses its last 3 characters, and a
            // shorter one passes through whole.
            vipEndText = context.getString(R.string.invite_vip_until, StringsKt.take(shortDateTime, 16));
            Intrinsics.checkNotNullExpressionValue(vipEndText, "getString(...)");
        }
        baseViewHolder.setText(R.id.tv_vip_end, vipEndText);
        // The status label is the active text on every row, whatever the flag.
        baseViewHolder.setText(R.id.tv_status, R.string.invite_status_active);
        ((TextView) baseViewHolder.getView(R.id.tv_vip_days)).setText(getContext().getString(R.string.invite_vip_days, Integer.valueOf(invitedUserBean.getInviterUserVipDayNum())));
        baseViewHolder.getView(R.id.tv_vip_days).setVisibility(active != 0 ? 0 : 8);
        // The divider is hidden (8, GONE) at the last position and shown elsewhere. This adapter
        // reads getAdapterPosition, where the invited-user adapter uses getBindingAdapterPosition.
        baseViewHolder.getView(R.id.row_divider).setVisibility(baseViewHolder.getAdapterPosition() == getItemCount() - 1 ? 8 : 0);
    }
}
