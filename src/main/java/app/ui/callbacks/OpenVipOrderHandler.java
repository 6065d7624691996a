/*
 * Reacts to values emitted to the VIP purchase screen as a one-argument Kotlin function whose
 * integer kind, fixed at construction, decides how the argument is read. It turns product lists
 * into package cards with price, per-day and saving text, and it shows the load state and the tip
 * text. It also tracks the selected package and follows an order from creation, through status
 * checks, to the success screen or a failure message. The branches share the activity's
 * selectedProduct, pendingOrder, payingPackage, popupView and binding, and several end with
 * refreshPayButton or updatePendingOrderPanel so the screen follows those fields.
 */
package app.ui.callbacks;

import com.talvatro.erwofm.R;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.SelectableItemAdapter;
import app.api.requests.LoadState;
import app.bookshelf.NovelUtilKt;
import app.bookshelf.PendingVipOrder;
import app.metadata.MetadataHelper;
import app.ui.model.OpenVipPackageUi;
import app.databinding.OpenVipBinding;

import com.talvatro.erwofm.network.bean.CoinRechargeOrderBean;
import com.talvatro.erwofm.network.bean.VipCreateOrderBean;
import com.talvatro.erwofm.network.bean.VipProductBean;
import com.talvatro.erwofm.ui.activity.OpenVipActivity;
import com.talvatro.erwofm.ui.activity.OpenVipPaySuccessActivity;
import com.lxj.xpopup.core.BottomPopupView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import androidx.core.text.HtmlCompat;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import kotlin.collections.ArraysKt;

/** kind selects the observer: 0 refreshes the pay button, 1 created order, 2 product list, 3 package load state, 4 order status, 5 order id message, 6 tip text, others the selected package. */
public final class OpenVipOrderHandler extends Lambda implements Function1 {
    public final int kind;
    public final OpenVipActivity activity;
    /**
     * super(1) gives the function an arity of one; the argument's type depends on kind and is cast
     * inside each branch.
     */
    public OpenVipOrderHandler(OpenVipActivity a, int k) { super(1); kind = k; activity = a; }
    @Override
    public Object invoke(Object p) {
        OpenVipActivity self = activity;
        switch (kind) {
            case 4:
                CoinRechargeOrderBean order = (CoinRechargeOrderBean) p;
                // Status updates are ignored unless the session is current and the order id equals
                // the pending order's id, so a reply for a different order cannot change the
                // panel.
                if (self.userState.isCurrent()) {
                    PendingVipOrder current = self.pendingOrder;
                    if (current != null && current.orderId == order.getOrderId()) {
                        // Statuses 1, 2, 4, 5, 6 and 7 end the order here: the stored pending
                        // record is removed if it belongs to this order, and the pay view model is
                        // reset; statuses 0, 3 and any other value keep both.
                        if (CollectionsKt.listOf(new Integer[]{1, 2, 4, 5, 6, 7}).contains(order.getOrderStatus())) {
                            MetadataHelper helper = self.buildPayHelper();
                            if (helper != null) {
                                long orderId = order.getOrderId();
                                PendingVipOrder readStoredResult = helper.readStoredResult();
                                // helper.first is used as SharedPreferences and helper.second as
                                // the key to remove, and removal happens only when the stored id
                                // equals this order's id, so a record saved for another order
                                // survives.
                                if (readStoredResult != null && readStoredResult.orderId == orderId) {
                                    ((SharedPreferences) helper.first).edit().remove((String) helper.second).apply();
                                }
                            }
                            self.getPayViewModel().reset();
                        }
                        // Status 0 clears the message, while 3 shows processing and any unlisted
                        // value shows checking, both with the order id; 2, 4, 5, 6 and 7 report
                        // the outcome, drop pendingOrder and show a fixed message.
                        switch (order.getOrderStatus()) {
                            case 0:
                                self.updatePendingOrderPanel(null);
                                break;
                            case 1:
                                OpenVipActivity.report(self, order.getOrderId(), true, null, order);
                                // paySuccessOpened stops the success screen from being launched a
                                // second time when status 1 arrives again.
                                if (!self.paySuccessOpened) {
                                    self.paySuccessOpened = true;
                                    self.getPayViewModel().reset();
                                    // The popup is dismissed and its reference is cleared before
                                    // the success screen starts.
                                    BottomPopupView bottomPopupView = self.popupView;
                                    if (bottomPopupView != null) {
                                        bottomPopupView.dismiss();
                                    }
                                    self.popupView = null;
                                    PendingVipOrder pendingVipOrder = self.pendingOrder;
                                    double d = order.getPrice();
                                    double price = 0.0d;
                                    // The success price is the order price if positive, else the
                                    // cash amount if positive, else the pending order's price,
                                    // else 0; for example, price 0 with cash 19.9 gives 19.9.
                                    if (d > 0.0d) {
                                        price = order.getPrice();
                                    } else if (order.getCashAmount() > 0.0d) {
                                        price = order.getCashAmount();
                                    } else if (pendingVipOrder != null) {
                                        price = pendingVipOrder.price;
                                    }
                                    double successPrice = price;
                                    String productName = order.getProductName();
                                    // When StringsKt.isBlank holds for the order's name, the pending
                                    // order's name is used, and then "".
                                    if (StringsKt.isBlank(productName)) {
                                        productName = pendingVipOrder != null ? pendingVipOrder.name : null;
                                        if (productName == null) {
                                            productName = "";
                                        }
                                    }
                                    String successName = productName;
                                    Intent intent = self.getIntent();
                                    Intrinsics.checkNotNullExpressionValue(intent, "getIntent(...)");
                                    String stringExtra = intent.getStringExtra("extra_open_vip_source");
                                    String source = stringExtra == null ? "mine" : stringExtra;
                                    String successSource = source;
                                    Intent intent2 = self.getIntent();
                                    Intrinsics.checkNotNullExpressionValue(intent2, "getIntent(...)");
                                    String stringExtra2 = intent2.getStringExtra("extra_open_vip_series_id");
                                    String channelName = order.getChannelName();
                                    // The duration comes only from the pending order captured
                                    // above, and it is 0 when there is none.
                                    int successDuration = pendingVipOrder != null ? pendingVipOrder.duration : 0;
                                    Intrinsics.checkNotNullParameter(channelName, "channelName");
                                    Intent successIntent = new Intent(self, OpenVipPaySuccessActivity.class);
                                    successIntent.putExtra("extra_open_vip_source", successSource);
                                    successIntent.putExtra("extra_open_vip_product_name", successName);
                                    successIntent.putExtra("extra_open_vip_channel_name", channelName);
                                    successIntent.putExtra("extra_open_vip_price", successPrice);
                                    successIntent.putExtra("extra_open_vip_vip_duration", successDuration);
                                    // The series id is forwarded only when non-null and StringsKt.isBlank
                                    // returns false for it.
                                    if (stringExtra2 != null && !StringsKt.isBlank(stringExtra2)) {
                                        successIntent.putExtra("extra_open_vip_series_id", stringExtra2);
                                    }
                                    // The launch goes through paySuccessLauncher, so the success
                                    // screen's result comes back to the callback registered with
                                    // that launcher.
                                    self.paySuccessLauncher.launch(successIntent);
                                }
                                break;
                            case 2:
                                OpenVipActivity.report(self, order.getOrderId(), false, "failed", order);
                                // Clearing pendingOrder makes later status or id messages for this
                                // order fail the id match, so the failure text stays on the panel.
                                self.pendingOrder = null;
                                self.updatePendingOrderPanel(self.getString(R.string.order_failed));
                                break;
                            case 3:
                                self.updatePendingOrderPanel(self.getString(R.string.order_processing, Long.valueOf(order.getOrderId())));
                                break;
                            case 4:
                                OpenVipActivity.report(self, order.getOrderId(), false, "cancelled", order);
                                self.pendingOrder = null;
                                self.updatePendingOrderPanel(self.getString(R.string.order_cancelled));
                                break;
                            case 5:
                                OpenVipActivity.report(self, order.getOrderId(), false, "expired", order);
                                self.pendingOrder = null;
                                self.updatePendingOrderPanel(self.getString(R.string.order_expired));
                                break;
                            case 6:
                            case 7:
                                OpenVipActivity.report(self, order.getOrderId(), false, "refunded", order);
                                self.pendingOrder = null;
                                self.updatePendingOrderPanel(self.getString(R.string.order_refunded));
                                break;
                            default:
                                self.updatePendingOrderPanel(self.getString(R.string.order_checking, Long.valueOf(order.getOrderId())));
                                break;
                        }
                    }
                }
                return Unit.INSTANCE;
            case 5:
                Long id = (Long) p;
                // A null id or a stale session is dropped; the checking text appears only when the
                // id equals the pending order's id, and with no pending order the comparison is
                // against null and never matches a non-null id.
                if (id != null && self.userState.isCurrent()) {
                    PendingVipOrder current2 = self.pendingOrder;
                    if (Intrinsics.areEqual(current2 != null ? Long.valueOf(current2.orderId) : null, id)) {
                        self.updatePendingOrderPanel(self.getString(R.string.order_checking, id));
                    }
                }
                return Unit.INSTANCE;
            case 6:
                String rawTip = (String) p;
                // A null tip fails checkNotNull and throws before any view is changed.
                Intrinsics.checkNotNull(rawTip);
                self.getClass();
                String trimmedTip = StringsKt.trim(rawTip).toString();
                // The tip icon and text are shown only when the result of StringsKt.trim is non-empty.
                int i = trimmedTip.length() <= 0 ? 0 : 1;
                OpenVipBinding binding = self.binding;
                // Visibility 0 is View.VISIBLE and 8 is View.GONE, so both the icon and the text
                // are removed for a blank tip such as "  ".
                if (binding != null) {
                    ((ImageView) binding.ivTipIcon).setVisibility(i != 0 ? 0 : 8);
                    OpenVipBinding binding2 = self.binding;
                    if (binding2 != null) {
                        ((TextView) binding2.tvTip).setVisibility(i != 0 ? 0 : 8);
                        if (i != 0) {
                            OpenVipBinding binding3 = self.binding;
                            if (binding3 != null) {
                                // The trimmed tip is parsed as HTML; the link movement method
                                // makes its links tappable, and the transparent highlight keeps a
                                // tapped span from being tinted.
                                Spanned spanned = HtmlCompat.fromHtml(trimmedTip, 63);
                                ((TextView) binding3.tvTip).setText(spanned);
                                OpenVipBinding binding4 = self.binding;
                                if (binding4 != null) {
                                    ((TextView) binding4.tvTip).setMovementMethod(LinkMovementMethod.getInstance());
                                    OpenVipBinding binding5 = self.binding;
                                    if (binding5 != null) {
                                        int color = ContextCompat.getColor(self, android.R.color.transparent);
                                        ((TextView) binding5.tvTip).setHighlightColor(color);
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        }
                        return Unit.INSTANCE;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            default:
                OpenVipPackageUi item = (OpenVipPackageUi) p;
                Intrinsics.checkNotNullParameter(item, "item");
                // The chosen package is stored before refreshPayButton runs, so the button reads
                // the new selection.
                self.selectedProduct = item;
                self.refreshPayButton();
                return Unit.INSTANCE;
            case 3:
                LoadState state = (LoadState) p;
                OpenVipBinding binding6 = self.binding;
                if (binding6 != null) {
                    TextView textView = (TextView) binding6.tvPackageState;
                    boolean loading = state.loading;
                    String error = state.error;
                    // The state text is hidden only when nothing is loading, there is no error and
                    // a package is selected; for example, loading true gives VISIBLE, and a
                    // finished load with no error but no selection also gives VISIBLE.
                    textView.setVisibility(((!loading && error == null && self.selectedProduct != null) ? 0 : 1) != 0 ? 0 : 8);
                    // When picking the text, loading wins over error and error wins over the empty
                    // message.
                    OpenVipBinding binding7 = self.binding;
                    if (binding7 != null) {
                        ((TextView) binding7.tvPackageState).setText(state.loading ? self.getString(R.string.vip_packages_loading) : error != null ? self.getString(R.string.vip_packages_failed) : self.getString(R.string.vip_packages_empty));
                        // Retry is shown on any error, or when loading finished with no package
                        // selected.
                        OpenVipBinding binding8 = self.binding;
                        if (binding8 != null) {
                            ((Button) binding8.btnPackageRetry).setVisibility((error != null || (state.loaded && self.selectedProduct == null)) ? 0 : 8);
                            self.refreshPayButton();
                            return Unit.INSTANCE;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            case 2:
                List products = (List) p;
                // A null list is replaced by CollectionsKt.emptyList() before filtering.
                if (products == null) {
                    products = CollectionsKt.emptyList();
                }
                self.getClass();
                // validProducts drives both the cards and the monthly search below; the raw list
                // is filtered again later only to find the selected index.
                ArrayList validProducts = NovelUtilKt.filterValidVipProducts(products);
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(validProducts, 10));
                Iterator it = validProducts.iterator();
                while (it.hasNext()) {
                    VipProductBean productBean = (VipProductBean) it.next();
                    String id2 = String.valueOf(productBean.getProductId());
                    String name = productBean.getProductName();
                    double price2 = productBean.getPrice();
                    String priceFormat = self.getString(R.string.price_currency_prefix);
                    Intrinsics.checkNotNullExpressionValue(priceFormat, "getString(...)");
                    // Whole prices drop the fraction and others use two decimals in the default
                    // locale, so 30.0 gives the prefix plus "30" and 29.9 gives the prefix plus
                    // "29.90", with a comma in locales that use one.
                    String priceText = priceFormat + (price2 % 1.0d == 0.0d ? String.valueOf((long) price2) : String.format(Locale.getDefault(), "%.2f", Arrays.copyOf(new Object[]{Double.valueOf(price2)}, 1)));
                    double price3 = productBean.getPrice();
                    int vipDuration = productBean.getVipDuration();
                    String dailyPrice = null;
                    // The per-day price needs a finite, non-negative price and a positive
                    // duration; 72 over 90 days divides at scale 2 with HALF_UP to "0.80", and a
                    // product with a duration of 0 or less gets no per-day text.
                    if (!Double.isInfinite(price3) && !Double.isNaN(price3) && price3 >= 0.0d && vipDuration > 0) {
                        dailyPrice = BigDecimal.valueOf(price3).divide(BigDecimal.valueOf(vipDuration), 2, RoundingMode.HALF_UP).toPlainString();
                    }
                    String priceDesc = dailyPrice;
                    String perDayText = dailyPrice != null ? self.getString(R.string.price_per_day, new Object[]{priceDesc}) : null;
                    // The first monthly package (28 to 31 days) with a valid price is the base for the saving
                    Iterable<VipProductBean> searchList = validProducts;
                    Iterator<VipProductBean> candidates = searchList.iterator();
                    VipProductBean monthlyProduct = null;
                    // The search restarts over all valid products for each card and stops at the
                    // first one whose duration is 28 to 31 with a positive, finite price; with no
                    // match, monthlyProduct stays null.
                    while (true) {
                        if (!candidates.hasNext()) {
                            monthlyProduct = null;
                            break;
                        }
                        VipProductBean next = candidates.next();
                        VipProductBean candidate = next;
                        int duration = candidate.getVipDuration();
                        if (28 <= duration && duration < 32) {
                            double validPrice = candidate.getPrice();
                            if (validPrice > 0.0d) {
                                double validPrice2 = candidate.getPrice();
                                if (!Double.isInfinite(validPrice2) && !Double.isNaN(validPrice2)) {
                                    monthlyProduct = next;
                                    break;
                                }
                            }
                        }
                    }
                    VipProductBean monthly = monthlyProduct;
                    int savePct = 0;
                    // Only products that are longer than the monthly base and have a non-negative,
                    // finite price get a saving; the base itself and shorter products stay at 0.
                    if (monthly == null) {
                        savePct = 0;
                    } else if (productBean.getVipDuration() <= monthly.getVipDuration() || productBean.getPrice() < 0.0d) {
                        savePct = 0;
                    } else {
                        double validPrice3 = productBean.getPrice();
                        if (!Double.isInfinite(validPrice3) && !Double.isNaN(validPrice3)) {
                            double baseUnit = monthly.getPrice() / monthly.getVipDuration();
                            // The saving is the share of the monthly daily rate not paid,
                            // truncated toward zero: a base of 30 over 30 days gives 1.0 per day,
                            // and 72 over 90 days gives (1 − 72/90) × 100 = 20.
                            int computed = (int) ((1 - (productBean.getPrice() / (productBean.getVipDuration() * baseUnit))) * 100);
                            savePct = computed;
                            // Results below 1 or above 100 count as no saving, so a longer package
                            // that costs more per day shows no label.
                            if (1 > computed || computed >= 101) {
                                savePct = 0;
                            }
                        }
                    }
                    // The per-day text and the saving label, either possibly null, go through
                    // ArraysKt.filterNotNull and are joined with line breaks.
                    List subtitleParts = ArraysKt.filterNotNull(new String[]{perDayText, savePct != 0 ? self.getString(R.string.vip_save_percent, new Object[]{Integer.valueOf(savePct)}) : null});
                    // With both parts, the subtitle has the per-day text on the first line and the
                    // save label on the second; with neither part it is an empty string.
                    String subtitle = CollectionsKt.joinToString(subtitleParts, "\n", "", "", -1, "...", null);
                    double price4 = productBean.getPrice();
                    long productId = productBean.getProductId();
                    int durationDays = productBean.getVipDuration();
                    String tip = productBean.getTip();
                    // A missing tip becomes "" before StringsKt.trim.
                    if (tip == null) {
                        tip = "";
                    }
                    String tipText = StringsKt.trim(tip).toString();
                    arrayList.add(new OpenVipPackageUi(id2, name, priceText, subtitle, price4, productId, durationDays, tipText));
                }
                // An empty result clears the adapter and the selection and disables the pay button
                // before refreshPayButton runs.
                if (arrayList.isEmpty()) {
                    SelectableItemAdapter selectableItemAdapter = self.packageAdapter;
                    if (selectableItemAdapter != null) {
                        selectableItemAdapter.updateItems(0, CollectionsKt.emptyList());
                        self.selectedProduct = null;
                        OpenVipBinding binding9 = self.binding;
                        if (binding9 != null) {
                            ((TextView) binding9.btnPay).setEnabled(false);
                            self.refreshPayButton();
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("packageAdapter");
                        throw null;
                    }
                } else {
                    // The grid has one column per package, up to three: 2 packages give 2 columns
                    // and 5 give 3.
                    int packageSpanCount = Math.min(arrayList.size(), 3);
                    OpenVipBinding binding10 = self.binding;
                    if (binding10 != null) {
                        RecyclerView.LayoutManager layoutManager = ((RecyclerView) binding10.rvPackages).getLayoutManager();
                        GridLayoutManager gridLayoutManager = layoutManager instanceof GridLayoutManager ? (GridLayoutManager) layoutManager : null;
                        if (gridLayoutManager != null) {
                            gridLayoutManager.setSpanCount(packageSpanCount);
                        }
                        OpenVipPackageUi openVipPackageUi = self.selectedProduct;
                        // The current selection's product id is kept across reloads; when nothing
                        // is selected, the activity's selectedProductId is used.
                        long selectedProductId = openVipPackageUi != null ? openVipPackageUi.productId : self.selectedProductId;
                        ArrayList<VipProductBean> filterValidVipProducts = NovelUtilKt.filterValidVipProducts(products);
                        int selectedIndex = NovelUtilKt.findVipProductIndex(filterValidVipProducts, selectedProductId);
                        SelectableItemAdapter selectableItemAdapter2 = self.packageAdapter;
                        if (selectableItemAdapter2 != null) {
                            selectableItemAdapter2.updateItems(selectedIndex, arrayList);
                            // The index from findVipProductIndex is applied to arrayList, which
                            // holds one card for each validProducts entry in the same order.
                            self.selectedProduct = (OpenVipPackageUi) arrayList.get(selectedIndex);
                            OpenVipBinding binding11 = self.binding;
                            if (binding11 != null) {
                                ((TextView) binding11.btnPay).setEnabled(true);
                                self.refreshPayButton();
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("packageAdapter");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                return Unit.INSTANCE;
            case 1:
                VipCreateOrderBean bean = (VipCreateOrderBean) p;
                // Only a non-null order with a positive id under a current session is handled.
                if (bean != null && bean.getOrderId() > 0 && self.userState.isCurrent()) {
                    PendingVipOrder payingPackage = self.payingPackage;
                    if (payingPackage != null) {
                        MetadataHelper helper2 = self.buildPayHelper();
                        // A stored pending record is reused when its id equals the new order id;
                        // otherwise PendingVipOrder.copy builds one from payingPackage with the
                        // new order id.
                        PendingVipOrder pending = helper2 != null ? helper2.readStoredResult() : null;
                        if (pending != null) {
                            PendingVipOrder stored = pending;
                            long newOrderId = bean.getOrderId();
                            if (!(stored.orderId == newOrderId)) {
                                pending = null;
                            }
                            if (pending == null) {
                                pending = PendingVipOrder.copy(payingPackage, bean.getOrderId(), 0L, null, 0.0d, 0, 30);
                            }
                        } else {
                            pending = PendingVipOrder.copy(payingPackage, bean.getOrderId(), 0L, null, 0.0d, 0, 30);
                        }
                        self.pendingOrder = pending;
                        self.updatePendingOrderPanel(null);
                        // The first status check runs at once only when the activity is at least
                        // STARTED.
                        if (self.getLifecycle().getCurrentState().compareTo(Lifecycle.State.STARTED) >= 0) {
                            self.getPayViewModel().checkOrder(bean.getOrderId(), self.userState);
                        }
                    }
                    // orderCreated is set to null when no popup is held, and this branch ignores
                    // the null value that follows.
                    if (self.popupView == null) {
                        self.getPayViewModel().orderCreated.setValue(null);
                    }
                }
                return Unit.INSTANCE;
            case 0:
                Boolean enabled = (Boolean) p;
                // Any emitted value triggers a pay button refresh.
                self.refreshPayButton();
                return Unit.INSTANCE;
        }
    }
}
