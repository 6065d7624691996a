/*
 * Lists the OpenVipPackageUi packages with one selected row. updateItems swaps the list, clamps
 * the selection and rebinds every row. onCreateViewHolder inflates item_selectable_item and checks
 * for each required child view. onBindViewHolder then fills the texts, the selection styling and
 * an accessibility setup, so a screen reader hears each row as a single node that speaks its name,
 * price, duration and tip.
 */
package app.adapter;

import com.talvatro.erwofm.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvatro.erwofm.databinding.ItemSelectableItemBinding;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.ui.callbacks.OpenVipOrderHandler;
import app.ui.model.OpenVipPackageUi;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;
import kotlin.ranges.RangesKt;
import androidx.core.view.ViewCompat;

/**
 * Adapter for OpenVipPackageUi rows with one selected position. It inflates and binds its own
 * holders instead of going through BaseQuickAdapter.
 */
public final class SelectableItemAdapter extends RecyclerView.Adapter {

    /**
     * The adapter's own list. updateItems refills it in place rather than keeping the caller's
     * list.
     */
    public final ArrayList<OpenVipPackageUi> items;

    /**
     * The handler given to the constructor, stored as a Function1. Holders are created with the
     * adapter itself.
     */
    public final kotlin.jvm.functions.Function1 owner;
    /**
     * The selected row index, compared with the bind position. Only updateItems sets it in the
     * code here.
     */
    public int selectedPosition;

    public SelectableItemAdapter(OpenVipOrderHandler openVipOrderHandler) {
        this.owner = openVipOrderHandler;
        this.items = new ArrayList<>();
    }

    /**
     * Clears the list, copies in the new one and clamps the selection. For example, position 5
     * with 3 items gives lastIndex 2, so the selection becomes 2. An empty list gives lastIndex
     * -1, which is bounded to 0. Only the upper end is bounded, so a negative position stays
     * negative and then no row matches it.
     */
    public final void updateItems(int position, List<OpenVipPackageUi> list) {
        ArrayList<OpenVipPackageUi> arrayList = this.items;
        arrayList.clear();
        arrayList.addAll(list);
        // Keep the selection inside the list; an empty list still yields index 0
        int lastIndex = CollectionsKt.getLastIndex(arrayList);
        this.selectedPosition = RangesKt.coerceAtMost(position, lastIndex < 0 ? 0 : lastIndex);
        // The whole data set is invalidated because both the items and the selection may have
        // changed.
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ClickableViewHolder clickableViewHolder = (ClickableViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(clickableViewHolder, "holder");
        OpenVipPackageUi openVipPackageUi = this.items.get(position);
        boolean selected = position == this.selectedPosition;
        Intrinsics.checkNotNullParameter(openVipPackageUi, "item");
        ItemSelectableItemBinding binding = clickableViewHolder.binding;
        Context context = ((ConstraintLayout) binding.getRoot()).getContext();
        ConstraintLayout constraintLayout = (ConstraintLayout) binding.getRoot();
        constraintLayout.setSelected(selected);
        int vipDuration = openVipPackageUi.vipDuration;
        // The duration text is built only for a positive duration, with plural rules. For zero or
        // less it is empty, and the duration view below is hidden.
        String quantityString = vipDuration > 0 ? context.getResources().getQuantityString(R.plurals.vip_duration_days, vipDuration, Integer.valueOf(vipDuration)) : "";
        Intrinsics.checkNotNull(quantityString);
        // Spoken label: the non-blank parts joined with a full-width comma
        ArrayList<Object> parts = new ArrayList<>();
        // The parts go in the order name, price, duration, tip, and the blank ones are dropped.
        // Name "A", price "B", an empty duration and tip "C" give "A，B，C". A limit of -1 means no
        // truncation.
        for (Object part : CollectionsKt.listOf(new String[]{openVipPackageUi.name, openVipPackageUi.price, quantityString, openVipPackageUi.tip})) {
            if (!StringsKt.isBlank((String) part)) {
                parts.add(part);
            }
        }
        constraintLayout.setContentDescription(CollectionsKt.joinToString(parts, "，", "", "", -1, "...", null));
        TextView durationView = (TextView) binding.durationView;
        durationView.setText(quantityString);
        durationView.setVisibility(StringsKt.isBlank(quantityString) ? 8 : 0);
        ((TextView) binding.tipView).setImportantForAccessibility(2);
        // The root is made focusable so accessibility services treat the whole row as one focus
        // target.
        constraintLayout.setFocusable(true);
        ViewCompat.setStateDescription(constraintLayout, context.getString(selected ? R.string.state_selected : R.string.state_not_selected));
        // A new delegate is set on every bind so it carries this row's current selected state.
        CheckedAccessibilityDelegate checkedAccessibilityDelegate = new CheckedAccessibilityDelegate(selected);
        ViewCompat.setAccessibilityDelegate(constraintLayout, checkedAccessibilityDelegate);
        View container = (ConstraintLayout) binding.container;
        // 4 is IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS, which hides the container's
        // children from screen readers so they are not read a second time.
        container.setImportantForAccessibility(4);
        ((TextView) binding.nameView).setText(openVipPackageUi.name);
        TextView priceView = (TextView) binding.priceView;
        priceView.setText(openVipPackageUi.price);
        TextView unitPriceView = (TextView) binding.unitPriceView;
        unitPriceView.setText(openVipPackageUi.unitPrice);
        // A blank unit price makes its view INVISIBLE (4), which keeps its space. A blank tip
        // below goes GONE (8).
        unitPriceView.setVisibility((StringsKt.isBlank(openVipPackageUi.unitPrice) ^ true) ? 0 : 4);
        // The tip is trimmed before the blank check, so a tip with leading or trailing spaces
        // shows without them.
        String tip = StringsKt.trim(openVipPackageUi.tip).toString();
        TextView tipView = (TextView) binding.tipView;
        if (!StringsKt.isBlank(tip)) {
            tipView.setText(tip);
            tipView.setVisibility(0);
        } else {
            tipView.setVisibility(8);
        }
        // The selected flag picks both the container background and the price color.
        container.setBackgroundResource(selected ? R.drawable.selectable_item_container_selected : R.drawable.selectable_item_selected_container_selected);
        priceView.setTextColor(ContextCompat.getColor(context, selected ? R.color.price_text_selected : R.color.price_text_normal));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // The view is inflated with attachToRoot false, as RecyclerView attaches holder views
        // itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_selectable_item, viewGroup, false);
        // missingId starts at the container. Each failed lookup in the nested checks sets it to
        // that view, so the exception names the first view that is missing.
        int missingId = R.id.container;
        ConstraintLayout container = (ConstraintLayout) view.findViewById(R.id.container);
        if (container != null) {
            ConstraintLayout constraintLayout = (ConstraintLayout) view;
            TextView durationView = (TextView) view.findViewById(R.id.duration_view);
            if (durationView != null) {
                TextView nameView = (TextView) view.findViewById(R.id.name_view);
                if (nameView != null) {
                    TextView priceView = (TextView) view.findViewById(R.id.option_price_view);
                    if (priceView != null) {
                        TextView unitPriceView = (TextView) view.findViewById(R.id.unit_price_view);
                        if (unitPriceView != null) {
                            TextView tipView = (TextView) view.findViewById(R.id.tip_view);
                            if (tipView != null) {
                                return new ClickableViewHolder(this, new ItemSelectableItemBinding(constraintLayout, container, durationView, nameView, priceView, unitPriceView, tipView));
                            } else {
                                missingId = R.id.tip_view;
                            }
                        } else {
                            missingId = R.id.unit_price_view;
                        }
                    } else {
                        missingId = R.id.option_price_view;
                    }
                } else {
                    missingId = R.id.name_view;
                }
            } else {
                missingId = R.id.duration_view;
            }
        }
        // Reached only when a required child view is missing from the inflated layout. The message
        // carries the resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
