/*
 * Shows the payment channels as a single-choice list. The row whose binding position equals
 * selectedPosition is drawn as selected, with its selected state, state description, background
 * and check icon. Each row also shows the channel icon, the name and the remark. Callers replace
 * the list through submitList, read it back through getItems and set selectedPosition directly.
 */
package app.adapter;

import com.talvatro.erwofm.R;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvatro.erwofm.network.bean.PaymentChannelBean;

import kotlin.jvm.internal.Intrinsics;
import java.util.List;
import app.bookshelf.AppHelper;
import kotlin.text.StringsKt;
import androidx.core.view.ViewCompat;
import com.chad.library.adapter.base.BaseQuickAdapter;

public final class PaymentChannelAdapter extends BaseQuickAdapter {
    /**
     * The index of the selected row, compared with each holder's binding position. It starts at 0,
     * so the first channel shows as selected until this is changed.
     */
    public int selectedPosition;

    public PaymentChannelAdapter() {
        super(R.layout.item_payment_channel, null);
    }

    /** The channels shown. */
    @SuppressWarnings("unchecked")
    public final List<PaymentChannelBean> getItems() {
        // An unchecked cast of BaseQuickAdapter's data list, valid while only PaymentChannelBean
        // items are added.
        return (List<PaymentChannelBean>) getData();
    }

    /** Shows these channels instead of the current ones. */
    @SuppressWarnings("unchecked")
    public final void submitList(List<PaymentChannelBean> channels) {
        // setList replaces the whole data list and refreshes the rows.
        setList(channels);
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, Object obj) {
        boolean selected;
        PaymentChannelBean paymentChannelBean = (PaymentChannelBean) obj;
        Intrinsics.checkNotNullParameter(baseViewHolder, "holder");
        Intrinsics.checkNotNullParameter(paymentChannelBean, "item");
        // Selection is by position, not by channel, so reordering the list keeps the same index
        // highlighted.
        if (baseViewHolder.getBindingAdapterPosition() == this.selectedPosition) {
            selected = true;
        } else {
            selected = false;
        }
        baseViewHolder.itemView.setSelected(selected);
        ViewCompat.setStateDescription(baseViewHolder.itemView, getContext().getString(selected ? R.string.state_selected : R.string.state_not_selected));
        View view = baseViewHolder.itemView;
        view.setBackground(ContextCompat.getDrawable(view.getContext(), selected ? R.drawable.payment_channel_set_background_selected : R.drawable.payment_channel_selected_set_background_selected));
        ImageView iconView = (ImageView) baseViewHolder.getView(R.id.icon_view);
        ImageView checkView = (ImageView) baseViewHolder.getView(R.id.check_view);
        String iconUrl = paymentChannelBean.getIconUrl();
        // A blank URL clears the icon, so a recycled row does not keep the icon of the channel it
        // showed before.
        if (StringsKt.isBlank(iconUrl)) {
            iconView.setImageDrawable(null);
        } else {
            Context context = iconView.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            AppHelper.loadImageWithOssProcessing(context, iconView, iconUrl, 0);
        }
        // 0 is View.VISIBLE and 8 is View.GONE.
        checkView.setVisibility(selected ? 0 : 8);
        baseViewHolder.setText(R.id.item_title, paymentChannelBean.getChannelName());
        baseViewHolder.setTextColor(R.id.item_title, ContextCompat.getColor(baseViewHolder.itemView.getContext(), R.color.payment_channel_name_text));
        baseViewHolder.setText(R.id.tv_channel_remark, paymentChannelBean.getRemark());
    }
}
