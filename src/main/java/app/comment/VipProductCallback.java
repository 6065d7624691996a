/*
 * Callback for a VIP purchase bottom sheet that refreshes a price text view, with its behaviour
 * picked by which constructor built it. Mode 0 takes a list of VIP products and stores a tips
 * string for the chosen product in the price holder. Mode 1 takes a config value and stores the
 * parsed give_vip_num count there. Either way the view is redrawn through
 * PurchaseDialogs.setPrefixedQuantityText, and nothing happens once the dialog is no longer
 * showing.
 */
package app.comment;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.api.requests.ConfigValue;
import app.bookshelf.NovelUtilKt;
import kotlin.collections.CollectionsKt;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import kotlin.jvm.internal.Ref;
import com.talvatro.erwofm.R;
import com.talvatro.erwofm.network.bean.VipProductBean;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.List;

public final class VipProductCallback extends Lambda implements Function1 {
    public final BottomSheetDialog dialog;
    public final Ref.ObjectRef numberRef;
    public final FragmentActivity activity;
    public final TextView priceView;
    public final Ref.ObjectRef priceRef;
    /**
     * Set only by the constructors, 1 by the first and 0 by the second; invoke switches on it.
     */
    public final int mode;

    public VipProductCallback(BottomSheetDialog dialog, Ref.ObjectRef priceRef, TextView priceView, Ref.ObjectRef numberRef, FragmentActivity activity) {
        super(1);
        this.mode = 1;
        this.dialog = dialog;
        this.priceRef = priceRef;
        this.priceView = priceView;
        this.numberRef = numberRef;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (mode) {
            case 0:
                List products = (List) obj;
                BottomSheetDialog dialog = this.dialog;
                if (dialog.isShowing()) {
                    // A null list is treated as empty, so the lookup below yields no product.
                    List list = products == null ? kotlin.collections.CollectionsKt.emptyList() : products;
                    ArrayList validProducts = NovelUtilKt.filterValidVipProducts(list);
                    // getOrNull turns an out-of-range index into null instead of throwing.
                    VipProductBean product = (VipProductBean) CollectionsKt.getOrNull(validProducts, NovelUtilKt.findVipProductIndex(validProducts, 0L));
                    FragmentActivity activity = this.activity;
                    Ref.ObjectRef priceRef = this.priceRef;
                    if (product != null) {
                        String averagePrice = NovelUtilKt.averagePrice(product.getPrice(), product.getVipDuration());
                        // Without a product or an average price, the holder keeps its previous
                        // text, but the view is still redrawn.
                        if (averagePrice != null) {
                            priceRef.element = activity.getString(R.string.show_vip_tips, product.getProductName(), String.valueOf(product.getPrice()), String.valueOf(product.getVipDuration()), averagePrice) + activity.getString(R.string.difference_tips);
                        }
                    }
                    PurchaseDialogs.setPrefixedQuantityText(priceView, priceRef, numberRef, activity);
                }
                return Unit.INSTANCE;
            default:
                ConfigValue configValue = (ConfigValue) obj;
                BottomSheetDialog shownDialog = this.dialog;
                if (shownDialog.isShowing() && Intrinsics.areEqual(configValue.key, "give_vip_num")) {
                    // Values that do not parse or are not positive become null; for example "3"
                    // stores 3 while "0" or "abc" stores null.
                    Number giveNumber = StringsKt.toIntOrNull(configValue.value);
                    if (giveNumber != null && giveNumber.intValue() <= 0) {
                        giveNumber = null;
                    }
                    Ref.ObjectRef targetRef = this.priceRef;
                    targetRef.element = giveNumber;
                    // The two holders are passed in the opposite order from mode 0.
                    PurchaseDialogs.setPrefixedQuantityText(priceView, numberRef, targetRef, activity);
                }
                return Unit.INSTANCE;
        }
    }

    public VipProductCallback(BottomSheetDialog dialog, Ref.ObjectRef priceRef, FragmentActivity activity, TextView priceView,
                              Ref.ObjectRef numberRef) {
        super(1);
        this.mode = 0;
        this.dialog = dialog;
        this.priceRef = priceRef;
        this.activity = activity;
        this.priceView = priceView;
        this.numberRef = numberRef;
    }
}
