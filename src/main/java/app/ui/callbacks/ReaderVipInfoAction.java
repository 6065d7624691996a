/*
 * Updates the novel reader's promotion texts from two kinds of data, chosen by index. Index 0
 * takes a single config entry and sets up the invite reward line; any other index takes a list of
 * VIP products and fills the offer text. Both write through the activity's view binding, which
 * must already be set, because a null binding throws UninitializedPropertyAccessException.
 */
package app.ui.callbacks;

import com.talvatro.erwofm.R;
import android.content.res.Resources;
import android.view.View;

import app.api.requests.ConfigValue;
import databinding.ReaderBinding;
import app.bookshelf.NovelUtilKt;
import kotlin.collections.CollectionsKt;
import com.talvatro.erwofm.network.bean.VipProductBean;
import com.talvatro.erwofm.ui.activity.NovelReaderActivity;

import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class ReaderVipInfoAction extends Lambda implements Function1 {
    public final int index;
    public final NovelReaderActivity activity;

    @Override
    public final Object invoke(Object obj) {
        switch (this.index) {
            case 0: {
                ConfigValue configValue = (ConfigValue) obj;
                // Entries with any other key are ignored.
                if (Intrinsics.areEqual(configValue.key, "give_vip_num")) {
                    Number number = StringsKt.toIntOrNull(configValue.value);
                    String rewardText = null;
                    // A value that is not an integer, or is zero or negative, counts as no reward.
                    // For example, "7" keeps 7, while "0" or "abc" become null.
                    if (number == null || number.intValue() <= 0) {
                        number = null;
                    }
                    NovelReaderActivity activity = this.activity;
                    ReaderBinding binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    View tvInviteReward = binding.tvInviteReward;
                    Intrinsics.checkNotNullExpressionValue(tvInviteReward, "tvInviteReward");
                    int visibility;
                    if (number != null) {
                        ReaderBinding inviteBinding = activity.binding;
                        if (inviteBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        View btnInvite = inviteBinding.btnInvite;
                        Intrinsics.checkNotNullExpressionValue(btnInvite, "btnInvite");
                        // The reward line shows only when there is a reward and the invite button
                        // itself is visible (0 is View.VISIBLE, 8 is View.GONE), so it never
                        // appears without its button.
                        if (btnInvite.getVisibility() == 0) {
                            visibility = 0;
                        } else {
                            visibility = 8;
                        }
                    } else {
                        visibility = 8;
                    }
                    tvInviteReward.setVisibility(visibility);
                    ReaderBinding rewardBinding = activity.binding;
                    if (rewardBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    if (number != null) {
                        Object[] args = new Object[1];
                        int count = number.intValue();
                        Resources resources = activity.getResources();
                        args[0] = count;
                        // The count both picks the plural form and fills its placeholder, so 1 and
                        // 7 can use different wording.
                        rewardText = resources.getQuantityString(R.plurals.reader_vip_reward_days, count, args);
                    }
                    // With no reward, the text is cleared to an empty string.
                    String text = rewardText == null ? "" : rewardText;
                    rewardBinding.tvInviteReward.setText(text);
                }
                return Unit.INSTANCE;
            }
            default: {
                List list = (List) obj;
                // A null list is treated as empty, and only products kept by the filter are
                // searched.
                ArrayList products = NovelUtilKt.filterValidVipProducts(list == null ? CollectionsKt.emptyList() : list);
                int productIndex = NovelUtilKt.findVipProductIndex(products, 0L);
                // A negative index means no matching product, and the offer text is then left
                // unchanged.
                if (productIndex >= 0) {
                    VipProductBean bean = (VipProductBean) products.get(productIndex);
                    String averagePrice = NovelUtilKt.averagePrice(bean.getPrice(), bean.getVipDuration());
                    NovelReaderActivity activity = this.activity;
                    ReaderBinding binding = activity.binding;
                    String noAverage = null;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // Joins up to three lines with newlines: the free-reading tip, the product
                    // name with its price after a yen sign, and the per-day price. filterNotNull
                    // drops the last line when no average could be computed, and -1 disables
                    // truncation.
                    String text = CollectionsKt.joinToString(ArraysKt.filterNotNull(new String[]{activity.getString(R.string.vip_free_reading_tip),
                            bean.getProductName() + " \u00b7 \u00a5" + bean.getPrice(),
                            averagePrice != null ? activity.getString(R.string.price_per_day, averagePrice) : noAverage}), "\n", "", "", -1, "...", null);
                    binding.tvOffer.setText(text);
                }
                return Unit.INSTANCE;
            }
        }
    }

    public ReaderVipInfoAction(NovelReaderActivity novelReaderActivity, int i) {
        super(1);
        this.index = i;
        this.activity = novelReaderActivity;
    }
}
