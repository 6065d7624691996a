/*
 * Holds everything a purchase sheet needs and, on each click, hands all of it to
 * PurchaseDialogs.startPurchaseJob, then reports the click to SensorsDataAutoTrackHelper. The
 * Ref.ObjectRef and BooleanRef fields are Kotlin holders whose element field other code can
 * change, so the job sees their values at click time, not at construction. Views, models, the
 * dialog and the callback are passed through unchanged, and the class keeps no state of its own.
 */
package app.comment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.api.requests.ConfigViewModel;
import app.api.requests.OrderViewModel;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import kotlin.jvm.internal.Ref;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Ref.BooleanRef;

public final class ButtonClickHandler implements View.OnClickListener {
    public final Ref.ObjectRef titleState;

    public final Ref.ObjectRef subtitleState;

    public final TextView titleView;
    public final Ref.ObjectRef priceState;

    public final FragmentActivity fragmentActivity;

    public final String itemId;

    public final BottomSheetDialog pricing;

    public final Ref.ObjectRef dateState;
    public final TextView titleLabel;
    public final TextView descriptionView;
    public final TextView footerView;
    public final ImageView imageView;

    public final Button actionButton;

    public final Ref.ObjectRef detailState;

    public final TextView statusView;
    public final Button leftButton;

    public final Button rightButton;

    public final OrderViewModel itemModel;

    public final ConfigViewModel itemInfo;
    public final BooleanRef progressState;

    public final Function1 changeListener;

    public final Ref.ObjectRef primaryState;

    public final Ref.ObjectRef secondaryState;
    /**
     * Float handed to startPurchaseJob as its last argument; nothing here reads or changes it.
     */
    public final float alpha;

    /**
     * Stores each argument as given, with no null checks. The Ref holders are kept by reference,
     * so writes made to them elsewhere after construction still reach onClick.
     */
    public ButtonClickHandler(final Ref.ObjectRef titleState, Ref.ObjectRef subtitleState, TextView titleView, Ref.ObjectRef priceState, FragmentActivity fragmentActivity, String itemId, BottomSheetDialog pricing, Ref.ObjectRef dateState, TextView titleLabel, TextView descriptionView, TextView footerView, ImageView imageView, Button actionButton, Ref.ObjectRef detailState, TextView statusView, Button leftButton, Button rightButton,
                              OrderViewModel itemModel, ConfigViewModel itemInfo, BooleanRef progressState, Function1 changeListener, Ref.ObjectRef primaryState,
                              Ref.ObjectRef secondaryState, float alpha) {
        this.titleState = titleState;
        this.subtitleState = subtitleState;
        this.titleView = titleView;
        this.priceState = priceState;
        this.fragmentActivity = fragmentActivity;
        this.itemId = itemId;
        this.pricing = pricing;
        this.dateState = dateState;
        this.titleLabel = titleLabel;
        this.descriptionView = descriptionView;
        this.footerView = footerView;
        this.imageView = imageView;
        this.actionButton = actionButton;
        this.detailState = detailState;
        this.statusView = statusView;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.itemModel = itemModel;
        this.itemInfo = itemInfo;
        this.progressState = progressState;
        this.changeListener = changeListener;
        this.primaryState = primaryState;
        this.secondaryState = secondaryState;
        this.alpha = alpha;
    }

    @Override
    public final void onClick(View view) {
        // The argument order has to match startPurchaseJob's parameter list exactly. Several
        // arguments share a type, such as the Ref holders, TextViews and Buttons, so swapping two
        // of them would still compile but would feed the wrong state or view to the job.
        PurchaseDialogs.startPurchaseJob(this.titleState, this.subtitleState, this.titleView, this.priceState, this.fragmentActivity, this.itemId, this.pricing, this.dateState, this.titleLabel, this.descriptionView, this.footerView, this.imageView, this.actionButton, this.detailState, this.statusView, this.leftButton, this.rightButton, this.itemModel, this.itemInfo, this.progressState, this.changeListener, this.primaryState, this.secondaryState, this.alpha);
        // Tracking runs after the job call, so if startPurchaseJob throws, the click is not
        // reported.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
