package app.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvatro.erwofm.network.bean.CoinRechargeOrderBean;

import java.util.Arrays;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;

public final class CoinRechargeOrderAdapter extends BaseQuickAdapter implements LoadMoreModule {
    public CoinRechargeOrderAdapter() {
        super(2131427489, null);
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, Object obj) {
        double amount;
        String amountText;
        CoinRechargeOrderBean coinRechargeOrderBean = (CoinRechargeOrderBean) obj;
        Intrinsics.checkNotNullParameter(baseViewHolder, "holder");
        Intrinsics.checkNotNullParameter(coinRechargeOrderBean, "item");
        TextView titleView = (TextView) baseViewHolder.getView(2131231851);
        String productName = coinRechargeOrderBean.getProductName();
        if (productName == null) {
            productName = "";
        }
        // "-" is the fallback for the title, the time and the channel. The time takes it before
        // label may be overwritten with the channel name, so this order matters.
        String label = "-";
        if (StringsKt.isBlank(productName)) {
            productName = label;
        }
        titleView.setText(productName);
        TextView infoView = (TextView) baseViewHolder.getView(2131231813);
        Context context = getContext();
        String payTime = coinRechargeOrderBean.getPayTime();
        if (payTime == null) {
            payTime = "";
        }
        // Pay time falls back to create time, and then to "-".
        if (StringsKt.isBlank(payTime)) {
            payTime = coinRechargeOrderBean.getCreateTime();
            if (payTime == null) {
                payTime = "";
            }
        }
        if (StringsKt.isBlank(payTime)) {
            payTime = label;
        }
        String channelName = coinRechargeOrderBean.getChannelName();
        if (channelName == null) {
            channelName = "";
        }
        // Channel name falls back to pay type. If both are null or rejected by StringsKt.isBlank, "-" stays.
        if (StringsKt.isBlank(channelName)) {
            String payType = coinRechargeOrderBean.getPayType();
            if (payType == null) {
                payType = "";
            }
            channelName = payType;
        }
        if (!StringsKt.isBlank(channelName)) {
            label = channelName;
        }
        // string is reused below to hold the status text.
        String string = context.getString(2131690383, payTime, label);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        infoView.setText(string);
        // Price is used only when it is above zero. A zero or negative price falls back to the
        // cash amount.
        if (coinRechargeOrderBean.getPrice() > 0.0d) {
            amount = coinRechargeOrderBean.getPrice();
        } else {
            amount = coinRechargeOrderBean.getCashAmount();
        }
        TextView priceView = (TextView) baseViewHolder.getView(2131231726);
        String priceLabel = getContext().getString(2131690340);
        Intrinsics.checkNotNullExpressionValue(priceLabel, "getString(...)");
        // Whole amounts print without decimals, others with two in the default locale: 30.0 gives
        // "30", 12.5 gives "12.50".
        if (amount % 1.0d == 0.0d) {
            amountText = String.valueOf((long) amount);
        } else {
            amountText = String.format(Locale.getDefault(), "%.2f", Arrays.copyOf(new Object[]{Double.valueOf(amount)}, 1));
        }
        priceView.setText(priceLabel + amountText);
        TextView statusView = (TextView) baseViewHolder.getView(2131231897);
        Context statusContext = getContext();
        int orderStatus = coinRechargeOrderBean.getOrderStatus();
        // Statuses 0, 1, 2, 4 and 5 each have their own text, 6 and 7 share one, and any other
        // value, 3 included, gets the default text.
        if (orderStatus != 0) {
            if (orderStatus != 1) {
                if (orderStatus != 2) {
                    if (orderStatus != 4) {
                        if (orderStatus != 5) {
                            if (orderStatus != 6 && orderStatus != 7) {
                                string = statusContext.getString(2131690388);
                                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                            } else {
                                string = statusContext.getString(2131690389);
                                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                            }
                        } else {
                            string = statusContext.getString(2131690385);
                            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                        }
                    } else {
                        string = statusContext.getString(2131690384);
                        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    }
                } else {
                    string = statusContext.getString(2131690386);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                }
            } else {
                string = statusContext.getString(2131690390);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            }
        } else {
            string = statusContext.getString(2131690387);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        }
        statusView.setText(string);
    }
}
