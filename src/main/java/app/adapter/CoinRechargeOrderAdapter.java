/*
 * Binds one coin recharge order row into the item_coin_recharge_order layout: a title from the
 * product name, an info line from the pay or create time and the payment channel, an amount with a
 * currency prefix, and a status text chosen by the order status code. The title, the time and the
 * channel each fall back on "-" when their value is null or blank. Implementing LoadMoreModule
 * turns on BaseQuickAdapter's load-more support. Every text is rebuilt from the bean on each bind,
 * and nothing is kept between rows.
 */
package app.adapter;

import com.talvatro.erwofm.R;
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
        // The adapter starts with no list; rows come from the data list BaseQuickAdapter holds.
        super(R.layout.item_coin_recharge_order, null);
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, Object obj) {
        double amount;
        String amountText;
        // The cast assumes every item in the data list is a CoinRechargeOrderBean; any other type
        // throws ClassCastException here.
        CoinRechargeOrderBean coinRechargeOrderBean = (CoinRechargeOrderBean) obj;
        Intrinsics.checkNotNullParameter(baseViewHolder, "holder");
        Intrinsics.checkNotNullParameter(coinRechargeOrderBean, "item");
        TextView titleView = (TextView) baseViewHolder.getView(R.id.title_view);
        String productName = coinRechargeOrderBean.getProductName();
        if (productName == null) {
            productName = "";
        }
        // "-" is the placeholder for the title, the time and the channel. It is replaced by the
        // channel name only after the title and the time have used it.
        String label = "-";
        if (StringsKt.isBlank(productName)) {
            productName = label;
        }
        titleView.setText(productName);
        TextView infoView = (TextView) baseViewHolder.getView(R.id.info_view);
        Context context = getContext();
        String payTime = coinRechargeOrderBean.getPayTime();
        if (payTime == null) {
            payTime = "";
        }
        // The time falls back from payTime to createTime, then to "-". For example, a null payTime
        // and a blank createTime show "-".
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
        // order_paid_at takes the time as its first argument and the channel as its second.
        String string = context.getString(R.string.order_paid_at, payTime, label);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        infoView.setText(string);
        // A positive price wins. A zero or negative price falls back to cashAmount, so price 0.0
        // with cashAmount 12.5 shows 12.5.
        if (coinRechargeOrderBean.getPrice() > 0.0d) {
            amount = coinRechargeOrderBean.getPrice();
        } else {
            amount = coinRechargeOrderBean.getCashAmount();
        }
        TextView priceView = (TextView) baseViewHolder.getView(R.id.price_view);
        String priceLabel = getContext().getString(R.string.price_currency_prefix);
        Intrinsics.checkNotNullExpressionValue(priceLabel, "getString(...)");
        // Whole amounts print with no decimals, so 30.0 gives "30". Other amounts use two decimals
        // in the default locale, so 12.5 gives "12.50", or "12,50" where the locale uses a decimal
        // comma.
        if (amount % 1.0d == 0.0d) {
            amountText = String.valueOf((long) amount);
        } else {
            amountText = String.format(Locale.getDefault(), "%.2f", Arrays.copyOf(new Object[]{Double.valueOf(amount)}, 1));
        }
        priceView.setText(priceLabel + amountText);
        TextView statusView = (TextView) baseViewHolder.getView(R.id.tv_status);
        Context statusContext = getContext();
        int orderStatus = coinRechargeOrderBean.getOrderStatus();
        // Codes map to texts as follows: 0 pending, 1 paid, 2 failed, 4 cancelled, 5 expired, 6
        // and 7 refunded. Any other value, 3 included, shows the processing text.
        if (orderStatus != 0) {
            if (orderStatus != 1) {
                if (orderStatus != 2) {
                    if (orderStatus != 4) {
                        if (orderStatus != 5) {
                            if (orderStatus != 6 && orderStatus != 7) {
                                string = statusContext.getString(R.string.order_status_processing);
                                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                            } else {
                                string = statusContext.getString(R.string.order_status_refunded);
                                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                            }
                        } else {
                            string = statusContext.getString(R.string.order_status_expired);
                            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                        }
                    } else {
                        string = statusContext.getString(R.string.order_status_cancelled);
                        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    }
                } else {
                    string = statusContext.getString(R.string.order_status_failed);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                }
            } else {
                string = statusContext.getString(R.string.order_status_paid);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            }
        } else {
            string = statusContext.getString(R.string.order_status_pending);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        }
        statusView.setText(string);
    }
}
